// The recordings screen (route recordings), written plain from RecordingsViewModel (i73) and the pieces the tree holds:
// the upcoming recordings, the rules and the captures (HomeContentLambda case 3, keyed by EntityKeyExtractor 9-11);
// an entry chosen shows its actions: a capture's card (ProfileComposable kind 6: play, delete) or an upcoming
// recording's or rule's actions (kind 7: delete, OK), deleting through TaskDispatcher2 cases 5 and 6; a manual recording
// (EpgActionRenderer's default and kind 23); the recordings folder chosen in the system's folder picker (MultiActionFunction
// case 5), or ActionDispatchLambda case 14's toast when the device has none.
package unnamed

import android.content.ActivityNotFoundException
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.welrevio.core.database.ChannelEntity
import com.welrevio.core.database.RecordingEntity
import com.welrevio.core.database.RecordingRuleEntity
import com.welrevio.core.database.RecordingState
import com.welrevio.full.R
import kotlinx.coroutines.launch

/** The test tags of the recordings screen. */
object RecordingsTags {
    /** The recordings folder shown (its URI, or the app's own folder). */
    const val FOLDER = "recordings-folder"

    /** The chosen entry's actions. */
    const val PANEL = "recordings-panel"
}

@Composable
fun RecordingsScreen(navigator: Navigator) {
    val vm: i73 = viewModel<i73>(factory = screenFactory())
    val context = LocalContext.current
    val upcoming = vm.upcoming.collectAsState()
    val rules = vm.rules.collectAsState()
    val captures = vm.captures.collectAsState()
    val folder by vm.recordingsFolder.collectAsState()
    // The entry chosen in the list (a capture, an upcoming recording or a rule); the upcoming one or rule is highlighted.
    val chosen = remember { mutableStateOf<Any?>(null) }
    val highlight = remember {
        Highlight(derivedStateOf { keyOf(chosen.value) }, object : WritableState { override fun setValue(value: Any?) { chosen.value = value } })
    }
    // Set when the device has no folder picker (ActionDispatchLambda case 14), cleared by a folder picked (case 5).
    val pickerUnavailable = remember { MutableValue(mutableStateOf<Any?>(false)) }
    var manual by remember { mutableStateOf(false) }
    // MultiActionFunction case 5: the folder picked is kept (read and write access) and saved; none leaves all as it was.
    val onPicked = remember(vm, context) { MultiActionFunction(vm, context, pickerUnavailable, 5) }
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri -> onPicked.invoke(uri) }
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            Button(onClick = { manual = true }) { EpgActionRenderer(29).c(ae3(this), d90.of(currentComposer), 0) }
            OutlinedButton(onClick = {
                try {
                    picker.launch(null)
                } catch (e: ActivityNotFoundException) {
                    ActionDispatchLambda(context, 14, pickerUnavailable).invoke()
                }
            }) { Text(stringResource(R.string.rec_folder)) }
        }
        Text(
            folder ?: stringResource(R.string.rec_folder_app), Modifier.semantics { testTag = RecordingsTags.FOLDER },
            style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        if (pickerUnavailable.value == true) Text(stringResource(R.string.recordings_picker_unavailable), color = MaterialTheme.colorScheme.error)
        Row(Modifier.fillMaxSize(), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // HomeContentLambda case 3: the upcoming, rules and captures sections, read from their states.
            val sections = remember(highlight) { HomeContentLambda(rc2(upcoming), highlight, rc2(rules), rc2(captures), rc2(chosen)) }
            LazyColumn(Modifier.weight(1f).fillMaxHeight()) { sections.invoke(bx1(this)) }
            val entry = chosen.value
            if (entry != null) {
                Column(Modifier.width(320.dp).semantics { testTag = RecordingsTags.PANEL }) {
                    ChosenEntry(entry, vm, navigator) { chosen.value = null }
                }
            }
        }
    }
    if (manual) ManualRecordingDialog(vm) { manual = false }
}

/** The list key of the chosen upcoming recording or rule (EntityKeyExtractor 11 and 9); a capture is marked by itself. */
private fun keyOf(entry: Any?): String? = when {
    entry is RecordingRuleEntity -> ListKeyFunction(9).invoke(entry) as String
    entry is RecordingEntity && entry.state == RecordingState.SCHEDULED -> ListKeyFunction(11).invoke(entry) as String
    else -> null
}

