/*
 * Builds a session report and delivers it in the background, keeping undelivered reports as
 * encrypted files in the app cache directory. report assembles a SessionPayload from
 * ZoomSessionState and ZoomSessionController and sends it on a low-priority thread through
 * ReportRunnable. ReportCallback closes the loop. On failure, ResultReporterRunnable encrypts the
 * payload and writes it to a new cache file. On success, PayloadLoaderRunnable reads, decrypts and
 * deletes one cached file and resends it with fromCache set. Each successful send therefore drains
 * at most one cached report, and a failed resend writes it back under a new name.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

class ResultReporter {
   /**
    * This is the final state of a session passed to report. Of these values, only USER_CANCELLED
    * and SESSION_CONTEXT_SWITCH change which events are added.
    */
   enum SessionOutcome {
      USER_CANCELLED,
      USER_FAILED,
      USER_WAS_SUCCESSFUL,
      USER_TIMED_OUT,
      SESSION_CONTEXT_SWITCH;
   }

   /**
    * Server callback for one payload. It keeps the payload so that a failed send can be cached.
    */
   static final class ReportCallback extends ZoomServerClient.RequestCallback {
      private final Context context;
      private final SessionPayload payload;

      ReportCallback(Context context, SessionPayload payload) {
         // The application context is stored, so a pending request does not keep the caller's
         // context alive.
         this.context = context.getApplicationContext();
         this.payload = payload;
      }

      @Override
      public final void onSuccess() {
         // A successful send is taken as the moment to resend one cached payload.
         ResultReporter.loadCachedSession(this.context);
      }

      /**
       * The payload is written to a fresh encrypted cache file for a later resend.
       */
      @Override
      public final void onFailure() {
         (new ResultReporter.ResultReporterRunnable(this.context, this.payload)).execute(new Void[0]);
      }
   }

   /**
    * Writes one payload to the cache directory, encrypted with AES under a key derived from the
    * file name.
    */
   static final class ResultReporterRunnable extends AsyncContextTask {
      private SessionPayload payload;

      ResultReporterRunnable(Context context, SessionPayload payload) {
         super(context);
         this.payload = payload;
      }

      @Override
      final void runInBackground() {
         assert this.context != null;
         // The name from BitmapUtils.generateName serves both as the file name and as the HMAC
         // input, so the loader can rebuild the key from the file name alone.
         String namePart = String.valueOf(BitmapUtils.generateName(22, 22));
         String fileName = "" + namePart;
         File cacheFile = new File(this.context.getCacheDir(), fileName);

         try {
            byte[] data = this.payload.toBytes();
            byte[] key = ResultReporter.deriveCacheKey(this.context, fileName);
            byte[] encrypted = (new AesCipher(key)).encrypt(data);
            OutputStream stream = new FileOutputStream(cacheFile);

            // The finally block closes the stream whether or not write fails. The rethrown
            // IOException reaches the outer catch, which prints it and carries on.
            try {
               stream.write(encrypted);
            } catch (IOException e) {
               throw e;
            } finally {
               stream.close();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         // Dropping the reference releases the payload once the write has finished or failed.
         this.payload = null;
      }
   }

   /**
    * Loads one cached payload and, if one is found, resends it on a low-priority thread with
    * fromCache true.
    */
   static final class PayloadLoaderRunnable extends AsyncContextTask {

      PayloadLoaderRunnable(Context context) {
         super(context);
      }

      @Override
      final void runInBackground() {
         assert this.context != null;
         Context appContext = this.context.getApplicationContext();
         SessionPayload payload = ResultReporter.loadCachedPayload(appContext);
         // loadCachedPayload returns null when the directory lists nothing, no file matched, or
         // reading failed. Nothing is sent in any of these cases.
         if(payload != null) {
            Context reportContext = appContext.getApplicationContext();
            ReportRunnable runnable = new ReportRunnable(reportContext, appContext, payload, true);
            PriorityThread thread = new PriorityThread(runnable);
            // PriorityThread.run sets the lowest priorities again once the thread starts.
            thread.setPriority(1);
            thread.start();
         }
      }
   }

   /**
    * Does nothing unless isEnabled is true. The events list is built in a fixed order: two fixed
    * entries, then the outcome entries, two more fixed entries, one flag entry and one liveness
    * entry.
    */
   static void report(Context context, Boolean flagged, ResultReporter.SessionOutcome outcome, String userId, com.google.gson.JsonObject encryptionKey, String sessionToken) {
      if(isEnabled()) {
         String sessionId = ZoomSessionState.lookupSessionId(EncryptedSettingsStore.getStoredInt());

         // Returns without reporting only when all three identifiers are missing. Any one of them
         // is enough to send.
         if(sessionId.equals("") && userId.equals("") && encryptionKey == null) {
            return;
         }

         boolean flagSet = ZoomSessionState.isFlagSet();
         LivenessStatus livenessStatus = ZoomSessionState.getLivenessStatus();
         ArrayList<String> events = new ArrayList<>();
         String event = StringDecoder.decode(ConfigKeyStrings.keyPart3);
         events.add(event);
         event = StringDecoder.decode(ConfigKeyStrings.keyPart11);
         events.add(event);
         ProcessingOutcome processingOutcome = ZoomSessionState.getProcessingOutcome();
         // A completed or timed-out processing result adds exactly one entry. Otherwise, the
         // cancel-or-fail entry may be followed by an entry for flagged and one for a context
         // switch. For example, a flagged SESSION_CONTEXT_SWITCH session adds three entries here.
         // flagged is unboxed on this path, so it must not be null.
         if(processingOutcome == ProcessingOutcome.PROCESSING_COMPLETE_SUCCESS) {
            event = StringDecoder.decode(ConfigKeyStrings.keyPart1);
            events.add(event);
         } else {
            if(processingOutcome == ProcessingOutcome.PROCESSING_COMPLETE_TIMED_OUT) {
               event = StringDecoder.decode(ConfigKeyStrings.keyPart6);
               events.add(event);
            } else {
               if(outcome == ResultReporter.SessionOutcome.USER_CANCELLED) {
                  event = StringDecoder.decode(ConfigKeyStrings.keyPart2);
                  events.add(event);
               } else {
                  event = StringDecoder.decode(ConfigKeyStrings.keyPart12);
                  events.add(event);
               }

               if(flagged) {
                  event = StringDecoder.decode(ConfigKeyStrings.keyPart15);
                  events.add(event);
               }

               if(outcome == ResultReporter.SessionOutcome.SESSION_CONTEXT_SWITCH) {
                  event = StringDecoder.decode(ConfigKeyStrings.keyPart13);
                  events.add(event);
               }
            }
         }

         // These two entries are added on every path.
         event = StringDecoder.decode(ConfigKeyStrings.keyPart14);
         events.add(event);
         event = StringDecoder.decode(ConfigKeyStrings.keyPart4);
         events.add(event);
         if(flagSet) {
            event = StringDecoder.decode(ConfigKeyStrings.keyPart5);
            events.add(event);
         } else {
            event = StringDecoder.decode(ConfigKeyStrings.keyPart9);
            events.add(event);
         }

         // Any liveness status other than the two checked here gets the same entry.
         if(livenessStatus == LivenessStatus.LIVENESS_UNDETERMINED) {
            event = StringDecoder.decode(ConfigKeyStrings.keyPart16);
            events.add(event);
         } else {
            if(livenessStatus == LivenessStatus.LIVENESS_NOT_CALCULATED) {
               event = StringDecoder.decode(ConfigKeyStrings.keyPart8);
               events.add(event);
            } else {
               event = StringDecoder.decode(ConfigKeyStrings.keyPart7);
               events.add(event);
            }
         }

         // ZoomSessionController.sessionToken fills clientId and ZoomSessionController.sessionId
         // fills sdkVersion, both read at call time. tag stays null.
         SessionPayload payload = new SessionPayload(sessionId, encryptionKey, events, null, userId, ZoomSessionController.sessionToken, ZoomSessionController.sessionId, sessionToken);
         Context appContext = context.getApplicationContext();
         Context reportContext = appContext.getApplicationContext();
         // fromCache false marks a fresh report, and its callback caches the payload if the send
         // fails.
         ReportRunnable runnable = new ReportRunnable(reportContext, appContext, payload, false);
         PriorityThread thread = new PriorityThread(runnable);
         thread.setPriority(1);
         thread.start();
      }
   }

   /**
    * Starts PayloadLoaderRunnable. ReportCallback.onSuccess uses this to chain cached resends.
    */
   static void loadCachedSession(Context context) {
      (new ResultReporter.PayloadLoaderRunnable(context)).execute(new Void[0]);
   }

   // Reads, decrypts and deletes the first matching payload file in the cache directory
   private static synchronized SessionPayload loadCachedPayload(Context context) {
      // Static synchronization keeps two loaders from picking and deleting the same file at once.
      File[] files = context.getCacheDir().listFiles();
      SessionPayload payload = null;
      File cacheFile = null;
      if(files != null) {
         for(File candidate : files) {
            // The loop stops at the first name that passes the prefix test. File.listFiles gives
            // no guaranteed order, so which cached file goes first is not fixed.
            if(candidate.getName().startsWith("")) {
               cacheFile = candidate;
               break;
            }
         }
      }

      if(cacheFile != null) {
         try {
            // The key is rebuilt from the file name exactly as ResultReporterRunnable built it, so
            // a renamed cache file can no longer be decrypted.
            payload = SessionPayload.fromBytes(EncryptedFileReader.read(cacheFile, deriveCacheKey(context, cacheFile.getName())));
         } catch (Exception e) {
            e.printStackTrace();
         } finally {
            // The file is deleted even when reading or decrypting fails, so a bad file is tried
            // only once.
            cacheFile.delete();
         }
      }

      return payload;
   }

   /**
    * report sends nothing unless EncryptedSettingsStore.isFirstFlag returns true.
    */
   static boolean isEnabled() {
      return EncryptedSettingsStore.isFirstFlag();
   }

   /**
    * Derives a per-file key as an HMAC-SHA256 of the file name under the key stored by
    * EncryptedSettingsStore. Writer and reader must pass the same name string.
    */
   private static byte[] deriveCacheKey(Context context, String fileName) throws Exception {
      byte[] storedKey = EncryptedSettingsStore.getCachedKey(context);
      String input = "" + fileName;
      return HashUtil.hmacSha256(storedKey, input);
   }

}
