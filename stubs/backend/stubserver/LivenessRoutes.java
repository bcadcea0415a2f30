/*
 * STAND-IN (part of the backend replacement, see StubServer): the identity SDK server's liveness routes, those
 * the liveness step calls. Consent is recorded on the session (IdentityRoutes' table); each liveness resource is
 * a row of "livenessResources" (id, sessionId, requirementId, source, frames, faceMapBytes, attempts, state).
 * The facemap route counts attempts and decides from what was uploaded: the capture is accepted when all frames
 * are JPEG pictures of a plausible size and the face map is not empty, otherwise it is rejected with the retries
 * left out of livenessSettings.maxAttempts. An accepted capture completes the session's LIVENESS requirement.
 * No licence is issued: the resource's "license" is null (this server is no licence server).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

public final class LivenessRoutes {
    static final String RESOURCES = "livenessResources";
    static final String SETTINGS = "livenessSettings";
    static final String ZOOM = IdentityRoutes.ROOT + "/resources/liveness/zoom";

    private LivenessRoutes() {
    }

    static void register(StubServer s) {
        s.route("POST", IdentityRoutes.ROOT + "/biometric-consent", req -> {
            Object found = IdentityRoutes.authorise(s.store, req);
            if (found instanceof StubServer.Reply) return found;
            JsonObject session = (JsonObject) found;
            session.addProperty("biometric_consent_given", true);
            return new StubServer.Reply(204, new byte[0], "application/json");
        });

        s.route("POST", ZOOM, req -> {
            Object found = IdentityRoutes.authorise(s.store, req);
            if (found instanceof StubServer.Reply) return found;
            JsonObject session = (JsonObject) found;
            JsonObject requirement = livenessRequirement(session);
            if (requirement == null) return error(400, "NO_LIVENESS_REQUIREMENT", "The session asks for no liveness check");
            if ("COMPLETED".equals(Store.str(requirement, "state"))) {
                return error(409, "RESOURCE_COMPLETED", "The liveness check of this session is already done");
            }
            if ("REQUIRED".equals(Store.str(session, "biometric_consent"))
                    && !(session.has("biometric_consent_given") && session.get("biometric_consent_given").getAsBoolean())) {
                return error(403, "BIOMETRIC_CONSENT_REQUIRED", "Biometric consent has not been given");
            }
            JsonElement body = req.json();
            String source = body.isJsonObject() ? Store.str(body.getAsJsonObject(), "source") : null;
            if (source == null || source.isEmpty()) return error(400, "MALFORMED_REQUEST", "source is required");
            JsonObject resource = new JsonObject();
            resource.addProperty("id", UUID.randomUUID().toString());
            resource.addProperty("sessionId", Store.str(session, "id"));
            resource.addProperty("requirementId", Store.str(requirement, "requirement_id"));
            resource.addProperty("source", source);
            resource.add("frames", new JsonObject());
            resource.addProperty("faceMapBytes", 0);
            resource.addProperty("attempts", attemptsSoFar(s.store, Store.str(session, "id")));
            resource.addProperty("state", "CREATED");
            s.store.table(RESOURCES).add(resource);
            JsonObject reply = new JsonObject();
            reply.addProperty("id", Store.str(resource, "id"));
            reply.add("license", com.google.gson.JsonNull.INSTANCE);
            return StubServer.Reply.json(201, reply);
        });

        s.route("PUT", ZOOM + "/{resource_id}/frames/{page_index}", req -> {
            Object found = resource(s.store, req);
            if (found instanceof StubServer.Reply) return found;
            JsonObject resource = (JsonObject) found;
            int page;
            try {
                page = Integer.parseInt(req.pathParams.get("page_index"));
            } catch (NumberFormatException e) {
                return error(400, "MALFORMED_REQUEST", "page index is not a number");
            }
            int frameCount = setting(s.store, "frameCount");
            if (page < 1 || page > frameCount) {
                return error(400, "MALFORMED_REQUEST", "page index must be 1 to " + frameCount);
            }
            byte[] frame = filePart(req);
            if (frame == null) return error(400, "MALFORMED_REQUEST", "multipart part \"file\" is missing");
            JsonObject info = new JsonObject();
            info.addProperty("bytes", frame.length);
            info.addProperty("jpeg", frame.length > 3 && (frame[0] & 0xFF) == 0xFF && (frame[1] & 0xFF) == 0xD8);
            resource.getAsJsonObject("frames").add(String.valueOf(page), info);
            return new StubServer.Reply(204, new byte[0], "application/json");
        });

        s.route("POST", ZOOM + "/{resource_id}/facemap", req -> {
            Object found = resource(s.store, req);
            if (found instanceof StubServer.Reply) return found;
            JsonObject resource = (JsonObject) found;
            int frameCount = setting(s.store, "frameCount");
            JsonObject frames = resource.getAsJsonObject("frames");
            if (frames.size() < frameCount) {
                return error(400, "FRAMES_MISSING", frames.size() + " of " + frameCount + " frames were uploaded");
            }
            byte[] faceMap = filePart(req);
            if (faceMap == null) return error(400, "MALFORMED_REQUEST", "multipart part \"file\" is missing");
            int maxAttempts = setting(s.store, "maxAttempts");
            int attempts = resource.get("attempts").getAsInt() + 1;
            resource.addProperty("attempts", attempts);
            resource.addProperty("faceMapBytes", faceMap.length);
            boolean framesUsable = true;
            for (String key : frames.keySet()) {
                JsonObject info = frames.getAsJsonObject(key);
                framesUsable &= info.get("jpeg").getAsBoolean() && info.get("bytes").getAsInt() >= setting(s.store, "minFrameBytes");
            }
            boolean accepted = attempts <= maxAttempts && framesUsable && faceMap.length >= setting(s.store, "minFaceMapBytes");
            resource.addProperty("state", accepted ? "ACCEPTED" : "REJECTED");
            if (accepted) {
                IdentityRoutes.completeResource(s.store, Store.str(resource, "sessionId"), Store.str(resource, "requirementId"));
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("accepted", accepted);
            reply.addProperty("retries_remaining", accepted ? 0 : Math.max(0, maxAttempts - attempts));
            return reply;
        });
    }

    /** Attempts already used on earlier resources of the session; a new resource continues the count. */
    private static int attemptsSoFar(Store store, String sessionId) {
        int attempts = 0;
        for (JsonObject r : store.where(RESOURCES, r -> sessionId.equals(Store.str(r, "sessionId")))) {
            attempts = Math.max(attempts, r.get("attempts").getAsInt());
        }
        return attempts;
    }

    private static JsonObject livenessRequirement(JsonObject session) {
        for (JsonElement e : session.getAsJsonArray("resources")) {
            if ("LIVENESS".equals(Store.str(e.getAsJsonObject(), "type"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static Object resource(Store store, StubServer.Request req) {
        Object found = IdentityRoutes.authorise(store, req);
        if (found instanceof StubServer.Reply) return found;
        JsonObject session = (JsonObject) found;
        JsonObject resource = store.find(RESOURCES, "id", req.pathParams.get("resource_id"));
        if (resource == null || !Store.str(session, "id").equals(Store.str(resource, "sessionId"))) {
            return error(404, "RESOURCE_NOT_FOUND", "No liveness resource " + req.pathParams.get("resource_id"));
        }
        if (!"CREATED".equals(Store.str(resource, "state"))) {
            return error(409, "RESOURCE_CLOSED", "The liveness resource already has a result");
        }
        return resource;
    }

    private static int setting(Store store, String name) {
        return store.table(SETTINGS).get(0).get(name).getAsInt();
    }

    /** The content of the multipart part named "file", or null. */
    static byte[] filePart(StubServer.Request req) {
        String type = req.header("Content-Type");
        if (type == null || !type.contains("boundary=")) return null;
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        byte[] body = req.body;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) return null;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1);
            if (headers.contains("name=\"file\"")) {
                return Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static StubServer.Reply error(int status, String code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        return StubServer.Reply.json(status, body);
    }
}
