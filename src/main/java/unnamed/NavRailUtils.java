package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.welrevio.full.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlinx.serialization.KSerializer;

public abstract class NavRailUtils {

    public static final void RailContent(List entries, RailSection selected, KeyCallback onNavigate, String username, WeightModifier modifier, Composer composer, int changed) {
        // These getClass calls throw NullPointerException right away for a null onNavigate or
        // username.
        onNavigate.getClass();
        username.getClass();
        composer.startRestartGroup(-185051864);
        // Each parameter gets a two-bit slot in this word: the higher value means changed, the
        // lower means unchanged. Entries uses 4/2, selected 32/16, onNavigate 256/128, username
        // 2048/1024 and modifier 16384/8192.
        int dirty = changed | (composer.changedInstance(entries) ? 4 : 2) | (composer.changedInt(selected.ordinal()) ? 32 : 16) | (composer.changedInstance(onNavigate) ? 256 : 128) | (composer.changed(username) ? 2048 : 1024) | (composer.changed(modifier) ? 16384 : 8192);
        // 0x2493 tests bit 0 plus the "unchanged" bit of every slot. If nothing changed, the word
        // is 2|16|128|1024|8192 = 9362, so the body is skipped only when all five inputs are
        // unchanged.
        if((dirty & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            Object remembered = composer.rememberedValue();
            EmptyToken empty = ComposerEmpty.EMPTY;
            // This state is created once and survives recomposition. The toggle and the per-entry
            // actions all read it.
            if(remembered == empty) {
                remembered = StateFactory.create(Boolean.FALSE, PolicyHolder.NEVER_EQUAL);
                composer.updateRememberedValue(remembered);
            }

            MutableState expandedState = (MutableState)remembered;
            // The width targets 240 when expanded and 56 when collapsed.
            State railWidth = AnimateUtils.animateDp(((Boolean)expandedState.getValue()).booleanValue() ? 240.0f : 56.0f, LazyUtils.tweenSpec(160, 6, null), "railWidth", composer, 432, 8);
            WeightModifier sized = androidx.compose.foundation.layout.c.j(modifier.then(androidx.compose.foundation.layout.c.b), ((DpValue)railWidth.getValue()).raw);
            Object toggle = composer.rememberedValue();
            // The toggle is remembered without keys because the only thing it captures is the
            // already remembered state.
            if(toggle == empty) {
                toggle = new ToggleLambda(expandedState, 7);
                composer.updateRememberedValue(toggle);
            }

            WeightModifier columnModifier = androidx.compose.foundation.layout.a.j(androidx.compose.foundation.a.b(androidx.compose.foundation.a.e(androidx.compose.ui.focus.a.c(sized, (KeyCallback)toggle)), ((ThemeColors)composer.consume(ThemeLocals.COLORS)).railBackground, ShapeConstants.RECTANGLE), 0.0f, 24.0f, 1);
            ColumnMeasurePolicy columnPolicy = ColumnLayouts.measurePolicy(new SpacedArrangement(4.0f, LayoutFunction.SPACING_ALIGNMENT), Alignments.COLUMN_ALIGNMENT, composer, 6);
            int columnKeyHash = composer.compoundKeyHash;
            LocalMap columnLocals = composer.currentLocalMap();
            WeightModifier columnMaterialized = ComposeUi.materializeModifier(composer, columnModifier);
            ComposeUiNode.COMPANION.getClass();
            NodeFactory factory = NodeSetters.CONSTRUCTOR;
            // On first composition a new layout node is created, and on recomposition the existing
            // node is reused. The setters below then update only what differs.
            composer.startReusableNode();
            if(composer.inserting) {
                composer.createNode(factory);
            }
            else {
                composer.useNode();
            }

            LayoutFunction setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            Updaters.set(composer, setMeasurePolicy, columnPolicy);
            LayoutFunction setLocalMap = NodeSetters.SET_LOCAL_MAP;
            Updaters.set(composer, setLocalMap, columnLocals);
            LayoutFunction setKeyHash = NodeSetters.SET_KEY_HASH;
            // The key hash is written only on insertion or when it differs from the remembered
            // one.
            if(composer.inserting || !ComposeCommon.sameValue(composer.rememberedValue(), columnKeyHash)) {
                CompositionHelpers.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }

            LayoutFunction setModifier = NodeSetters.SET_MODIFIER;
            Updaters.set(composer, setModifier, columnMaterialized);
            LayoutScopes root = LayoutScopes.INSTANCE;
            WeightModifier headerModifier = androidx.compose.foundation.layout.a.j(androidx.compose.foundation.layout.c.c(root, 48.0f), 8.0f, 0.0f, 2);
            VerticalAlignment rowAlignment = Alignments.ROW_ALIGNMENT;
            RowMeasurePolicy rowPolicy = RowLayouts.measurePolicy(ComposeCommon.START_ARRANGEMENT, rowAlignment, composer, 48);
            int rowKeyHash = composer.compoundKeyHash;
            LocalMap rowLocals = composer.currentLocalMap();
            WeightModifier rowMaterialized = ComposeUi.materializeModifier(composer, headerModifier);
            composer.startReusableNode();
            if(composer.inserting) {
                composer.createNode(factory);
            }
            else {
                composer.useNode();
            }

            Updaters.set(composer, setMeasurePolicy, rowPolicy);
            Updaters.set(composer, setLocalMap, rowLocals);
            if(composer.inserting || !ComposeCommon.sameValue(composer.rememberedValue(), rowKeyHash)) {
                CompositionHelpers.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }

            Updaters.set(composer, setModifier, rowMaterialized);
            WeightModifier iconBoxModifier = androidx.compose.foundation.layout.c.g(root, 40.0f);
            MeasurePolicy boxPolicy = Boxes.measurePolicy(Alignments.BOX_ALIGNMENT, false);
            int boxKeyHash = composer.compoundKeyHash;
            LocalMap boxLocals = composer.currentLocalMap();
            WeightModifier boxMaterialized = ComposeUi.materializeModifier(composer, iconBoxModifier);
            composer.startReusableNode();
            if(composer.inserting) {
                composer.createNode(factory);
            }
            else {
                composer.useNode();
            }

            Updaters.set(composer, setMeasurePolicy, boxPolicy);
            Updaters.set(composer, setLocalMap, boxLocals);
            if(composer.inserting || !ComposeCommon.sameValue(composer.rememberedValue(), boxKeyHash)) {
                CompositionHelpers.updateKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash);
            }

            Updaters.set(composer, setModifier, boxMaterialized);
            UiUtils.icon(26.0f, 0L, composer, 6);
            // These end(true) calls close the nodes opened by startReusableNode, innermost first.
            // They must match the start calls one for one: first the icon box, then the row at
            // 133, then the column at 150.
            composer.end(true);
            // When collapsed, an empty group with its own key is still opened, so both branches
            // end with the same end(false) below.
            if(((Boolean)expandedState.getValue()).booleanValue()) {
                composer.startReplaceGroup(306596339);
                TextStyle titleStyle = ((Typography)composer.consume(TypographyLocals.TYPOGRAPHY)).titleStyle;
                long accent = ((ContentColors)composer.consume(ContentColorLocals.CONTENT_COLORS)).accent;
                WeightModifier titleModifier = androidx.compose.foundation.layout.a.k(root, 0.0f, 0.0f, 12.0f, 0.0f, 11);
                // dirty >> 9 & 14 moves username's slot down into the callee's first slot, so 2048
                // becomes 4.
                TextFunctions.text(username, titleModifier, accent, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, titleStyle, composer, dirty >> 9 & 14 | 48, 3120, 55288);
            }
            else {
                composer.startReplaceGroup(302833280);
            }

            composer.end(false);
            composer.end(true);
            SpacerComposables.spacer(composer, androidx.compose.foundation.layout.c.c(root, 8.0f));
            composer.startReplaceGroup(-796376911);
            for(RailEntry entry : (List<RailEntry>)entries) {
                boolean isSelected = entry.section == selected;
                boolean expanded = ((Boolean)expandedState.getValue()).booleanValue();
                // 896 masks the onNavigate slot, and 256 means it changed. The non-short-circuit |
                // makes composer.changed(entry) run on every pass, which keeps the positional slot
                // reads in the same order.
                boolean invalid = (dirty & 896) == 256 | composer.changed(entry);
                Object action = composer.rememberedValue();
                if(invalid || action == empty) {
                    action = new ActionDispatchLambda(onNavigate, 11, entry);
                    composer.updateRememberedValue(action);
                }

                RailItem(entry, isSelected, expanded, (Clock)action, composer, 0);
            }

            composer.end(false);
            composer.end(true);
        }

        // The scope is non-null only when this call can be restarted. The block keeps the
        // arguments and the original changed bits, so this function can be recomposed on its own.
        ScopeUpdate scope = composer.endRestartGroup();
        if(scope != null) {
            scope.updateBlock = new ProfileComposable(entries, selected, onNavigate, username, modifier, changed, 3);
        }
    }

