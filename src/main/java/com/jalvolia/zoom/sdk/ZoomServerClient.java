/*
 * Fetches server configuration and posts session data over an OkHttp client whose TLS socket
 * factory is built from a PinnedTrustManager. A lazily created singleton owns that HTTP client,
 * while device hash, package name and install id live in static fields that outlive clearInstance.
 * requestConfig parses a ConfigResponse, stores settings and several static values, then hands an
 * AuthResult to the caller's ResultCallback through ResultDispatcher on AsyncTask. sendRequest
 * builds one of two JSON body layouts, picks an endpoint by whether a user id is present, and
 * reports the outcome through RequestCallback. Every constant string comes from decryptString,
 * which reads a table the static initializer fills before any other static code runs.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;

import com.jalvolia.zoom.sdk.libs.AdapterResolver;
import com.jalvolia.zoom.sdk.libs.FieldBinder;
import com.jalvolia.zoom.sdk.libs.FieldWriter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.google.gson.stream.JsonWriter;
import com.google.gson.internal.Primitives;
import okhttp3.Response;
import okhttp3.ResponseBody;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Sends the config request and the session requests to the server.
 */
public final class ZoomServerClient implements ZoomEncryptStrings {

    /**
     * Result of a config request.
     */
    static final class AuthResult {
        /**
         * True only when a 2xx response parsed and its status.success was true; the 401 path and
         * any parse failure leave it false.
         */
        boolean success;
        /**
         * requestConfig fills this from the config's allowFallback, not from any cache state; it
         * stays false unless a successful response reached the line that copies allowFallback.
         */
        boolean cached;

        AuthResult(boolean s, boolean c) {
            this.success = s;
            this.cached = c;
        }
    }

    /**
     * Receives the result of a config request.
     */
    static abstract class ResultCallback {
        /**
         * Runs on AsyncTask's executor, not the HTTP thread; the result is null when no answer
         * arrived, the request could not be built, or the server returned an error code other than
         * 401.
         */
        public abstract void onResult(AuthResult result);
    }

    /**
     * Notified whether a session request succeeded.
     */
    static abstract class RequestCallback {
        /**
         * Both default to doing nothing, so a subclass overrides only the outcome it needs;
         * sendRequest calls them directly on the HTTP client's callback thread.
         */
        void onSuccess() {}
        void onFailure() {}
    }

    /**
     * Received from the server. Contains additional config options/strings
     */
    public static class ServerConfig {
        /**
         * When above zero it is passed to ZoomWakeLock.acquire; it has no default, so a successful
         * config that omits it makes the unboxing in requestConfig throw.
         */
        Integer timeoutSeconds;

        /**
         * Defaults apply only when the JSON omits a key; readFrom replaces a default with null
         * when the key is present with a JSON null.
         */
        Boolean debugMode = false;

        Boolean testMode = false;

        /**
         * For example, a body without this key keeps 10, while the key set to null leaves null
         * here.
         */
        Integer maxRetries = 10;

        Integer delayMs = 0;

        Boolean enabled = true;

        Double threshold = 0.0;

        /**
         * Unboxed into AuthResult.cached after a successful config request, so a null here throws
         * inside requestConfig's try.
         */
        Boolean allowFallback = false;

        Boolean skipCheck = false;

        private Boolean loggingEnabled = true;

        Boolean forceUpdate = false;

        /**
         * Copied into ScreenUtils.resolutionLevel by requestConfig and sent back in the layout
         * used when a payload has no encryption key.
         */
        Integer retryLimit;

        private Double minLivenessScore;

        private Double maxLivenessScore;

        /**
         * Becomes the static sessionToken after a successful config request.
         */
        String configVersion;

        /**
         * Becomes ScreenUtils.configEndpoint, the value isConfigured tests for being non-empty.
         */
        String endpointUrl;

