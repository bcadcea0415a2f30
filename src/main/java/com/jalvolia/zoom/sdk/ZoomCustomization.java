package com.jalvolia.zoom.sdk;

/**
 * Look and behaviour of the session screens, set through {@link ZoomSDK#setCustomization}.
 */
public final class ZoomCustomization {
    public enum ExitAnimationStyle {
        NONE,
        RIPPLE_IN,
        RIPPLE_OUT,
        CIRCLE_FADE
    }

    /** Theme applied to the session activity when non-zero. */
    public static int activityThemeId = 0;
    /** Replaces the result screen's success text when set. */
    public static String overrideResultScreenSuccessMessage = null;

    /**
     * Each part starts with its own defaults, so none is null until a setter is given null.
     */
    public ZoomFrameCustomization frameCustomization = new ZoomFrameCustomization();
    /**
     * The guidance screens read ZoomSDK.currentCustomization.guidanceCustomization while building
     * their views, so a null part fails them.
     */
    public ZoomGuidanceCustomization guidanceCustomization = new ZoomGuidanceCustomization();
    public ZoomCancelButtonCustomization cancelButtonCustomization = new ZoomCancelButtonCustomization();
    public ZoomFeedbackCustomization feedbackCustomization = new ZoomFeedbackCustomization();
    public ZoomOvalCustomization ovalCustomization = new ZoomOvalCustomization();
    public ZoomOverlayCustomization overlayCustomization = new ZoomOverlayCustomization();
    public ZoomResultScreenCustomization resultScreenCustomization = new ZoomResultScreenCustomization();
    public ZoomIDScanCustomization idScanCustomization = new ZoomIDScanCustomization();
    public boolean showPreEnrollmentScreen = true;
    public boolean showRetryScreen = true;
    public boolean enableLightingMode = false;
    public boolean opaqueBackground = false;
    public ExitAnimationStyle exitAnimationStyle = ExitAnimationStyle.RIPPLE_OUT;
    /** Exit animation resource ids; -1 uses the SDK's fade. */
    public int exitAnimationSuccessResourceID = -1;
    public int exitAnimationUnsuccessResourceID = -1;

    /**
     * Each setter keeps the given object itself, so later changes to it change this customization.
     */
    public void setFrameCustomization(ZoomFrameCustomization frameCustomization) {
        this.frameCustomization = frameCustomization;
    }

    public void setGuidanceCustomization(ZoomGuidanceCustomization guidanceCustomization) {
        this.guidanceCustomization = guidanceCustomization;
    }

    public void setCancelButtonCustomization(ZoomCancelButtonCustomization cancelButtonCustomization) {
        this.cancelButtonCustomization = cancelButtonCustomization;
    }

    public void setFeedbackCustomization(ZoomFeedbackCustomization feedbackCustomization) {
        this.feedbackCustomization = feedbackCustomization;
    }

    public void setOvalCustomization(ZoomOvalCustomization ovalCustomization) {
        this.ovalCustomization = ovalCustomization;
    }

    public void setOverlayCustomization(ZoomOverlayCustomization overlayCustomization) {
        this.overlayCustomization = overlayCustomization;
    }

    public void setResultScreenCustomization(ZoomResultScreenCustomization resultScreenCustomization) {
        this.resultScreenCustomization = resultScreenCustomization;
    }
}
