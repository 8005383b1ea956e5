package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

/**
 * Waits for [gate] while a watchdog runs alongside it.
 *
 * If the watchdog is still running when the gate answers, the watchdog is stopped. When the gate
 * was enabled, a fresh command is then sent together with its completion. If the watchdog has
 * already finished, the command it left in [currentCommand] is sent as finished or cancelled,
 * depending on the gate's answer. In every case the slot is cleared at the end.
 */
internal class ChannelGateSession(
    private val gate: ChannelGate,
    private val timeoutMs: Long,
    private val send: AppVersionSuspendFun<Any, Unit>,
    private val currentCommand: PlaybackHolder,
) {
    suspend fun run(scope: CoroutineScope) {
        val watchdog = scope.launch { watchTimeout(currentCommand, timeoutMs, send) }

        val enabled = gate.awaitEnabled()

        // The watchdog has already finished, so the command it left is closed as finished or
        // cancelled by the gate's answer.
        if (!watchdog.isActive) {
            val command = currentCommand.current
            if (command != null) {
                val end = if (enabled) Finished(command) else Cancelled(command)
                send(end)
            }
            currentCommand.current = null
            return
        }

        // Waiting for the watchdog to stop keeps it from touching the slot while the code below
        // sends and clears it.
        watchdog.cancelAndJoin()
        if (!enabled) {
            currentCommand.current = null
            return
        }

        val handle = Command(timeoutMs)
        val finished = Finished(handle)
        // The command goes out before its completion.
        send(handle)
        send(finished)
        currentCommand.current = null
    }
}
