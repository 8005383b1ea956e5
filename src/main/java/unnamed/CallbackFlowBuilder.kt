/*
 * Wraps a producer as a flow builder: f runs the inherited body and passes the awaitClose message
 * to zs0.m when scope.p.D() is false, and g rebuilds the builder with the same producer but new
 * settings.
 */
package unnamed

class CallbackFlowBuilder(
    val producer: n,
    context: se0,
    capacity: Int,
    overflow: mw,
) : q10(producer, context, capacity, overflow, 0) {

    override suspend fun f(scope: i13) {
        super.f(scope)

        // The producer block has to leave the channel closed when it returns.
        if (!scope.p.D()) {
            zs0.m("'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\nOtherwise, a callback/listener may leak in case of external cancellation.\nSee callbackFlow API documentation for the details.")
        }
    }

    override fun g(context: se0, capacity: Int, overflow: mw): p10 {
        return CallbackFlowBuilder(producer, context, capacity, overflow)
    }

}