        /**
         * The FieldWriter writes each name from a numeric index; booleans and strings go straight
         * to the JsonWriter, and numbers go through an adapter obtained from AdapterResolver.
         */
        public final void writeTo(Gson gson, JsonWriter jsonWriter, FieldWriter binder) throws IOException {
            jsonWriter.beginObject();
            // No ServerConfig is ever the same object as one of its own String or boxed fields, so
            // the comparison is false and the guard's outcome is fixed by the false arm's
            // constant; here '`' differs from 'G', so endpointUrl is written.
            if (((Object) this == endpointUrl ? 'G' : '`') != 'G') {
                binder.writeField(jsonWriter, 21);
                jsonWriter.value(endpointUrl);
            }
            if (((Object) this == debugMode ? (char) 28 : (char) 5) != 28) {
                binder.writeField(jsonWriter, 23);
                jsonWriter.value(debugMode);
            }
            if (((Object) this == testMode ? (char) 7 : 'A') != 7) {
                binder.writeField(jsonWriter, 26);
                jsonWriter.value(testMode);
            }
            if (((Object) this == maxRetries ? 'u' : (char) 20) != 'u') {
                binder.writeField(jsonWriter, 13);
                AdapterResolver.resolve(gson, Integer.class, maxRetries).write(jsonWriter, maxRetries);
            }
            if (((Object) this == delayMs ? 'z' : (char) 127) != 127) {
                binder.writeField(jsonWriter, 17);
                AdapterResolver.resolve(gson, Integer.class, delayMs).write(jsonWriter, delayMs);
            }
            if (((Object) this == enabled ? (char) 153 : 'n') != 153) {
                binder.writeField(jsonWriter, 3);
                jsonWriter.value(enabled);
            }
            if (((Object) this == threshold ? (char) 23 : '+') != 23) {
                binder.writeField(jsonWriter, 28);
                AdapterResolver.resolve(gson, Double.class, threshold).write(jsonWriter, threshold);
            }
            if (((Object) this == minLivenessScore ? (char) 30 : 'A') != 30) {
                binder.writeField(jsonWriter, 14);
                AdapterResolver.resolve(gson, Double.class, minLivenessScore).write(jsonWriter, minLivenessScore);
            }
            if (((Object) this == maxLivenessScore ? (char) 27 : (char) 8) != 27) {
                binder.writeField(jsonWriter, 24);
                AdapterResolver.resolve(gson, Double.class, maxLivenessScore).write(jsonWriter, maxLivenessScore);
            }
            if (((Object) this == configVersion ? '\\' : (char) 18) != '\\') {
                binder.writeField(jsonWriter, 20);
                jsonWriter.value(configVersion);
            }
            if (((Object) this == allowFallback ? '\n' : (char) 30) != '\n') {
                binder.writeField(jsonWriter, 7);
                jsonWriter.value(allowFallback);
            }
            if (((Object) this == skipCheck ? '\\' : '@') != '\\') {
                binder.writeField(jsonWriter, 1);
                jsonWriter.value(skipCheck);
            }
            if (((Object) this == timeoutSeconds ? 'I' : '!') != 'I') {
                binder.writeField(jsonWriter, 10);
                AdapterResolver.resolve(gson, Integer.class, timeoutSeconds).write(jsonWriter, timeoutSeconds);
            }
            if (((Object) this == retryLimit ? '\'' : 29) != '\'') {
                binder.writeField(jsonWriter, 9);
                AdapterResolver.resolve(gson, Integer.class, retryLimit).write(jsonWriter, retryLimit);
            }
            if (((Object) this == loggingEnabled ? 'P' : 'z') != 'P') {
                binder.writeField(jsonWriter, 15);
                jsonWriter.value(loggingEnabled);
            }
            if (((Object) this == forceUpdate ? ',' : ')') != ',') {
                binder.writeField(jsonWriter, 25);
                jsonWriter.value(forceUpdate);
            }

            jsonWriter.endObject();
        }

