/*
 * Declares the Retrofit HTTP calls for one id-document verification session.
 * createIdDocumentResources posts the SDK configuration to the id-documents collection and returns
 * a ScanConfiguration. The other calls PUT page images, frames, OCR text and chip data to paths
 * nested under that collection by resource id. Every call sends the same auth-token and
 * device-metadata headers. Each Completable completes on a successful response and signals an
 * error otherwise, so callers can chain or retry it with RxJava.
 */
package com.renbelia.mobile.android.documentcapture.id.data.remote;

import com.renbelia.mobile.android.documentcapture.data.remote.model.ScanConfigurationRequestParams;
import com.renbelia.mobile.android.documentcapture.id.data.remote.idmodel.OcrResult;
import com.renbelia.mobile.android.documentcapture.id.data.remote.idmodel.ScanConfiguration;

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

public interface IdDocumentApi {

    /**
     * Multipart PUT of one page: an image part plus a page-metadata part. pageIndex fills the
     * path, so pageIndex 0 targets .../pages/0. The leading slash makes Retrofit resolve the path
     * from the root of the base URL.
     */
    @Multipart
    @PUT("/idverify/v1/sessions/{session_id}/resources/id-documents/{resource_id}"
            + "/pages/{pageIndex}")
    Completable uploadPage(@Path("session_id") String sessionId,
                           @Path("resource_id") String resourceId,
                           @Path("pageIndex") int pageIndex,
                           @Header("X-Yoti-Auth-Token") String token,
                           @Header("X-Yoti-Device-Meta") String metadata,
                           @Part MultipartBody.Part image,
                           @Part MultipartBody.Part pageMeta
    );

    /**
     * Uploads one frame of a page with only an image part. Both indices go into the path, so page
     * 1, frame 3 targets .../pages/1/frames/3.
     */
    @Multipart
    @PUT("/idverify/v1/sessions/{session_id}/resources/id-documents/{resource_id}"
            + "/pages/{pageIndex}/frames/{frameIndex}")
    Completable uploadFrame(@Path("session_id") String sessionId,
                            @Path("resource_id") String resourceId,
                            @Path("pageIndex") int pageIndex,
                            @Path("frameIndex") int frameIndex,
                            @Header("X-Yoti-Auth-Token") String token,
                            @Header("X-Yoti-Device-Meta") String metadata,
                            @Part MultipartBody.Part image
    );

    /**
     * Not multipart: the Retrofit converter writes the OcrResult as the request body.
     */
    @PUT("/idverify/v1/sessions/{session_id}/resources/id-documents/{resource_id}"
            + "/text-extraction")
    Completable submitTextExtraction(@Path("session_id") String sessionId,
                                     @Path("resource_id") String resourceId,
                                     @Header("X-Yoti-Auth-Token") String token,
                                     @Header("X-Yoti-Device-Meta") String metadata,
                                     @Body OcrResult ocrResult
    );

    /**
     * Sends the chip data as a single multipart part, named image here and built by the caller.
     */
    @Multipart
    @PUT("/idverify/v1/sessions/{session_id}/resources/id-documents/{resource_id}"
            + "/chip-data")
    Completable uploadChipData(@Path("session_id") String sessionId,
                               @Path("resource_id") String resourceId,
                               @Header("X-Yoti-Auth-Token") String token,
                               @Header("X-Yoti-Device-Meta") String metadata,
                               @Part MultipartBody.Part image
    );

    /**
     * The only call that returns data: a Single emitting the ScanConfiguration parsed from the
     * response, or an error if the request fails.
     */
    @POST("/idverify/v1/sessions/{session_id}/resources/id-documents")
    Single<ScanConfiguration> createIdDocumentResources(
            @Path("session_id") String sessionId,
            @Header("X-Yoti-Auth-Token") String token,
            @Header("X-Yoti-Device-Meta") String metadata,
            @Body ScanConfigurationRequestParams sdkConfig
    );
}
