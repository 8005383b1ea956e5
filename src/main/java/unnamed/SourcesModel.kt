// The sources screen's model as the merged lambdas name its parts, written from their calls: the view model
// (Dependencies: TaskDispatcher 18-20, EnumSyncLambda 1; SessionStore: MultiActionFunction 8; SourceEditorViewModel:
// MultiStepCoroutine 19), the editor's form (ScreenState: ActionDispatchLambda 18-20; SourceForm: MultiStepCoroutine 19),
// the import state (SwitchedCoroutine 7) and the removal (ImportJob, TaskDispatcher 20).
package unnamed

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.welrevio.core.model.SourceConfig
import com.welrevio.core.model.`SourceConfig$M3u` as M3u
import com.welrevio.core.model.`SourceConfig$Stalker` as Stalker
import com.welrevio.core.model.`SourceConfig$Xtream` as Xtream
import com.welrevio.data.repository.ImportWorker
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The sources view model's parts as the merged lambdas read them (SourcesViewModel, com.welrevio.feature.sources,
 * is the class the Hilt map binds): the import scheduler and config store, the source repository, the save running
 * for each source id, the clock of new sources.
 */
abstract class Dependencies(
    @JvmField val sources: Sources,
    @JvmField val repository: SourceRepository,
    @JvmField val timeProvider: () -> Long,
) : BaseViewModel(), SessionStore {
    /** The save running for each source id (EnumSyncLambda kind 1 removes it once the source is stored). */
    @JvmField val registry: MutableMap<String, Job> = HashMap()
}

/** MultiActionFunction case 8's name for the sources view model (the editor's loader). */
interface SessionStore

/** MultiStepCoroutine case 19's name for the sources view model. */
typealias SourceEditorViewModel = Dependencies

/** Imports of sources: the unique work "import_source_<id>" of ImportWorker; [store] keeps the sources' configs. */
class Sources(@JvmField val scheduler: RecordingScheduler, @JvmField val store: SourceStore) {
    /** Imports the source now (sync now, after a save): a running import of it is replaced. */
    fun startImport(sourceId: String) {
        val request = OneTimeWorkRequestBuilder<ImportWorker>().setInputData(workDataOf("sourceId" to sourceId)).build()
        scheduler.workManager.enqueueUniqueWork(workName(sourceId), ExistingWorkPolicy.REPLACE, request)
    }

    companion object {
        @JvmStatic fun workName(sourceId: String) = "import_source_$sourceId"
    }
}

/** The sources' stored connection settings (RemoteSourceClient) as the editor's loader reads them. */
class SourceStore(private val client: RemoteSourceClient) {
    /** The stored config of [id], or null; suspends through [continuation] (the loader calls it from its invokeSuspend). */
    fun findById(id: String, continuation: Continuation<SourceConfig?>): Any? =
        suspend { client.fetchSourceConfig(id) }.startCoroutineUninterceptedOrReturn(continuation)
}

/**
 * The source editor's form: the source's kind and name, each kind's connection fields, then the settings every kind
 * has (backup URLs one per line, the EPG URL, the user agent, invalid TLS allowed, the EPG offset in minutes).
 */
