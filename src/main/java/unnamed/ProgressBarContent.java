/*
 * Composable that turns progress-bar parameters into a CoreFieldContent.render call. It records
 * which inputs changed and skips when none did. Otherwise it resolves options from
 * spinnerRingThickness, clamps line counts in single-line mode, remembers a value callback and
 * registers a restart block so the call can be replayed. The static initializer only computes a
 * packed 40 by 40 pair.
 */
package unnamed;

public abstract class ProgressBarContent {

    static {
        CommonUtils2.packFloats(40.0f, 40.0f);
    }

    public static final void renderProgress(ValueState valueState, Dispatcher2 onValueChange, WeightModifier modifier, boolean enabled, boolean readOnly, ContentColors colors, RingOptions spinnerRingThickness, TrackOptions indeterminateTrackThickness, boolean singleLine, int maxLines, int minLines, StrokeStyle strokeCap, Dispatcher2 dragHandler, IndicatorSpec drawStopIndicator, GapSpec gapSize, AnimationSettings animationSpec, Composer composer, int changed) {
        composer.startRestartGroup(1804514146);
        // Each parameter owns a three-bit slot, set to its higher value when the composer reports
        // a change and to its lower value otherwise. For example, valueState adds 4 if changed and
        // 2 if not.
        int dirtyBase = changed | (composer.changed(valueState) ? 4 : 2) | (composer.changedInstance(onValueChange) ? 32 : 16)
                | (composer.changed(modifier) ? 256 : 128) | (composer.changedBoolean(enabled) ? 2048 : 1024);
        int dirty = dirtyBase | (composer.changedBoolean(readOnly) ? 16384 : 8192) | (composer.changed(colors) ? 131072 : 65536)
                | (composer.changed(spinnerRingThickness) ? 1048576 : 524288)
                | (composer.changed(indeterminateTrackThickness) ? 8388608 : 4194304)
                | (composer.changedBoolean(singleLine) ? 67108864 : 33554432)
                | (composer.changedInt(maxLines) ? 536870912 : 268435456);
        // The second word covers the remaining parameters. Two of its slots get fixed bits, 0x180
        // and 0x30000, instead of a comparison.
        int dirty1 = 0x30000 | (composer.changedInt(minLines) ? 4 : 2) | (composer.changed(strokeCap) ? 32 : 16) | 0x180
                | (composer.changed(drawStopIndicator) ? 2048 : 1024) | (composer.changed(gapSize) ? 16384 : 8192);
        Dispatcher2 layoutCallback;
        // Skip when no input changed and the composer allows skipping
        if ((0x12492493 & dirty) == 306783378 && (dirty1 & 0x12493) == 74898 && composer.getSkipping()) {
            // This branch is reached when the masked word equals 306783378 (0x12492492), meaning
            // bit 0 is clear and every slot holds only its lower, unchanged value. 74898 (0x12492)
            // applies the same test to the second word.
            composer.skipToGroupEnd();
            layoutCallback = dragHandler;
        } else {
            composer.startDefaults();
            // If bit 0 of changed is set and defaults are still valid, the defaults block is
            // skipped. Either way the caller's dragHandler is kept: no parameter here asks for the
            // default empty callback.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                layoutCallback = dragHandler;
            } else {
                layoutCallback = dragHandler;
            }
            composer.endDefaults();
            Object defaultOptions = Handler2.DEFAULT;
            Boolean flag = spinnerRingThickness.flag;
            // Option defaults: a null flag becomes true, mode 0 becomes 1 and kind -1 becomes 1.
            // For example, mode 3 passes through as 3.
            boolean flagValue = flag != null ? flag.booleanValue() : true;
            int mode = spinnerRingThickness.mode;
            ModeValue modeValue = new ModeValue(mode);
            if (mode == 0) {
                modeValue = null;
            }
            int resolvedMode = modeValue != null ? modeValue.value : 1;
            int kind = spinnerRingThickness.kind;
            KindValue kindValue = new KindValue(kind);
            if (kind == -1) {
                kindValue = null;
            }
            int resolvedKind = kindValue != null ? kindValue.value : 1;
            PlatformOptions platformOptions = PlatformOptions.DEFAULT;
            Handler2 options = new Handler2(singleLine, 0, flagValue, resolvedMode, resolvedKind, platformOptions);
            boolean multiLine = !singleLine;
            // Single-line mode forces both line limits to 1, whatever minLines and maxLines were.
            int effectiveMinLines = singleLine ? 1 : minLines;
            int effectiveMaxLines = singleLine ? 1 : maxLines;
            // The remembered value callback is rebuilt when valueState's slot reads 4, when
            // onValueChange's slot reads 32, or when nothing has been remembered yet. Otherwise
            // the stored callback is reused.
            int inputsChanged = ((dirty & 0xe) == 4 ? 1 : 0) | ((dirty & 0x70) != 32 ? 0 : 1);
            Object remembered = composer.rememberedValue();
            if (inputsChanged != 0 || remembered == ComposerSentinels.EMPTY) {
                remembered = new StateCallback(valueState, 10, onValueChange);
                composer.updateRememberedValue(remembered);
            }
            Dispatcher2 valueCallback = (Dispatcher2) remembered;
            // Shifting the second word left by 9 moves its slots into the positions that the masks
            // below pick for the callee's flag words.
            int shifted = dirty1 << 9;
            CoreFieldContent.render(valueState, valueCallback, modifier, colors, strokeCap, layoutCallback, drawStopIndicator, gapSize, multiLine, effectiveMaxLines, effectiveMinLines, options, indeterminateTrackThickness, enabled, readOnly, animationSpec, composer,
                    dirty & 0x38e | dirty >> 6 & 0x1c00 | shifted & 0xe000 | 0x30000 | shifted & 0x380000 | shifted & 0x1c00000,
                    dirty & 0x1c00 | dirty >> 15 & 0x380 | dirty & 0xe000 | 0x30000);
        }
        RecomposeScopeHandle scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block keeps the original changed value and the caller's dragHandler, so
            // a replay repeats this call with the same inputs.
            scope.updateBlock = new RenderProgressRestart(valueState, onValueChange, modifier, enabled, readOnly, colors, spinnerRingThickness, indeterminateTrackThickness, singleLine, maxLines, minLines, strokeCap, layoutCallback, drawStopIndicator, gapSize, animationSpec, changed);
        }
    }
}
