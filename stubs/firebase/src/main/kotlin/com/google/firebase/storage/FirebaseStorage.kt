// Stand-in for Firebase Storage: the bucket is a local folder, set by the system property
// "firebase.storage.dir" (default: firebase-storage under the working directory).
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import java.io.File

object FirebaseStorage {
    var maxUploadRetryTimeMillis: Long = 600000L

    val root: File get() = File(System.getProperty("firebase.storage.dir") ?: "firebase-storage")

    val reference: StorageReference get() = StorageReference("")
}

class StorageReference(val path: String) {
    private val file: File get() = File(FirebaseStorage.root, path)

    fun child(pathString: String): StorageReference =
        StorageReference(if (path.isEmpty()) pathString.trim('/') else "$path/${pathString.trim('/')}")

    /** Copies the local file under this reference's path, on a background thread as an upload would. */
    fun putFile(uri: Uri): Task<StorageReference> = Task.run {
        File(requireNotNull(uri.path) { "not a file uri: $uri" }).copyTo(file, overwrite = true)
        this
    }

    val downloadUrl: Task<Uri>
        get() = Task.run {
            check(file.exists()) { "Object does not exist at location: $path" }
            Uri.fromFile(file)
        }
}
