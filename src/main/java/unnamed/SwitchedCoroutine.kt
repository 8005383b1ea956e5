package unnamed

import android.util.Log
import com.welrevio.core.backendclient.AccessSnapshot
import kotlinx.coroutines.flow.FlowCollector
import java.util.Objects

/**
 * Flow collector whose behaviour is selected by [caseIndex]; [collector] and [state]
 * hold the objects that the selected case works on.
 */
class SwitchedCoroutine(collector: Any?, caseIndex: Int, state: Any?) : FlowCollector<Any?> {
    val caseIndex: Int
    val collector: Any?
    val state: Any?
    init {
        this.caseIndex = caseIndex
        this.collector = collector
        this.state = state
    }

    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            // Cases 0 (the access decision) and 1 (the snapshot read) are in AccessSnapshotCollector.kt.
            // Cases 3 and 9 are in SwitchedCoroutineUnstartedCases.kt; the library's (2, 4-6, 8, 10-16 and the default) in
            // SwitchedCoroutineLibraryCases.kt and SwitchedCoroutineLibraryCases2.kt, out of the build.
            7 -> {
                val list = value as List<*>
                val work = ListUtils.firstOrNull(list) as EpgResponse?
                val importState: Any = if (work == null) {
                    ImportIdle
                } else {
                    val output = work.outputData
                    val stateIndex = StateOrdinals.ordinalOf(work.state)
                    when (stateIndex) {
                        // State ordinals 0 and 4 both report progress 0.
                        0 -> ImportRunning(0)
                        1 -> {
                            val progress = work.progress.keyValues.get("imported_progress")
                            // Missing or non-Int progress counts as 0.
                            val i = if (progress is Int) progress else 0
                            ImportRunning(i)
                        }
                        2 -> {
                            val total = output.keyValues.get("imported_total")
                            val i = if (total is Int) total else 0
                            ImportSucceeded(i)
                        }
                        3 -> {
                            val s = output.getString("error_reason")
                            // A missing error reason is reported as "import_error_network".
                            val reason = s ?: "import_error_network"
                            ImportFailed(reason)
                        }
                        4 -> ImportRunning(0)
                        5 -> ImportCancelled
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                val downstream = collector as FlowCollector<Any?>
                downstream.emit(importState)
            }
            else -> throw IllegalArgumentException("SwitchedCoroutine has no case $caseIndex")
        }
    }
}
