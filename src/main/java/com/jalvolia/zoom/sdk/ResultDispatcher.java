package com.jalvolia.zoom.sdk;

final class ResultDispatcher implements Runnable {

    // The callback to be called
    private ZoomServerClient.ResultCallback callback;

    // The result to be dispatched
    private ZoomServerClient.AuthResult result;

    ResultDispatcher(ZoomServerClient.ResultCallback callback, ZoomServerClient.AuthResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        this.callback.onResult(result);
    }
}
