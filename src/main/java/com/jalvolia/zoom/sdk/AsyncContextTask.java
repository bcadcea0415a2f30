package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Background task holding a context: runInBackground runs on the executor, onComplete on the main
 * thread afterwards (not after a cancel).
 */
abstract class AsyncContextTask extends AsyncTask<Void, Void, Void> {
    final Context context;

    AsyncContextTask(Context context) {
        this.context = context;
    }

    void runInBackground() {
    }

    protected void onComplete() {
    }

    @Override
    protected final Void doInBackground(Void... voids) {
        runInBackground();
        return null;
    }

    @Override
    protected final void onPostExecute(Void unused) {
        onComplete();
    }
}
