package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.os.Build;

final class SdkInfoSender implements Runnable {

    //region Worker that can send SDK info to the Phoenix shared object

    private Context context;

    SdkInfoSender(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        PhoenixBridge.t("fnkey_ZOOMSDK_VERSION", ZoomSDK.version());

        PhoenixBridge.t("fnkey_ZOOMSDK_CLIENT_PACKAGE", this.context.getPackageName());
        PhoenixBridge.t("fnkey_ZOOMSDK_CLIENT_APPTOKEN", ScreenUtils.appToken);

        PhoenixBridge.t("fnkey_ZOOMSDK_DEVICEMODEL", Build.MODEL);
    }

    //endregion
}