        /**
         * FieldBinder maps each incoming name to an index that selects the field. The read indices
         * are not the numbers writeTo passes: endpointUrl is written with 21 but read under 7, so
         * the two sets cannot be assumed interchangeable.
         */
        public final void readFrom(Gson gson, JsonReader jsonReader, FieldBinder binder) throws IOException {
            jsonReader.beginObject();

            while (jsonReader.hasNext()) {
                int index = binder.readFieldIndex(jsonReader);

                // Peeked before the switch because a null value needs nextNull rather than an
                // adapter read.
                boolean objNotNull = jsonReader.peek() != JsonToken.NULL;

                switch (index) {
                    case 0:
                        if (objNotNull) {
                            maxLivenessScore = gson.getAdapter(TypeToken.get(Double.class)).read(jsonReader);
                            // continue skips the trailing nextNull, since the adapter has already
                            // consumed the value.
                            continue;
                        }
                        maxLivenessScore = null;
                        break;
                    case 1:
                        if (objNotNull) {
                            forceUpdate = gson.getAdapter(TypeToken.get(Boolean.class)).read(jsonReader);
                            continue;
                        }
                        forceUpdate = null;
                        break;
                    case 2:
                        if (objNotNull) {
                            retryLimit = gson.getAdapter(TypeToken.get(Integer.class)).read(jsonReader);
                            continue;
                        }
                        retryLimit = null;
                        break;
                    case 4:
                        if (objNotNull) {
                            testMode = gson.getAdapter(TypeToken.get(Boolean.class)).read(jsonReader);
                            continue;
                        }
                        testMode = null;
                        break;
                    case 6:
                        if (objNotNull) {
                            timeoutSeconds = gson.getAdapter(TypeToken.get(Integer.class)).read(jsonReader);
                            continue;
                        }
                        timeoutSeconds = null;
                        break;
                    case 7:
                        if (objNotNull) {
                            // String fields also accept a JSON boolean, stored as "true" or
                            // "false"; nextString also returns numbers as their text.
                            endpointUrl = jsonReader.peek() != JsonToken.BOOLEAN
                                    ? jsonReader.nextString()  // get next value
                                    : Boolean.toString(jsonReader.nextBoolean());
                            continue;
                        }
                        endpointUrl = null;
                        break;
                    case 9:
                        if (objNotNull) {
                            delayMs = gson.getAdapter(TypeToken.get(Integer.class)).read(jsonReader);
                            continue;
                        }
                        delayMs = null;
                        break;
                    case 10:
                        if (objNotNull) {
                            minLivenessScore = gson.getAdapter(TypeToken.get(Double.class)).read(jsonReader);
                            continue;
                        }
                        minLivenessScore = null;
                        break;
                    case 13:
                        if (objNotNull) {
                            maxRetries = gson.getAdapter(TypeToken.get(Integer.class)).read(jsonReader);
                            continue;
                        }
                        maxRetries = null;
                        break;
                    case 17:
                        if (objNotNull) {
                            loggingEnabled = gson.getAdapter(TypeToken.get(Boolean.class)).read(jsonReader);
                            continue;
                        }
                        loggingEnabled = null;
                        break;
                    case 18:
                        if (objNotNull) {
                            debugMode = gson.getAdapter(TypeToken.get(Boolean.class)).read(jsonReader);
                            continue;
                        }
                        debugMode = null;
                        break;
                    case 19:
                        if (objNotNull) {
                            skipCheck = gson.getAdapter(TypeToken.get(Boolean.class)).read(jsonReader);
                            continue;
                        }
                        skipCheck = null;
                        break;
                    case 22:
                        if (objNotNull) {
                            configVersion = jsonReader.peek() != JsonToken.BOOLEAN
                                    ? jsonReader.nextString()  // get next value
                                    : Boolean.toString(jsonReader.nextBoolean());
                            continue;
                        }
                        configVersion = null;
                        break;
                    case 23:
                        if (objNotNull) {
                            threshold = gson.getAdapter(TypeToken.get(Double.class)).read(jsonReader);
                            continue;
                        }
                        threshold = null;
                        break;
                    case 25:
                        if (objNotNull) {
                            allowFallback = gson.getAdapter(TypeToken.get(Boolean.class)).read(jsonReader);
                            continue;
                        }
                        allowFallback = null;
                        break;
                    case 27:
                        if (objNotNull) {
                            enabled = gson.getAdapter(TypeToken.get(Boolean.class)).read(jsonReader);
                            continue;
                        }
                        enabled = null;
                        break;
                    default:
                        // Unknown names are skipped whole, and continue keeps the loop from
                        // calling nextNull on a value that is not null.
                        jsonReader.skipValue();
                        continue;
                }
                // Consumes the JSON null of a field that was set to null
                jsonReader.nextNull();
            }

            jsonReader.endObject();
        }
    }

