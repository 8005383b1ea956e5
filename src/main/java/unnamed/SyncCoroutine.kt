package unnamed

import kotlinx.coroutines.CoroutineScope

// Suspend blocks run on behalf of a ReminderScheduler.
suspend fun CoroutineScope.collectReminderState(owner: ReminderScheduler): Nothing {
    // Never returns normally; collection ends only through cancellation or failure.
    owner.source.store.state.collect(ReminderCollector(2, owner))
}

suspend fun CoroutineScope.runReminderPass(owner: ReminderScheduler) {
    owner.processReminders()
}
