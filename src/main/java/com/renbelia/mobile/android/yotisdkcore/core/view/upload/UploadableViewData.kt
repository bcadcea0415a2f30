package com.renbelia.mobile.android.yotisdkcore.core.view.upload

/**
 * Marks captured data that an upload screen can send.
 */
interface UploadableViewData
