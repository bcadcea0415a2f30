/*
 * Retrofit declaration of the endpoints for supplementary documents within an
 * identity-verification session. Every call fills the session id into the path and sends an auth
 * token header and a device metadata header. The POST creates a document resource, and the PUT
 * calls address an existing resource by its resource_id. Retrofit URL-encodes each path value
 * before substituting it.
 */
package com.renbelia.mobile.android.documentcapture.supplementary.data.remote;

import com.renbelia.mobile.android.documentcapture.data.remote.model.ScanConfigurationRequestParams;
import com.renbelia.mobile.android.documentcapture.sup.data.remote.model.SupplementaryDocumentResponse;
import com.renbelia.mobile.android.documentcapture.sup.data.remote.model.TextExtractionRequest;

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

public interface SupplementaryDocumentsApi {

    /**
     * Multipart upload of one page. For example, pageIndex 2 fills the path as .../pages/2. The
     * file and its metadata are sent as two separate parts, and the Completable carries no
     * response body.
     */
    @Multipart
    @PUT("/idverify/v1/sessions/{session_id}/resources/supplementary-documents/{resource_id}/pages/{pageIndex}")
    Completable uploadPage(@Path("session_id") String sessionId,
                           @Path("resource_id") String resourceId,
                           @Path("pageIndex") int pageIndex,
                           @Header("X-Yoti-Auth-Token") String yotiAuth,
                           @Header("X-Yoti-Device-Meta") String yotiDeviceMeta,
                           @Part MultipartBody.Part file,
                           @Part MultipartBody.Part metadata);

    /**
     * Not multipart: the TextExtractionRequest is sent as the request body, serialized by
     * Retrofit's configured converter.
     */
    @PUT("/idverify/v1/sessions/{session_id}/resources/supplementary-documents/{resource_id}/text-extraction")
    Completable uploadTextExtraction(@Path("session_id") String sessionId,
                                     @Path("resource_id") String resourceId,
                                     @Header("X-Yoti-Auth-Token") String yotiAuth,
                                     @Header("X-Yoti-Device-Meta") String yotiDeviceMeta,
                                     @Body TextExtractionRequest textExtractionRequest);

    /**
     * Same two-part upload as uploadPage, but it targets the resource's single file path and takes
     * no page index.
     */
    @Multipart
    @PUT("/idverify/v1/sessions/{session_id}/resources/supplementary-documents/{resource_id}/file")
    Completable uploadFile(@Path("session_id") String sessionId,
                           @Path("resource_id") String resourceId,
                           @Header("X-Yoti-Auth-Token") String yotiAuth,
                           @Header("X-Yoti-Device-Meta") String yotiDeviceMeta,
                           @Part MultipartBody.Part file,
                           @Part MultipartBody.Part metadata);

    /**
     * Creates a supplementary document resource for the session; the Single emits the parsed
     * SupplementaryDocumentResponse once the server replies.
     */
    @POST("/idverify/v1/sessions/{session_id}/resources/supplementary-documents")
    Single<SupplementaryDocumentResponse> createSupplementaryDocument(@Path("session_id") String sessionId,
                                                                      @Header("X-Yoti-Auth-Token") String yotiAuth,
                                                                      @Header("X-Yoti-Device-Meta") String yotiDeviceMeta,
                                                                      @Body ScanConfigurationRequestParams scanConfigurationRequestParams);
}
