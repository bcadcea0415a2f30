/*
 * STAND-IN (part of the backend replacement, see StubServer): the identity SDK server's document routes, those the
 * ID document and supplementary document steps call.
 * - Creating a resource checks the request against the session's requirement (its type, and for a selectable
 *   document the country and the document types accepted from it), stores the resource and answers with how to
 *   capture it: for an ID document the pages, scanners and frames of the best matching row of
 *   "idDocumentScanConfigs" (country and type, "*" matching any), for a supplementary document the scan settings
 *   of "supplementaryDocumentConfigs".
 * - Uploads are stored on the resource (tables "idDocuments" and "supplementaryDocuments"): each page's picture
 *   and page information, each page's frames, the text read on the device, the chip data; a supplementary
 *   document's file or page and the request to read its text. Once every page of an ID document (or the
 *   supplementary document's file or page) is in, the session's requirement is completed; uploads to a resource
 *   whose requirement is already completed are refused as RESOURCE_LOCKED.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class DocumentRoutes {
    static final String ID_DOCUMENTS = "idDocuments";
    static final String SUPPLEMENTARY_DOCUMENTS = "supplementaryDocuments";
    static final String ID_SCAN_CONFIGS = "idDocumentScanConfigs";
    static final String SUPPLEMENTARY_CONFIGS = "supplementaryDocumentConfigs";
    static final String ID_ROOT = IdentityRoutes.ROOT + "/resources/id-documents";
    static final String SUP_ROOT = IdentityRoutes.ROOT + "/resources/supplementary-documents";

    private DocumentRoutes() {
    }

    static void register(StubServer s) {
        s.route("POST", ID_ROOT, req -> createResource(s.store, req, "ID_DOCUMENT", ID_DOCUMENTS));
        s.route("PUT", ID_ROOT + "/{resource_id}/pages/{page_index}", req -> uploadPage(s.store, req, ID_DOCUMENTS));
        s.route("PUT", ID_ROOT + "/{resource_id}/pages/{page_index}/frames/{frame_index}", req -> {
            Object found = resource(s.store, req, ID_DOCUMENTS);
            if (found instanceof StubServer.Reply) return found;
            JsonObject resource = (JsonObject) found;
            Object page = pageIndex(resource, req);
            if (page instanceof StubServer.Reply) return page;
            int frames = resource.getAsJsonArray("pages").get((Integer) page).getAsJsonObject()
                    .getAsJsonObject("scan_config").get("number_of_frames").getAsInt();
            int frame = number(req.pathParams.get("frame_index"));
            if (frame < 0 || frame >= frames) {
                return error(400, "PAGE_INDEX_NOT_FOUND", "page " + page + " takes frames 0 to " + (frames - 1));
            }
            Map<String, Part> parts = multipart(req);
            Part file = parts.get("file");
            if (file == null || file.content.length == 0) return error(400, "MEDIA_CONTENT_NOT_FOUND", "part \"file\" is missing");
            JsonObject uploaded = resource.getAsJsonObject("frames");
            JsonObject pageFrames = uploaded.has(String.valueOf(page)) ? uploaded.getAsJsonObject(String.valueOf(page)) : new JsonObject();
            pageFrames.add(String.valueOf(frame), media(file));
            uploaded.add(String.valueOf(page), pageFrames);
            return noContent();
        });
        s.route("PUT", ID_ROOT + "/{resource_id}/text-extraction", req -> {
            Object found = resource(s.store, req, ID_DOCUMENTS);
            if (found instanceof StubServer.Reply) return found;
            JsonElement body = req.json();
            if (!body.isJsonObject() || !body.getAsJsonObject().has("client_extraction_outcome")) {
                return error(400, "PAYLOAD_VALIDATION", "client_extraction_outcome is required");
            }
            ((JsonObject) found).add("textExtraction", body);
            return noContent();
        });
        s.route("PUT", ID_ROOT + "/{resource_id}/chip-data", req -> {
            Object found = resource(s.store, req, ID_DOCUMENTS);
            if (found instanceof StubServer.Reply) return found;
            JsonObject resource = (JsonObject) found;
            if (!"YES".equals(Store.str(resource, "chip_present"))) {
                return error(400, "UNSUPPORTED_TYPE", "this document has no chip");
            }
            Part file = multipart(req).get("file");
            if (file == null || file.content.length == 0) return error(400, "MEDIA_CONTENT_NOT_FOUND", "part \"file\" is missing");
            resource.add("chipData", media(file));
            return noContent();
        });

        s.route("POST", SUP_ROOT, req -> createResource(s.store, req, "SUPPLEMENTARY_DOCUMENT", SUPPLEMENTARY_DOCUMENTS));
        s.route("PUT", SUP_ROOT + "/{resource_id}/pages/{page_index}", req -> uploadPage(s.store, req, SUPPLEMENTARY_DOCUMENTS));
        s.route("PUT", SUP_ROOT + "/{resource_id}/file", req -> {
            Object found = resource(s.store, req, SUPPLEMENTARY_DOCUMENTS);
            if (found instanceof StubServer.Reply) return found;
            JsonObject resource = (JsonObject) found;
            Map<String, Part> parts = multipart(req);
            Part file = parts.get("file");
            if (file == null || file.content.length == 0) return error(400, "MEDIA_CONTENT_NOT_FOUND", "part \"file\" is missing");
            Object refused = acceptable(resource, file);
            if (refused != null) return refused;
            resource.add("file", media(file));
            resource.add("fileInfo", metadata(parts));
            IdentityRoutes.completeResource(s.store, Store.str(resource, "sessionId"), Store.str(resource, "requirementId"));
            return noContent();
        });
        s.route("PUT", SUP_ROOT + "/{resource_id}/text-extraction", req -> {
            Object found = resource(s.store, req, SUPPLEMENTARY_DOCUMENTS);
            if (found instanceof StubServer.Reply) return found;
            ((JsonObject) found).addProperty("textExtractionRequested", true);
            return noContent();
        });
    }

    /**
     * Creates the resource of a requirement for the country and document type asked for, and answers with how to
     * capture it.
     */
    private static Object createResource(Store store, StubServer.Request req, String type, String table) {
        Object found = IdentityRoutes.authorise(store, req);
        if (found instanceof StubServer.Reply) return found;
        JsonObject session = (JsonObject) found;
        JsonElement body = req.json();
        if (!body.isJsonObject()) return error(400, "PAYLOAD_VALIDATION", "a JSON body is required");
        String requirementId = Store.str(body.getAsJsonObject(), "requirement_id");
        String country = Store.str(body.getAsJsonObject(), "issuing_country");
        String documentType = Store.str(body.getAsJsonObject(), "document_type");
        if (requirementId == null || country == null || country.isEmpty() || documentType == null) {
            return error(400, "PAYLOAD_VALIDATION", "requirement_id, issuing_country and document_type are required");
        }
        JsonObject requirement = null;
        for (JsonElement r : session.getAsJsonArray("resources")) {
            if (requirementId.equals(Store.str(r.getAsJsonObject(), "requirement_id"))) requirement = r.getAsJsonObject();
        }
        if (requirement == null || !type.equals(Store.str(requirement, "type"))) {
            return error(404, "RESOURCE_NOT_FOUND", "the session has no " + type + " requirement " + requirementId);
        }
        if (!accepts(requirement, country, documentType)) {
            return error(400, "UNSUPPORTED_TYPE", documentType + " from " + country + " is not accepted");
        }
        JsonObject resource = new JsonObject();
        resource.addProperty("id", UUID.randomUUID().toString());
        resource.addProperty("sessionId", Store.str(session, "id"));
        resource.addProperty("requirementId", requirementId);
        resource.addProperty("document_type", documentType);
        resource.addProperty("issuing_country", country);
        JsonObject reply = new JsonObject();
        reply.addProperty("id", Store.str(resource, "id"));
        reply.addProperty("document_type", documentType);
        reply.addProperty("issuing_country", country);
        if (ID_DOCUMENTS.equals(table)) {
            JsonObject config = bestMatch(store.table(ID_SCAN_CONFIGS), country, documentType);
            JsonArray pages = new JsonArray();
            for (JsonElement page : config.getAsJsonArray("pages")) {
                JsonObject wrapped = new JsonObject();
                wrapped.add("scan_config", page.deepCopy());
                pages.add(wrapped);
            }
            resource.addProperty("chip_present", Store.str(config, "chip_present"));
            resource.add("pages", pages);
            resource.add("uploadedPages", new JsonObject());
            resource.add("frames", new JsonObject());
            reply.addProperty("chip_present", Store.str(config, "chip_present"));
            reply.add("pages", pages.deepCopy());
        } else {
            JsonObject config = bestMatch(store.table(SUPPLEMENTARY_CONFIGS), country, documentType);
            resource.add("scan_settings", config.get("scan_settings").deepCopy());
            resource.add("uploadedPages", new JsonObject());
            reply.add("scan_settings", config.get("scan_settings").deepCopy());
        }
        store.table(table).add(resource);
        return StubServer.Reply.json(201, reply);
    }

    /** A page picture (or a supplementary document's page) and its page information. */
    private static Object uploadPage(Store store, StubServer.Request req, String table) {
        Object found = resource(store, req, table);
        if (found instanceof StubServer.Reply) return found;
        JsonObject resource = (JsonObject) found;
        int page;
        if (ID_DOCUMENTS.equals(table)) {
            Object index = pageIndex(resource, req);
            if (index instanceof StubServer.Reply) return index;
            page = (Integer) index;
        } else {
            page = number(req.pathParams.get("page_index"));
            if (page != 0) return error(400, "PAGE_INDEX_NOT_FOUND", "a supplementary document has one page (0)");
        }
        Map<String, Part> parts = multipart(req);
        Part file = parts.get("file");
        if (file == null || file.content.length == 0) return error(400, "MEDIA_CONTENT_NOT_FOUND", "part \"file\" is missing");
        Object refused = acceptable(resource, file);
        if (refused != null) return refused;
        JsonObject uploaded = media(file);
        uploaded.add("page_info", metadata(parts));
        resource.getAsJsonObject("uploadedPages").add(String.valueOf(page), uploaded);
        int needed = ID_DOCUMENTS.equals(table) ? resource.getAsJsonArray("pages").size() : 1;
        if (resource.getAsJsonObject("uploadedPages").size() >= needed) {
            IdentityRoutes.completeResource(store, Store.str(resource, "sessionId"), Store.str(resource, "requirementId"));
        }
        return noContent();
    }

    /** The resource of the request's session, or the error reply; a completed requirement locks its resources. */
    private static Object resource(Store store, StubServer.Request req, String table) {
        Object found = IdentityRoutes.authorise(store, req);
        if (found instanceof StubServer.Reply) return found;
        JsonObject session = (JsonObject) found;
        JsonObject resource = store.find(table, "id", req.pathParams.get("resource_id"));
        if (resource == null || !Store.same(Store.str(resource, "sessionId"), Store.str(session, "id"))) {
            return error(404, "RESOURCE_NOT_FOUND", "no resource " + req.pathParams.get("resource_id"));
        }
        for (JsonElement r : session.getAsJsonArray("resources")) {
            JsonObject requirement = r.getAsJsonObject();
            if (Store.same(Store.str(requirement, "requirement_id"), Store.str(resource, "requirementId"))
                    && "COMPLETED".equals(Store.str(requirement, "state"))) {
                return error(409, "RESOURCE_LOCKED", "the requirement of this resource is already completed");
            }
        }
        return resource;
    }

    private static Object pageIndex(JsonObject resource, StubServer.Request req) {
        int page = number(req.pathParams.get("page_index"));
        int pages = resource.getAsJsonArray("pages").size();
        if (page < 0 || page >= pages) return error(400, "PAGE_INDEX_NOT_FOUND", "the document has pages 0 to " + (pages - 1));
        return page;
    }

    /** Whether the requirement takes this document: for a selectable one, a type accepted from that country. */
    private static boolean accepts(JsonObject requirement, String country, String documentType) {
        JsonElement fixed = requirement.get("document");
        boolean selectable = requirement.has("selectable_document") && requirement.get("selectable_document").getAsBoolean();
        if (!selectable && fixed != null && fixed.isJsonObject()
                && !documentType.equals(Store.str(fixed.getAsJsonObject(), "type"))) {
            return false;
        }
        JsonElement countries = requirement.get("supported_countries");
        if (countries == null || !countries.isJsonArray() || countries.getAsJsonArray().size() == 0) return true;
        for (JsonElement c : countries.getAsJsonArray()) {
            JsonObject supported = c.getAsJsonObject();
            if (!country.equals(Store.str(supported, "code"))) continue;
            if (!selectable) return true;
            for (JsonElement d : supported.getAsJsonArray("supported_documents")) {
                if (documentType.equals(Store.str(d.getAsJsonObject(), "type"))) return true;
            }
        }
        return false;
    }

    /** The row for exactly this country and type, else for any country, else for any type. */
    private static JsonObject bestMatch(java.util.List<JsonObject> rows, String country, String documentType) {
        JsonObject best = null;
        int bestScore = -1;
        for (JsonObject row : rows) {
            String rowCountry = Store.str(row, "issuing_country");
            String rowType = Store.str(row, "document_type");
            if (!("*".equals(rowCountry) || country.equals(rowCountry))) continue;
            if (!("*".equals(rowType) || documentType.equals(rowType))) continue;
            int score = (country.equals(rowCountry) ? 1 : 0) + (documentType.equals(rowType) ? 2 : 0);
            if (score > bestScore) {
                best = row;
                bestScore = score;
            }
        }
        return best;
    }

    /** A supplementary document must be of an accepted type and size; an ID page must be a picture. */
    private static Object acceptable(JsonObject resource, Part file) {
        JsonObject settings = resource.getAsJsonObject("scan_settings");
        if (settings == null) {
            return isJpeg(file.content) || isPng(file.content) ? null : error(400, "UNPROCESSABLE_MEDIA", "the page is not a picture");
        }
        if (file.content.length > settings.get("max_file_size").getAsLong()) {
            return error(400, "UNPROCESSABLE_MEDIA", "the file is bigger than " + settings.get("max_file_size").getAsLong() + " bytes");
        }
        String kind = isPdf(file.content) ? "application/pdf" : isJpeg(file.content) ? "image/jpeg" : isPng(file.content) ? "image/png" : null;
        for (JsonElement accepted : settings.getAsJsonArray("accepted_types")) {
            if (accepted.getAsString().equals(kind)) return null;
        }
        return error(400, "UNSUPPORTED_TYPE", "the file is not a picture or a PDF");
    }

    private static JsonObject media(Part file) {
        JsonObject media = new JsonObject();
        media.addProperty("fileName", file.fileName);
        media.addProperty("contentType", file.contentType);
        media.addProperty("size", file.content.length);
        media.addProperty("content", Base64.getEncoder().encodeToString(file.content));
        return media;
    }

    /** The JSON part "metadata" (how the page was captured), or null. */
    private static JsonElement metadata(Map<String, Part> parts) {
        Part part = parts.get("metadata");
        if (part == null) return com.google.gson.JsonNull.INSTANCE;
        try {
            return com.google.gson.JsonParser.parseString(new String(part.content, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            return com.google.gson.JsonNull.INSTANCE;
        }
    }

    private static boolean isJpeg(byte[] b) {
        return b.length > 3 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8 && (b[2] & 0xFF) == 0xFF;
    }

    private static boolean isPng(byte[] b) {
        return b.length > 8 && (b[0] & 0xFF) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
    }

    private static boolean isPdf(byte[] b) {
        return b.length > 4 && b[0] == '%' && b[1] == 'P' && b[2] == 'D' && b[3] == 'F';
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static final class Part {
        final String fileName;
        final String contentType;
        final byte[] content;

        Part(String fileName, String contentType, byte[] content) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.content = content;
        }
    }

    /** The parts of a multipart/form-data body, by name. */
    static Map<String, Part> multipart(StubServer.Request req) {
        Map<String, Part> parts = new LinkedHashMap<>();
        String type = req.header("Content-Type");
        if (type == null || !type.contains("boundary=")) return parts;
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = req.body;
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int headersStart = at + delimiter.length;
            if (headersStart + 1 < body.length && body[headersStart] == '-' && body[headersStart + 1] == '-') break;
            headersStart += 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0) break;
            int next = indexOf(body, delimiter, headersEnd + 4);
            if (next < 0) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = attribute(headers, "name");
            if (name != null) parts.put(name, new Part(attribute(headers, "filename"), header(headers, "Content-Type"), content));
            at = next;
        }
        return parts;
    }

    private static String attribute(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static String header(String headers, String name) {
        for (String line : headers.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) return line.substring(colon + 1).trim();
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static StubServer.Reply noContent() {
        return new StubServer.Reply(204, new byte[0], "application/json");
    }

    private static StubServer.Reply error(int status, String code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        return StubServer.Reply.json(status, body);
    }
}