    /**
     * Received from the server as response to config request
     */
    public static class ConfigResponse {
        /**
         * Dereferenced only once status.success is true; a missing config object then throws
         * inside requestConfig's try.
         */
        ServerConfig config;

        /**
         * If absent, reading status.success in requestConfig throws and the catch turns the result
         * into success false.
         */
        ResponseStatus status;

        /**
         * Status part of a server response.
         */
        public static class ResponseStatus {
            private Integer code;

            /**
             * Unboxed in requestConfig, so null gives the same false result as a missing status.
             */
            Boolean success;

            /**
             * Compared with a table string to choose updateSettings' flag. If it is null while
             * success is true, the comparison throws after success is already set, so the callback
             * receives success true, cached false, and no settings are stored.
             */
            String message;

            public final void writeTo(Gson gson, JsonWriter jsonWriter, FieldWriter binder) throws IOException {
                jsonWriter.beginObject();
                if (((Object) this == success ? 'u' : 'm') != 'u') {
                    binder.writeField(jsonWriter, 12);
                    jsonWriter.value(success);
                }
                if (((Object) this == code ? '^' : ')') != '^') {
                    binder.writeField(jsonWriter, 5);
                    AdapterResolver.resolve(gson, Integer.class, code).write(jsonWriter, code);
                }
                if (((Object) this == message ? (char) 7 : '`') != 7) {
                    binder.writeField(jsonWriter, 4);
                    jsonWriter.value(message);
                }
                jsonWriter.endObject();
            }

            /**
             * Same read pattern as ServerConfig.readFrom, with its own index values.
             */
            public final void readFrom(Gson gson, JsonReader jsonReader, FieldBinder binder) throws IOException {
                jsonReader.beginObject();

                while (jsonReader.hasNext()) {
                    int index = binder.readFieldIndex(jsonReader);

                    boolean objNotNull = jsonReader.peek() != JsonToken.NULL;

                    switch (index) {
                        case 8:
                            if (objNotNull) {
                                success = gson.getAdapter(TypeToken.get(Boolean.class)).read(jsonReader);
                                continue;
                            }
                            success = null;
                            break;
                        case 15:
                            if (objNotNull) {
                                message = jsonReader.peek() != JsonToken.BOOLEAN
                                        ? jsonReader.nextString()  // get next value
                                        : Boolean.toString(jsonReader.nextBoolean());
                                continue;
                            }
                            message = null;
                            break;
                        case 16:
                            if (objNotNull) {
                                code = gson.getAdapter(TypeToken.get(Integer.class)).read(jsonReader);
                                continue;
                            }
                            code = null;
                            break;
                        default:
                            jsonReader.skipValue();
                            continue;
                    }
                    // Consumes the JSON null of a field that was set to null
                    jsonReader.nextNull();
                }

                jsonReader.endObject();
            }
        }
    }

    /**
     * Synchronized on the class, so concurrent instance creation never builds two clients at once.
     */
    private static synchronized OkHttpClient createHttpClient() {
        try {
            X509TrustManager tm = PinnedTrustManager.create();
            // The protocol name comes from the table; null key managers and a null random source
            // make SSLContext.init use the provider defaults.
            SSLContext context = SSLContext.getInstance(decryptString('\0', 32, 3).intern());
            context.init(null, new TrustManager[] { tm }, null);
            // The same trust manager goes to the SSLContext and to OkHttp's builder, because
            // OkHttp takes the trust manager alongside the socket factory it wraps.
            TlsSocketFactory tlsFactory = new TlsSocketFactory(context.getSocketFactory());
            OkHttpClient newClient = new OkHttpClient.Builder()
                    .sslSocketFactory(tlsFactory, tm)
                    .build();
            newClient.connectionPool().evictAll();
            return newClient;
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            // The new exception carries no cause, so the printed stack trace is the only record of
            // the security failure.
            throw new RuntimeException();
        }
    }

