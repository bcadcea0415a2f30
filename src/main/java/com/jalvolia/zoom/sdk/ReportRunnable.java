/*
 * Sends one SessionPayload through the ZoomServerClient singleton and passes the fromCache flag
 * through unchanged. Its callback ties the send to ResultReporter's cache: a failure writes the
 * payload to an encrypted cache file, and a success starts loading a cached one.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;

final class ReportRunnable implements Runnable {
   private Context applicationContext;
   private boolean fromCache;
   private SessionPayload payload;
   private Context context;

   ReportRunnable(Context applicationContext, Context context, SessionPayload payload, boolean fromCache) {
      this.applicationContext = applicationContext;
      this.context = context;
      this.payload = payload;
      this.fromCache = fromCache;
   }

   @Override
   public final void run() {
      ZoomServerClient client = ZoomServerClient.getInstance(this.applicationContext);
      Context requestContext = this.context;
      SessionPayload requestPayload = this.payload;
      ResultReporter.ReportCallback callback = new ResultReporter.ReportCallback(this.applicationContext, requestPayload);
      client.sendRequest(requestContext, requestPayload, fromCache, callback);
   }
}
