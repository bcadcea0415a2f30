package com.jalvolia.zoom.sdk;

import android.content.Context;

import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds requests to the SDK's server: the base address comes from the server configuration
 * (ScreenUtils.configEndpoint); paths are given by the caller.
 */
final class ApiRequests {
    static final class ApiException extends Exception {
        ApiException(String message) {
            super(message);
        }
    }

    private ApiRequests() {
    }

    private static String url(String path) throws ApiException {
        String base = ScreenUtils.configEndpoint;
        if (base == null || base.isEmpty()) {
            throw new ApiException("no server address configured");
        }
        if (path == null) {
            throw new ApiException("no path");
        }
        return base.endsWith("/") || path.startsWith("/") ? base + path : base + "/" + path;
    }

    private static Request.Builder base(Context context, String path) throws ApiException {
        return new Request.Builder()
                .url(url(path))
                .header("User-Agent", ZoomServerClient.buildUserAgent(context.getPackageName()));
    }

    static Request.Builder buildGet(Context context, String path, Boolean noCache) throws ApiException {
        Request.Builder builder = base(context, path).get();
        if (Boolean.TRUE.equals(noCache)) {
            builder.header("Cache-Control", "no-cache");
        }
        return builder;
    }

    static Request buildPost(Context context, String path, JsonObject body) throws ApiException {
        return base(context, path)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString()))
                .build();
    }
}