    /**
     * Class-level locking means racing first calls still create a single instance; each new
     * instance builds its own OkHttpClient through the field initializer.
     */
    static synchronized ZoomServerClient getInstance(Context context) {
        if (instance == null) {
            instance = new ZoomServerClient(context);
        }
        return instance;
    }

    /**
     * The next getInstance builds a fresh instance and HTTP client, while the static device hash,
     * package name and install id are kept.
     */
    static synchronized void clearInstance() {
        instance = null;
    }

    /**
     * Calling this can create the singleton as a side effect.
     */
    static OkHttpClient getHttpClient(Context context) {
        return getInstance(context).httpClient;
    }

    /**
     * Runs under getInstance's class lock, after the httpClient field initializer. The
     * getSystemService result is discarded. Each static cache is filled only while null, so later
     * instances reuse the first values.
     */
    private ZoomServerClient(Context context) {
        context.getSystemService(decryptString('\u6c3e', 0, 5).intern());

        if (deviceHash == null) {
            deviceHash = computeDeviceHash(context);
        }

        if (packageName == null) {
            packageName = context.getPackageName();
        }

        if (installId == null) {
            installId = BitmapUtils.computeInstallId(context);
        }
    }
    private final OkHttpClient httpClient = createHttpClient();

    /**
     * Shares the class lock with getInstance, so the lazy fill cannot race the constructor's fill.
     */
    static synchronized String getDeviceHash(Context context) {
        if (deviceHash == null) {
            deviceHash = computeDeviceHash(context);
        }
        return deviceHash;

    }

    /**
     * Joins a table prefix and eight values with a separator: package name, clientName, device
     * hash, model, SDK version, full locale, language, session id. A locale of en_US contributes
     * "en_US" then "en"; a static that is still null appears as the text "null".
     */
    static String buildUserAgent(String clientName) {
        final String UA_SEPARATOR = decryptString('\0', 59, 1).intern();
        Locale locale = Locale.getDefault();
        return ( decryptString('\0', 35, 24).intern() +
                packageName + UA_SEPARATOR
                + clientName + UA_SEPARATOR
                + deviceHash + UA_SEPARATOR
                + Build.MODEL + UA_SEPARATOR
                + ZoomSDK.version() + UA_SEPARATOR
                + locale.toString() + UA_SEPARATOR
                + locale.getLanguage() + UA_SEPARATOR
                + ZoomSessionController.sessionId );
    }

    /** True once a server configuration gave the SDK its server address. */
    static boolean isConfigured(Context context) {
        // The context is unused; only the endpoint stored by a successful requestConfig decides
        // the result.
        return ScreenUtils.configEndpoint != null && !ScreenUtils.configEndpoint.isEmpty();
    }

    static boolean isNetworkConnected(Context context) {
        return ScreenUtils.isNetworkAvailable(context);
    }

