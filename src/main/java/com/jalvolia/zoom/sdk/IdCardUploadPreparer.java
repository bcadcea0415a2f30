/*
 * Turns an ID scan's captured front and back still images and video frames into a JSON upload
 * payload and passes it to the scan processor. Work starts as soon as the constructor runs. It
 * stores the inputs and launches ProcessImagesTask on the shared thread pool. The task decodes
 * each capture, makes a cropped copy and an uncropped copy rotated 90 degrees, encodes both, and
 * records them as ImageEntry values. The entries are then grouped by side into four JSON arrays
 * and sent with requestId to the processor taken from the context, which must therefore be a
 * ZoomSessionActivity.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.UUID;

final class IdCardUploadPreparer {
    private ZoomIDType idType;
    private String requestId;
    private byte[] frontImage;
    private ArrayList<ZoomSessionController.FrameData> frontFrames;
    private byte[] backImage;
    private ArrayList<ZoomSessionController.FrameData> backFrames;
    private boolean singleSide;
    private ZoomIDScanRetryMode retryMode;

    /**
     * Collects every entry in insertion order; the back entries gathered in backImages are
     * appended here once all of them are built.
     */
    private ArrayList<ImageEntry> outputImages;
    private ArrayList<ImageEntry> backImages;
    /**
     * Supplies idImgUuid for cropped front images: index 0 for the still frontImage and i + 1 for
     * frontFrames entry i, so it needs frontFrames.size() + 1 entries whenever front images are
     * kept.
     */
    private ArrayList<String> imageUuids;
    private Context context;

    IdCardUploadPreparer(Context context, byte[] frontImage, byte[] backImage,
            ArrayList<ZoomSessionController.FrameData> frontFrames, ArrayList<ZoomSessionController.FrameData> backFrames,
                         boolean singleSide, ZoomIDScanRetryMode retryMode,
                         ZoomIDType idType, String requestId, ArrayList<String> imageUuids) {
        this.context = context;
        this.frontImage = frontImage;
        this.backImage = backImage;
        this.frontFrames = frontFrames;
        this.backFrames = backFrames;
        this.singleSide = singleSide;
        this.retryMode = retryMode;
        this.idType = idType;
        this.requestId = requestId;
        this.imageUuids = imageUuids;

        this.outputImages = new ArrayList<>();
        this.backImages = new ArrayList<>();
        // Processing begins here, and every field the task reads is assigned above this call.
        new ProcessImagesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * One encoded image: side is front, back, uncroppedFront or uncroppedBack and selects its JSON
     * array, and imageUuid is empty for uncropped images.
     */
    final class ImageEntry {
        String side;
        String imageUuid;
        String imageData;

        ImageEntry(String side, String imageUuid, String imageData) {
            this.side = side;
            this.imageUuid = imageUuid;
            this.imageData = imageData;
        }
    }

    final class ProcessImagesTask extends AsyncContextTask {
        ProcessImagesTask() {
            super(null);
        }

        @Override
        final void runInBackground() {
            // The cropped front is decoded before the side test, so frontImage must be non-null
            // even when only the back is kept.
            Bitmap frontBmp = BitmapUtils.crop(BitmapFactory.decodeByteArray(frontImage, 0, frontImage.length));
            // Front images are kept for two-sided scans or for a single-side front retry; for
            // example, singleSide true with retryMode BACK drops every front entry, including
            // those from frontFrames.
            if (!singleSide || retryMode == ZoomIDScanRetryMode.FRONT) {
                // A second decode supplies the uncropped source, separate from the bitmap given to
                // crop.
                Bitmap uncropped = BitmapFactory.decodeByteArray(frontImage, 0, frontImage.length);
                Matrix matrix = new Matrix();
                matrix.postRotate(90);
                Bitmap rotated = Bitmap.createBitmap(uncropped, 0, 0, uncropped.getWidth(), uncropped.getHeight(), matrix, true);
                outputImages.add(new ImageEntry("uncroppedFront", "", BitmapUtils.encodeImage(rotated)));
                outputImages.add(new ImageEntry("front", imageUuids.get(0), BitmapUtils.encodeImage(frontBmp)));
            }
            for (int i = 0; i < frontFrames.size(); i++) {
                // Each raw frame is converted with its own width and height; with 2 frames, the
                // still uses imageUuids index 0 and the frames use indexes 1 and 2.
                Bitmap uncroppedBmp = BitmapUtils.frameToBitmap(frontFrames.get(i).data, frontFrames.get(i).width, frontFrames.get(i).height);
                Bitmap autoCroppedBmp = BitmapUtils.crop(uncroppedBmp);
                if (!singleSide || retryMode == ZoomIDScanRetryMode.FRONT) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90);
                    Bitmap rotated = Bitmap.createBitmap(uncroppedBmp, 0, 0, uncroppedBmp.getWidth(), uncroppedBmp.getHeight(), matrix, true);
                    outputImages.add(new ImageEntry("uncroppedFront", "", BitmapUtils.encodeImage(rotated)));
                    outputImages.add(new ImageEntry("front", imageUuids.get(i + 1), BitmapUtils.encodeImage(autoCroppedBmp)));
                }
            }

            // Only ID_CARD scans produce back images, so backImage and backFrames are read only
            // for that type.
            if (idType == ZoomIDType.ID_CARD) {
                Bitmap backBmp = BitmapUtils.crop(BitmapFactory.decodeByteArray(backImage, 0, backImage.length));
                if (!singleSide || retryMode == ZoomIDScanRetryMode.BACK) {
                    Bitmap backUncropped = BitmapFactory.decodeByteArray(backImage, 0, backImage.length);
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90);
                    Bitmap rotated = Bitmap.createBitmap(backUncropped, 0, 0, backUncropped.getWidth(), backUncropped.getHeight(), matrix, true);
                    outputImages.add(new ImageEntry("uncroppedBack", "", BitmapUtils.encodeImage(rotated)));
                    // Cropped back images get fresh random UUIDs instead of values from
                    // imageUuids.
                    backImages.add(new ImageEntry("back", UUID.randomUUID().toString(), BitmapUtils.encodeImage(backBmp)));
                }
                for (ZoomSessionController.FrameData backFrame : backFrames) {
                    Bitmap bmp = BitmapUtils.frameToBitmap(backFrame.data, backFrame.width, backFrame.height);
                    Bitmap cropBmp = BitmapUtils.crop(bmp);
                    // In a single-side scan, this skips both back entries for the frame unless the
                    // back is being retried, the same test as above in negated form.
                    if (singleSide && retryMode != ZoomIDScanRetryMode.BACK) continue;
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90);
                    Bitmap rotated = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                    backImages.add(new ImageEntry("uncroppedBack", "", BitmapUtils.encodeImage(rotated)));
                    backImages.add(new ImageEntry("back", UUID.randomUUID().toString(), BitmapUtils.encodeImage(cropBmp)));
                }
            }

            outputImages.addAll(backImages);

            // Payload shape: each of the four keys maps to an array of objects holding image and
            // metadata.idImgUuid, and all four keys are present even when an array is empty.
            JsonObject json = new JsonObject();
            JsonObject frontJson;
            JsonArray frontImages = new JsonArray();
            // This local JsonArray shadows the backImages field for the rest of the method.
            JsonArray backImages = new JsonArray();
            JsonArray uncroppedFrontImages = new JsonArray();
            JsonArray uncroppedBackImages = new JsonArray();

            for (int i = 0; i < outputImages.size(); i++) {
                ImageEntry imgEntry = outputImages.get(i);
                frontJson = new JsonObject();
                frontJson.addProperty("image", imgEntry.imageData);
                JsonObject metaData = new JsonObject();
                metaData.addProperty("idImgUuid", imgEntry.imageUuid);
                frontJson.add("metadata", metaData);

                // Array order follows insertion order, so within each side the still image comes
                // before the frames.
                if (imgEntry.side.equals("front")) frontImages.add(frontJson);
                else if (imgEntry.side.equals("back")) backImages.add(frontJson);
                else if (imgEntry.side.equals("uncroppedFront")) uncroppedFrontImages.add(frontJson);
                else if (imgEntry.side.equals("uncroppedBack")) uncroppedBackImages.add(frontJson);
            }

            json.add("front", frontImages);
            json.add("back", backImages);
            json.add("uncroppedFront", uncroppedFrontImages);
            json.add("uncroppedBack", uncroppedBackImages);

            ((ZoomSessionActivity) context).getIdScanProcessor().processIdImages(json, requestId);
        }

    }

}
