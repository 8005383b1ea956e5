// What TaskDispatcher's app cases name and the tree did not hold: written from its calls.
package unnamed

import androidx.work.WorkManager
import com.welrevio.core.database.ChannelDao
import com.welrevio.core.database.ChannelEntity
import com.welrevio.data.repository.ChannelSink
import java.util.concurrent.Executor
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/** What the application's bound references are bound to: the application (case 5, its channel sink of a source). */
interface ApplicationRef

/** The channel rows of one source as an import writes them: the old rows go first, then each batch. */
class ChannelQuery(private val channelDao: ChannelDao, private val sourceId: String) : ChannelSink {
    override suspend fun begin() = channelDao.clearSource(sourceId)

    override suspend fun write(rows: List<ChannelEntity>) = channelDao.insertAll(rows)

    override suspend fun finish() {}
}

/** A search screen's model (case 2): one search at a time, its loading flag and its error. */
abstract class SearchModel : BaseViewModel() {
    @JvmField val isLoading = MutableState(false)
    @JvmField val error = MutableState<String?>(null)

    /** Runs the search of [query]; what it finds is the model's to show. */
    abstract suspend fun search(query: String)
}

/** The search of [query] on [model] (kind 11): a failure becomes the model's error; loading ends either way. */
class SearchJob(
    private val model: SearchModel,
    private val query: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            model.search(query)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            model.error.value = e.message ?: e.javaClass.simpleName
        } finally {
            model.isLoading.value = false
        }
    }
}

/** WorkManager as the sources screen holds it (cases 19, 20): the cancel of an import runs on [taskExecutor]. */
class RecordingScheduler(@JvmField val workManager: WorkManager) {
    @JvmField val taskExecutor: Executor = Executor { it.run() }
}

/** Cancels the unique work [name] (an import of a source) on [scheduler]'s WorkManager. */
class ImportTask(
    private val scheduler: RecordingScheduler,
    private val name: String,
    @Suppress("UNUSED_PARAMETER") reschedule: Boolean,
) : Runnable {
    override fun run() {
        scheduler.workManager.cancelUniqueWork(name)
    }
}
