/*
 * Extends the platform open-document contract so the picker it launches grants read access to the
 * chosen document and, on Android 8.0 and later, opens in the primary storage Downloads folder.
 */
package com.syrimex.thehomedepot.view.login

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import androidx.activity.result.contract.ActivityResultContracts

internal class OpenXmlDocumentContract : ActivityResultContracts.OpenDocument() {
    override fun createIntent(context: Context, input: Array<String>): Intent {
        return super.createIntent(context, input).apply {
            // Assigning the property replaces any flags the base intent set, rather than adding to
            // them.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            // Start the picker in the Downloads folder where supported
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                putExtra(
                    DocumentsContract.EXTRA_INITIAL_URI,
                    Uri.parse("content://com.android.externalstorage.documents/document/primary:Downloads")
                )
            }
        }
    }
}
