// The sources screen (the sources route): its outer screen, missing from the first commit, written plain from its
// view model (SourcesViewModel) and the pieces the tree holds: the source dialog of ComposeContentFunction kind 2
// (lf2.f) and the editor's form (ScreenState).
package unnamed

import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.welrevio.core.model.SourceConfig
import com.welrevio.feature.sources.SourcesViewModel
import com.welrevio.full.R

/** The test tags of the sources screen: a source's row, its name, channel count and import state; the editor. */
object SourcesTags {
    /**
     * Applied through Modifier.semantics so UI tests can find each row and its name, channel count
     * and import state.
     */
    const val ROW = "source_row"
    const val NAME = "source_name"
    const val COUNT = "source_count"
    const val STATE = "source_state"
    /**
     * Tags the editor's scrolling column, not its backdrop.
     */
    const val EDITOR = "source_editor"
}

/**
 * The sources with their kind, channel count and import state (a running import's count so far); a source chosen opens its dialog (edit, sync now,
 * remove), Add source the editor on an empty form. Back returns to the screen before.
 */
@Composable
fun SourcesScreen() {
    // The factory is the hosting activity's default one (see activityFactory). The store owner is
    // still the composition's local owner, as viewModel() uses by default.
    val vm: SourcesViewModel = viewModel(factory = activityFactory())
    val sources by vm.sourceList.collectAsState()
    // The source whose dialog is open; null means no dialog is composed.
    var chosen by remember { mutableStateOf<SessionRecord?>(null) }
    // Holds an EditTarget while the editor is open, or null. It is also handed to
    // MultiActionFunction kind 8 for the dialog's Edit action, so it is a MutableValue rather than
    // a plain local delegate.
    val editor = remember { MutableValue(mutableStateOf<Any?>(null)) }
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxSize().padding(horizontal = 48.dp, vertical = 27.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(stringResource(R.string.settings_sources), style = MaterialTheme.typography.headlineMedium)
            // A new source: id null and the default form (M3U, empty fields, app-default user
            // agent, offset "0").
            Button(onClick = { editor.value = EditTarget(null, ScreenState()) }) { Text(stringResource(R.string.sources_add)) }
        }
        // The empty message sits above the list; the LazyColumn is still composed, with no items.
        if (sources.isEmpty()) Text(stringResource(R.string.sources_empty), style = MaterialTheme.typography.bodyLarge)
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Keyed by source id, so each row's remembered import-state flow follows its source
            // when the list changes order.
            items(sources, key = { it.id }) { source ->
                val work by remember(source.id) { vm.importState(source.id) }.collectAsState(ImportIdle)
                // Choosing a row only records it; the dialog below reacts to chosen.
                SourceRow(source, work) { chosen = source }
            }
        }
    }
    // Each action clears chosen before running, so the dialog leaves composition whatever the
    // action does next.
    chosen?.let { source ->
        val close = callback { chosen = null }
        // Arguments in order: the source, an am1, dismiss, edit, sync now, remove, then the
        // current composer and 0. Sync now and remove call the view model's syncNow and remove
        // with the source id through bound references.
        lf2.f(
            source, am1(), close,
            callback { chosen = null; MultiActionFunction(TaskScope(scope), vm, editor, 8).invoke(source) },
            callback { chosen = null; bound(vm, "syncNow", 18).invoke(source.id) },
            callback { chosen = null; bound(vm, "remove", 20).invoke(source.id) },
            d90.of(currentComposer), 0,
        )
    }
    (editor.value as EditTarget?)?.let { target ->
        // Saved only when the form holds a config (ActionDispatchLambda 18): a name and the kind's address.
        SourceEditor(target.form, onCancel = { editor.value = null }, onSave = object : Callback2 {
            // Finds the stored source by target.id in the current list. For a new source the id is
            // null, and no keyed row has a null id, so save gets null. Example: target
            // EditTarget(null, form) gives firstOrNull returning null.
            override fun invoke(form: Any?, config: Any?): Any? {
                // The casts throw ClassCastException if the caller passes anything but a
                // ScreenState and a SourceConfig.
                vm.save(sources.firstOrNull { it.id == target.id }, form as ScreenState, config as SourceConfig)
                // The editor closes as soon as save is called; it does not wait for the save to
                // finish.
                editor.value = null
                // Callback2 returns Any?, so Unit is returned explicitly.
                return Unit
            }
        })
    }
}

