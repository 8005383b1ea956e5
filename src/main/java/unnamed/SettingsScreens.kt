// The settings screen (the settings route): SettingsList.SettingsScreen (cut from ProfileUiComponents, d90 dialect)
// with its entries' NavigationAction callbacks; its restart blocks (jm3, cx0) and its entries' face (d31 kind 3).
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The settings list: sources, profiles, switch profile, account, display and about go where NavigationAction's
 * indexes 2 to 7 send them; Back (8) returns to the screen before.
 */
@Composable
fun SettingsRoute(navigator: Navigator) {
    SettingsList.SettingsScreen(
        NavigationAction(navigator, 2), NavigationAction(navigator, 3), NavigationAction(navigator, 4), NavigationAction(navigator, 5),
        NavigationAction(navigator, 6), NavigationAction(navigator, 7), NavigationAction(navigator, 8), d90.of(currentComposer), 0,
    )
}

/** A settings entry's face on its card (d31 kind 3): the title over the subtitle. */
fun settingsItemFace(title: String, subtitle: String, composer: Any?): Any? {
    (composer as d90).call { SettingsItemFace(title, subtitle) }
    return ea4.a
}

@Composable
private fun SettingsItemFace(title: String, subtitle: String) {
    Column(Modifier.padding(horizontal = 20.dp, vertical = 14.dp)) {
        Text(title, style = MaterialTheme.typography.titleMedium)
        Text(subtitle, style = MaterialTheme.typography.bodySmall)
    }
}

/** SettingsItem's restart block. */
class jm3(
    private val title: String, private val subtitle: String, private val onClick: la1, private val highlighted: Boolean,
    private val changed: Int, private val defaults: Int,
) : qa1 {
    override fun d(first: Any?, second: Any?): Any? {
        SettingsList.SettingsItem(title, subtitle, onClick, highlighted, first as d90, lf2.K(changed or 1), defaults)
        return ea4.a
    }
}

/** SettingsScreen's restart block. */
class cx0(
    private val onSources: la1, private val onProfiles: la1, private val onSwitchProfile: la1, private val onAccount: la1,
    private val onDisplay: la1, private val onAbout: la1, private val onBack: la1, private val changed: Int,
) : qa1 {
    override fun d(first: Any?, second: Any?): Any? {
        SettingsList.SettingsScreen(onSources, onProfiles, onSwitchProfile, onAccount, onDisplay, onAbout, onBack, first as d90, lf2.K(changed or 1))
        return ea4.a
    }
}
