package com.renbelia.mobile.android.commons.util

import java.io.File
import java.io.FileInputStream
import java.io.ObjectInputStream

/**
 * readSerializedFromFile closes its stream even when readObject throws; deleteDir may leave part
 * of the tree behind when it returns false.
 */
object FileManager {

    /**
     * Reads back an object written with Java serialization.
     */
    @JvmStatic
    fun readSerializedFromFile(path: String): Any =
        ObjectInputStream(FileInputStream(path)).use { it.readObject() }

    /**
     * Deletes a directory with everything in it; true when nothing is left.
     */
    @JvmStatic
    fun deleteDir(dir: File): Boolean = dir.deleteRecursively()
}