    static boolean isWifiConnected(Context context) {
        // Needs an active network that is connected and of Wi-Fi type; mobile data or no active
        // network gives false.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(
                decryptString('\u0635', 60, 12).intern())).getActiveNetworkInfo();
        return activeNetworkInfo != null
                && activeNetworkInfo.isConnected()
                && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Produces the value cached in deviceHash and sent in both request layouts and in the user
     * agent.
     */
    private static String computeDeviceHash(Context context) {
        try {
            // The result is discarded; the next statement fetches the same string again.
            decryptString('\u722b', 5, 20).intern();
            // Keeps the first 16 characters of HashUtil's hex output, computed from the cached key
            // held by EncryptedSettingsStore.
            return HashUtil
                    .hmacSha256Hex(EncryptedSettingsStore.getCachedKey(context),
                            decryptString('\u722b', 5, 20).intern())
                    .substring(0, 16);
        } catch (Exception e) {
            ErrorReporter.report(e);
            // Any failure, including a missing key, is reported and replaced by a fixed table
            // string, so this method never returns null.
            return decryptString('\0', 25, 7).intern();
        }
    }

    /**
     * Request the config from the server.
     *
     * @param callback called when result is done
     */
    final synchronized void requestConfig(Context context, final ResultCallback callback) {
        // Application context will hold lifetime during callback.
        final Context applicationContext = context.getApplicationContext();
        // buildGet can throw ApiException, which the outer catch turns into a null result.
        try {
            // A CacheControl built with no directives is attached to the GET request.
            Request request = ApiRequests.buildGet(context,
                    decryptString('\0', 72, 44).intern(),
                    Boolean.FALSE)
                    .cacheControl(new CacheControl.Builder()
                            .build())
                    .build();
            // enqueue returns at once, so the method's lock covers only building and queuing the
            // call, not handling its response.
            httpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    boolean responseIsSuccessful = response.isSuccessful();
                    if (!responseIsSuccessful) {
                        AuthResult authResult = null;
                        // A 401 yields AuthResult(false, false), while other error codes give
                        // null, so a callback can tell a refusal from other errors.
                        if (response.code() == 401) {
                            authResult = new AuthResult(false, false);
                        }
                        if (callback != null) {
                            AsyncTask.execute(
                                    new ResultDispatcher(callback, authResult)
                            );
                        }
                        // Returning here skips the cached-session load and audio release that
                        // follow a 2xx response.
                        return;
                    }

                    ResponseBody body = response.body();
                    // With a null body the text is "", for which Gson returns null; reading status
                    // then throws and the result is success false.
                    String bodyText = body != null ? body.string() : "";

                    // Success will be true if we have parsed successfully and it got a valid response
                    boolean success = false;
                    boolean allowFallback = false;
                    try {
                        Object gson = new Gson().fromJson(bodyText, ConfigResponse.class);
                        Class<ConfigResponse> myClass = ConfigResponse.class;
                        // Primitives.wrap returns a non-primitive class unchanged, so this is a
                        // plain checked cast to ConfigResponse.
                        ConfigResponse responseObject = Primitives.wrap(myClass).cast(gson);
                        success = responseObject.status.success;
                        if (success) {
                            // Settings are stored before the static values are copied, so a later
                            // exception still leaves them saved.
                            EncryptedSettingsStore.updateSettings(applicationContext,
                                    responseObject.status.message.equals(decryptString('\0', 116, 3).intern()),
                                    responseObject.config);

                            ScreenUtils.configEndpoint = responseObject.config.endpointUrl;
                            sessionToken = responseObject.config.configVersion;
                            allowFallback = responseObject.config.allowFallback;

                            ScreenUtils.resolutionLevel = responseObject.config.retryLimit;
                            // For example, 30 acquires the wake lock with 30 and 0 acquires
                            // nothing; a null here throws after success and allowFallback are set,
                            // so the callback still reports success.
                            final int configTimeout = responseObject.config.timeoutSeconds;
                            if (configTimeout > 0) {
                                ZoomWakeLock.acquire(applicationContext, configTimeout);
                            }
                        }
                    } catch (Throwable e) {
                        // Logging has its own try so an error while logging cannot escape
                        // onResponse and skip the two calls after the finally block.
                        try {
                            decryptString('\0', 119, 7).intern();
                            decryptString('\u6fb5', 126, 39).intern();
                            BitmapUtils.logMessage(e.getMessage());
                        } catch (Throwable logError) {
                            logError.printStackTrace();
                        }
                    } finally {
                        // The finally block queues exactly one result on this path, whether
                        // parsing succeeded or threw.
                        AuthResult authResult = new AuthResult(success, allowFallback);
                        if (callback != null) {
                            AsyncTask.execute(
                                    new ResultDispatcher(callback, authResult)
                            );
                        }
                    }

                    // Runs only after a 2xx response, after the callback has been queued, so it
                    // may overlap the callback's work.
                    ResultReporter.loadCachedSession(applicationContext);
                    ZoomAudioFeedback.release(applicationContext);
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    // Transport failures such as timeouts or DNS errors reach the callback as a
                    // null result.
                    if (callback != null) {
                        AsyncTask.execute(
                                new ResultDispatcher(callback, null)
                        );
                    }
                }
            });
        } catch (ApiRequests.ApiException e) {
            if (callback != null) {
                AsyncTask.execute(
                        new ResultDispatcher(callback, null)
                );
            }
        }
    }

    /**
     * Send the sessionData to the server
     */
    final void sendRequest(Context context, SessionPayload sessionPayload, boolean first, RequestCallback requestCallback) {

        // A fresh default Gson is built on each call.
        Gson mapper = new GsonBuilder().create();
        JsonObject body = new JsonObject();

        // The payload layout depends on whether an encryption key is present
        boolean isOldFlow = sessionPayload.encryptionKey == null;
        // The presence of an encryption key selects between a detailed device layout and a compact
        // one.
        if (isOldFlow) {
            body.addProperty(decryptString('\ud6cc', 165, 14).intern(), sessionPayload.sessionId);

            JsonElement jsonElement = JsonNull.INSTANCE;

            if (sessionPayload.events != null) {
                // The runtime class is used so subclass fields are serialized, and JsonTreeWriter
                // yields a JsonElement that nests as JSON rather than as quoted text.
                Class<?> inputClazz = sessionPayload.events.getClass();
                JsonTreeWriter writeCtx = new JsonTreeWriter();
                mapper.toJson(sessionPayload.events, inputClazz, writeCtx);
                jsonElement = writeCtx.get();
            }
            // The key is always present; it holds JsonNull when there are no events.
            body.add(decryptString('\0', 179, 2).intern(), jsonElement);

            // The tag array is sent only when the caller marks this as the first request.
            if (first) {
                JsonArray tags = new JsonArray();
                tags.add(decryptString('\u917b', 181, 13).intern());
                body.add(decryptString('\0', 194, 4).intern(), tags);
            }

            body.addProperty(decryptString('\0', 198, 19).intern(), sessionPayload.tag);

            body.addProperty(decryptString('\u0d00', 217, 19).intern(), sessionPayload.clientId);

            body.addProperty(decryptString('\ucec8', 236, 12).intern(), sessionPayload.sdkVersion);

            body.addProperty(decryptString('\0', 248, 8).intern(), deviceHash);

            body.addProperty(decryptString('\ud844', 256, 10).intern(), Build.MANUFACTURER);

            body.addProperty(decryptString('\0', 266, 11).intern(), Build.MODEL);

            body.addProperty(decryptString('\u657d', 277, 15).intern(), Build.VERSION.RELEASE);

            body.addProperty(decryptString('\u0b6a', 292, 12).intern(), decryptString('\u5fe9', 304, 7).intern());

            body.addProperty(decryptString('\0', 311, 11).intern(), Build.BRAND);

            body.addProperty(decryptString('\u5d93', 322, 16).intern(), Build.BOOTLOADER);

            body.addProperty(decryptString('\u8ff9', 338, 17).intern(), Build.FINGERPRINT);

            body.addProperty(decryptString('\u836b', 355, 16).intern(), Build.VERSION.SDK_INT);

            body.addProperty(decryptString('\u4698', 371, 13).intern(), packageName);

            body.addProperty(decryptString('\0', 384, 11).intern(), ZoomSDK.version());

            body.addProperty(decryptString('\ua938', 395, 13).intern(), ScreenUtils.resolutionLevel);

            body.addProperty(decryptString('\0', 408, 32).intern(), CameraPreviewBase.previewState);

            // Supported ABIs are only available from API 21
            if (Build.VERSION.SDK_INT >= 21) {
                // Arrays.toString gives the form "[arm64-v8a, armeabi-v7a]".
                body.addProperty(decryptString('\0', 440, 19).intern(), Arrays.toString(Build.SUPPORTED_ABIS));
            }
        } else {
            // The encryption key is already a JsonElement and is added as it is.
            body.add(decryptString('\u31d7', 459, 7).intern(), sessionPayload.encryptionKey);

            body.addProperty(decryptString('\0', 466, 4).intern(), Integer.valueOf(1));

            body.addProperty(decryptString('\ud6f7', 470, 3).intern(), Integer.valueOf(1));

            body.addProperty(decryptString('\ua0fa', 473, 4).intern(), ZoomSessionController.sessionId);

            body.addProperty(decryptString('\u15d6', 477, 5).intern(), sessionPayload.sessionToken);

            body.addProperty(decryptString('\uc3a0', 482, 2).intern(), ScreenUtils.displayMode);

            body.addProperty(decryptString('\ud5b0', 484, 2).intern(), packageName);

            body.addProperty(decryptString('\u513d', 486, 2).intern(), Build.MODEL);

            body.addProperty(decryptString('\0', 488, 2).intern(), ZoomSDK.version());

            // A new random UUID is generated on every call, so two sends of one payload still
            // differ.
            body.addProperty(decryptString('\0', 490, 4).intern(), UUID.randomUUID().toString());

            body.addProperty(decryptString('\0', 494, 5).intern(), "");

            body.addProperty(decryptString('\u71f6', 499, 8).intern(), "");

            body.addProperty(decryptString('\0', 507, 2).intern(), deviceHash);

            JsonArray events = new JsonArray();
            // The compact layout's events array has one entry built by KeyFormatter, under the
            // same key the detailed layout uses for events.
            String hashString = KeyFormatter.format(ConfigKeyStrings.keyPart10);
            events.add(hashString);
            body.add(decryptString('\0', 179, 2).intern(), events);
        }

        String userId = sessionPayload.userId;
        String endpointUrl;

        // A non-empty user id is added to the body and selects a different endpoint; null or an
        // empty id uses the default endpoint.
        if (userId != null && !userId.isEmpty()) {
            body.addProperty(decryptString('\u32b3', 509, 15).intern(), userId);
            endpointUrl = decryptString('\u21f0', 524, 53).intern();
        } else {
            endpointUrl = decryptString('\0', 577, 46).intern();
        }

        try {
            Request request = ApiRequests.buildPost(context,
                    endpointUrl,
                    body);
            // Unlike requestConfig, these callbacks run on OkHttp's thread without an AsyncTask
            // hop.
            httpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // Static, so it counts 2xx answers across every instance since class
                        // initialization.
                        successCount++;
                        requestCallback.onSuccess();
                    } else {
                        requestCallback.onFailure();
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    requestCallback.onFailure();
                }
            });
        } catch (ApiRequests.ApiException e) {
            e.printStackTrace();
        }

    }
    /**
     * Set from the config's configVersion after a successful config request.
     */
    static String sessionToken;
    static String deviceHash;
    /**
     * Guarded by the class lock in getInstance and clearInstance.
     */
    private static ZoomServerClient instance;
    static String packageName;
    static int successCount;
    private static String installId;
    private static char[] stringTable;
    /**
     * Multiplied by the character position and XORed into each table entry in decryptString.
     */
    private static long stringKey;

    static {
        // Must run before any decryptString call, and a static block does so before other static
        // code in the class runs.
        initTable();
        successCount = 0;
    }

    /**
     * The cast to T is erased at runtime, so any Throwable, checked or not, is rethrown without
     * being wrapped; the RuntimeException return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable unchecked) throws T { throw(T)unchecked; }

    static void initTable() {
        try {
            stringKey = -6993632300466058089L;
            char[] chars = new char[623];
            // ISO-8859-1 maps each character to one byte, and ByteBuffer's default big-endian
            // order makes each pair of bytes one char; 623 chars are read.
            ByteBuffer.wrap("".getBytes("ISO-8859-1"))
                    .asCharBuffer().get(chars, 0, 623);
            stringTable = chars;
        }
        catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    // Decodes an entry of the string table with a position-dependent XOR
    static String decryptString(char offset, int count, int start) {
        // start is the output length and count is the first table index: for count 32 and start 3,
        // entries 32 to 34 are read.
        char[] indices = new char[start];
        int firstCharMod = 0;

        while ((firstCharMod < start ? '\t' : 'E') != 'E') {
            // Each char is the table entry XOR position times stringKey XOR offset, with the cast
            // keeping the low 16 bits; at position 0 the key term is zero, and an offset of '\0'
            // leaves only the key term.
            indices[firstCharMod] = (char) (stringTable[count + firstCharMod] ^ firstCharMod * stringKey ^ offset);
            firstCharMod++;
        }

        return new String(indices);
    }
}
