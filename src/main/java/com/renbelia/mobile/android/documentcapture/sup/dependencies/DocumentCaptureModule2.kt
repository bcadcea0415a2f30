package com.renbelia.mobile.android.documentcapture.sup.dependencies

import dagger.Module

/**
 * Adds no bindings: the supplementary document's own bindings are all in [DocumentCaptureModule].
 */
@Module
internal abstract class DocumentCaptureModule2