data class ScreenState(
    @JvmField val type: ProfileRef = ProfileRef.M3U,
    @JvmField val name: String = "",
    @JvmField val m3uUrl: String = "",
    @JvmField val xtreamUrl: String = "",
    @JvmField val username: String = "",
    @JvmField val password: String = "",
    @JvmField val stalkerUrl: String = "",
    @JvmField val mac: String = "",
    @JvmField val backupUrls: String = "",
    @JvmField val epgUrl: String = "",
    @JvmField val userAgentPreset: ResultType = ResultType.APP_DEFAULT,
    @JvmField val customUserAgent: String = "",
    @JvmField val allowInvalidTls: Boolean = false,
    @JvmField val epgOffset: String = "0",
) {
    /** The form of a stored source (MultiStepCoroutine 19): [mask] 252 leaves the six connection fields empty. */
    constructor(
        type: ProfileRef, name: String, backupUrls: String, epgUrl: String, userAgentPreset: ResultType, customUserAgent: String,
        allowInvalidTls: Boolean, epgOffset: String, @Suppress("UNUSED_PARAMETER") mask: Int,
    ) : this(type, name, "", "", "", "", "", "", backupUrls, epgUrl, userAgentPreset, customUserAgent, allowInvalidTls, epgOffset)

    /** The address of the chosen kind. */
    val address: String
        get() = when (type) {
            ProfileRef.M3U -> m3uUrl
            ProfileRef.XTREAM -> xtreamUrl
            ProfileRef.STALKER -> stalkerUrl
        }

    /** The config the form describes, or null while the name or the chosen kind's address is blank: then nothing is saved. */
    fun pendingInput(): SourceConfig? {
        if (name.isBlank() || address.isBlank()) return null
        val backups = ArrayList(backupUrls.lines().map { it.trim() }.filter { it.isNotEmpty() })
        val epg = epgUrl.trim().ifEmpty { null }
        val agent = customUserAgent.trim().ifEmpty { null }
        return when (type) {
            ProfileRef.M3U -> M3u(m3uUrl.trim(), epg, userAgentPreset, agent, backups, allowInvalidTls)
            ProfileRef.XTREAM -> Xtream(xtreamUrl.trim(), username.trim(), password, epg, userAgentPreset, agent, backups, allowInvalidTls)
            ProfileRef.STALKER -> Stalker(stalkerUrl.trim(), mac.trim(), epg, userAgentPreset, agent, backups, allowInvalidTls)
        }
    }

    companion object {
        /** copy$default: each bit of [mask] keeps the state's value at that position. */
        @JvmStatic fun copy(
            state: ScreenState, type: ProfileRef?, name: String?, m3uUrl: String?, xtreamUrl: String?, username: String?, password: String?,
            stalkerUrl: String?, mac: String?, backupUrls: String?, epgUrl: String?, userAgentPreset: ResultType?, customUserAgent: String?,
            allowInvalidTls: Boolean, epgOffset: String?, mask: Int,
        ) = ScreenState(
            if (mask and 1 != 0) state.type else type!!,
            if (mask and 2 != 0) state.name else name!!,
            if (mask and 4 != 0) state.m3uUrl else m3uUrl!!,
            if (mask and 8 != 0) state.xtreamUrl else xtreamUrl!!,
            if (mask and 16 != 0) state.username else username!!,
            if (mask and 32 != 0) state.password else password!!,
            if (mask and 64 != 0) state.stalkerUrl else stalkerUrl!!,
            if (mask and 128 != 0) state.mac else mac!!,
            if (mask and 256 != 0) state.backupUrls else backupUrls!!,
            if (mask and 512 != 0) state.epgUrl else epgUrl!!,
            if (mask and 1024 != 0) state.userAgentPreset else userAgentPreset!!,
            if (mask and 2048 != 0) state.customUserAgent else customUserAgent!!,
            if (mask and 4096 != 0) state.allowInvalidTls else allowInvalidTls,
            if (mask and 8192 != 0) state.epgOffset else epgOffset!!,
        )

        /** MultiStepCoroutine 19's name for [copy]. */
        @JvmStatic fun copyWith(
            state: ScreenState, type: ProfileRef?, name: String?, m3uUrl: String?, xtreamUrl: String?, username: String?, password: String?,
            stalkerUrl: String?, mac: String?, backupUrls: String?, epgUrl: String?, userAgentPreset: ResultType?, customUserAgent: String?,
            allowInvalidTls: Boolean, epgOffset: String?, mask: Int,
        ) = copy(state, type, name, m3uUrl, xtreamUrl, username, password, stalkerUrl, mac, backupUrls, epgUrl, userAgentPreset,
            customUserAgent, allowInvalidTls, epgOffset, mask)
    }
}

/** MultiStepCoroutine 19's name for the editor's form. */
typealias SourceForm = ScreenState

/** The editor open on a form: [id] the stored source's, null for a new source. */
data class EditTarget(@JvmField val id: String?, @JvmField val form: ScreenState)

/** A source as the editor's loader reads it (MultiStepCoroutine 19). */
typealias SourceRow = SessionRecord

/** The source's EPG offset in minutes, the form's last field. */
val SessionRecord.order: Int get() = epgOffsetMinutes

/** A source's stored config as the editor's loader reads it (MultiStepCoroutine 19). */
typealias SourceDetails = SourceConfig

fun SourceConfig.type(): ProfileRef = profileRef
fun SourceConfig.items(): List<String> = backupUrls
fun SourceConfig.title(): String? = manualEpgUrl
fun SourceConfig.options(): ResultType = userAgentPreset
fun SourceConfig.subtitle(): String? = customUserAgent
fun SourceConfig.isEnabled(): Boolean = allowInvalidTls

/** The state of a source's import work (SwitchedCoroutine 7 maps the work's infos to it). */
sealed interface ImportState
data object ImportIdle : ImportState
data class ImportRunning(@JvmField val progress: Int) : ImportState
data class ImportSucceeded(@JvmField val total: Int) : ImportState
data class ImportFailed(@JvmField val reason: String) : ImportState
data object ImportCancelled : ImportState

/** Kind 2 (TaskDispatcher 20, after the source's import work is cancelled): the source removed with all it holds. */
class ImportJob(
    private val vm: Dependencies,
    private val sourceId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.repository.removeSource(sourceId)
    }
}
