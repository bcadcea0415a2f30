/*
 * Holds one session report and converts it to and from JSON bytes with Gson, which is how
 * ResultReporter stores it in encrypted cache files. toBytes and fromBytes serialize the instance
 * fields by name and use the same charset name from decodeString, so bytes written by one are read
 * back by the other. The static counters change on each call but are not serialized, because Gson
 * skips static fields.
 */
package com.jalvolia.zoom.sdk;

import java.util.ArrayList;

public class SessionPayload implements ZoomEncryptStrings {

   /**
    * Gson can create instances through this no-argument constructor when reading JSON.
    */
   public SessionPayload() {}

   private static int decodeOffset = 194;
   private static int rotationState;
   private static int rotationIndex = 1;

   /**
    * Field names become JSON keys, so renaming one stops older cached payloads from filling it on
    * read.
    */
   com.google.gson.JsonObject encryptionKey;
   ArrayList<String> events;
   String sessionId;
   String tag;
   String userId;
   String clientId;
   String sdkVersion;
   String sessionToken;

   SessionPayload(String sessionId, com.google.gson.JsonObject encryptionKey, ArrayList<String> events, String tag, String userId, String clientId, String sdkVersion, String sessionToken) {
      this.sessionId = sessionId;
      this.encryptionKey = encryptionKey;
      this.events = events;
      this.tag = tag;
      this.userId = userId;
      this.clientId = clientId;
      this.sdkVersion = sdkVersion;
      this.sessionToken = sessionToken;
   }

   /**
    * Serializes with the runtime class, so a subclass's extra fields would be included too.
    */
   final byte[] toBytes() throws Exception {
      com.google.gson.Gson mapper = new com.google.gson.GsonBuilder().create();
      String json;
      if (6 != 89) {
         json = mapper.toJson(this, this.getClass());
         int step = rotationState + 85;
         rotationIndex = step % 128;
         int parity = step % 2;
      } else {
         int step = rotationIndex + 13;
         rotationState = step % 128;
         int parity = step % 2;
         json = mapper.toJson(com.google.gson.JsonNull.INSTANCE);
      }

      String result = json;
      // The charset name is built by decodeString with the same arguments as in fromBytes. Both
      // must stay equal for the round trip to work.
      return result.getBytes(decodeString(5, "", true, 4, 262).intern());
   }

   static SessionPayload fromBytes(byte[] bytes) throws Exception {
      com.google.gson.Gson mapper = new com.google.gson.GsonBuilder().create();
      String json = new String(bytes, 0, bytes.length, decodeString(5, "", true, 4, 262).intern());
      Object parsed = mapper.fromJson(json, SessionPayload.class);
      // Primitives.wrap returns a non-primitive class unchanged, so this is a checked cast to
      // SessionPayload.
      SessionPayload payload = (SessionPayload)com.google.gson.internal.Primitives.wrap(SessionPayload.class).cast(parsed);
      int step = rotationIndex + 55;
      rotationState = step % 128;
      int parity = step % 2;
      return payload;
   }

   // Shifts each char, then optionally rotates and reverses the result
   private static String decodeString(int length, String source, boolean reverse, int rotation, int offset) {
      Object chars = source;
      int step = rotationIndex + 97;
      rotationState = step % 128;
      int parity = step % 2;
      int index = 0;
      if(parity == 0) {
         if(source != null) {
            chars = source.toCharArray();
         }
      } else {
         try {
            int nullLength = ((Object[])null).length;
         } catch (Throwable e) {
            throw e;
         }
         if(source != null) {
            chars = source.toCharArray();
         }
      }

      char[] input = (char[])chars;
      char[] output = new char[length];
      // Each output char is the input char plus offset minus decodeOffset. The count comes from
      // length, not from source, so source must hold at least length chars.
      for(int i = 0; i < length; ++i) {
         int counter = rotationState + 17;
         rotationIndex = counter % 128;
         int counterParity = counter % 2;
         output[i] = (char)(input[i] + offset);
         output[i] -= decodeOffset;
      }

      // Rotates left by rotation places: with length 5 and rotation 2, abcde becomes cdeab.
      // rotation must not exceed length.
      if(rotation > 0) {
         int counter = rotationState + 113;
         rotationIndex = counter % 128;
         int counterParity = counter % 2;
         char[] copy = new char[length];
         System.arraycopy(output, 0, copy, 0, length);
         int split = length - rotation;
         System.arraycopy(copy, 0, output, split, rotation);
         System.arraycopy(copy, rotation, output, 0, split);
      }

      // Reversal runs after rotation, so cdeab becomes baedc.
      if(reverse) {
         char[] reversed = new char[length];
         for(; index < length; ++index) {
            reversed[index] = output[length - index - 1];
         }
         output = reversed;
      }

      return new String(output);
   }
}
