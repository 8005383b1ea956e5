// The names PlaybackViewModel gives Media3, kotlinx.coroutines and Kotlin library types, handed on to the real ones.
package unnamed

import android.os.Looper
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Tracks
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.extractor.DefaultExtractorsFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import okhttp3.OkHttpClient

typealias s01 = ExoPlayer
typealias d01 = ExoPlayer.Builder
typealias ym = DefaultRenderersFactory
typealias fn0 = DefaultTrackSelector
typealias pj4 = OkHttpDataSource.Factory
typealias tz2 = DefaultDataSource.Factory
typealias ul0 = DefaultMediaSourceFactory
typealias uk0 = DefaultExtractorsFactory
typealias c01 = PlaybackException
typealias qi1 = HttpDataSource.InvalidResponseCodeException
typealias g54 = Tracks.Group
typealias pj2 = OkHttpClient

typealias ps3 = Job

/** The playback view model under RefreshLoopJob's (and MultiStepCoroutine's) name for it. */
typealias PlayerViewModel = PlaybackViewModel
typealias ld0 = CoroutineScope
typealias op2 = Pair<Any?, Any?>

/** ExoPlayer's check that it is used on its application thread. */
fun ExoPlayer.G() = check(Looper.myLooper() == applicationLooper) { "Player is accessed on the wrong thread" }

fun ExoPlayer.z(playWhenReady: Boolean) = setPlayWhenReady(playWhenReady)
fun ExoPlayer.o(): Boolean = isPlaying
fun ExoPlayer.g(): Long = currentPosition
fun ExoPlayer.k(): Long = duration
fun ExoPlayer.u() = prepare()
fun ExoPlayer.w(positionMs: Long) = seekTo(positionMs)
fun ExoPlayer.A(parameters: PlaybackParameters) = setPlaybackParameters(parameters)

/** Job.cancel(cause). */
fun Job.g(cause: kotlinx.coroutines.CancellationException?) = cancel(cause)

/** MutableStateFlow's value, read and set, and compareAndSet. */
fun <T> StateFlow<T>.getValue(): T = value
fun <T> MutableStateFlow<T>.l(expect: T, update: T): Boolean = compareAndSet(expect, update)
fun <T> MutableStateFlow<T>.m(update: T) { value = update }
fun <T> MutableStateFlow<T>.n(owner: Any?, update: T) { value = update }

/** asStateFlow. */
fun <T> d53(flow: MutableStateFlow<T>): StateFlow<T> = flow.asStateFlow()

val Pair<*, *>.k: Any? get() = first
val Pair<*, *>.l: Any? get() = second

/** kotlinx.coroutines' FlowCollector as the Java collectors implement it (LiveProgressUpdater): g(value, continuation) is emit. */
interface j51 : kotlinx.coroutines.flow.FlowCollector<Any?> {
    fun g(value: Any?, continuation: md0): Any?

    override suspend fun emit(value: Any?) {
        kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { g(value, md0(it)) }
    }
}

/** A Continuation as the Java suspend bodies take it. */
class md0(real: kotlin.coroutines.Continuation<Any?>) : kotlin.coroutines.Continuation<Any?> by real

/** A FlowCollector under PeriodicRefreshCoroutine's name, its emit, and delay. */
typealias ValueCollector<T> = kotlinx.coroutines.flow.FlowCollector<T>

suspend fun <T> ValueCollector<T>.emitValue(value: T) = emit(value)

suspend fun waitMillis(millis: Long) = kotlinx.coroutines.delay(millis)