/** TaskDispatcher cases 18 (sync now) and 20 (the import cancelled, the source removed): the view model's bound references. */
private fun bound(vm: SourcesViewModel, name: String, kind: Int) =
    TaskDispatcher(1, vm, SourcesViewModel::class.java, name, "$name(Ljava/lang/String;)V", 0, 0, kind)

/**
 * Adapts a Kotlin lambda to la1: a() runs it and returns its Unit result.
 */
private fun callback(action: () -> Unit) = object : la1 {
    override fun a(): Any? = action()
}

@Composable
private fun SourceRow(source: SessionRecord, work: ImportState, onClick: () -> Unit) {
    // Width caps at 900dp and fills up to that. The whole surface is the click target.
    Surface(onClick = onClick, shape = RoundedCornerShape(12.dp), color = MaterialTheme.colorScheme.surfaceVariant,
        modifier = Modifier.widthIn(max = 900.dp).fillMaxWidth().semantics { testTag = SourcesTags.ROW }) {
        Row(Modifier.padding(horizontal = 20.dp, vertical = 14.dp), verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // Weight 1 lets the name column take the leftover width, pushing the count and state
            // to the row's end.
            Column(Modifier.weight(1f)) {
                Text(source.name, style = MaterialTheme.typography.titleMedium, modifier = Modifier.semantics { testTag = SourcesTags.NAME })
                // The kind's label comes from kindLabel, the same map the editor's chips use.
                Text(stringResource(kindLabel(source.type)), style = MaterialTheme.typography.bodySmall)
            }
            // The count is passed as the format argument of source_channels.
            Text(stringResource(R.string.source_channels, source.channelCount), modifier = Modifier.semantics { testTag = SourcesTags.COUNT })
            // A running import shows how far it has come (SwitchedCoroutine 7); otherwise the stored state.
            val state = if (work is ImportRunning) stringResource(R.string.import_progress, work.progress) else stringResource(stateLabel(source.importState))
            // Tagged STATE whether it shows progress or the stored state.
            Text(state, modifier = Modifier.semantics { testTag = SourcesTags.STATE })
        }
    }
}

/**
 * An exhaustive when over the ProfileRef entries, so adding a kind fails to compile until it has a
 * label here.
 */
private fun kindLabel(type: ProfileRef) = when (type) {
    ProfileRef.M3U -> R.string.source_kind_m3u
    ProfileRef.XTREAM -> R.string.source_kind_xtream
    ProfileRef.STALKER -> R.string.source_kind_stalker
}

/**
 * One label per SourceImportState. The stored state is matched after it is read back by name, so
 * each enum entry needs a string.
 */
private fun stateLabel(state: SourceImportState) = when (state) {
    SourceImportState.OK -> R.string.import_state_ok
    SourceImportState.IMPORTING -> R.string.import_state_importing
    SourceImportState.INCOMPLETE -> R.string.import_state_incomplete
    SourceImportState.FAILED -> R.string.import_state_failed
}

/**
 * The editor over the list: the kind (ActionDispatchLambda 19), the name, the kind's address and credentials, then the
 * guide URL and offset, backup URLs, the user agent (ActionDispatchLambda 20) and invalid certificates.
 */
