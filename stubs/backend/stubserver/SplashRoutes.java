/*
 * STAND-IN (part of the backend replacement, see StubServer): the build-version service's app-version route.
 */
package stubserver;

import com.google.gson.JsonObject;

final class SplashRoutes {
    private SplashRoutes() {
    }

    static void register(StubServer s) {
        // The newest version among the published app versions, as plain text.
        s.route("GET", "api/check/appVersion", req -> {
            String newest = "";
            for (JsonObject row : s.store.table("appVersions")) {
                String v = Store.str(row, "Version");
                if (newest.isEmpty() || compare(v, newest) > 0) newest = v;
            }
            return StubServer.Reply.text(200, newest);
        });
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