    public static final void RailIcon(RailSection section, long contentColor, Composer composer, int changed) {
        composer.startRestartGroup(-997162974);
        // section uses 4/2 and contentColor 32/16. Mask 19 expects 18 = 16|2, meaning both are
        // unchanged.
        int dirty = (composer.changedInt(section.ordinal()) ? 4 : 2) | changed | (composer.changedLong(contentColor) ? 32 : 16);
        if((dirty & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            WeightModifier iconModifier = androidx.compose.foundation.layout.c.g(LayoutScopes.INSTANCE, 24.0f);
            // The draw lambda is rebuilt only when section or contentColor changed.
            int invalid = ((dirty & 14) == 4 ? 1 : 0) | ((dirty & 112) == 32 ? 1 : 0);
            Object draw = composer.rememberedValue();
            if(invalid != 0 || draw == ComposerEmpty.EMPTY) {
                draw = new ActionLambda(section, contentColor, 3);
                composer.updateRememberedValue(draw);
            }

            ComposeUi.canvas(iconModifier, (KeyCallback)draw, composer, 6);
        }

        ScopeUpdate scope = composer.endRestartGroup();
        if(scope != null) {
            scope.updateBlock = new RailIconScopeBlock(section, contentColor, changed, 0);
        }
    }

    public static final void RailItem(RailEntry entry, boolean selected, boolean expanded, Clock onClick, Composer composer, int changed) {
        composer.startRestartGroup(1913019970);
        // Mask 1171 expects 1170 = 1024|128|16|2, meaning entry, selected, expanded and onClick
        // are all unchanged.
        if(((changed | (composer.changed(entry) ? 4 : 2) | (composer.changedBoolean(selected) ? 32 : 16) | (composer.changedBoolean(expanded) ? 256 : 128) | (composer.changedInstance(onClick) ? 2048 : 1024)) & 1171) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            long accent = ((ContentColors)composer.consume(ContentColorLocals.CONTENT_COLORS)).accent;
            State labelAlpha = AnimateUtils.animateFloat(expanded ? 1.0f : 0.0f, LazyUtils.tweenSpec(120, 6, null), "railLabel", composer);
            long contentColor;
            // Both branches open and close exactly one replace group, with different keys, so
            // their slots never mix. The theme lookup happens only inside the unselected group.
            if(selected) {
                composer.startReplaceGroup(166197768);
                composer.end(false);
                contentColor = accent;
            }
            else {
                composer.startReplaceGroup(166198987);
                contentColor = ((ThemeColors)composer.consume(ThemeLocals.COLORS)).unselectedColor;
                composer.end(false);
            }

            LayoutScopes root = LayoutScopes.INSTANCE;
            WeightModifier rowModifier = androidx.compose.foundation.layout.a.j(androidx.compose.foundation.layout.c.c(root, 48.0f), 8.0f, 0.0f, 2);
            SizeBucket shape = RailDefaults.SHAPE;
            WeightModifier itemModifier = ShapeModifiers.withShape(SelectableModifiers.selectable(Clipping.clip(rowModifier, shape), selected, onClick), shape, 2);
            VerticalAlignment rowAlignment = Alignments.ROW_ALIGNMENT;
            RowMeasurePolicy rowPolicy = RowLayouts.measurePolicy(ComposeCommon.START_ARRANGEMENT, rowAlignment, composer, 48);
            int rowKeyHash = composer.compoundKeyHash;
            LocalMap rowLocals = composer.currentLocalMap();
            WeightModifier rowMaterialized = ComposeUi.materializeModifier(composer, itemModifier);
            ComposeUiNode.COMPANION.getClass();
            NodeFactory factory = NodeSetters.CONSTRUCTOR;
            composer.startReusableNode();
            if(composer.inserting) {
                composer.createNode(factory);
            }
            else {
                composer.useNode();
            }

            LayoutFunction setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            Updaters.set(composer, setMeasurePolicy, rowPolicy);
            LayoutFunction setLocalMap = NodeSetters.SET_LOCAL_MAP;
            Updaters.set(composer, setLocalMap, rowLocals);
            LayoutFunction setKeyHash = NodeSetters.SET_KEY_HASH;
            if(composer.inserting || !ComposeCommon.sameValue(composer.rememberedValue(), rowKeyHash)) {
                CompositionHelpers.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }

            LayoutFunction setModifier = NodeSetters.SET_MODIFIER;
            Updaters.set(composer, setModifier, rowMaterialized);
            // Selection indicator bar
            Boxes.box(androidx.compose.foundation.a.b(androidx.compose.foundation.layout.c.c(androidx.compose.foundation.layout.c.j(root, 3.0f), 24.0f), !selected ? Colors.TRANSPARENT : accent, ShapeConstants.RECTANGLE), composer, 0);
            WeightModifier iconBoxModifier = androidx.compose.foundation.layout.c.g(root, 40.0f);
            MeasurePolicy boxPolicy = Boxes.measurePolicy(Alignments.BOX_ALIGNMENT, false);
            int boxKeyHash = composer.compoundKeyHash;
            LocalMap boxLocals = composer.currentLocalMap();
            WeightModifier boxMaterialized = ComposeUi.materializeModifier(composer, iconBoxModifier);
            composer.startReusableNode();
            if(composer.inserting) {
                composer.createNode(factory);
            }
            else {
                composer.useNode();
            }

            Updaters.set(composer, setMeasurePolicy, boxPolicy);
            Updaters.set(composer, setLocalMap, boxLocals);
            if(composer.inserting || !ComposeCommon.sameValue(composer.rememberedValue(), boxKeyHash)) {
                CompositionHelpers.updateKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash);
            }

            Updaters.set(composer, setModifier, boxMaterialized);
            RailIcon(entry.section, contentColor, composer, 0);
            composer.end(true);
            // The label stays in composition only while its alpha is above zero, so it fades out
            // fully before it is removed on collapse.
            if(((Number)labelAlpha.getValue()).floatValue() > 0.0f) {
                composer.startReplaceGroup(1142065862);
                String label = entry.label;
                TextStyle labelStyle = ((Typography)composer.consume(TypographyLocals.TYPOGRAPHY)).labelStyle;
                TextFunctions.text(label, androidx.compose.foundation.layout.a.k(ComposeCommon.alpha(root, ((Number)labelAlpha.getValue()).floatValue()), 0.0f, 0.0f, 12.0f, 0.0f, 11), contentColor, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, labelStyle, composer, 0, 3120, 55288);
            }
            else {
                composer.startReplaceGroup(1136585124);
            }

            composer.end(false);
            SpacerComposables.spacer(composer, androidx.compose.foundation.layout.c.j(root, 0.0f));
            composer.end(true);
        }

        ScopeUpdate scope = composer.endRestartGroup();
        if(scope != null) {
            scope.updateBlock = new RailItemUpdate(entry, selected, expanded, onClick, changed);
        }
    }

