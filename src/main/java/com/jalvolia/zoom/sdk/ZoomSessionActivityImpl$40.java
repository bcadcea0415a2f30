package com.jalvolia.zoom.sdk;

final class ZoomSessionActivityImpl$40 implements Runnable {
    ZoomSessionActivityImpl$40() {
        super();
    }

    @Override
    public final void run() {
        PhoenixBridge.setActive(true);
        // Both HEIGHT_640 and DISABLED request height 640; FULL_RESOLUTION passes -1. Any other
        // value sets no height.
        switch(ScreenUtils.resolutionSetting) {
            case HEIGHT_640: {
                PhoenixBridge.setResolutionHeight(640);
                break;
            }
            case FULL_RESOLUTION: {
                PhoenixBridge.setResolutionHeight(-1);
                break;
            }
            case DISABLED: {
                PhoenixBridge.setResolutionHeight(640);
                break;
            }
        }

        PhoenixBridge.setFirstFlag(EncryptedSettingsStore.isFirstFlag());
        PhoenixBridge.setCaptureMode(ScreenUtils.captureMode);
        PhoenixBridge.setThirdFlag(EncryptedSettingsStore.isThirdFlagClear());
        PhoenixBridge.setScaleFactor(EncryptedSettingsStore.getStoredDouble().doubleValue());
        // Set before setOutputMode, which receives the lighting mode.
        PhoenixBridge.setIntOption("fnkey_ZOOMSDK_LIGHTINGMODE", 1);
        PhoenixBridge.setOutputMode(ScreenUtils.lightingMode);
    }
}
