// The parental PIN: the lists' parental gate (ParentalControl) and its dialog (ComposeContentFunction kinds 0 and 1),
// shown where a list opens a locked group.
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.activity.compose.BackHandler
import com.welrevio.full.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The parental gate of the lists: while unlocked, channels are listed without the profile's locked groups
 * (ChannelListViewModel). The profile's own PIN opens it, with the gate's lock-out after repeated wrong PINs.
 */
class ParentalControl {
    val unlocked = MutableStateFlow(false)

    /** Checks [pin] against [profileId]'s PIN; the right one unlocks the locked groups. */
    suspend fun unlock(profiles: ProfileRepository2, profileId: String, pin: String): ProfilePinState {
        val state = profiles.verifyPin(profileId, pin)
        if (state == Success) unlocked.value = true
        return state
    }
}

/**
 * The parental PIN dialog for [profileId]'s locked groups: asks for the profile's PIN and unlocks [control]
 * with it ([onUnlocked]); a wrong PIN shows profile_pin_wrong, a locked-out entry profile_pin_locked;
 * its dismiss key and Back close it ([onDismiss]).
 */
@Composable
fun ParentalPinDialog(control: ParentalControl, profiles: ProfileRepository2, profileId: String, onUnlocked: () -> Unit, onDismiss: () -> Unit) {
    val scope = rememberCoroutineScope()
    val name by produceState("", profileId) { value = profiles.profileDao.findProfile(profileId)?.name.orEmpty() }
    var error by remember { mutableStateOf<String?>(null) }
    val wrong = stringResource(R.string.profile_pin_wrong)
    val locked = stringResource(R.string.profile_pin_locked)
    ParentalPinContent(stringResource(R.string.profile_pin_title, name), error, { pin ->
        scope.launch {
            when (control.unlock(profiles, profileId, pin)) {
                Success -> onUnlocked()
                is Throttled -> error = locked
                NotFound -> error = wrong
            }
        }
    }, onDismiss)
}

/** The dialog over the screen: a scrim and, centred, the keypad's surface (ComposeContentFunction kind 1); the first key takes the focus. */
@Composable
private fun ParentalPinContent(title: String, error: String?, onSubmit: (String) -> Unit, onDismiss: () -> Unit) {
    val pin = remember { rc2(mutableStateOf("")) }
    val focus = remember { FocusRequester() }
    BackHandler(onBack = onDismiss)
    Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.scrim.copy(alpha = 0.7f)), contentAlignment = Alignment.Center) {
        ComposeContentFunction(title, error, pin, u71(focus), Submit(onSubmit), Dismiss(onDismiss), 1).d(d90.of(currentComposer), 0)
    }
    LaunchedEffect(focus) { focus.requestFocus() }
}

private class Submit(private val body: (String) -> Unit) : ma1 {
    override fun invoke(p1: Any?): Any? = body(p1 as String)
}

private class Dismiss(private val body: () -> Unit) : la1 {
    override fun a(): Any? = body()
}
