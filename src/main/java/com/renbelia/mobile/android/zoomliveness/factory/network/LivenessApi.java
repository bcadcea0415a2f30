/*
 * A Retrofit interface for a session's liveness endpoints. Each call puts the session id in the
 * path and sends an auth token and device metadata as headers. One call creates a liveness
 * resource and returns its data, and two calls upload multipart content under a resource id.
 * Biometric consent is a separate POST with no body. Every method returns an RxJava type, so with
 * Retrofit's Rx adapter no request is sent until subscription.
 */
package com.renbelia.mobile.android.zoomliveness.factory.network;

import com.renbelia.mobile.android.zoomliveness.factory.network.response.AcceptanceResponse;
import com.renbelia.mobile.android.zoomliveness.factory.network.response.LivenessResource;
import com.renbelia.mobile.android.zoomliveness.factory.network.response.LivenessResourceRequestParams;

import io.reactivex.Completable;
import io.reactivex.Single;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface LivenessApi {

    @POST("/idverify/v1/sessions/{session_id}/resources/liveness/zoom")
    Single<LivenessResource> createLivenessResource(
            @Path("session_id") String sessionId,
            @Header("X-Yoti-Auth-Token") String authenticationToken,
            @Header("X-Yoti-Device-Meta") String deviceMeta,
            @Body LivenessResourceRequestParams body);

    /**
     * pageIndex is an int placed in the path, so each frame gets its own URL; for example, index 2
     * targets the frames/2 path under the resource.
     */
    @Multipart
    @PUT("/idverify/v1/sessions/{session_id}/resources/liveness/zoom/{resource_id}/frames/{pageIndex}")
    Completable uploadFrame(
            @Path("session_id") String sessionId,
            @Path("resource_id") String resourceId,
            @Path("pageIndex") int pageIndex,
            @Header("X-Yoti-Auth-Token") String authenticationToken,
            @Header("X-Yoti-Device-Meta") String deviceMeta,
            @Part MultipartBody.Part body);

    /**
     * Sends only path and headers. Completable signals success or failure and carries no response
     * body.
     */
    @POST("/idverify/v1/sessions/{session_id}/biometric-consent")
    Completable giveBiometricConsent(
            @Path("session_id") String sessionId,
            @Header("X-Yoti-Auth-Token") String authenticationToken,
            @Header("X-Yoti-Device-Meta") String deviceMeta);


    /**
     * Unlike the frame upload, this call returns a parsed AcceptanceResponse.
     */
    @Multipart
    @POST("/idverify/v1/sessions/{session_id}/resources/liveness/zoom/{resource_id}/facemap")
    Single<AcceptanceResponse> uploadFacemap(
            @Path("session_id") String sessionId,
            @Path("resource_id") String resourceId,
            @Header("X-Yoti-Auth-Token") String authenticationToken,
            @Header("X-Yoti-Device-Meta") String deviceMeta,
            @Part MultipartBody.Part body);

}
