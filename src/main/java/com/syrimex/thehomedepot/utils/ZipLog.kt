/*
 * Writes a ZIP archive at toLocation from either a single file or a whole directory tree, and
 * reports the outcome through a Listener as well as a boolean. A single file becomes one entry
 * named by its last path segment. A directory is walked recursively by zipSubFolder, which names
 * each entry by its path relative to the source's parent, so the directory's own name stays as the
 * top folder. Entries keep the source files' modification times.
 */
package com.syrimex.thehomedepot.utils

import com.syrimex.thehomedepot.utils.logs.Log

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipLog {
    val TAG = ZipLog::class.java.simpleName

    /**
     * Any exception, including one from opening the destination or reading a file, is printed,
     * reported through onError and turned into false; onFinish runs only after the streams are
     * closed, so the archive is complete when the listener receives it.
     */
    fun zipFileAtPath(sourcePath: String, toLocation: String, listener: Listener) : Boolean {
        val BUFFER = 2048
        val sourceFile = File(sourcePath)

        return try {
            val dest = FileOutputStream(toLocation)
            val check =
                ZipOutputStream(BufferedOutputStream(dest))
            try {
                if (sourceFile.isDirectory) {
                    // Passing the parent's length keeps the folder name in entry paths: for
                    // /data/logs with parent /data, basePathLength is 5, so /data/logs/a.txt
                    // becomes logs/a.txt.
                    zipSubFolder(
                        check, sourceFile, (sourceFile.parent ?: "").length
                    )
                } else {
                    val data = ByteArray(BUFFER)
                    val fi = FileInputStream(sourcePath)
                    val origin = BufferedInputStream(fi, BUFFER)
                    try {
                        val entry = ZipEntry(getLastPathComponent(sourcePath))
                        entry.time = sourceFile.lastModified() // to keep modification time after unzipping
                        check.putNextEntry(entry)
                        var count: Int
                        while (origin.read(data, 0, BUFFER).also { count = it } != -1) {
                            check.write(data, 0, count)
                        }
                    } finally {
                        origin.close()
                    }
                }
            } finally {
                // The nested finally closes dest even when closing the zip stream throws.
                try {
                    check.close()
                } finally {
                    dest.close()
                }
            }

            listener.onFinish(File(toLocation))
            true
        } catch (e: Exception) {
            e.printStackTrace()
            listener.onError()
            false
        }
    }

    /**
     * Only files get entries, so empty directories do not appear in the archive, and a directory
     * whose listFiles returns null is treated as empty.
     */
    @Throws(IOException::class)
    private fun zipSubFolder(
        out: ZipOutputStream,
        folder: File,
        basePathLength: Int
    ) {
        val BUFFER = 2048
        val fileList = folder.listFiles() ?: arrayOf()
        var entry: ZipEntry
        var data: ByteArray
        var count: Int
        for (i in fileList) {
            if (i.isDirectory) {
                zipSubFolder(
                    out,
                    i,
                    basePathLength
                )
                continue
            }
            data = ByteArray(BUFFER)
            val unmodifiedFilePath = i.path
            Log.d(TAG, "SubFile: $unmodifiedFilePath")
            // The substring leaves a leading separator, such as "/logs/a.txt", and replaceFirst
            // strips it to "logs/a.txt".
            val relativePath =
                unmodifiedFilePath.substring(basePathLength)
                .replaceFirst("/", "")
            val fi = FileInputStream(unmodifiedFilePath)
            val origin = BufferedInputStream(fi, BUFFER)
            try {
                entry = ZipEntry(relativePath)
                entry.time = i.lastModified() // to keep modification time after unzipping
                out.putNextEntry(entry)
                while (origin.read(data, 0, BUFFER).also { count = it } != -1) {
                    out.write(data, 0, count)
                }
            } finally {
                origin.close()
            }
        }
    }

    /**
     * For example, "a/b/c.log" gives "c.log", while a path ending in "/" gives an empty name.
     */
    private fun getLastPathComponent(filePath: String): String {
        val segments = filePath.split("/")
        return if (segments.isEmpty()) "" else segments[segments.size - 1]
    }

    /**
     * zipFileAtPath calls these synchronously on its caller's thread.
     */
    interface Listener {
        fun onFinish(zipFile: File)
        fun onError()
    }
}