    /**
     * val1 fills the high 32 bits and val2 the low 32. The mask stops val2's sign extension from
     * overwriting val1. For example, packFloats(1f, 2f) gives 0x3F80000040000000. Raw bits keep
     * NaN payloads unchanged.
     */
    public static final long packFloats(float val1, float val2) {
        return ((long)Float.floatToRawIntBits(val1)) << 32 | 0xFFFFFFFFL & ((long)Float.floatToRawIntBits(val2));
    }

    public static final void RailTextField(String text, KeyCallback onValueChange, String label, WeightModifier modifier, boolean enabled, int minLines, int maxLines, FontGroup textStyle, String placeholder, FocusRequesterRef keyboardOptions, Clock keyboardActions, Composer composer, int changed, int defaults) {
        PolicyHolder policy = PolicyHolder.NEVER_EQUAL;
        text.getClass();
        onValueChange.getClass();
        label.getClass();
        composer.startRestartGroup(1007567186);
        int dirty = (composer.changed(text) ? 4 : 2) | changed;
        // onValueChange is compared only when the caller's changed word has not already set bits
        // 0x30 for it.
        dirty = ((changed & 0x30) == 0 ? dirty | (composer.changedInstance(onValueChange) ? 32 : 16) : dirty) | (composer.changed(label) ? 256 : 128);
        int modifierDefault = defaults & 8;
        if(modifierDefault != 0) {
            dirty |= 0xc00;
        }
        else if((changed & 0xc00) == 0) {
            dirty |= composer.changed(modifier) ? 2048 : 1024;
        }

        int enabledDefault = defaults & 0x10;
        if(enabledDefault != 0) {
            dirty |= 0x6000;
        }
        else if((changed & 0x6000) == 0) {
            dirty |= composer.changedBoolean(enabled) ? 16384 : 8192;
        }

        int minLinesDefault = defaults & 0x20;
        if(minLinesDefault != 0) {
            dirty |= 0x30000;
        }
        else if((changed & 0x30000) == 0) {
            dirty |= composer.changedInt(minLines) ? 131072 : 65536;
        }

        int maxLinesDefault = defaults & 0x40;
        if(maxLinesDefault != 0) {
            dirty |= 0x180000;
        }
        else if((changed & 0x180000) == 0) {
            dirty |= composer.changedInt(maxLines) ? 1048576 : 524288;
        }

        int styleDefault = defaults & 0x80;
        if(styleDefault != 0) {
            dirty |= 0xc00000;
        }
        else {
            dirty |= composer.changed(textStyle) ? 8388608 : 4194304;
        }

        int placeholderDefault = defaults & 0x100;
        if(placeholderDefault != 0) {
            dirty |= 0x6000000;
        }
        else {
            dirty |= composer.changed(placeholder) ? 67108864 : 33554432;
        }

        int focusDefault = defaults & 0x200;
        if(focusDefault != 0) {
            dirty |= 0x30000000;
        }
        else if((changed & 0x30000000) == 0) {
            dirty |= composer.changed(keyboardOptions) ? 536870912 : 268435456;
        }

        // Ten slots fill bits 1..30 of dirty, so the eleventh parameter tracks its change state in
        // a separate word, dirty1.
        int actionDefault = defaults & 0x400;
        int dirty1;
        if(actionDefault != 0) {
            dirty1 = 6;
        }
        else if(composer.changedInstance(keyboardActions)) {
            dirty1 = 4;
        }
        else {
            dirty1 = 2;
        }

        String placeholderText;
        FocusRequesterRef focusRequester;
        FontGroup style;
        Clock action;
        // 0x12492493 tests only the lower, "unchanged" bit of each of the ten slots. A defaulted
        // parameter sets both bits, e.g. 0xc00 = 1024|2048, so it never blocks skipping. A
        // defaulted action gives dirty1 = 6, and 6 & 3 = 2 counts as unchanged.
        if((dirty & 0x12492493) == 306783378 && (dirty1 & 3) == 2 && composer.getSkipping()) {
            // When skipping, the incoming values are kept as passed, so the restart block records
            // the caller's arguments, not the defaults.
            composer.skipToGroupEnd();
            placeholderText = placeholder;
            focusRequester = keyboardOptions;
            style = textStyle;
            action = keyboardActions;
        }
        else {
            if(modifierDefault != 0) {
                modifier = LayoutScopes.INSTANCE;
            }

            if(enabledDefault != 0) {
                enabled = true;
            }

            if(minLinesDefault != 0) {
                minLines = 6;
            }

            if(maxLinesDefault != 0) {
                maxLines = 1;
            }

            style = styleDefault != 0 ? PolicyHolder.DEFAULT_TEXT_STYLE : textStyle;
            String placeholderValue;
            if(placeholderDefault != 0) {
                placeholderValue = null;
            }
            else {
                placeholderValue = placeholder;
            }

            if(focusDefault != 0) {
                focusRequester = null;
            }
            else {
                focusRequester = keyboardOptions;
            }

            if(actionDefault != 0) {
                action = null;
            }
            else {
                action = keyboardActions;
            }

            FocusManagerRef focusManager = (FocusManagerRef)composer.consume(ComposeLocals.FOCUS_MANAGER);
            KeyboardControllerRef keyboard = (KeyboardControllerRef)composer.consume(ComposeLocals.KEYBOARD_CONTROLLER);
            // Remembered values are read by position. These three states, and every later
            // remembered read, must stay in the same order on every composition.
            Object remembered = composer.rememberedValue();
            EmptyToken empty = ComposerEmpty.EMPTY;
            if(remembered == empty) {
                remembered = StateFactory.create(Boolean.FALSE, policy);
                composer.updateRememberedValue(remembered);
            }

            MutableState focusedState = (MutableState)remembered;
            Object rememberedDismissed = composer.rememberedValue();
            if(rememberedDismissed == empty) {
                rememberedDismissed = StateFactory.create(Boolean.FALSE, policy);
                composer.updateRememberedValue(rememberedDismissed);
            }

            MutableState dismissedState = (MutableState)rememberedDismissed;
            Object rememberedValue = composer.rememberedValue();
            if(rememberedValue == empty) {
                // The first value puts a collapsed caret at the end of the text, so "abc" starts
                // with the range (3,3).
                int length = text.length();
                rememberedValue = StateFactory.create(new TextFieldValue(4, TextRanges.of(length, length), text), policy);
                composer.updateRememberedValue(rememberedValue);
            }

            MutableState valueState = (MutableState)rememberedValue;
            // Resync the field when the caller's text differs from the held value
            if(!text.equals(((TextFieldValue)valueState.getValue()).annotatedText.text)) {
                // Resyncing moves the caret to the end of the text and drops any selection held in
                // valueState. Only text differences trigger it, so selection-only edits survive.
                int length = text.length();
                valueState.setValue(new TextFieldValue(4, TextRanges.of(length, length), text));
            }

            // The focus requester is attached only when one was given.
            WeightModifier focusModifier = focusRequester != null ? androidx.compose.ui.focus.a.b(modifier, focusRequester) : modifier;
            Object focusHandler = composer.rememberedValue();
            if(focusHandler == empty) {
                focusHandler = new FocusStateHandler(focusedState, dismissedState, 2);
                composer.updateRememberedValue(focusHandler);
            }

            WeightModifier focusChangedModifier = androidx.compose.ui.focus.a.c(focusModifier, (KeyCallback)focusHandler);
            int onValueChangeBits = dirty & 0x70;
            // The non-short-circuit | runs both composer.changed checks every time. The handler is
            // rebuilt when onValueChange, the keyboard controller or the focus manager changes.
            boolean keyHandlerInvalid = onValueChangeBits == 32 | composer.changed(keyboard) | composer.changedInstance(focusManager);
            Object keyHandler = composer.rememberedValue();
            if(keyHandlerInvalid || keyHandler == empty) {
                keyHandler = new KeyEventHandler(onValueChange, keyboard, focusManager, focusedState, dismissedState, valueState);
                composer.updateRememberedValue(keyHandler);
            }

            WeightModifier fieldModifier = androidx.compose.ui.input.key.a.b(focusChangedModifier, (KeyCallback)keyHandler);
            TextFieldValue value = (TextFieldValue)valueState.getValue();
            boolean notDismissed = !((Boolean)dismissedState.getValue()).booleanValue();
            TextFieldSettings settings = new TextFieldSettings(maxLines, minLines, 113);
            boolean keyboardChanged = composer.changed(keyboard);
            int actionBits = dirty1 & 14;
            // The keyboard action is rebuilt when the keyboard controller or the action argument
            // changed, where 4 in dirty1 means changed.
            boolean firstActionInvalid = keyboardChanged | actionBits == 4;
            Object firstAction = composer.rememberedValue();
            if(firstActionInvalid || firstAction == empty) {
                firstAction = new KeyboardActionLambda(keyboard, action, dismissedState, 0);
                composer.updateRememberedValue(firstAction);
            }

            KeyCallback firstCallback = (KeyCallback)firstAction;
            boolean focusManagerChanged = composer.changedInstance(focusManager);
            Object focusAction = composer.rememberedValue();
            if(focusManagerChanged || focusAction == empty) {
                focusAction = new FocusClearLambda(focusManager, 22, dismissedState);
                composer.updateRememberedValue(focusAction);
            }

            KeyCallback focusCallback = (KeyCallback)focusAction;
            boolean secondActionInvalid = actionBits == 4 | composer.changed(keyboard);
            Object secondAction = composer.rememberedValue();
            if(secondActionInvalid || secondAction == empty) {
                secondAction = new KeyboardActionLambda(keyboard, action, dismissedState, 1);
                composer.updateRememberedValue(secondAction);
            }

            KeyCallback secondCallback = (KeyCallback)secondAction;
            KeyboardActionGroup actions = new KeyboardActionGroup(firstCallback, focusCallback, secondCallback, 42);
            ComposableLambdaRef placeholderSlot;
            // A null placeholder passes no slot at all. The two keys differ by one so each branch
            // keeps its own group.
            if(placeholderValue == null) {
                composer.startReplaceGroup(-1086011461);
                composer.end(false);
                placeholderText = placeholderValue;
                placeholderSlot = null;
            }
            else {
                composer.startReplaceGroup(-1086011460);
                placeholderText = placeholderValue;
                placeholderSlot = LazyUtils.composableLambda(-399255180, new ComposableSlot(placeholderText, 12), composer);
                composer.end(false);
            }

            TextStyle bodyStyle = ((Typography)composer.consume(TypographyLocals.TYPOGRAPHY)).bodyStyle;
            // The change handler is rebuilt when text or onValueChange changed.
            int changeInvalid = ((dirty & 14) == 4 ? 1 : 0) | (onValueChangeBits == 32 ? 1 : 0);
            Object changeHandler = composer.rememberedValue();
            if(changeInvalid != 0 || changeHandler == empty) {
                changeHandler = new ValueChangeLambda(text, onValueChange, valueState, 9);
                composer.updateRememberedValue(changeHandler);
            }

            // These shifts move change bits into the callee's slot positions. Style's changed bit
            // 8388608 >> 9 becomes 16384, and enabled's changed bit 16384 << 9 becomes 8388608.
            TextFieldFunctions.textField(value, (KeyCallback)changeHandler, fieldModifier, false, notDismissed, bodyStyle, LazyUtils.composableLambda(136153208, new ComposableSlot(label, 13), composer), placeholderSlot, style, settings, actions, enabled, 0, 0, null, null, composer, 1572864, dirty >> 9 & 0xe000 | dirty << 9 & 0x1c00000);
        }

        ScopeUpdate scope = composer.endRestartGroup();
        if(scope != null) {
            scope.updateBlock = new RailTextFieldUpdate(text, onValueChange, label, modifier, enabled, minLines, maxLines, style, placeholderText, focusRequester, action, changed, defaults);
        }
    }

