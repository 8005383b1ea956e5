package unnamed

import android.content.Context
import java.io.File
import java.security.SecureRandom
import javax.crypto.spec.SecretKeySpec

/**
 * The key of the stores sealed with [CipherEngine] (source settings, the backend session): 32
 * random bytes made on first use and kept in the app's no-backup files.
 */
object DeviceKey {
    @JvmStatic
    fun cipher(context: Context): CipherEngine {
        val file = File(context.noBackupFilesDir, "device.key")
        val bytes = synchronized(this) {
            if (file.exists()) file.readBytes() else ByteArray(32).also { SecureRandom().nextBytes(it); file.writeBytes(it) }
        }
        val key = SecretKeySpec(bytes, "AES")
        return CipherEngine { key }
    }
}