@Composable
private fun SourceEditor(initial: ScreenState, onCancel: () -> Unit, onSave: Callback2) {
    // The form as ActionDispatchLambda 18-20 read and set it.
    val state = remember(initial) { MutableValue(mutableStateOf<Any?>(initial)) }
    // Field edits write through this delegate, and the chips and Save hand the same state object
    // to ActionDispatchLambda, so both edit one form. remember(initial) rebuilds it when a
    // different initial form arrives.
    @Suppress("UNCHECKED_CAST") var form by state as MutableState<ScreenState>
    // Back cancels without saving, the same as the Cancel button.
    BackHandler { onCancel() }
    // A 70% scrim covers the list while the editor is open.
    Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.scrim.copy(alpha = 0.7f)), contentAlignment = Alignment.Center) {
        Surface(shape = RoundedCornerShape(12.dp), color = MaterialTheme.colorScheme.surface, modifier = Modifier.padding(vertical = 24.dp).widthIn(max = 640.dp)) {
            // The column scrolls because the Xtream fields plus the shared settings can be taller
            // than the screen.
            Column(Modifier.padding(24.dp).verticalScroll(rememberScrollState()).semantics { testTag = SourcesTags.EDITOR },
                verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // One chip per ProfileRef entry. Selecting one goes through
                    // ActionDispatchLambda kind 19 with the type and the form state.
                    for (type in ProfileRef.entries) {
                        FilterChip(selected = form.type == type, onClick = { ActionDispatchLambda(type, 19, state).invoke() }, label = { Text(stringResource(kindLabel(type))) })
                    }
                }
                // Each field copies the form with one value changed. Fields of the other kinds
                // stay in the form, so switching kinds back shows what was typed.
                Field(R.string.source_name, form.name) { form = form.copy(name = it) }
                // Only the chosen kind's connection fields are shown; pendingInput reads only that
                // kind's fields too.
                when (form.type) {
                    ProfileRef.M3U -> Field(R.string.source_url, form.m3uUrl) { form = form.copy(m3uUrl = it) }
                    ProfileRef.XTREAM -> {
                        Field(R.string.source_portal_url, form.xtreamUrl) { form = form.copy(xtreamUrl = it) }
                        Field(R.string.source_username, form.username) { form = form.copy(username = it) }
                        // The password is masked on screen only; the form holds it as typed.
                        Field(R.string.source_password, form.password, password = true) { form = form.copy(password = it) }
                    }
                    ProfileRef.STALKER -> {
                        Field(R.string.source_portal_url, form.stalkerUrl) { form = form.copy(stalkerUrl = it) }
                        Field(R.string.source_mac, form.mac) { form = form.copy(mac = it) }
                    }
                }
                Field(R.string.source_epg_url, form.epgUrl) { form = form.copy(epgUrl = it) }
                // The offset stays text here; nothing on this screen parses it.
                Field(R.string.source_epg_offset, form.epgOffset) { form = form.copy(epgOffset = it) }
                // Multi-line input; pendingInput keeps each non-blank trimmed line as one backup
                // URL.
                Field(R.string.source_backup_urls, form.backupUrls, singleLine = false) { form = form.copy(backupUrls = it) }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Both user-agent chips set the preset through ActionDispatchLambda kind 20.
                    FilterChip(selected = form.userAgentPreset == ResultType.APP_DEFAULT, onClick = { ActionDispatchLambda(ResultType.APP_DEFAULT, 20, state).invoke() },
                        label = { Text(stringResource(R.string.source_user_agent_default)) })
                    FilterChip(selected = form.userAgentPreset == ResultType.CUSTOM, onClick = { ActionDispatchLambda(ResultType.CUSTOM, 20, state).invoke() },
                        label = { Text(stringResource(R.string.source_user_agent_custom)) })
                }
                // Hiding the field does not clear customUserAgent. pendingInput passes any
                // non-blank text whatever the preset, so a leftover "x" under APP_DEFAULT still
                // reaches the config.
                if (form.userAgentPreset == ResultType.CUSTOM) {
                    Field(R.string.source_user_agent_custom, form.customUserAgent) { form = form.copy(customUserAgent = it) }
                }
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // Toggling copies the form with allowInvalidTls flipped.
                    Switch(checked = form.allowInvalidTls, onCheckedChange = { form = form.copy(allowInvalidTls = it) })
                    Text(stringResource(R.string.source_allow_invalid_tls))
                }
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // Save hands the form state and onSave to ActionDispatchLambda kind 18. onSave
                    // then receives the form and its config (see the handler in SourcesScreen).
                    Button(onClick = { ActionDispatchLambda(state, 18, onSave).invoke() }) { Text(stringResource(R.string.source_save)) }
                    TextButton(onClick = onCancel) { Text(stringResource(R.string.source_cancel)) }
                }
            }
        }
    }
}

/**
 * label is a string resource id. Fields are single-line unless told otherwise.
 */
@Composable
private fun Field(label: Int, value: String, password: Boolean = false, singleLine: Boolean = true, onValue: (String) -> Unit) {
    // Fills the editor's width; the visual transformation changes only how the text is drawn.
    OutlinedTextField(
        value = value, onValueChange = onValue, label = { Text(stringResource(label)) }, singleLine = singleLine,
        visualTransformation = if (password) PasswordVisualTransformation() else androidx.compose.ui.text.input.VisualTransformation.None,
        modifier = Modifier.fillMaxWidth(),
    )
}

/**
 * Finds the activity hosting this composition and returns its default view-model factory.
 */
@Composable
private fun activityFactory(): ViewModelProvider.Factory {
    var context = LocalContext.current
    // Unwraps ContextWrapper layers until a ComponentActivity is reached or the context is no
    // longer a wrapper.
    while (context is ContextWrapper && context !is ComponentActivity) context = context.baseContext
    // If no ComponentActivity was found, this cast throws ClassCastException.
    return (context as ComponentActivity).defaultViewModelProviderFactory
}
