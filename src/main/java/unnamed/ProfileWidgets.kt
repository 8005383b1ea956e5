// The app's widgets that ProfileComposable's kinds call and the tree lacks, written from those calls: the PIN key,
// the dialog buttons and the name field of profile management (kinds 4 and 5), and the callees of its other
// kinds (a dialog, a content panel, a selector, the recordings' card and actions, a settings item), whose
// screens hand them on through ProfileComposable's restart kinds only.
package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.welrevio.core.database.RecordingEntity
import com.welrevio.full.R

/** A body of the code's (ProfileComposable and its kin: a BiCallback of composer and changed bits) run on the real composer. */
@Composable
fun ComposeBody(body: BiCallback) {
    body.invoke(Composer.of(currentComposer), 0)
}

/** The scrim over the screen with a centred surface (at most 480 dp wide) holding [content]; Back runs [onBack]. */
@Composable
fun DialogSurface(onBack: () -> Unit, content: @Composable () -> Unit) {
    BackHandler(onBack = onBack)
    Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.scrim.copy(alpha = 0.7f)), contentAlignment = Alignment.Center) {
        Surface(Modifier.widthIn(max = 480.dp), shape = RoundedCornerShape(16.dp), color = MaterialTheme.colorScheme.surface) {
            Column(Modifier.padding(28.dp), verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                content()
            }
        }
    }
}

object ProfileWidgets {
    /** A key of the PIN pad: the digit on a round 64 dp button; [focus] (the "1" key) takes the initial focus. */
    @JvmStatic fun pinKey(digit: Int, focus: FocusHandle?, onClick: Clock2, composer: Composer, changed: Int, defaults: Int) = composer.call {
        val modifier = if (focus == null) Modifier else Modifier.focusRequester(focus.real)
        Button(onClick = { onClick() }, modifier = modifier.size(64.dp)) { Text(digit.toString(), style = MaterialTheme.typography.titleMedium) }
    }

    /** stringResource. */
    @JvmStatic fun string(id: Int, composer: Composer): String = composer.call { stringResource(id) }

    /** A dialog's confirm and dismiss buttons (the platform's OK and Cancel), at its end. */
    @JvmStatic fun dialogButtons(onConfirm: Clock2, onDismiss: Clock2, composer: Composer, changed: Int) = composer.call {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.End)) {
            TextButton(onClick = { onDismiss() }) { Text(stringResource(android.R.string.cancel)) }
            TextButton(onClick = { onConfirm() }) { Text(stringResource(android.R.string.ok)) }
        }
    }
}

object InputFields {
    /**
     * The app's text field (the first commit's NavRailUtils.RailTextField, whose key handling is not in the build):
     * one line with [label], a password mask when [password], the keyboard's type and action as their codes
     * (7 = Done), [focus] for the initial focus, and the keyboard's action running [onSubmit].
     */
    @JvmStatic fun textField(
        value: String, onValueChange: ValueCallback, label: String, modifier: unnamed.compose.Modifier?, password: Boolean, imeAction: Int,
        keyboardType: Int, style: Any?, placeholder: String?, focus: FocusHandle?, onSubmit: Clock2?, composer: Composer, changed: Int, defaults: Int,
    ) = composer.call {
        val base = x92.of(modifier)
        OutlinedTextField(
            value = value,
            onValueChange = { onValueChange(it) },
            modifier = if (focus == null) base else base.focusRequester(focus.real),
            label = { Text(label) },
            placeholder = placeholder?.let { { Text(it) } },
            singleLine = true,
            visualTransformation = if (password) PasswordVisualTransformation() else VisualTransformation.None,
            keyboardOptions = KeyboardOptions(
                keyboardType = if (keyboardType == 8) KeyboardType.NumberPassword else KeyboardType.Text,
                imeAction = if (imeAction == 7) ImeAction.Done else ImeAction.Default,
            ),
            keyboardActions = KeyboardActions(onDone = { onSubmit?.invoke() }),
        )
    }

    /** A choice among [items] under [label]: each item a button; the chosen one goes to [onSelect]. */
    @JvmStatic fun selector(items: List<*>, listState: ListState?, onSelect: ValueCallback, label: String, modifier: unnamed.compose.Modifier?, composer: Composer, changed: Int) =
        composer.call {
            Column(x92.of(modifier), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(label, style = MaterialTheme.typography.titleMedium)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    for (item in items) TextButton(onClick = { onSelect(item) }) { Text(item.toString()) }
                }
            }
        }
}

object DialogComposables {
    /** A dialog over the screen: [content], then its two buttons ([onConfirm], [onCancel]); Back dismisses it ([onDismiss]). */
    @JvmStatic fun dialog(onDismiss: Clock2, onConfirm: Clock2, onCancel: Clock2, content: BiCallback, model: PanelModel?, composer: Composer, changed: Int) =
        composer.call {
            DialogSurface({ onDismiss() }) {
                ComposeBody(content)
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    TextButton(onClick = { onCancel() }) { Text(stringResource(android.R.string.cancel)) }
                    TextButton(onClick = { onConfirm() }) { Text(stringResource(android.R.string.ok)) }
                }
            }
        }

    /** The PIN pad's left key: parental_pin_clear. */
    @JvmField val leftButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.parental_pin_clear)) }

    /** The PIN pad's right key: profile_back. */
    @JvmField val rightButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.profile_back)) }
}

