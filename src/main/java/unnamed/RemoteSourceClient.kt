package unnamed

import android.content.Context
import com.welrevio.core.model.SourceConfig
import com.welrevio.core.model.SourceConfigCompanion
import java.util.Base64
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * The encrypted store of source connection settings (URLs, credentials, MAC), one entry per
 * source id, sealed with [cipher] in a private preferences file. The one place configs are read
 * back from.
 */
class RemoteSourceClient(
    context: Context,
    private val cipher: CipherEngine,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    private val prefs = context.getSharedPreferences("source_configs", Context.MODE_PRIVATE)
    private val json = Json { ignoreUnknownKeys = true }

    @Suppress("UNCHECKED_CAST")
    private val serializer = SourceConfigCompanion.INSTANCE.serializer() as KSerializer<SourceConfig>

    suspend fun storeToken(key: String, config: SourceConfig) = withContext(ioDispatcher) {
        val sealed = cipher.encrypt(json.encodeToString(serializer, config).toByteArray(Charsets.UTF_8))
        prefs.edit().putString(key, Base64.getEncoder().encodeToString(sealed)).commit()
        Unit
    }

    fun removeToken(key: String) {
        prefs.edit().remove(key).commit()
    }

    /** The stored config, or null when none is stored or it can't be opened. */
    suspend fun fetchSourceConfig(id: String): SourceConfig? = withContext(ioDispatcher) {
        val stored = prefs.getString(id, null) ?: return@withContext null
        try {
            val plain = cipher.decrypt(Base64.getDecoder().decode(stored))
            json.decodeFromString(serializer, String(plain, Charsets.UTF_8))
        } catch (_: Exception) {
            null
        }
    }
}