/**
 * The chosen entry's actions: a capture's card (ProfileComposable kind 6: play it in the player, delete it with its file);
 * an upcoming recording or a rule with its actions (kind 7: delete it, OK). Each closes the actions with [close].
 */
@Composable
private fun ChosenEntry(entry: Any, vm: i73, navigator: Navigator, close: () -> Unit) {
    if (entry is RecordingEntity && entry.state != RecordingState.SCHEDULED) {
        val play = RecAction {
            vm.play(entry)
            NavigationAction(navigator, 14).run()
        }
        val delete = RecAction {
            TaskDispatcher2(vm, 5, entry).tick()
            close()
        }
        ComposeBody(ProfileComposable(entry, play, delete, RecAction(close), RecAction(close), 0))
        return
    }
    val (title, detail) = when (entry) {
        is RecordingEntity -> entry.title to entry.channelName
        else -> (entry as RecordingRuleEntity).let { it.title to "${it.channelName} · ${it.recurrence}" }
    }
    Text(title, style = MaterialTheme.typography.titleMedium)
    Text(detail, style = MaterialTheme.typography.bodySmall)
    val delete = RecAction {
        TaskDispatcher2(vm, if (entry is RecordingRuleEntity) 6 else 5, entry).tick()
        close()
    }
    ComposeBody(ProfileComposable(delete, RecAction(close), Label { Text(stringResource(R.string.rec_delete)) }, Label { EpgActionRenderer(23).c(ae3(null), d90.of(currentComposer), 0) }, null, 0))
}

/**
 * A manual recording: a live channel, its start (now, in 30 or 60 minutes) and its length; OK (EpgActionRenderer 23)
 * schedules it, and a time that overlaps another recording is refused with a message.
 */
@Composable
private fun ManualRecordingDialog(vm: i73, close: () -> Unit) {
    val channels by produceState(emptyList<ChannelEntity>(), vm) { value = vm.liveChannels() }
    var channel by remember { mutableStateOf<ChannelEntity?>(null) }
    var start by remember { mutableStateOf(0) }
    var length by remember { mutableStateOf(60) }
    var refused by remember { mutableStateOf<ScheduleOutcome?>(null) }
    val scope = rememberCoroutineScope()
    DialogSurface(close) {
        EpgActionRenderer(29).c(ae3(null), d90.of(currentComposer), 0)
        Text(stringResource(R.string.rec_manual_channel), style = MaterialTheme.typography.labelLarge)
        LazyColumn(Modifier.heightIn(max = 160.dp)) {
            items(channels, key = { ChannelListViewModel.joinKey(it.sourceId, it.channelId) }) {
                FilterChip(selected = it == channel, onClick = { channel = it }, label = { Text(it.name) })
            }
        }
        Text(stringResource(R.string.rec_manual_start), style = MaterialTheme.typography.labelLarge)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (minutes in listOf(0, 30, 60)) {
                val label = if (minutes == 0) stringResource(R.string.rec_manual_now) else stringResource(R.string.rec_manual_in, minutes)
                FilterChip(selected = start == minutes, onClick = { start = minutes }, label = { Text(label) })
            }
        }
        Text(stringResource(R.string.rec_manual_length), style = MaterialTheme.typography.labelLarge)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (minutes in listOf(30, 60, 120)) {
                FilterChip(selected = length == minutes, onClick = { length = minutes }, label = { Text(stringResource(R.string.rec_minutes, minutes)) })
            }
        }
        refused?.let {
            Text(stringResource(if (it == ScheduleOutcome.CONFLICT) R.string.rec_conflict else R.string.rec_too_late), color = MaterialTheme.colorScheme.error)
        }
        Button(enabled = channel != null, onClick = {
            val picked = channel ?: return@Button
            scope.launch {
                val outcome = vm.recordManually(picked, start, length)
                if (outcome == ScheduleOutcome.SCHEDULED) close() else refused = outcome
            }
        }) { EpgActionRenderer(23).c(ae3(this), d90.of(currentComposer), 0) }
    }
}

private class RecAction(private val body: () -> Unit) : Clock2 {
    override fun invoke(): Any? = body()
}

/** A label of ProfileComposable kind 7's actions: (composer, changed). */
private class Label(private val body: @Composable () -> Unit) : BiCallback {
    override fun invoke(p1: Any?, p2: Any?): Any? = (p1 as Composer).call(body)
}
