// What the EPG guide's view model (ChannelGuideViewModel) reaches that the tree did not hold: its
// models and settings, written from its calls, and the minified build's names for kotlinx.coroutines,
// lifecycle and WorkManager calls and for the guide's own lambdas, handed on to the real ones.
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.welrevio.core.database.SourceEntity
import com.welrevio.core.database.toInfo
import com.welrevio.data.repository.EpgRefreshWorker
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

// ---- The guide's models ----

/** A guide programme of an XMLTV channel ([channelId] is the channel's epgId); times in ms. */
data class Programme(
    @JvmField val channelId: String,
    @JvmField val start: Long,
    @JvmField val stop: Long,
    @JvmField val title: String,
    @JvmField val description: String?,
    @JvmField val category: String?,
)

/** A guide row: the channel, its resolved epgId and its EPG offset in minutes (source plus channel). */
data class GuideChannel(
    val sourceId: String,
    val group: String?,
    val channelId: String,
    val name: String,
    val epgId: String?,
    val epgOffsetMinutes: Int,
    val streamUrl: String,
)

typealias ChannelWithEpg = GuideChannel

/** What the guide's programmes are loaded for: the window's time, the epgIds and their offsets in minutes. */
data class WindowRequest(val now: Long, val channelIds: List<String>, val offsets: Map<String, Int>)

/** Held by the guide's view model for its screen. */
class GuideRepository

/** Held by the guide's view model for its screen. */
class GuideNavigator

/** The guide's display switch (null: off). */
class GuideDisplaySettings(val toggle: Flow<Boolean>?)

/** A setting's current value. */
class SettingValue(val k: StateFlow<Boolean>)

/** The guide's mode: list every channel (with the profile's locked groups) or the profile's channels. */
class GuideModeSettings(val showAllChannels: SettingValue)

/** The guide's EPG refresh: the start-up service's unique work "epg_refresh_all". */
typealias EpgRefreshScheduler = StartupService

/** Queues the refresh of every source's guide; a forced one replaces a queued run and refreshes even guides not due. */
fun StartupService.enqueueRefresh(force: Boolean) {
    val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
    val request = OneTimeWorkRequest.Builder(EpgRefreshWorker::class.java).setConstraints(constraints)
        .setInputData(workDataOf("epg_force" to force)).build()
    workManager.enqueueUniqueWork("epg_refresh_all", if (force) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.KEEP, request)
}

/** The active profile's id (null when none is chosen). */
fun ProfileRepository.observeActiveProfileId(): Flow<String?> = profiles.profileFlow()

/** The channel's id and stream under the guide's names. */
val Channel.channelId: String get() = id
val Channel.streamUrl: String get() = url

/** EpgLoadCoroutine's names for the guide's loading flag and its IO context. */
val ChannelGuideViewModel._loading: MutableStateFlow<Boolean> get() = loadingState
val ChannelGuideViewModel.ioContext: CoroutineContext get() = dispatcher

// ---- Library names ----

typealias qf4 = ViewModel
typealias ue0 = CoroutineDispatcher
typealias i51<T> = Flow<T>

object yp0 {
    @JvmField val a: CoroutineDispatcher = Dispatchers.IO
}

/** SharingStarted: a = Eagerly, a() = WhileSubscribed(5 s). */
object bn3 {
    @JvmField val a: SharingStarted = SharingStarted.Eagerly

    fun a(): SharingStarted = SharingStarted.WhileSubscribed(5_000)
}

object u52 {
    @JvmStatic fun x(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}

@OptIn(ExperimentalCoroutinesApi::class)
object m52 {
    @JvmStatic fun <T> i(value: T): MutableStateFlow<T> = MutableStateFlow(value)

    @JvmStatic fun i0(flow: Flow<*>, scope: CoroutineScope, started: SharingStarted, initial: Any?): StateFlow<Any?> =
        flow.stateIn(scope, started, initial)

    // The typed initial values (emptyList(), emptySet(), emptyMap()) take their element types from these.
    @JvmStatic fun i0(flow: Flow<*>, scope: CoroutineScope, started: SharingStarted, initial: List<Any?>): StateFlow<Any?> =
        flow.stateIn(scope, started, initial)

    @JvmStatic fun i0(flow: Flow<*>, scope: CoroutineScope, started: SharingStarted, initial: Set<Any?>): StateFlow<Any?> =
        flow.stateIn(scope, started, initial)

    @JvmStatic fun i0(flow: Flow<*>, scope: CoroutineScope, started: SharingStarted, initial: Map<Any?, Any?>): StateFlow<Any?> =
        flow.stateIn(scope, started, initial)

    /** mapLatest. */
    @JvmStatic fun R(flow: Flow<*>, transform: suspend (Any?) -> Any?): Flow<Any?> = flow.mapLatest { transform(it) }

