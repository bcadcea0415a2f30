/*
 * RxJava Action that deletes the processor's working directory when run. It looks up that
 * directory from the processor's Context with getDir, using the processor's directory name and
 * mode 0, MODE_PRIVATE.
 */
package com.renbelia.mobile.android.documentscan.processing;

import com.renbelia.mobile.android.commons.util.FileManager;

import io.reactivex.functions.Action;

final class DirectoryCleanupAction implements Action {

    final DocumentCaptureProcessor processor;

    DirectoryCleanupAction(DocumentCaptureProcessor processor) {
        this.processor = processor;
    }

    @Override
    public final void run() {
        // getDir creates the directory if it is absent, so deleteDir always receives an existing
        // path.
        FileManager.deleteDir(DocumentCaptureProcessor.getContext(processor)
                .getDir(DocumentCaptureProcessor.getDirName(processor), 0));
    }
}
