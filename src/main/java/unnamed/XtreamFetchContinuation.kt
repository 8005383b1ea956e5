/*
 * Implements a suspend lambda that fetches one Xtream catalogue list. invoke passes the emitter
 * function to create, which builds a fresh instance holding the controller, params, kind and that
 * emitter, and then runs invokeSuspend. On its first run it builds the action URL and calls the
 * repository's performRequest with itself as the continuation. It passes along the matching
 * serializer and an XtreamResultLambda that carries the controller, params and emitter. It then
 * either suspends or finishes with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import com.welrevio.data.sources.xtream.XtreamLiveStream
import com.welrevio.data.sources.xtream.XtreamSeries
import com.welrevio.data.sources.xtream.XtreamVodStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda that requests one Xtream catalogue action and passes the results on to
 * [XtreamResultLambda]. `kind` selects the action: 0 = VOD streams, 1 = series, else = live streams.
 */
internal class XtreamFetchContinuation(
    val controller: XtreamImportController,
    val params: Map<String, String>,
    completion: Continuation<Any?>?,
    val kind: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * 0 starts the request and 1 marks a resumed request. Any other value throws.
     */
    @JvmField var label: Int = 0
    /**
     * Set only by create. invokeSuspend reads it once and clears it before the request starts.
     */
    @JvmField var emitter: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val parent = completion as Continuation<Any?>
        val copy = when (kind) {
            0 -> XtreamFetchContinuation(controller, params, parent, 0)
            1 -> XtreamFetchContinuation(controller, params, parent, 1)
            else -> XtreamFetchContinuation(controller, params, parent, 2)
        }
        copy.emitter = value
        return copy as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as Function2<*, *, *>, p2 as Continuation<*>) as XtreamFetchContinuation)
            .invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val emit = emitter as Function2<*, *, *>?
        when (label) {
            0 -> {
                result.throwOnFailure()
                // The cast throws ClassCastException if the controller holds a different
                // repository type.
                val repository = controller.repository as XtreamRepository
                val outcome = when (kind) {
                    0 -> {
                        val handler = XtreamResultLambda(controller, params, emit, null, 0)
                        // The emitter has been passed to the handler, so the field is cleared
                        // before the request can suspend.
                        emitter = null
                        label = 1
                        repository.performRequest(
                            RequestBuilder.actionUrl(repository.requestFactory, "get_vod_streams", 2),
                            XtreamVodStream.serializer(),
                            handler,
                            this,
                        )
                    }
                    1 -> {
                        val handler = XtreamResultLambda(controller, params, emit, null, 1)
                        emitter = null
                        label = 1
                        repository.performRequest(
                            RequestBuilder.actionUrl(repository.requestFactory, "get_series", 2),
                            XtreamSeries.serializer(),
                            handler,
                            this,
                        )
                    }
                    else -> {
                        val handler = XtreamResultLambda(controller, params, emit, null, 2)
                        emitter = null
                        label = 1
                        repository.performRequest(
                            RequestBuilder.actionUrl(repository.requestFactory, "get_live_streams", 2),
                            XtreamLiveStream.serializer(),
                            handler,
                            this,
                        )
                    }
                }
                // If performRequest completes without suspending, execution falls through to
                // return Unit and its result is not used.
                if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            // On resume only a failure matters: it is rethrown, and otherwise the lambda finishes
            // with Unit.
            1 -> result.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
