/*
 * Serves a directory named "picked" under the app's files directory as a documents provider.
 * Document ids are slash-joined paths under the "root" prefix, and every create, delete, open and
 * query call turns its id into a file through fileOf. onCreate must run first because it sets dir;
 * install builds the provider through Robolectric.
 */
package unnamed

import android.Manifest
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract.Document
import android.provider.DocumentsProvider
import java.io.File
import org.robolectric.Robolectric

/** A folder the user picked through the system's folder picker (SAF): a documents provider over a directory. */
class PickedFolderProvider : DocumentsProvider() {
    lateinit var dir: File

    override fun onCreate(): Boolean {
        dir = File(context!!.filesDir, "picked").apply { mkdirs() }
        return true
    }

    /**
     * Example: "root/a/b.txt" loses "root", then its leading slash, and maps to dir/a/b.txt. An id
     * without the prefix is used as a relative path as it stands.
     */
    private fun fileOf(documentId: String) = File(dir, documentId.removePrefix(ROOT).trimStart('/'))

    override fun createDocument(parentDocumentId: String, mimeType: String, displayName: String): String {
        // No parent directory is created, so createNewFile throws an IOException when the parent
        // folder is missing. The returned id is built the same way fileOf reads it.
        fileOf("$parentDocumentId/$displayName").createNewFile()
        return "$parentDocumentId/$displayName"
    }

    override fun deleteDocument(documentId: String) {
        fileOf(documentId).delete()
    }

    override fun openDocument(documentId: String, mode: String, signal: CancellationSignal?): ParcelFileDescriptor =
        ParcelFileDescriptor.open(fileOf(documentId), ParcelFileDescriptor.parseMode(mode))

    override fun queryDocument(documentId: String, projection: Array<out String>?): Cursor =
        MatrixCursor(arrayOf(Document.COLUMN_DOCUMENT_ID, Document.COLUMN_SIZE)).apply { addRow(arrayOf(documentId, fileOf(documentId).length())) }

    /**
     * list() gives null when the parent is not a directory, which leaves the cursor empty.
     */
    override fun queryChildDocuments(parentDocumentId: String, projection: Array<out String>?, sortOrder: String?): Cursor =
        MatrixCursor(arrayOf(Document.COLUMN_DOCUMENT_ID)).apply { fileOf(parentDocumentId).list()?.forEach { addRow(arrayOf("$parentDocumentId/$it")) } }

    override fun queryRoots(projection: Array<out String>?): Cursor = MatrixCursor(arrayOf("root_id"))

    companion object {
        const val AUTHORITY = "stubs.picked"
        const val ROOT = "root"

        /** Installs the provider as Android would (exported, guarded by MANAGE_DOCUMENTS, as a documents provider must be). */
        fun install(): PickedFolderProvider {
            val info = ProviderInfo().apply {
                authority = AUTHORITY
                exported = true
                grantUriPermissions = true
                readPermission = Manifest.permission.MANAGE_DOCUMENTS
                writePermission = Manifest.permission.MANAGE_DOCUMENTS
            }
            // create(info) attaches the provider with this info before get returns it.
            return Robolectric.buildContentProvider(PickedFolderProvider::class.java).create(info).get()
        }
    }
}