    public static void applySpanOnce(SpannableStringBuilder builder, Object span, int start, int end) {
        for (Object existing : builder.getSpans(start, end, span.getClass())) {
            // Only spans of the same class with exactly this range and flag 33
            // (SPAN_EXCLUSIVE_EXCLUSIVE) are removed. Repeated calls therefore replace, rather
            // than stack, and spans with other ranges or flags stay.
            if(builder.getSpanStart(existing) == start && builder.getSpanEnd(existing) == end && builder.getSpanFlags(existing) == 33) {
                builder.removeSpan(existing);
            }
        }

        builder.setSpan(span, start, end, 33);
    }

    public static final long currentThreadId() {
        return Thread.currentThread().getId();
    }

    /**
     * This reverses packFloats: the high half is the width and the low half the height, and each
     * is halved. The constant marks an unspecified size, which is rejected.
     */
    public static final long center(long size) {
        if(size != 9205357640488583168L) {
            return Geometry.offset(Float.intBitsToFloat((int)(size >> 32)) / 2.0f, Float.intBitsToFloat((int)(size & 0xffffffffL)) / 2.0f);
        }

        Preconditions.throwIllegalState("Size is unspecified");
        return 0L;
    }

    public static final WeightData weightData(Measurable measurable) {
        Object parentData = measurable.getParentData();
        // Gives null when the parent data is absent or of another type.
        if(parentData instanceof WeightData) {
            return (WeightData)parentData;
        }

        return null;
    }

