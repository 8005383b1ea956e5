// Profile management (the profile_manage route): its outer screen, missing from the first commit, written plain
// from its view model (PinViewModel) and the pieces the tree holds: ProfileComposable kind 5 (the new-profile
// dialog) and kind 4 (the PIN pad), ActionDispatchLambda case 13 (the quick add), TaskDispatcher2 case 3 (the kids switch), SetPinCommand (the PIN pad's command),
// ProfileRenameCoroutine (rename, set PIN).
package unnamed

import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import com.welrevio.core.database.ProfileEntity
import com.welrevio.full.R

/** The dialogs over the management screen besides SetPinCommand's: a new profile, one profile's name or locked groups. */
private sealed interface ManageDialog : PinCommand {
    data object New : ManageDialog
    data class Rename(val profile: ProfileEntity) : ManageDialog
    data class Groups(val profile: ProfileEntity) : ManageDialog
}

/** The test tag of the quick add. */
const val QUICK_ADD_TAG = "profile:quick-add"

/** The test tag of a profile's row: "profile:" and its name. */
fun profileRowTag(name: String) = "profile:$name"

/** A command of the management screen: the dialog it opens (SetPinCommand: the PIN pad for a profile). */
interface PinCommand

/**
 * The profiles, each with its kids switch and its actions (rename, set or remove its PIN, its locked groups,
 * delete); a new profile through the new-profile dialog. Back returns to the screen before (the gate, settings).
 */
@Composable
fun ProfileManageScreen() {
    val model = screenViewModel<PinViewModel>()
    val profiles by model.profiles.collectAsState()
    var dialog by remember { mutableStateOf<PinCommand?>(null) }
    Column(Modifier.fillMaxSize().padding(horizontal = 48.dp, vertical = 27.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(stringResource(R.string.settings_profiles), style = MaterialTheme.typography.headlineMedium)
            Button(onClick = { dialog = ManageDialog.New }) { Text(stringResource(R.string.profile_new_action)) }
            // ActionDispatchLambda case 13: the quick add, a profile named "Profil " + (the count + 1).
            val count = model.profiles.collectAsState()
            @Suppress("UNCHECKED_CAST")
            val quickAdd = remember(model, count) { ActionDispatchLambda(model, 13, ComposeState(count as State<Any?>)) }
            Button(onClick = { quickAdd.invoke() }, modifier = Modifier.testTag(QUICK_ADD_TAG)) { Text("+") }
        }
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            items(profiles, key = { it.id }) { profile -> ProfileRow(profile, model) { dialog = it } }
        }
    }
    val close = { dialog = null }
    when (val shown = dialog) {
        null -> Unit
        ManageDialog.New -> NewProfileDialog(model, close)
        is ManageDialog.Rename -> RenameDialog(model, shown.profile, close)
        is SetPinCommand -> SetPinDialog(model, shown.profile, close)
        is ManageDialog.Groups -> LockedGroupsDialog(model, shown.profile, close)
    }
}

/** A profile: its name (🔒 when it has a PIN), its kids switch, then its actions. */
@Composable
private fun ProfileRow(profile: ProfileEntity, model: PinViewModel, open: (PinCommand) -> Unit) {
    Row(Modifier.fillMaxWidth().testTag(profileRowTag(profile.name)), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Text((if (profile.pinHash != null) "\ud83d\udd12 " else "") + profile.name, style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.weight(1f))
        // TaskDispatcher2 case 3: the kids flag turned to the inverse of the profile's.
        val onToggle = remember(model) { { id: String, kids: Boolean -> model.setKids(id, kids) } }
        Switch(checked = profile.isKids, onCheckedChange = { TaskDispatcher2(onToggle, 3, profile).invoke() })
        Text(stringResource(R.string.profile_kids_badge), style = MaterialTheme.typography.bodyMedium)
        TextButton(onClick = { open(ManageDialog.Rename(profile)) }) { Text(stringResource(R.string.profile_rename)) }
        TextButton(onClick = { open(SetPinCommand(profile)) }) { Text(stringResource(R.string.profile_set_pin)) }
        if (profile.pinHash != null) {
            TextButton(onClick = { job(model, "clearPin", 9).invoke(profile.id) }) { Text(stringResource(R.string.profile_clear_pin)) }
        }
        TextButton(onClick = { open(ManageDialog.Groups(profile)) }) { Text(stringResource(R.string.profile_locked_groups)) }
        TextButton(onClick = { job(model, "deleteProfile", 8).invoke(profile.id) }) { Text(stringResource(R.string.profile_delete)) }
    }
}

