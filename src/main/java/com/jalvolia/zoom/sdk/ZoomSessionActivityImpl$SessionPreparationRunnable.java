package com.jalvolia.zoom.sdk;

/**
 * Pushes the session settings into CameraConfig before capture. It sets activation, resolution
 * height, stored flags, capture mode, scale factor and output mode.
 */
final class ZoomSessionActivityImpl$SessionPreparationRunnable implements Runnable {
    ZoomSessionActivityImpl$SessionPreparationRunnable() {
        super();
    }

    @Override
    public final void run() {
        CameraConfig.setActive(true);
        // Both HEIGHT_640 and DISABLED request height 640; FULL_RESOLUTION passes -1. Any other
        // value sets no height.
        switch(ScreenUtils.resolutionSetting) {
            case HEIGHT_640: {
                CameraConfig.setResolutionHeight(640);
                break;
            }
            case FULL_RESOLUTION: {
                CameraConfig.setResolutionHeight(-1);
                break;
            }
            case DISABLED: {
                CameraConfig.setResolutionHeight(640);
                break;
            }
        }

        CameraConfig.setFirstFlag(EncryptedSettingsStore.isFirstFlag());
        CameraConfig.setCaptureMode(ScreenUtils.captureMode);
        CameraConfig.setThirdFlag(EncryptedSettingsStore.isThirdFlagClear());
        // getStoredDouble is unboxed here, so a null result would throw NullPointerException.
        CameraConfig.setScaleFactor(EncryptedSettingsStore.getStoredDouble().doubleValue());
        // Set before setOutputMode, which receives the lighting mode.
        CameraConfig.setIntOption("fnkey_ZOOMSDK_LIGHTINGMODE", 1);
        CameraConfig.setOutputMode(ScreenUtils.lightingMode);
    }
}