    /** transformLatest. */
    @JvmStatic fun p0(flow: Flow<*>, transform: suspend (FlowCollector<Any?>, Any?) -> Unit): Flow<Any?> =
        flow.transformLatest { transform(this, it) }

    /** The first value. */
    @JvmStatic suspend fun E(flow: Flow<*>): Any? = flow.first()
}

/** The unique work's infos as a Flow. */
fun WorkManager.e(name: String): Flow<List<WorkInfo>> = getWorkInfosForUniqueWorkFlow(name)

// ---- The guide's lambdas ----

/** A flow of one value (the display switch's default). */
class l51(@Suppress("UNUSED_PARAMETER") kind: Int, value: Any?) : Flow<Any?> by flowOf(value)

/** The guide's mapped reads: kind 14 the sources as records, kind 15 the reminder ids as a set. */
@Suppress("UNCHECKED_CAST")
class wi(upstream: Flow<*>, kind: Int) : Flow<Any?> by upstream.map({ value ->
    when (kind) {
        14 -> (value as List<SourceEntity>).map { it.toInfo() }
        else -> (value as List<String>).toSet()
    }
})

/** The groups (live channels) of the selected source; none without a source. */
class ty(@Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?, private val vm: ChannelGuideViewModel, @Suppress("UNUSED_PARAMETER") kind: Int) :
    suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, sourceId: Any?) {
        if (sourceId == null) collector.emit(emptyList<String>())
        else collector.emitAll(vm.channelDao.observeGroupsForType(sourceId as String, "LIVE"))
    }
}

/** The pair of two values. */
class wv(@Suppress("UNUSED_PARAMETER") arity: Int, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?, @Suppress("UNUSED_PARAMETER") kind: Int) :
    suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(first: Any?, second: Any?): Any? = first to second
}

/** combine of two flows. */
class p61(first: Flow<*>, second: Flow<*>, transform: suspend (Any?, Any?) -> Any?, @Suppress("UNUSED_PARAMETER") kind: Int) :
    Flow<Any?> by combine(first, second, { a, b -> transform(a, b) })

/** Kind 5: combine of the flows into the transform's value; kind 2: the refresh work's outcome (null while none finished). */
@Suppress("UNCHECKED_CAST")
class b3(source: Any, kind: Int, transform: Any?) : Flow<Any?> by (
    if (kind == 5) {
        val flows = (source as Array<out Flow<*>>).toList()
        combine(flows) { values -> (transform as suspend (Any?, Any?, Any?) -> Any?)(values[0], values[1], values[2]) }
    } else {
        (source as Flow<List<WorkInfo>>).map { infos ->
            infos.lastOrNull { it.state == WorkInfo.State.SUCCEEDED }
                ?.outputData?.getString(EpgRefreshWorker.KEY_RESULT)
                ?.let { name -> SourceStatus.entries.firstOrNull { it.name == name } }
        }
    }
)

/** The window request of the window start, the guide channels and their offsets. */
class ny0(@Suppress("UNUSED_PARAMETER") arity: Int, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) :
    suspend (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(windowStart: Any?, channels: Any?, offsets: Any?): Any? =
        WindowRequest(windowStart as Long, (channels as List<GuideChannel>).mapNotNull { it.epgId }.distinct(), offsets as Map<String, Int>)
}

/** The programmes of a window request, by channel. */
class oy0(private val vm: ChannelGuideViewModel, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : suspend (Any?) -> Any? {
    override suspend fun invoke(request: Any?): Any? = EpgWindowGrouper(vm).group(request as WindowRequest)
}

/** Kind 0: the guide channels of (source, group), kept for the programme query; kind 1: the refresh outcome to show. */
class ly0(private val vm: ChannelGuideViewModel, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?, private val kind: Int) :
    suspend (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(value: Any?): Any? {
        if (kind == 0) {
            val channels = EpgLoadCoroutine(vm).loadEntries(value as Pair<String?, String?>)
            vm.guideChannelsState.value = channels
            return channels
        }
        return (value as SourceStatus?)?.let { EpgLoadCoroutine(vm).countProgrammes(it) }
    }
}

/** Selects the first source while none is selected. */
class GuideSourceSelection(
    @Suppress("UNUSED_PARAMETER") settings: GuideDisplaySettings,
    private val vm: ChannelGuideViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.sourceDao.observeAll().collect { sources ->
            if (vm.selectedSourceState.value == null && sources.isNotEmpty()) vm.selectedSourceState.value = sources.first().id
        }
    }
}

/** The guide's clock: "now" moves on every minute. */
class tl(private val vm: ChannelGuideViewModel, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?, @Suppress("UNUSED_PARAMETER") kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            delay(60_000L)
            vm.nowState.value = vm.clock()
        }
    }
}