object CommonFunctions {
    /** listOf. */
    @JvmStatic fun listOf(items: Array<Any?>): List<Any?> = items.toList()

    /** A panel: [header] over [body]; Back runs [onDismiss]. */
    @JvmStatic fun contentPanel(context: PanelContext?, onDismiss: Clock2, header: BiCallback, body: BiCallback, config: PanelConfig?, composer: Composer, changed: Int) =
        composer.call {
            BackHandler { onDismiss() }
            Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                ComposeBody(header)
                ComposeBody(body)
            }
        }
}

object RecordingWidgets {
    /**
     * A recording's card (the capture chosen in the recordings list): its title, channel and state; Play runs [onOpen]
     * (a recording with a file), Delete [onFirst], OK (EpgActionRenderer 23) [onSecond]. [onThird] is handed on unread.
     */
    @JvmStatic fun recordingCard(entity: RecordingEntity, onOpen: Clock2, onFirst: Clock2, onSecond: Clock2, onThird: Clock2, composer: Composer, changed: Int) =
        composer.call {
            Surface(shape = RoundedCornerShape(12.dp), color = MaterialTheme.colorScheme.surfaceVariant, contentColor = MaterialTheme.colorScheme.onSurfaceVariant) {
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(entity.title, style = MaterialTheme.typography.titleMedium)
                    Text("${entity.channelName} · ${entity.state}", style = MaterialTheme.typography.bodySmall)
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        if (entity.uri != null) Button(onClick = { onOpen() }) { Text(stringResource(R.string.rec_play)) }
                        TextButton(onClick = { onFirst() }) { Text(stringResource(R.string.rec_delete)) }
                        TextButton(onClick = { onSecond() }) { EpgActionRenderer(23).c(ae3(this), d90.of(currentComposer), 0) }
                    }
                }
            }
        }

    /** A recording's two actions, each a button with its content; [state] is handed on unread. */
    @JvmStatic fun recordingActions(onFirst: Clock2, onSecond: Clock2, firstContent: BiCallback, secondContent: BiCallback, state: ActionState?, composer: Composer, changed: Int) =
        composer.call {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                TextButton(onClick = { onFirst() }) { ComposeBody(firstContent) }
                TextButton(onClick = { onSecond() }) { ComposeBody(secondContent) }
            }
        }
}

object SettingsWidgets {
    /** A settings item with a switch: its value turns with [onValue]; [onSelect] runs on choosing it, [onFocus] when it takes the focus. */
    @JvmStatic fun settingsItem(model: ItemModel, focus: FocusHandle?, onValue: ValueCallback, onSelect: Clock2, onFocus: Clock2, composer: Composer, changed: Int) =
        composer.call {
            val modifier = if (focus == null) Modifier else Modifier.focusRequester(focus.real)
            Row(modifier.fillMaxWidth().clickable { onSelect() }.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(model.title, style = MaterialTheme.typography.titleMedium)
                    model.subtitle?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                }
                Switch(checked = model.checked, onCheckedChange = { onValue(it) })
            }
        }
}

/** A modifier of the TV build that is not identified (wrap, all its parameters defaulted): the modifier unchanged. */
object ModifierOps {
    @JvmStatic fun wrap(modifier: Any?, other: Any?, mask: Int): WeightModifier = WeightModifier(x92.of(modifier))
}

/** A settings item's title, subtitle and switch state. */
class ItemModel(@JvmField val title: String, @JvmField val subtitle: String?, @JvmField val checked: Boolean)

/** What ProfileComposable's other kinds hand on to their callees unread (a dialog's model, a panel's context and config, a selector's list state, the recording actions' state). */
class PanelModel
class PanelContext
class PanelConfig
class ListState
class ActionState

/** A remembered reference the kind-2 button hands to its callback. */
class StateRef(real: MutableState<Any?>) : ObservableState(real)

/** The kind-2 button's callback: the three references' values and the state's. */
interface ActionCallback : Function4<Any?, Any?, Any?, Any?, Any?>

/** The third argument of ProfileComposable's general constructor (kinds 0 and 3): a callback of any arity. */
interface CallbackBase : Function<Any?>

/** Profile management's lambdas (ProfileComposable kinds 4 and 5). */

/** Kinds 9 and 10: a field's or switch's value into its remembered state. */
class SetterLambda(private val state: ObservableState, private val kind: Int) : ValueCallback {
    override fun invoke(p1: Any?): Any? {
        state.value = p1
        return Unit
    }
}

/** Kinds 0 (the keyboard's Done) and 1 (the confirm button): the new profile's name and kids flag to onCreate. */
class ProfileLambda(private val onCreate: BiCallback, private val name: ObservableState, private val kids: ObservableState, private val kind: Int) : Clock2 {
    override fun invoke(): Any? = onCreate.invoke(name.value, kids.value)
}

/** The kind-2 button's content (ComposeParts.iconContent): the overflow mark. */
val actionIcon: @Composable RowScope.() -> Unit = { Text("\u22ef") }
