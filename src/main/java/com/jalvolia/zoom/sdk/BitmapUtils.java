package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.Base64;
import android.util.Log;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.UUID;

/**
 * Pixel, image and random-value helpers of the SDK.
 */
final class BitmapUtils {
    private static final String TAG = "ZoomSDK";
    private static final String ALPHANUMERIC = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private BitmapUtils() {
    }

    static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    static float scaleToPixels(float value) {
        return dpToPx(value);
    }

    static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /** NV21 preview frame to bitmap. */
    static Bitmap yuvToBitmap(byte[] data, int width, int height) {
        YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, width, height), 90, out);
        byte[] jpeg = out.toByteArray();
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    static Bitmap frameToBitmap(byte[] data, int width, int height) {
        return yuvToBitmap(data, width, height);
    }

    /** Central crop with the 1.59 ID-card ratio (width over height). */
    static Bitmap crop(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = Math.min(bitmap.getWidth(), Math.round(bitmap.getHeight() * 1.59f));
        int height = Math.min(bitmap.getHeight(), Math.round(width / 1.59f));
        int left = (bitmap.getWidth() - width) / 2;
        int top = (bitmap.getHeight() - height) / 2;
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    /** Scales an ID picture down to at most 1280 px on its long side. */
    static Bitmap prepareIdImage(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide <= 1280) {
            return bitmap;
        }
        float scale = 1280f / longSide;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    /** JPEG, Base64 without line breaks. */
    static String encodeImage(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    static ArrayList<SerializableBitmap> toSerializableBitmaps(byte[][] images) {
        ArrayList<SerializableBitmap> list = new ArrayList<>();
        if (images == null) {
            return list;
        }
        for (byte[] image : images) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
            if (bitmap != null) {
                list.add(SerializableBitmap.fromBitmap(bitmap));
            }
        }
        return list;
    }

    static ArrayList<SerializableBitmap> fromByteArrays(byte[][] images) {
        return toSerializableBitmaps(images);
    }

    static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /** A random id kept for this installation. */
    static synchronized String computeInstallId(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("zoom.sdk.settings", Context.MODE_PRIVATE);
        String id = prefs.getString("installId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("installId", id).apply();
        }
        return id;
    }

    /** A random alphanumeric name with a length between min and max. */
    static String generateName(int minLength, int maxLength) {
        return randomString(minLength, maxLength);
    }

    static String randomString(int minLength, int maxLength) {
        int length = minLength + (maxLength > minLength ? RANDOM.nextInt(maxLength - minLength + 1) : 0);
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(ALPHANUMERIC.charAt(RANDOM.nextInt(ALPHANUMERIC.length())));
        }
        return builder.toString();
    }

    static byte[] randomBytes(int minLength, int maxLength) {
        int length = minLength + (maxLength > minLength ? RANDOM.nextInt(maxLength - minLength + 1) : 0);
        byte[] bytes = new byte[length];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    static String formatErrorMessage(String message) {
        return "ZoomSDK: " + message;
    }

    static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    static void logMessage(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
