package com.jalvolia.zoom.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalvolia.zoom.sdk.libs.ActivityIndicatorDrawable;
import com.jalvolia.zoom.sdk.libs.Code;

/**
 * Reads the active customization (lighting-mode, alternate or current) and applies it to views.
 * Colours in the customization are colour ints; dimensions are dp.
 */
final class ThemeUtils {
    private ThemeUtils() {
    }

    /**
     * The order of these checks decides the theme: lighting-mode wins over alternate, and
     * alternate over current.
     */
    private static ZoomCustomization active() {
        if (ZoomSDK.isLightingModeCustomizationActive()) {
            return ZoomSDK.lightingModeCustomization;
        }
        if (ZoomSDK.isAlternateCustomizationActive()) {
            return ZoomSDK.alternateCustomization;
        }
        return ZoomSDK.currentCustomization;
    }

    /**
     * Passes the value through unchanged, so any colour int, including 0, comes back as given.
     */
    static int resolveColor(Context context, int color) {
        return color;
    }

    static int getColor(Context context, int color) {
        return resolveColor(context, color);
    }

    static int getColorAlpha(Context context, int color) {
        return Color.alpha(resolveColor(context, color));
    }

    static int getBackgroundAlpha(Context context) {
        // The alpha channel (0-255) of the ID-scan capture background.
        return getColorAlpha(context, active().idScanCustomization.captureScreenBackgroundColor);
    }

    /**
     * Reads currentCustomization, not active(). Lighting-mode and alternate themes therefore do
     * not change it, nor the widths, images and radius below that read it the same way.
     */
    static int getDefaultBorderColor(Context context) {
        return resolveColor(context, ZoomSDK.currentCustomization.frameCustomization.borderColor);
    }

    /** Display density: pixels per dp. */
    static float getDisplay() {
        // System resources ignore any per-app configuration override of the density.
        return Resources.getSystem().getDisplayMetrics().density;
    }

    static int getFrameBorderWidth() {
        int width = ZoomSDK.currentCustomization.frameCustomization.borderWidth;
        // -1 falls back to 2. The value is returned in dp, unlike getStrokeWidth, which converts
        // it.
        return width == -1 ? 2 : width;
    }

    static int getFrameStrokeColor(Context context) {
        return resolveColor(context, active().idScanCustomization.captureFrameStrokeColor);
    }

    static int getFrameBackgroundColor(Context context) {
        return resolveColor(context, active().idScanCustomization.captureScreenBackgroundColor);
    }

    static int getProgressRadialOffsetBase() {
        return 3;
    }

    static int getProgressStrokeWidth() {
        int width = ZoomSDK.currentCustomization.ovalCustomization.progressStrokeWidth;
        // -1 falls back to 6, returned without conversion.
        return width == -1 ? 6 : width;
    }

    static int getStrokeWidth() {
        int width = ZoomSDK.currentCustomization.ovalCustomization.strokeWidth;
        // -1 falls back to 2 before dpToPx, and the result is rounded to whole pixels.
        return Math.round(BitmapUtils.dpToPx(width == -1 ? 2 : width));
    }

    static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform does not define the dimen.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Frames kept from the last attempt for the retry screen; the engine keeps none here. */
    static Bitmap[] getCachedFrames() {
        // Always empty, so the retry screen animation never shows a frame.
        return new Bitmap[0];
    }

    static int getRetryScreenImage(Context context) {
        int id = ZoomSDK.currentCustomization.guidanceCustomization.retryScreenIdealZoomImage;
        // 0 means no custom image, so the built-in logo is used.
        return id != 0 ? id : R.drawable.zoom_internal_logo;
    }

    static int getCameraPermissionsImage(Context context) {
        int id = ZoomSDK.currentCustomization.guidanceCustomization.cameraPermissionsScreenImage;
        return id != 0 ? id : R.drawable.zoom_internal_logo;
    }

    static int getCancelButtonImage() {
        // May return 0. Unlike getCancelIconResId, there is no fallback here.
        return ZoomSDK.currentCustomization.cancelButtonCustomization.customImage;
    }

    static int getCancelIconResId() {
        int id = ZoomSDK.currentCustomization.cancelButtonCustomization.customImage;
        return id != 0 ? id : R.drawable.zoom_internal_cancel;
    }

    static int getInactiveTorchImage() {
        return active().idScanCustomization.inactiveTorchButtonImage;
    }

    static int getSelectionScreenBrandingImage() {
        return active().idScanCustomization.selectionScreenBrandingImage;
    }

    static int getIdScanTransitionColor(Context context) {
        return resolveColor(context, active().idScanCustomization.captureScreenBackgroundColor);
    }

    static int getIdScanButtonBorderWidth() {
        return 0;
    }

    static int getIdScanButtonCornerRadius() {
        return 8;
    }

    static int getButtonBorderWidth() {
        return 0;
    }

    static int getButtonCornerRadius() {
        int radius = ZoomSDK.currentCustomization.guidanceCustomization.buttonCornerRadius;
        return radius == -1 ? 8 : radius;
    }

    static int getCaptureTextBorderWidth() {
        return 1;
    }

    static int getCaptureTextCornerRadius() {
        return 8;
    }

    static int getReviewTextBorderWidth() {
        return 1;
    }

    static int getReviewTextCornerRadius() {
        return 8;
    }

    static int getNormalTextColor(Context context) {
        return resolveColor(context, active().guidanceCustomization.foregroundColor);
    }

