/*
 * STAND-IN (part of the backend replacement, see StubServer): the identity SDK server's session routes, those the
 * SDK core calls. Sessions live in the table "identitySessions" (seeded from data/identity.json): id, token,
 * customerId, status (ACTIVE or EXPIRED), expiresAt (ISO instant), tokenDeleted, hide_logo, biometric_consent and
 * resources (the required resources, as the SDK reads them: requirement_id, type, objective, document,
 * selectable_document, preselected_country, supported_countries, state, tasks). Other SDK parts find a session
 * with authorise() and mark their resource done with completeResource().
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Base64;
import java.util.UUID;

public final class IdentityRoutes {
    static final String SESSIONS = "identitySessions";
    static final String TEMPLATES = "identitySessionTemplates";
    static final String ROOT = "idverify/v1/sessions/{session_id}";
    static final String TOKEN_HEADER = "X-Yoti-Auth-Token";
    static final String DEVICE_HEADER = "X-Yoti-Device-Meta";

    private IdentityRoutes() {
    }

    static void register(StubServer s) {
        // The session's configuration: what to capture, in order, and how the SDK screens look.
        s.route("GET", ROOT + "/configuration", req -> {
            Object refused = authorise(s.store, req);
            if (refused instanceof StubServer.Reply) return refused;
            JsonObject session = (JsonObject) refused;
            JsonObject capture = new JsonObject();
            capture.add("required_resources", session.get("resources").deepCopy());
            capture.addProperty("biometric_consent", Store.str(session, "biometric_consent"));
            JsonObject body = new JsonObject();
            body.addProperty("session_id", Store.str(session, "id"));
            body.add("capture", capture);
            body.addProperty("hide_logo", session.has("hide_logo") && session.get("hide_logo").getAsBoolean());
            return body;
        });

        // Revokes the client session token: later calls with it are refused.
        s.route("DELETE", ROOT + "/client-session-token", req -> {
            Object refused = authorise(s.store, req);
            if (refused instanceof StubServer.Reply) return refused;
            ((JsonObject) refused).addProperty("tokenDeleted", true);
            return new StubServer.Reply(204, new byte[0], "application/json");
        });
    }

    /**
     * The session a request is for, or the error reply the SDK server gives: SESSION_NOT_FOUND, BAD_TOKEN (wrong
     * or revoked token), SESSION_EXPIRED, MALFORMED_REQUEST (no readable device metadata).
     */
    public static Object authorise(Store store, StubServer.Request req) {
        JsonObject session = store.find(SESSIONS, "id", req.pathParams.get("session_id"));
        if (session == null) return error(404, "SESSION_NOT_FOUND", "No session " + req.pathParams.get("session_id"));
        String token = req.header(TOKEN_HEADER);
        if (token == null || !token.equals(Store.str(session, "token"))
                || (session.has("tokenDeleted") && session.get("tokenDeleted").getAsBoolean())) {
            return error(401, "BAD_TOKEN", "The session token is not valid for this session");
        }
        String expiresAt = Store.str(session, "expiresAt");
        if ("EXPIRED".equals(Store.str(session, "status"))
                || (expiresAt != null && Instant.parse(expiresAt).isBefore(Instant.now()))) {
            return error(400, "SESSION_EXPIRED", "The session has expired");
        }
        if (!readableDeviceMetadata(req.header(DEVICE_HEADER))) {
            return error(400, "MALFORMED_REQUEST", "Missing or unreadable " + DEVICE_HEADER);
        }
        return session;
    }

    /** Marks a resource of the session as captured; false when the session has no such requirement. */
    public static boolean completeResource(Store store, String sessionId, String requirementId) {
        JsonObject session = store.find(SESSIONS, "id", sessionId);
        if (session == null) return false;
        for (JsonElement resource : session.getAsJsonArray("resources")) {
            JsonObject r = resource.getAsJsonObject();
            if (requirementId.equals(Store.str(r, "requirement_id"))) {
                r.addProperty("state", "COMPLETED");
                return true;
            }
        }
        return false;
    }

    /**
     * Creates an active session for a customer from the first session template, valid for a day; returns the row
     * (id and token are what the host app hands to the SDK).
     */
    public static JsonObject createSession(Store store, String customerId) {
        JsonObject template = store.table(TEMPLATES).get(0);
        JsonObject session = new JsonObject();
        session.addProperty("id", UUID.randomUUID().toString());
        session.addProperty("token", UUID.randomUUID().toString());
        session.addProperty("customerId", customerId);
        session.addProperty("status", "ACTIVE");
        session.addProperty("expiresAt", Instant.now().plusSeconds(24 * 3600).toString());
        session.addProperty("tokenDeleted", false);
        session.add("hide_logo", template.get("hide_logo"));
        session.add("biometric_consent", template.get("biometric_consent"));
        session.add("resources", template.get("resources").deepCopy());
        store.table(SESSIONS).add(session);
        return session;
    }

    private static boolean readableDeviceMetadata(String header) {
        if (header == null || header.isEmpty()) return false;
        try {
            String json = new String(Base64.getDecoder().decode(header), StandardCharsets.UTF_8);
            return JsonParser.parseString(json).getAsJsonObject().has("os_name");
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static StubServer.Reply error(int status, String code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        return StubServer.Reply.json(status, body);
    }
}
