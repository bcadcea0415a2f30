/*
 * An empty abstract Dagger module that declares no bindings.
 */
package com.renbelia.mobile.android.documentcapture.id.di;

import dagger.Module;

@Module
public abstract class BaseDocumentCaptureModule {
}