    static int getButtonTextColor(Context context) {
        return resolveColor(context, active().guidanceCustomization.foregroundColor);
    }

    static int getHeaderTextColor(Context context) {
        return resolveColor(context, active().guidanceCustomization.foregroundColor);
    }

    static int getSubtitleTextColor(Context context) {
        return resolveColor(context, active().guidanceCustomization.foregroundColor);
    }

    static int getImageBorderColor(Context context) {
        return resolveColor(context, active().guidanceCustomization.retryScreenImageBorderColor);
    }

    static int getOvalStrokeColor(Context context) {
        return resolveColor(context, active().ovalCustomization.strokeColor);
    }

    static void applyMainBackground(View view) {
        view.setBackgroundColor(active().guidanceCustomization.backgroundColors);
    }

    static void applyIntroLogoTint(Context context, Drawable drawable) {
        if (drawable != null) {
            // mutate keeps the tint from spreading to other drawables that share the same constant
            // state.
            drawable.mutate().setColorFilter(active().guidanceCustomization.foregroundColor, PorterDuff.Mode.SRC_IN);
        }
    }

    static void applyOverlayBackground(View view) {
        view.setBackgroundColor(active().overlayCustomization.backgroundColor);
    }

    static void applyIdScanBackground(View view) {
        view.setBackgroundColor(active().idScanCustomization.captureScreenBackgroundColor);
    }

    static void applyBackgroundColor(Context context, View view, Drawable drawable, int color) {
        // A GradientDrawable takes the colour as its fill, and other drawables are tinted with
        // SRC_IN. A null drawable is ignored.
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable.mutate()).setColor(color);
        } else if (drawable != null) {
            drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    static void applyBorder(Context context, View view, Drawable drawable, int color, int width, float cornerRadius) {
        // Only a GradientDrawable gets a border. Other drawables are left unchanged.
        if (drawable instanceof GradientDrawable) {
            GradientDrawable shape = (GradientDrawable) drawable.mutate();
            shape.setStroke(width, color);
            shape.setCornerRadius(cornerRadius);
        }
    }

    static void applyButtonBackground(Button button, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(button.getContext(), drawableRes);
        // A missing resource leaves the button's background as it was.
        if (drawable == null) {
            return;
        }
        // The highlight colour is used only for the highlight drawable. Every other resource gets
        // the normal colour.
        int color = drawableRes == R.drawable.zoom_button_highlight_background
                ? active().idScanCustomization.buttonBackgroundHighlightColor
                : active().idScanCustomization.buttonBackgroundNormalColor;
        applyBackgroundColor(button.getContext(), button, drawable, color);
        button.setBackground(drawable);
    }

    static void applyButtonColor(Context context, Button button, Drawable drawable, int color) {
        applyBackgroundColor(context, button, drawable, color);
    }

    static void applyButtonBorder(Context context, Button button, Drawable drawable, int color, int width, float cornerRadius) {
        applyBorder(context, button, drawable, color, width, cornerRadius);
    }

    /** Guidance text colour for text views, guidance background for other views. */
    static void applyStyle(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(active().guidanceCustomization.foregroundColor);
        } else {
            view.setBackgroundColor(active().guidanceCustomization.backgroundColors);
        }
    }

    static void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    static void styleIdScanHeader(TextView view) {
        view.setTextColor(active().guidanceCustomization.foregroundColor);
    }

    static void styleCaptureInstructions(TextView view) {
        view.setTextColor(active().guidanceCustomization.foregroundColor);
    }

    static void styleReviewInstructions(TextView view) {
        view.setTextColor(active().guidanceCustomization.foregroundColor);
    }

    static void styleFocusMessage(TextView view) {
        view.setTextColor(active().guidanceCustomization.foregroundColor);
    }

    static void applyViewTheme(View view) {
        Drawable background = view.getBackground();
        // -1 is 0xFFFFFFFF, which is opaque white, when background colours are ignored.
        int color = ZoomSDK.ignoreBackgroundColors ? -1 : active().resultScreenCustomization.backgroundColors;
        // Mutated so that the GradientDrawable keeps its shape and only this view's copy is
        // recoloured.
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setColor(color);
        } else {
            view.setBackgroundColor(color);
        }
    }

    static void applyProgressTheme(ProgressBar progressBar, Drawable background) {
        // The alpha becomes the bitwise AND with 0x33, which is 0x33 (about 20%) for an opaque
        // colour. The RGB stays as it is.
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(active().resultScreenCustomization.foregroundColor & 0x33FFFFFF);
        }
    }

    static void applyProgressFill(ProgressBar progressBar, Drawable fill, Drawable glow) {
        if (fill instanceof GradientDrawable) {
            ((GradientDrawable) fill).setColor(active().resultScreenCustomization.resultAnimationBackgroundColor);
        }
        // Same masking with 0x66: an opaque colour gets about 40% alpha for the glow.
        if (glow instanceof GradientDrawable) {
            ((GradientDrawable) glow).setColor(active().resultScreenCustomization.resultAnimationBackgroundColor & 0x66FFFFFF);
        }
    }

    static void applyTextTheme(TextView textView) {
        textView.setTextColor(active().resultScreenCustomization.foregroundColor);
    }

    static int getCustomActivityIndicatorImage() {
        return active().resultScreenCustomization.customActivityIndicatorImage;
    }

    static void applySpinnerTheme(ActivityIndicatorDrawable drawable, Code view) {
        drawable.setColor(active().resultScreenCustomization.foregroundColor);
    }
}
