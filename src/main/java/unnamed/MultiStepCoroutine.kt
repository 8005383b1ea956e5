/*
 * Runs several unrelated two-argument suspend bodies from one class, with caseId choosing the body
 * and receiver, first and second carrying the captured values. invoke calls create to build a
 * fresh instance for each call, then starts it by passing Unit to invokeSuspend. invokeSuspend is
 * a resumable state machine: before each suspending call a case stores its next step in label,
 * returns COROUTINE_SUSPENDED if the callee suspends, and on resumption reads the callee's value
 * from result. The cases handled here restore or clear a saved playback position, delete a
 * recording, update a favorite, and load a source into an editor form.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import android.net.Uri

import com.welrevio.core.database.ChannelEntity
import com.welrevio.core.database.RecordingEntity
import com.welrevio.core.database.toChannel
import com.welrevio.core.model.`SourceConfig$M3u` as M3u
import com.welrevio.core.model.`SourceConfig$Stalker` as Stalker
import com.welrevio.core.model.`SourceConfig$Xtream` as Xtream

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

// Suspend lambda shared by several call sites; caseId selects the body.
class MultiStepCoroutine(
    var receiver: Any?,
    var first: Any?,
    val second: Any?,
    completion: Continuation<Any?>?,
    val caseId: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Step a body resumes at. It is 0 on a fresh instance and is set before each suspending call,
     * so the resumed invokeSuspend takes the branch that reads result. A label that a case does
     * not expect raises an error.
     */
    var label = 0

    /**
     * Takes second before first and needs first to be a Function2. receiver starts null. create
     * uses it for cases 9, 11 and 16.
     */
    constructor(second: Any?, first: Function2<*, *, *>, completion: Continuation<Any?>?, caseId: Int) :
        this(null, first, second, completion, caseId)

    /**
     * Leaves receiver null. For most cases create then fills receiver from the lambda's argument.
     */
    constructor(first: Any?, second: Any?, completion: Continuation<Any?>?, caseId: Int) :
        this(null, first, second, completion, caseId)

    /**
     * Never runs this instance. Each call gets its own copy, starting at label 0, so this object
     * stays a reusable template. p2 must be a Continuation or the cast throws.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val copy = create(p1, p2 as Continuation<*>) as MultiStepCoroutine
        return copy.invokeSuspend(Result.success(Unit))
    }

    /**
     * Where receiver comes from depends on the case. For 1, 5 to 11, 13, 14, 16 to 18 and 21 it is
     * the value argument. For 2, 3, 12, 15, 19, 22 and the default branch the captured receiver is
     * carried over and value is ignored. Cases 0 and 4 leave it null. Any other id, 20 among them,
     * yields an instance with caseId 23.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val created = when (caseId) {
            0  -> MultiStepCoroutine(first, second, continuation, 0)
            1  -> MultiStepCoroutine(first, second, continuation, 1).also { it.receiver = value }
            2  -> MultiStepCoroutine(receiver, first, second, continuation, 2)
            3  -> MultiStepCoroutine(receiver, first, second, continuation, 3)
            4  -> MultiStepCoroutine(first, second, continuation, 4)
            5  -> MultiStepCoroutine(first, second, continuation, 5).also { it.receiver = value }
            6  -> MultiStepCoroutine(first, second, continuation, 6).also { it.receiver = value }
            7  -> MultiStepCoroutine(first, second, continuation, 7).also { it.receiver = value }
            8  -> MultiStepCoroutine(first, second, continuation, 8).also { it.receiver = value }
            // The cast fails with ClassCastException if first is not a Function2.
            9  -> MultiStepCoroutine(second, first as Function2<*, *, *>, continuation, 9).also { it.receiver = value }
            10 -> MultiStepCoroutine(first, second, continuation, 10).also { it.receiver = value }
            11 -> MultiStepCoroutine(second, first as Function2<*, *, *>, continuation, 11).also { it.receiver = value }
            12 -> MultiStepCoroutine(receiver, first, second, continuation, 12)
            13 -> MultiStepCoroutine(first, second, continuation, 13).also { it.receiver = value }
            14 -> MultiStepCoroutine(first, second, continuation, 14).also { it.receiver = value }
            15 -> MultiStepCoroutine(receiver, first, second, continuation, 15)
            16 -> MultiStepCoroutine(second, first as Function2<*, *, *>, continuation, 16).also { it.receiver = value }
            17 -> MultiStepCoroutine(first, second, continuation, 17).also { it.receiver = value }
            18 -> MultiStepCoroutine(first, second, continuation, 18).also { it.receiver = value }
            19 -> MultiStepCoroutine(receiver, first, second, continuation, 19)
            21 -> MultiStepCoroutine(first, second, continuation, 21).also { it.receiver = value }
            22 -> MultiStepCoroutine(receiver, first, second, continuation, 22)
            else -> MultiStepCoroutine(receiver, first, second, continuation, 23)
        }
        return created as Continuation<Unit>
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Only cases 3, 6, 12, 19 and 22 have bodies here. Any other caseId throws
        // IllegalArgumentException.
        when (caseId) {
            // Restores a saved position. It takes the first profile id, loads the position stored
            // for that profile and the request's source and channel, and on a hit seeks player
            // second and writes the position into playerState.
            3 -> {
                val viewModel = receiver as PlayerViewModel
                val lookup: Any?
                if (label == 2) {
                    lookup = result.getOrThrow()
                } else {
                    val profileValue: Any?
                    when (label) {
                        0 -> {
                            // At label 0 result is the Unit passed by invoke. getOrThrow only
                            // rethrows if a failure was passed in.
                            result.getOrThrow()
                            val profileIds = viewModel.preferences.profileIdFlow()
                            // Set before the call so that a suspension resumes into branch 1,
                            // where result carries the profile id.
                            label = 1
                            profileValue = FlowUtils.awaitFirst(profileIds, this)
                            if (profileValue === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                        1 -> profileValue = result.getOrThrow()
                        else -> error("call to 'resume' before 'invoke' with coroutine")
                    }
                    // A null or empty profile id ends the body with Unit, without any lookup or
                    // seek.
                    val profileId = profileValue as String? ?: return Unit
                    if (profileId.isEmpty()) {
                        return Unit
                    }
                    val repository = viewModel.resumeRepository
                    val request = first as PlaybackRequest
                    val sourceId = request.sourceId
                    val channelId = request.channel.id
                    label = 2
                    lookup = repository.load(profileId, sourceId, channelId, this)
                    if (lookup === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Any result other than PositionFound leaves both the player and the state
                // unchanged.
                if (lookup is PositionFound) {
                    val positionMs = lookup.positionMs
                    (second as s01).seekTo(positionMs)
                    val state = viewModel.playerState
                    // Compare-and-set loop: the new state is copied from the value read in the
                    // same pass, and the loop retries if another writer changed the state in
                    // between, so no concurrent update is lost.
                    while (true) {
                        val value = state.value
                        if (state.compareAndSet(
                                value,
                                PlayerUiState.copy(
                                    value as PlayerUiState, null, null, 0, 0, 0, 0, false, null, null, null, null, null,
                                    null, null, null, 0.0f, positionMs, null, false, 0L, 0L, false, null, 0L, null,
                                    false, 0L, false, false, null, null, null, false, false, null, false, -131073, 31,
                                ),
                            )
                        ) {
                            break
                        }
                    }
                }
                return Unit
            }
            // Deletes a recording: first its stored file, when it has a uri, then its database row
            // by id.
            6 -> {
                val repository = second as RecordingsRepository
                val recording = first as RecordingEntity
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val uri = recording.uri
                        // With a null uri, storage is never touched and only the row is deleted.
                        if (uri != null) {
                            try {
                                repository.storage.delete(Uri.parse(uri))
                            } catch (ignored: Throwable) {
                                // Removing the file is best effort; the row is deleted anyway.
                            }
                        }
                        val dao = repository.dao
                        val id = recording.id
                        // receiver is not read again in this case, so it is cleared before the
                        // suspension point.
                        receiver = null
                        label = 1
                        // Only a suspension is checked here. The value returned by delete is
                        // discarded, both here and at label 1.
                        if (dao.delete(id, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Passes key first and channel second to favorites.update, with one possible
            // suspension and no result used.
            12 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val favorites = (receiver as ChannelsViewModel).favorites
                        val key = first as String
                        val channel = second as ChannelEntity
                        label = 1
                        if (favorites.update(key, channel, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Loads the stored details for row's id and, when found, publishes an edit form built
            // from the row and the details into the MutableValue in second.
            19 -> {
                val row = first as SourceRow
                val loaded: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val viewModel = receiver as SourceEditorViewModel
                        val id = row.id
                        label = 1
                        loaded = viewModel.sources.store.findById(id, this)
                        if (loaded === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> loaded = result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                // A null lookup means nothing was stored for the id, and target is left untouched.
                val details = loaded as SourceDetails?
                if (details != null) {
                    val target = second as MutableValue
                    val id = row.id
                    val name = row.name
                    val order = row.order
                    val type = details.type()
                    // The items are joined with newlines. For example, items a and b give the text
                    // "a\nb".
                    val items = Lists.join(details.items(), "\n", null, null, null, 62)
                    val title = details.title() ?: ""
                    val options = details.options()
                    val subtitle = details.subtitle() ?: ""
                    val enabled = details.isEnabled()
                    val orderText = order.toString()
                    val form = SourceForm(type, name, items, title, options, subtitle, enabled, orderText, 252)
                    // Adds the fields each source type carries. M3u adds url; Xtream adds
                    // portalUrl, username and password; Stalker adds portalUrl and mac. Any other
                    // type throws NoWhenBranchMatchedException before target is written.
                    val updated = if (details is M3u) {
                        SourceForm.copyWith(
                            form, null, null, details.url, null, null, null, null, null,
                            null, null, null, null, false, null, 16379,
                        )
                    } else if (details is Xtream) {
                        SourceForm.copyWith(
                            form, null, null, null, details.portalUrl, details.username, details.password, null, null, null, null,
                            null, null, false, null, 16327,
                        )
                    } else if (details is Stalker) {
                        SourceForm.copyWith(
                            form, null, null, null, null, null, null, details.portalUrl, details.mac, null, null,
                            null, null, false, null, 16191,
                        )
                    } else {
                        throw NoWhenBranchMatchedException()
                    }
                    // target is assigned only after the form is fully built, so a thrown exception
                    // leaves its old value in place.
                    target.value = EditTarget(id, updated)
                }
                return Unit
            }
            // Clears the saved position for the view model's sourceKey and itemKey. It then resets
            // uiState, plays channel as a single-item queue and finally invokes the Clock2 in
            // second.
            22 -> {
                val channel = first as ChannelEntity
                val viewModel = receiver as ChannelPlayViewModel
                // Label 2 means dao.clear has resumed. Its value is ignored, and execution moves
                // on to the state update.
                if (label == 2) {
                    result.getOrThrow()
                } else {
                    val profileValue: Any?
                    when (label) {
                        0 -> {
                            result.getOrThrow()
                            val profileIds = viewModel.preferences.profileIdFlow()
                            label = 1
                            profileValue = FlowUtils.awaitFirst(profileIds, this)
                            if (profileValue === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                        1 -> profileValue = result.getOrThrow()
                        else -> error("call to 'resume' before 'invoke' with coroutine")
                    }
                    // Unlike case 3, a missing or empty profile id does not end the body. Only the
                    // clear is skipped, and playback still starts.
                    val profileId = (profileValue as String?)?.takeIf { it.isNotEmpty() }
                    if (profileId != null) {
                        val repository = viewModel.resumeRepository
                        val sourceKey = viewModel.sourceKey
                        val itemKey = viewModel.itemKey
                        label = 2
                        val cleared = repository.dao.clear(profileId, sourceKey, itemKey, this)
                        if (cleared === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                }
                val state = viewModel.uiState
                while (true) {
                    val value = state.value
                    // Same retry loop as in case 3: the copy is rebuilt from each fresh read until
                    // compareAndSet succeeds.
                    if (state.compareAndSet(value, PlayUiState.copyWith(value as PlayUiState, null, false, null, 7))) {
                        break
                    }
                }
                val playback = viewModel.playback
                val sourceId = channel.sourceId
                val item = channel.toChannel()
                // The queue holds one request, built from the channel's sourceId and its model,
                // started at index 0 with StartMode.DIRECT.
                playback.play(ListUtils.listOf(PlaybackRequest(sourceId, item, null, null, 12)), 0, StartMode.DIRECT)
                (second as Clock2).invoke()
                return Unit
            }
            // The library's cases (0-2, 5, 7-11, 13, 14, 16-18, 20, 21 and the default) are in
            // MultiStepCoroutineLibraryCases.kt and MultiStepCoroutineLibraryCases2.kt, cases 4 and 15 in
            // MultiStepCoroutineUnstartedCases.kt, out of the build.
            else -> throw IllegalArgumentException("MultiStepCoroutine has no case $caseId")
        }
    }
}