    public static final float weightOf(WeightData data) {
        // A null weight data counts as weight 0.
        if(data != null) {
            return data.weight;
        }

        return 0.0f;
    }

    // Calls the generated "serializer" method reflectively; null when it does not exist
    public static final KSerializer findSerializer(Object owner, KSerializer... serializers) {
        try {
            try {
                int length = serializers.length;
                int index = 0;
                Class[] parameterTypes;
                // The parameter list has one KSerializer entry per argument, and an empty list
                // looks up the no-argument method.
                if(length == 0) {
                    parameterTypes = new Class[0];
                }
                else {
                    int count = serializers.length;
                    parameterTypes = new Class[count];
                    for(; index < count; index++) {
                        parameterTypes[index] = KSerializer.class;
                    }
                }

                // getDeclaredMethod sees only methods declared on the runtime class itself, not
                // inherited ones.
                Object result = owner.getClass().getDeclaredMethod("serializer", Arrays.copyOf(parameterTypes, parameterTypes.length))
                        .invoke(owner, Arrays.copyOf(serializers, serializers.length));
                if(result instanceof KSerializer) {
                    return (KSerializer)result;
                }
            }
            catch(NoSuchMethodException e) {
            }
            catch(InvocationTargetException e) {
                // The exception is rewrapped with the cause's message, falling back to the
                // wrapper's message when the cause has none.
                Throwable cause = e.getCause();
                if(cause != null) {
                    String message;
                    throw new InvocationTargetException(cause, (message = cause.getMessage()) == null ? e.getMessage() : message);
                }

                throw e;
            }

            return null;
        }
        catch(Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // True unless the byte is a UTF-8 continuation byte (0x80..0xBF)
    public static boolean isNotContinuationByte(byte value) {
        // Bytes are signed, so 0x80..0xBF span -128..-65. For example, 0xBF (-65) returns false,
        // and 0xC0 (-64) returns true.
        return value > -65;
    }

    public static Notification buildRecordingNotification(Context context, String text, PendingIntent stopIntent) {
        context.getClass();
        // From API 26 a notification needs a channel, so the channel is created before the builder
        // uses it.
        if(Build.VERSION.SDK_INT >= 26) {
            Object systemService = context.getSystemService("notification");
            systemService.getClass();
            NotificationManager manager = (NotificationManager)systemService;
            NotificationChannels.prepare();
            manager.createNotificationChannel(NotificationChannels.recordingChannel(context.getString(R.string.recording_channel)));
        }

        NotificationBuilder builder = new NotificationBuilder(context, "recordings");
        Notification notification = builder.notification;
        notification.icon = android.R.drawable.presence_video_online;
        builder.contentTitle = NotificationBuilder.limitLength(context.getString(R.string.recording_ongoing));
        builder.contentText = NotificationBuilder.limitLength(text);
        // Flag 2 is FLAG_ONGOING_EVENT, which means the user cannot swipe this notification away.
        notification.flags |= 2;
        // -1 is PRIORITY_LOW.
        builder.priority = -1;
        // The stop action is added only when an intent is supplied.
        if(stopIntent != null) {
            String stopLabel = context.getString(R.string.recording_stop);
            NotificationAction stopAction = new NotificationAction(stopLabel, stopIntent);
            builder.actions.add(stopAction);
        }

        Notification built = builder.build();
        built.getClass();
        return built;
    }

    public static final WeightModifier scrollableWithOverscroll(WeightModifier modifier, ScrollableState state, Orientation orientation, boolean enabled, FlingBehavior flingBehavior, InteractionSource interactionSource, Composer composer) {
        Context context = (Context)composer.consume(AndroidCompositionLocals_androidKt.b);
        OverscrollConfig config = (OverscrollConfig)composer.consume(OverscrollLocals.CONFIG);
        OverscrollEffect overscroll;
        // Without a config, the no-op overscroll is used. An empty group is still opened so the
        // group structure matches the other branch.
        if(config != null) {
            composer.startReplaceGroup(1586021609);
            // The overscroll effect is rebuilt when the context or the config changes.
            boolean invalid = composer.changed(context) | composer.changed(config);
            Object remembered = composer.rememberedValue();
            if(invalid || remembered == ComposerEmpty.EMPTY) {
                remembered = new AndroidOverscroll(context, config);
                composer.updateRememberedValue(remembered);
            }

            overscroll = (AndroidOverscroll)remembered;
            composer.end(false);
        }
        else {
            composer.startReplaceGroup(1586120933);
            composer.end(false);
            overscroll = PolicyHolder.NO_OVERSCROLL;
        }

        Orientation vertical = Orientation.Vertical;
        // The clip follows the scroll orientation and is applied before the overscroll effect
        // modifier.
        WeightModifier clipped = modifier.then(orientation == vertical ? ScrollClips.VERTICAL : ScrollClips.HORIZONTAL).then(overscroll.effectModifier());
        boolean ltrOrVertical;
        // This flag is false only for horizontal scrolling in a right-to-left layout.
        if((LayoutDirection)composer.consume(ComposeLocals.LAYOUT_DIRECTION) == LayoutDirection.Rtl && orientation != vertical) {
            ltrOrVertical = false;
        }
        else {
            ltrOrVertical = true;
        }

        return androidx.compose.foundation.gestures.a.b(clipped, state, orientation, overscroll, enabled, ltrOrVertical, flingBehavior, interactionSource);
    }

    public static final KSerializer requireSerializer(SerialModule module, Type type) throws IllegalAccessException, InvocationTargetException {
        module.getClass();
        type.getClass();
        KSerializer serializer = SerializerLookup.serializerOrNull(module, type, true);
        // Instead of returning null, a missing serializer is reported with the raw class of the
        // type.
        if(serializer == null) {
            Class rawClass = SerializerLookup.rawClass(type);
            rawClass.getClass();
            throw new MissingSerializerException(LazyUtils.notFoundMessage(Reflection.kotlinClass(rawClass)));
        }

        return serializer;
    }

    public static final void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static final void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    // First four-digit number in the text, if it lies in 1900..2100
    public static Integer extractYear(String text) {
        if(text != null && !TextChecks.isBlank(text)) {
            Pattern pattern = Pattern.compile("(\\d{4})");
            pattern.getClass();
            Matcher matcher = pattern.matcher(text);
            matcher.getClass();
            MatchResultImpl match = UiUtils.findMatch(matcher, 0, text);
            if(match != null) {
                String digits = match.matcher.group();
                digits.getClass();
                Integer year = NumberParsing.toIntOrNull(digits);
                if(year != null) {
                    int value = year.intValue();
                    if(1900 <= value && value < 2101) {
                        return year;
                    }
                }
            }
        }

        return null;
    }

    public abstract boolean canHandle(SizeTypeInfo info);

    public abstract Object createState();

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T)thrown;
    }
}