/** TaskDispatcher cases 8 (delete) and 9 (clear the PIN): the view model's bound references on a profile id. */
private fun job(model: PinViewModel, name: String, kind: Int) =
    TaskDispatcher(1, model, PinViewModel::class.java, name, "$name(Ljava/lang/String;)Lkotlinx/coroutines/Job;", 0, 0, kind)

/** ProfileComposable kind 5: the name field (focused) and the kids switch; the confirm creates the profile. */
@Composable
private fun NewProfileDialog(model: PinViewModel, close: () -> Unit) {
    val name = remember { ObservableState(mutableStateOf<Any?>("")) }
    val kids = remember { ObservableState(mutableStateOf<Any?>(false)) }
    val focus = remember { FocusHandle(FocusRequester()) }
    val onCreate = remember(model) {
        object : BiCallback {
            override fun invoke(p1: Any?, p2: Any?): Any? {
                model.createProfile(p1 as String, p2 as Boolean)
                close()
                return Unit
            }
        }
    }
    DialogSurface(close) {
        ComposeBody(ProfileComposable(focus, onCreate, Callback(close), name, kids))
    }
    LaunchedEffect(focus) { focus.real.requestFocus() }
}

/** The name field with the profile's name; the confirm renames it (ProfileRenameCoroutine: trimmed, "Profil 1" when blank). */
@Composable
private fun RenameDialog(model: PinViewModel, profile: ProfileEntity, close: () -> Unit) {
    val name = remember { ObservableState(mutableStateOf<Any?>(profile.name)) }
    val focus = remember { FocusHandle(FocusRequester()) }
    val confirm = Callback {
        model.rename(profile.id, name.value as String)
        close()
    }
    DialogSurface(close) {
        Text(stringResource(R.string.profile_rename), style = MaterialTheme.typography.titleMedium)
        InputFields.textField(
            name.value as String, SetterLambda(name, 9), stringResource(R.string.profile_name_label), ModifierCompanion, false, 7, 0, null, null,
            focus, confirm, Composer.of(currentComposer), 0, 0,
        )
        ProfileWidgets.dialogButtons(confirm, Callback(close), Composer.of(currentComposer), 0)
    }
    LaunchedEffect(focus) { focus.real.requestFocus() }
}

/** ProfileComposable kind 4: the four digits entered become the profile's PIN. */
@Composable
private fun SetPinDialog(model: PinViewModel, profile: ProfileEntity, close: () -> Unit) {
    val pin = remember { ObservableState(mutableStateOf<Any?>("")) }
    val focus = remember { FocusHandle(FocusRequester()) }
    val onPin = remember(model, profile.id) {
        object : ValueCallback {
            override fun invoke(p1: Any?): Any? {
                model.setPin(profile.id, p1 as String)
                close()
                return Unit
            }
        }
    }
    val title = stringResource(R.string.profile_pin_title, profile.name)
    DialogSurface(close) {
        ComposeBody(ProfileComposable(title, pin, focus, onPin, Callback(close)))
    }
    LaunchedEffect(focus) { focus.real.requestFocus() }
}

/** The profile's locked groups, each to unlock, and the adult groups it has not locked, each to lock. */
@Composable
private fun LockedGroupsDialog(model: PinViewModel, profile: ProfileEntity, close: () -> Unit) {
    val locked by remember(profile.id) { model.lockedGroups(profile.id) }.collectAsState(emptyList())
    val adult by produceState(emptyList<String>(), model) { value = model.adultGroups() }
    DialogSurface(close) {
        Text(stringResource(R.string.profile_locked_groups) + " \u2014 " + profile.name, style = MaterialTheme.typography.titleMedium)
        for (group in locked) {
            GroupRow(group, stringResource(R.string.profile_unlock_group)) { model.unlockGroup(profile.id, group) }
        }
        for (group in adult - locked.toSet()) {
            GroupRow(group, stringResource(R.string.profile_lock_group)) { model.lockGroup(profile.id, group) }
        }
        TextButton(onClick = close) { Text(stringResource(R.string.profile_back)) }
    }
}

@Composable
private fun GroupRow(group: String, action: String, onClick: () -> Unit) {
    Row(Modifier.testTag("group:$group"), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(group, style = MaterialTheme.typography.bodyMedium)
        TextButton(onClick = onClick) { Text(action) }
    }
}

/** A no-argument callback of the code's (Clock2) over a Kotlin one. */
private class Callback(private val body: () -> Unit) : Clock2 {
    override fun invoke(): Any? = body()
}

/** The screen's view model from the activity's factory (Hilt's, over the app's graph), kept by the route's entry. */
@Composable
private inline fun <reified T : ViewModel> screenViewModel(): T {
    var context = LocalContext.current
    while (context is ContextWrapper && context !is ComponentActivity) context = context.baseContext
    return viewModel(factory = (context as ComponentActivity).defaultViewModelProviderFactory)
}
