/*
 * Declares an abstract Dagger module that holds no bindings of its own.
 */
package com.renbelia.mobile.android.documentcapture.sup.dependencies;

import dagger.Module;

@Module
public abstract class DocumentCaptureModuleBinder {
}
