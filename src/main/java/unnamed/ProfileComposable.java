/*
 * One callback class whose kind, set by the constructor, selects one of nine UI bodies that invoke
 * runs with the composer and its changed flags. Each constructor fills the five Object slots in
 * its own order, and the matching branch casts them back, so a slot's type depends on kind. Kinds
 * 0, 1, 3, 6 and 7 and the default branch only forward their slots to another composable. Kinds 2,
 * 4 and 5 build their content here, unless the flags and composer allow skipping. Event lambdas
 * are cached with rememberedValue and rebuilt when a checked input changes or nothing is stored
 * yet.
 */
package unnamed;

import com.welrevio.core.database.RecordingEntity;
import com.welrevio.full.R;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import unnamed.compose.ComposeLambda;
import unnamed.compose.Modifier;

public final class ProfileComposable implements BiCallback {
    /**
     * Selects the branch in invoke; 8, and any other value without a case, reaches the default
     * branch.
     */
    public final int kind;
    /**
     * Slot names do not match argument order: each constructor assigns its arguments to slots in a
     * different order.
     */
    public final Object fourth;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fifth;

    /**
     * Kind 8 has no case of its own, so invoke runs the default settings item; mask is not stored.
     */
    public ProfileComposable(ItemModel model, FocusHandle focus, ValueCallback onValue, Clock2 onFirst, Clock2 onSecond, int mask) {
        kind = 8;
        this.third = model;
        this.fourth = focus;
        this.fifth = onValue;
        this.first = onFirst;
        this.second = onSecond;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every branch returns Unit; only kinds 2, 4 and 5 read changedArg.
        int kind = this.kind;
        // Compared with rememberedValue to tell that no lambda has been stored in this slot yet.
        EmptySlot empty = SlotMarkers.empty;
        ModifierCompanion modifier = ModifierCompanion.instance;
        Unit unit = Unit.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        switch (kind) {
            case 0:
                {
                    Clock2 onFirst = (Clock2) first;
                    Clock2 onSecond = (Clock2) second;
                    Clock2 onThird = (Clock2) third;
                    BiCallback content = (BiCallback) fourth;
                    PanelModel model = (PanelModel) fifth;
                    Composer composer = (Composer) composerArg;
                    // Forwards the three callbacks, the content and the model unchanged to the
                    // dialog composable.
                    DialogComposables.dialog(onFirst, onSecond, onThird, content, model, composer, ComposeHelpers.updateFlags(1));
                    return unit;
                }
            case 1:
                {
                    PanelContext context = (PanelContext) second;
                    Clock2 onDismiss = (Clock2) first;
                    BiCallback header = (BiCallback) fourth;
                    BiCallback body = (BiCallback) third;
                    PanelConfig config = (PanelConfig) fifth;
                    Composer composer = (Composer) composerArg;
                    CommonFunctions.contentPanel(context, onDismiss, header, body, config, composer, ComposeHelpers.updateFlags(7));
                    return unit;
                }
            case 2:
                {
                    ActionCallback onSelect = (ActionCallback) first;
                    StateRef firstRef = (StateRef) second;
                    StateRef secondRef = (StateRef) third;
                    StateRef thirdRef = (StateRef) fourth;
                    ObservableState state = (ObservableState) fifth;
                    Composer composer = (Composer) composerArg;
                    // When the low two bits of the flags equal 2 and the composer is skipping, the
                    // whole group is skipped and no button is emitted.
                    if ((((Integer) changedArg).intValue() & 3) == 2 && composer.isSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The click lambda is rebuilt only when onSelect changed or nothing is
                        // stored; the three refs and the state are captured at build time and are
                        // not checked.
                        boolean changed = composer.changed(onSelect);
                        Object onClick = composer.rememberedValue();
                        if (changed || onClick == empty) {
                            onClick = new ActionLambda(onSelect, firstRef, secondRef, thirdRef, state, 2);
                            composer.updateRememberedValue(onClick);
                        }
                        // The button gets the remembered lambda, a wrapped modifier and the shared
                        // icon content.
                        Buttons.button((Clock2) onClick, ModifierOps.wrap(modifier, null, 7), false, null, null, null, null, null, null,
                                ComposeParts.iconContent, composer, 805306368, 508);
                    }
                    return unit;
                }
            case 3:
                {
                    List items = (List) first;
                    ListState listState = (ListState) second;
                    ValueCallback onSelect = (ValueCallback) third;
                    String label = (String) fourth;
                    Modifier fieldModifier = (Modifier) fifth;
                    Composer composer = (Composer) composerArg;
                    // Forwards the list, its state, the callback, the label and the modifier to
                    // the selector.
                    InputFields.selector(items, listState, onSelect, label, fieldModifier, composer, ComposeHelpers.updateFlags(1));
                    return unit;
                }
            case 4:
                {
                    String title = (String) second;
                    ObservableState pin = (ObservableState) third;
                    FocusHandle focus = (FocusHandle) fourth;
                    ValueCallback onPinChange = (ValueCallback) fifth;
                    Clock2 onDismiss = (Clock2) first;
                    Composer composer = (Composer) composerArg;
                    int changedFlags = (Integer) changedArg;
                    ComposeLambda horizontalCenter = ComposeLambda.horizontalCenter;
                    if ((changedFlags & 3) == 2 && composer.isSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        LocalKey typography = TypographyLocal.key;
                        // The title uses the title style read from the theme typography local.
                        TextLabels.text(title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                                ((TextStyles) composer.consume(typography)).title, composer, 0, 0, 65534);
                        // One bullet per entered digit, padded to four with hollow dots
                        TextLabels.text(StringPadding.padEnd(StringRepeat.repeat(((String) pin.getValue()).length(), "\u2022"), 4, '\u25e6'),
                                null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                                ((TextStyles) composer.consume(typography)).display, composer, 0, 0, 65534);
                        // Group for the three keypad rows; the endGroup(false) after the loop
                        // closes it.
                        composer.startReplaceGroup(-1929136145);
                        // Keypad rows 1-3, 4-6 and 7-9
                        Iterator rows = CommonFunctions.listOf(new List[]{CommonFunctions.listOf(new Integer[]{1, 2, 3}),
                                CommonFunctions.listOf(new Integer[]{4, 5, 6}), CommonFunctions.listOf(new Integer[]{7, 8, 9})}).iterator();
                        int rowIndex = 0;
                        while (rows.hasNext()) {
                            int nextRowIndex = rowIndex + 1;
                            List row = (List) rows.next();
                            // Each digit row gets a new row policy with 12-unit spacing, centred
                            // horizontally and aligned to the top.
                            RowPolicy rowPolicy = RowPolicies.create(new SpacedArrangement(12.0F, horizontalCenter), Alignments.top, composer, 6);
                            int keyHash = composer.compoundKeyHash;
                            LocalValues locals = composer.currentLocals();
                            Modifier rowModifier = FlowUtils.materialize(composer, modifier);
                            NodeFactory factory = NodeSetters.factory;
                            composer.startReusableNode();
                            // A new layout node is created on first composition, and the existing
                            // node is reused on recomposition.
                            if (composer.inserting) {
                                composer.createNode(factory);
                            } else {
                                composer.useNode();
                            }
                            ComposeHelpers.setNodeProperty(composer, NodeSetters.setPolicy, rowPolicy);
                            ComposeHelpers.setNodeProperty(composer, NodeSetters.setLocals, locals);
                            ComposeLambda setKeyHash = NodeSetters.setKeyHash;
                            // The compound key hash is written only on insertion or when the
                            // stored value differs from the current hash.
                            if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), keyHash)) {
                                KeyHashes.apply(keyHash, composer, keyHash, setKeyHash);
                            }
                            ComposeHelpers.setNodeProperty(composer, NodeSetters.setModifier, rowModifier);
                            composer.startReplaceGroup(613592409);
                            for (Number number : (List<Number>) row) {
                                int digit = number.intValue();
                                // Only the "1" key takes the initial focus
                                FocusHandle keyFocus = rowIndex == 0 && digit == 1 ? focus : null;
                                // Each key's lambda is rebuilt when onPinChange or the digit
                                // changes, and it captures the pin state along with the digit and
                                // callback.
                                boolean changed = composer.changed(onPinChange) | composer.changedInt(digit);
                                Object onClick = composer.rememberedValue();
                                if (changed || onClick == empty) {
                                    onClick = new DigitLambda(digit, 1, onPinChange, pin);
                                    composer.updateRememberedValue(onClick);
                                }
                                // pinKey receives the digit, the focus handle or null, and the
                                // cached click lambda.
                                ProfileWidgets.pinKey(digit, keyFocus, (Clock2) onClick, composer, 0, 0);
                            }
                            // Closes the per-row replace group first, then the row node.
                            composer.endGroup(false);
                            composer.endGroup(true);
                            rowIndex = nextRowIndex;
                        }
                        composer.endGroup(false);
                        // Bottom row: two text buttons around the 0 key
                        RowPolicy bottomPolicy = RowPolicies.create(new SpacedArrangement(12.0F, horizontalCenter), Alignments.centerVertically, composer, 54);
                        int bottomKeyHash = composer.compoundKeyHash;
                        LocalValues bottomLocals = composer.currentLocals();
                        Modifier bottomModifier = FlowUtils.materialize(composer, modifier);
                        NodeFactory bottomFactory = NodeSetters.factory;
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(bottomFactory);
                        } else {
                            composer.useNode();
                        }
                        ComposeHelpers.setNodeProperty(composer, NodeSetters.setPolicy, bottomPolicy);
                        ComposeHelpers.setNodeProperty(composer, NodeSetters.setLocals, bottomLocals);
                        ComposeLambda bottomSetKeyHash = NodeSetters.setKeyHash;
                        if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), bottomKeyHash)) {
                            KeyHashes.apply(bottomKeyHash, composer, bottomKeyHash, bottomSetKeyHash);
                        }
                        ComposeHelpers.setNodeProperty(composer, NodeSetters.setModifier, bottomModifier);
                        Object onLeft = composer.rememberedValue();
                        // The left button's lambda is built once around pin and is never rebuilt,
                        // because only the empty check applies.
                        if (onLeft == empty) {
                            onLeft = new StateLambda(pin, 18);
                            composer.updateRememberedValue(onLeft);
                        }
                        Buttons.textButton((Clock2) onLeft, ComposeParts.weight(modifier), false, null, null, null, null,
                                DialogComposables.leftButtonLabel, composer, 805306374, 508);
                        // The 0 key's lambda is rebuilt when onPinChange changes, and this key
                        // gets no focus handle.
                        boolean zeroChanged = composer.changed(onPinChange);
                        Object onZero = composer.rememberedValue();
                        if (zeroChanged || onZero == empty) {
                            onZero = new ValueLambda(5, onPinChange, pin);
                            composer.updateRememberedValue(onZero);
                        }
                        ProfileWidgets.pinKey(0, null, (Clock2) onZero, composer, 6, 2);
                        // The right button calls onDismiss directly, with no remembered wrapper.
                        Buttons.textButton(onDismiss, ComposeParts.weight(modifier), false, null, null, null, null,
                                DialogComposables.rightButtonLabel, composer, 805306368, 508);
                        // Closes the bottom row node; the title and dot texts sit outside every
                        // row.
                        composer.endGroup(true);
                    }
                    return unit;
                }
            case 5:
                {
                    FocusHandle focus = (FocusHandle) second;
                    BiCallback onCreate = (BiCallback) fourth;
                    Clock2 onDismiss = (Clock2) first;
                    ObservableState name = (ObservableState) third;
                    ObservableState kids = (ObservableState) fifth;
                    Composer composer = (Composer) composerArg;
                    if ((3 & ((Integer) changedArg).intValue()) == 2 && composer.isSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        TextLabels.text(ProfileWidgets.string(R.string.profile_new_action, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                null, ((TextStyles) composer.consume(TypographyLocal.key)).title, composer, 0, 0, 65534);
                        // The name field shows the current name state and writes back through a
                        // setter that is remembered once and never rebuilt.
                        String value = (String) name.getValue();
                        String label = ProfileWidgets.string(R.string.profile_name_label, composer);
                        Modifier fieldModifier = androidx.compose.foundation.layout.c.b(modifier, 1.0F);
                        Object onNameChange = composer.rememberedValue();
                        if (onNameChange == empty) {
                            onNameChange = new SetterLambda(name, 9);
                            composer.updateRememberedValue(onNameChange);
                        }
                        ValueCallback nameCallback = (ValueCallback) onNameChange;
                        // The field's submit callback and the confirm button each get a
                        // ProfileLambda over onCreate, name and kids, with variants 0 and 1,
                        // rebuilt when onCreate changes.
                        boolean changed = composer.changed(onCreate);
                        Object onSubmit = composer.rememberedValue();
                        if (changed || onSubmit == empty) {
                            onSubmit = new ProfileLambda(onCreate, name, kids, 0);
                            composer.updateRememberedValue(onSubmit);
                        }
                        InputFields.textField(value, nameCallback, label, fieldModifier, false, 7, 0, null, null, focus, (Clock2) onSubmit, composer, 805506096, 464);
                        VerticalAlignment center = Alignments.centerVertically;
                        // Row that holds the kids control and its badge text, centred with 12-unit
                        // spacing.
                        RowPolicy rowPolicy = RowPolicies.create(new SpacedArrangement(12.0F, ComposeLambda.horizontalCenter), center, composer, 54);
                        int keyHash = composer.compoundKeyHash;
                        LocalValues locals = composer.currentLocals();
                        Modifier rowModifier = FlowUtils.materialize(composer, modifier);
                        NodeFactory factory = NodeSetters.factory;
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposeHelpers.setNodeProperty(composer, NodeSetters.setPolicy, rowPolicy);
                        ComposeHelpers.setNodeProperty(composer, NodeSetters.setLocals, locals);
                        ComposeLambda setKeyHash = NodeSetters.setKeyHash;
                        if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), keyHash)) {
                            KeyHashes.apply(keyHash, composer, keyHash, setKeyHash);
                        }
                        ComposeHelpers.setNodeProperty(composer, NodeSetters.setModifier, rowModifier);
                        // The kids boolean and its once-remembered setter go to the material3
                        // call, and the badge text follows in the same row.
                        boolean kidsValue = (Boolean) kids.getValue();
                        Object onKidsChange = composer.rememberedValue();
                        if (onKidsChange == empty) {
                            onKidsChange = new SetterLambda(kids, 10);
                            composer.updateRememberedValue(onKidsChange);
                        }
                        androidx.compose.material3.a.a(kidsValue, (ValueCallback) onKidsChange, null, false, null, composer, 48, 124);
                        TextLabels.text(ProfileWidgets.string(R.string.profile_kids_badge, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                null, null, composer, 0, 0, 131070);
                        composer.endGroup(true);
                        boolean confirmChanged = composer.changed(onCreate);
                        Object onConfirm = composer.rememberedValue();
                        if (confirmChanged || onConfirm == empty) {
                            onConfirm = new ProfileLambda(onCreate, name, kids, 1);
                            composer.updateRememberedValue(onConfirm);
                        }
                        // The confirm and dismiss buttons come after the row closes, so they sit
                        // outside it.
                        ProfileWidgets.dialogButtons((Clock2) onConfirm, onDismiss, composer, 0);
                    }
                    return unit;
                }
            case 6:
                {
                    RecordingEntity entity = (RecordingEntity) fourth;
                    Clock2 onFirst = (Clock2) first;
                    Clock2 onSecond = (Clock2) second;
                    Clock2 onThird = (Clock2) third;
                    Clock2 onFourth = (Clock2) fifth;
                    Composer composer = (Composer) composerArg;
                    // Forwards the recording and its four callbacks to the card composable.
                    RecordingWidgets.recordingCard(entity, onFirst, onSecond, onThird, onFourth, composer, ComposeHelpers.updateFlags(24577));
                    return unit;
                }
            case 7:
                {
                    Clock2 onFirst = (Clock2) first;
                    Clock2 onSecond = (Clock2) second;
                    BiCallback firstContent = (BiCallback) fourth;
                    BiCallback secondContent = (BiCallback) third;
                    ActionState state = (ActionState) fifth;
                    Composer composer = (Composer) composerArg;
                    // Forwards both callbacks, both contents and the state to the actions
                    // composable.
                    RecordingWidgets.recordingActions(onFirst, onSecond, firstContent, secondContent, state, composer, ComposeHelpers.updateFlags(1));
                    return unit;
                }
            default:
                {
                    ItemModel model = (ItemModel) third;
                    FocusHandle focus = (FocusHandle) fourth;
                    ValueCallback onValue = (ValueCallback) fifth;
                    Clock2 onFirst = (Clock2) first;
                    Clock2 onSecond = (Clock2) second;
                    Composer composer = (Composer) composerArg;
                    // Forwards the model, the focus handle and the three callbacks to the settings
                    // item.
                    SettingsWidgets.settingsItem(model, focus, onValue, onFirst, onSecond, composer, ComposeHelpers.updateFlags(433));
                    return unit;
                }
        }
    }

    /**
     * Kind 5, the new-profile dialog; the slot order here must match the casts in case 5.
     */
    public ProfileComposable(FocusHandle focus, BiCallback onCreate, Clock2 onDismiss, ObservableState name, ObservableState kids) {
        kind = 5;
        this.second = focus;
        this.fourth = onCreate;
        this.first = onDismiss;
        this.third = name;
        this.fifth = kids;
    }

    /**
     * Kind 7; the first content goes to fourth and the second to third, matching the casts in case
     * 7, and mask is not stored.
     */
    public ProfileComposable(Clock2 onFirst, Clock2 onSecond, BiCallback firstContent, BiCallback secondContent, ActionState state, int mask) {
        kind = 7;
        this.first = onFirst;
        this.second = onSecond;
        this.fourth = firstContent;
        this.third = secondContent;
        this.fifth = state;
    }

    /**
     * Kind 2; the arguments fill the slots in order.
     */
    public ProfileComposable(ActionCallback onSelect, StateRef firstRef, StateRef secondRef, StateRef thirdRef, ObservableState state) {
        kind = 2;
        this.first = onSelect;
        this.second = firstRef;
        this.third = secondRef;
        this.fourth = thirdRef;
        this.fifth = state;
    }

    /**
     * Kind 1; the context goes to second and onDismiss to first, and mask is not stored.
     */
    public ProfileComposable(PanelContext context, Clock2 onDismiss, BiCallback header, BiCallback body, PanelConfig config, int mask) {
        kind = 1;
        this.second = context;
        this.first = onDismiss;
        this.fourth = header;
        this.third = body;
        this.fifth = config;
    }

    /**
     * Kind 6; the recording goes to fourth and the callbacks fill first, second, third and fifth;
     * mask is not stored.
     */
    public ProfileComposable(RecordingEntity entity, Clock2 onFirst, Clock2 onSecond, Clock2 onThird, Clock2 onFourth, int mask) {
        kind = 6;
        this.fourth = entity;
        this.first = onFirst;
        this.second = onSecond;
        this.third = onThird;
        this.fifth = onFourth;
    }

    /**
     * The only way to build kinds 0 and 3, which no other constructor sets; the caller must pass
     * values whose types match that kind's casts, and mask is not stored.
     */
    public ProfileComposable(Object firstValue, Object secondValue, CallbackBase thirdValue, Object fourthValue, Object fifthValue, int mask, int kind) {
        this.kind = kind;
        first = firstValue;
        second = secondValue;
        third = thirdValue;
        fourth = fourthValue;
        fifth = fifthValue;
    }

    /**
     * Kind 4, the PIN pad; onDismiss takes the first slot even though it is the last argument.
     */
    public ProfileComposable(String title, ObservableState pin, FocusHandle focus, ValueCallback onPinChange, Clock2 onDismiss) {
        kind = 4;
        this.second = title;
        this.third = pin;
        this.fourth = focus;
        this.fifth = onPinChange;
        this.first = onDismiss;
    }
}
