/*
 * Creates uniquely named empty JPEG files in the app's external Pictures directory and exposes
 * them as content URIs under one fixed authority. isOwnUri tells whether a given URI was issued
 * under that authority.
 */
package com.renbelia.mobile.android.documentcapture.sup.view.scan

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import java.io.File
import java.util.UUID
import javax.inject.Inject

class SupDocumentFileProvider @Inject constructor() : FileProvider() {

    private val authority = "com.renbelia.mobile.android.documentcapture.sup.provider"

    private fun createTempImageFile(context: Context): File =
        File.createTempFile(
            "yds_supdoc_${UUID.randomUUID()}",
            ".jpg",
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        )

    fun getUriForNewFile(context: Context): Uri =
        getUriForFile(context, authority, createTempImageFile(context))

    fun isOwnUri(uri: Uri): Boolean = uri.authority == authority
}
