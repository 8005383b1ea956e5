/*
 * Builds the Compose UI of the player screen and computes watch-progress summaries. PlayerRoute is
 * the entry point. It resolves a PlaybackController, collects the controller's flows into state
 * and keeps the screen's local UI state and focus handles in remembered boxes. It installs a key
 * handler and layers the video surface and its overlays in one box. PlayerControlsLayout stacks
 * the option overlay, the progress display and the button row, and hands each child the change
 * flags it has already worked out. Every composable here compares its arguments, skips when none
 * changed, otherwise emits nodes in balanced start/end groups and registers a restart lambda;
 * summarizeWatchProgress and classifyWatchProgress are plain functions over a map of WatchProgress
 * keyed by item id.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.SQLException;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;

import androidx.media3.exoplayer.ExoPlayer;

import com.welrevio.full.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import unnamed.watch.WatchProgress;
import unnamed.watch.WatchStatus;

/**
 * Declared abstract and holds only static members. The composables share one flag convention. The
 * trailing int packs a 3-bit slot per parameter starting at bit 1, so slot k begins at bit 3k+1. A
 * function compares an argument only when the caller left its slot at zero. The value it stores is
 * 4 << 3k when the argument changed and 2 << 3k when it did not. The skip test then demands each
 * slot's "unchanged" value with bit 0 clear.
 */
public abstract class PlayerUtils {
    /**
     * Converts milliseconds to minutes and zero-padded seconds. Fractions of a second are
     * truncated and minutes never roll over into hours. For example, 3725000 becomes 3725 s, which
     * is 62 min 5 s, shown as "62:05". Likewise 59999 becomes "0:59". Arrays.copyOf only builds
     * the two-element varargs array.
     */
    public static final String formatDuration(long j) {
        long j2 = j / 1000;
        Long valueOf = Long.valueOf(j2 / 60);
        Long valueOf2 = Long.valueOf(j2 % 60);
        return String.format("%d:%02d", Arrays.copyOf(new Object[]{valueOf, valueOf2}, 2));
    }

    /**
     * Draws the option panel for the open overlay page: audio tracks (ordinal 0), subtitle tracks
     * (1) or settings (2). Within settings, settingsPage selects the root menu (0), scale modes
     * (1), playback speeds (2), buffer profiles (3) or a stream info line (4). List entries run
     * remembered lambdas built over playbackController and clock2, and root-menu entries run
     * lambdas over dispatcher2. focusRequester is attached to the first entry of each list, or to
     * the info text.
     */
    public static final void PlayerOverlay(PlayerUiState playerUiState, PlaybackController playbackController, OverlayPage overlayPage, SettingsPage settingsPage, Dispatcher2 dispatcher2, Clock2 clock2, FocusHandle focusRequester, WeightModifier weightModifier, UiComposer composer, int i) {
        // Paired with endRestartGroup after the if/else, where the restart lambda is registered
        // for both the skip path and the drawing path.
        composer.startRestartGroup(323294097);
        int i2;
        // A slot left at zero means the caller made no statement about this argument, so it is
        // compared here. Bits the caller already supplied are kept unchanged and the comparison is
        // skipped.
        if ((i & 6) == 0) {
            i2 = (composer.changed(playerUiState) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.changed(playbackController) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            // Enum arguments are compared through their ordinals with changedInt, so any two
            // values with the same ordinal count as unchanged.
            i2 |= composer.changedInt(overlayPage.ordinal()) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i2 |= composer.changedInt(settingsPage.ordinal()) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            i2 |= composer.changed(dispatcher2) ? 16384 : 8192;
        }
        if ((196608 & i) == 0) {
            i2 |= composer.changed(clock2) ? 131072 : 65536;
        }
        if ((1572864 & i) == 0) {
            // Slot 6 occupies bits 19 to 21. Its "changed" value is 1048576 (4 << 18) and its
            // "unchanged" value is 524288 (2 << 18).
            i2 |= composer.changedObject(focusRequester) ? 1048576 : 524288;
        }
        // i3 holds the final flags for all eight parameters. Later code tests (i3 & 458752) ==
        // 131072 to learn whether clock2's slot reads "changed", and takes the dispatcher2 and
        // focusRequester slots out of it.
        int i3 = (12582912 & i) == 0 ? i2 | (composer.changedObject(weightModifier) ? 8388608 : 4194304) : i2;
        // 4793490 is the sum of the eight "unchanged" values 2, 16, 128, 1024, 8192, 65536, 524288
        // and 4194304. Adding 1 to the mask also requires bit 0 to be clear. Only when all of
        // these hold and the composer allows skipping is the previous output reused.
        if ((i3 & 4793491) == 4793490 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The panel modifier is built on top of the caller's weightModifier, so the caller's
            // alignment or weight applies to the whole panel.
            WeightModifier modifier = androidx.compose.foundation.a.e(androidx.compose.foundation.layout.a.h(androidx.compose.foundation.a.b(Shapes2.clipInside(androidx.compose.foundation.layout.c.k(weightModifier,
                    220.0f, 0.0f, 2), CornerShapes.rounded(10.0f)), Brushes.solid(4027586064L), Brushes.rectangleShape), 8.0f));
            ColumnMeasure column = ColumnPolicies.measurePolicy(new SpacedBy(4.0f, Setter.DEFAULT), Alignments.START, composer, 6);
            int keyHash = composer.compositeKeyHash;
            ComposerLocals locals = composer.currentCompositionLocals();
            WeightModifier resolveModifier = FlowUtils.resolveModifier(composer, modifier);
            UiNodeCompanion.INSTANCE.getClass();
            Dimension constructor = ComposeNode.Constructor;
            // Node emission pattern used by every layout in this class. createNode runs on first
            // insertion and useNode reuses the existing node. The setters then push the measure
            // policy, the composition locals, the key hash and the resolved modifier. The key-hash
            // setter runs only when inserting or when the remembered key differs, so an unchanged
            // hash costs no update.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerUpdates.set(composer, ComposeNode.setMeasurePolicy, column);
            ComposerUpdates.set(composer, ComposeNode.setDensity, locals);
            Setter setKeyHash = ComposeNode.setCompositeKeyHash;
            if (composer.inserting || !ObjectEquality.equalsInt(composer.rememberedValue(), keyHash)) {
                ComposerUtils.updateNode(keyHash, composer, keyHash, setKeyHash);
            }
            ComposerUpdates.set(composer, ComposeNode.setModifier, resolveModifier);
            // The page is chosen by nested ordinal tests. Each page opens its own replace group
            // with a distinct key, so switching pages replaces the content instead of matching it
            // against the previous page's slots.
            int ordinal = overlayPage.ordinal();
            EmptyMarker empty = EmptyMarkers.EMPTY;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        // An overlayPage ordinal other than 0, 1 or 2 closes the group it just
                        // opened and calls Failures.noWhenBranch before returning.
                        composer.startReplaceGroup(-1681181361);
                        composer.endGroup(false);
                        Failures.noWhenBranch();
                        return;
                    }
                    // The outer settings group wraps whichever sub-page is drawn and is closed
                    // once the sub-page branch finishes.
                    composer.startReplaceGroup(-576288431);
                    int pageOrdinal = settingsPage.ordinal();
                    if (pageOrdinal != 0) {
                        if (pageOrdinal != 1) {
                            if (pageOrdinal != 2) {
                                if (pageOrdinal != 3) {
                                    if (pageOrdinal != 4) {
                                        // A settingsPage ordinal outside 0 to 4 follows the same
                                        // noWhenBranch exit as the overlay page test.
                                        composer.startReplaceGroup(-1681157935);
                                        composer.endGroup(false);
                                        Failures.noWhenBranch();
                                        return;
                                    }
                                    composer.startReplaceGroup(-574795471);
                                    // Stream info. A positive width shows the size as
                                    // width×height, so 1920 and 1080 give "1920×1080". A width of
                                    // 0 or less shows an em dash instead. The playback speed label
                                    // is appended after a " · " separator.
                                    int width = playerUiState.videoWidth;
                                    String info = ComposerUtils.concat(width > 0 ? width + "\u00d7" + playerUiState.videoHeight : "\u2014", " \u00b7 ", playerUiState.playbackSpeed.label);
                                    long color = Colors.UNSPECIFIED;
                                    TextStyleSpec style = ((TypographyHolder) composer.consume(ThemeLocals.TYPOGRAPHY)).bodyMedium;
                                    // The info text carries focusRequester, so this page has a
                                    // focus target even though it has no buttons.
                                    TextUtils.text(info, androidx.compose.foundation.layout.a.h(androidx.compose.foundation.a.f(androidx.compose.ui.focus.a.b(Modifiers.EMPTY,
                                            focusRequester), true, null), 8.0f), color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                                            style, composer, 384, 0, 65528);
                                    composer.endGroup(false);
                                } else {
                                    composer.startReplaceGroup(-575081198);
                                    // Buffer profiles get one OptionItem per BufferProfile entry,
                                    // in entry order. The entry equal to
                                    // playerUiState.bufferPreset is marked selected.
                                    EntryList bufferEntries = BufferProfile.entries;
                                    bufferEntries.getClass();
                                    // The manual index exists so the entry at index 0, and only
                                    // that one, receives focusRequester.
                                    IndexedIterator iterator = new IndexedIterator(0, bufferEntries);
                                    int index = 0;
                                    while (iterator.hasNext()) {
                                        Object next = iterator.next();
                                        int nextIndex = index + 1;
                                        // index can become negative only through int overflow. The
                                        // loop then throws instead of carrying on with a wrapped
                                        // index. The same guard appears in every list loop below.
                                        if (index < 0) {
                                            CollectionErrors.throwIndexOverflow();
                                            throw null;
                                        }
                                        BufferProfile mode = (BufferProfile) next;
                                        int modeOrdinal = mode.ordinal();
                                        int labelRes;
                                        // Ordinals 0, 1 and 2 map to the reactive, balanced and
                                        // stable labels. Any other ordinal leaves through
                                        // noWhenBranch.
                                        if (modeOrdinal != 0) {
                                            if (modeOrdinal != 1) {
                                                if (modeOrdinal != 2) {
                                                    Failures.noWhenBranch();
                                                    return;
                                                }
                                                labelRes = R.string.player_buffer_stable;
                                            } else {
                                                labelRes = R.string.player_buffer_balanced;
                                            }
                                        } else {
                                            labelRes = R.string.player_buffer_reactive;
                                        }
                                        String label = StringResources.getString(labelRes, composer);
                                        boolean selected = playerUiState.bufferPreset == mode;
                                        FocusHandle itemFocus = index == 0 ? focusRequester : null;
                                        // The select action is rebuilt when the controller or this
                                        // entry changes, or when clock2's slot reads "changed"
                                        // (131072 = 4 << 15). The non-short-circuit | runs every
                                        // changed call on every pass, so each call consumes its
                                        // composer slot in the same order every time.
                                        boolean changed = (i3 & 458752) == 131072 | (composer.changed(playbackController) | composer.changedInt(mode.ordinal()));
                                        Object action = composer.rememberedValue();
                                        if (changed || action == empty) {
                                            // The lambda captures the controller, the chosen entry
                                            // and clock2. The trailing int is 3 here and 2 in the
                                            // speed list, which use the same lambda class.
                                            action = new OptionSelectLambda(playbackController, mode, clock2, 3);
                                            composer.updateRememberedValue(action);
                                        }
                                        // Flags 0 make OptionItem compare all four of its
                                        // arguments itself, because they differ per entry.
                                        OptionItem(label, selected, itemFocus, (Clock2) action, composer, 0);
                                        index = nextIndex;
                                    }
                                    composer.endGroup(false);
                                }
                            } else {
                                composer.startReplaceGroup(-575313605);
                                // Speeds take their label straight from the entry, so no string
                                // resource is read. The entry equal to playerUiState.playbackSpeed
                                // is marked selected.
                                EntryList speedEntries = PlaybackSpeed.entries;
                                speedEntries.getClass();
                                IndexedIterator iterator = new IndexedIterator(0, speedEntries);
                                int index = 0;
                                while (iterator.hasNext()) {
                                    Object next = iterator.next();
                                    int nextIndex = index + 1;
                                    if (index < 0) {
                                        CollectionErrors.throwIndexOverflow();
                                        throw null;
                                    }
                                    PlaybackSpeed speed = (PlaybackSpeed) next;
                                    String label = speed.label;
                                    boolean selected = playerUiState.playbackSpeed == speed;
                                    FocusHandle itemFocus = index == 0 ? focusRequester : null;
                                    boolean changed = composer.changed(playbackController) | composer.changedInt(speed.ordinal()) | (i3 & 458752) == 131072;
                                    Object action = composer.rememberedValue();
                                    if (changed || action == empty) {
                                        action = new OptionSelectLambda(playbackController, speed, clock2, 2);
                                        composer.updateRememberedValue(action);
                                    }
                                    OptionItem(label, selected, itemFocus, (Clock2) action, composer, 0);
                                    index = nextIndex;
                                }
                                composer.endGroup(false);
                            }
                        } else {
                            composer.startReplaceGroup(-575697509);
                            // Scale modes use the fit, fill and zoom labels for ordinals 0, 1 and
                            // 2. Selection compares each entry against playerUiState.aspectRatio.
                            EntryList aspectEntries = ScaleMode.entries;
                            aspectEntries.getClass();
                            IndexedIterator iterator = new IndexedIterator(0, aspectEntries);
                            int index = 0;
                            while (iterator.hasNext()) {
                                Object next = iterator.next();
                                int nextIndex = index + 1;
                                if (index < 0) {
                                    CollectionErrors.throwIndexOverflow();
                                    throw null;
                                }
                                ScaleMode mode = (ScaleMode) next;
                                int modeOrdinal = mode.ordinal();
                                int labelRes;
                                if (modeOrdinal != 0) {
                                    if (modeOrdinal != 1) {
                                        if (modeOrdinal != 2) {
                                            Failures.noWhenBranch();
                                            return;
                                        }
                                        labelRes = R.string.player_aspect_zoom;
                                    } else {
                                        labelRes = R.string.player_aspect_fill;
                                    }
                                } else {
                                    labelRes = R.string.player_aspect_fit;
                                }
                                String label = StringResources.getString(labelRes, composer);
                                boolean selected = playerUiState.aspectRatio == mode;
                                FocusHandle itemFocus = index == 0 ? focusRequester : null;
                                // This action also captures playerUiState, so a new state rebuilds
                                // it along with the controller, mode and clock2 checks.
                                boolean changed = composer.changed(playerUiState) | composer.changedInt(mode.ordinal()) | composer.changed(playbackController) | (i3 & 458752) == 131072;
                                Object action = composer.rememberedValue();
                                if (changed || action == empty) {
                                    action = new AspectSelectLambda(playerUiState, mode, clock2, playbackController, 3);
                                    composer.updateRememberedValue(action);
                                }
                                OptionItem(label, selected, itemFocus, (Clock2) action, composer, 0);
                                index = nextIndex;
                            }
                            composer.endGroup(false);
                        }
                    } else {
                        // Root menu with four fixed entries. The first three carry a " ▸" suffix
                        // and open sub-pages through dispatcher2. Only the first entry gets
                        // focusRequester.
                        composer.startReplaceGroup(-576274791);
                        String aspectLabel = StringResources.getString(R.string.player_aspect, composer) + " \u25b8";
                        // 57344 selects dispatcher2's slot and 16384 is its "changed" value. When
                        // dispatcher2 changes, all four menu lambdas are rebuilt together.
                        int dispatcherBits = i3 & 57344;
                        Object aspectAction = composer.rememberedValue();
                        if (dispatcherBits == 16384 || aspectAction == empty) {
                            aspectAction = new MenuLambda(dispatcher2, 2);
                            composer.updateRememberedValue(aspectAction);
                        }
                        // ((i3 >> 12) & 896) moves focusRequester's slot from bits 19–21 into
                        // OptionItem's third slot at bits 7–9. The 48 fills the second slot, so
                        // OptionItem skips comparing the constant false.
                        OptionItem(aspectLabel, false, focusRequester, (Clock2) aspectAction, composer, ((i3 >> 12) & 896) | 48);
                        String speedLabel = StringResources.getString(R.string.player_speed, composer) + " \u25b8";
                        Object speedAction = composer.rememberedValue();
                        if (dispatcherBits == 16384 || speedAction == empty) {
                            speedAction = new MenuLambda(dispatcher2, 3);
                            composer.updateRememberedValue(speedAction);
                        }
                        // 432 = 384 + 48 presets the focus and selected slots. Both are constants
                        // here (null and false), so OptionItem compares only the label and the
                        // action.
                        OptionItem(speedLabel, false, null, (Clock2) speedAction, composer, 432);
                        String bufferLabel = StringResources.getString(R.string.player_buffer, composer) + " \u25b8";
                        Object bufferAction = composer.rememberedValue();
                        if (dispatcherBits == 16384 || bufferAction == empty) {
                            bufferAction = new MenuLambda(dispatcher2, 4);
                            composer.updateRememberedValue(bufferAction);
                        }
                        OptionItem(bufferLabel, false, null, (Clock2) bufferAction, composer, 432);
                        String detailsLabel = StringResources.getString(R.string.player_error_details, composer);
                        Object detailsAction = composer.rememberedValue();
                        if (dispatcherBits == 16384 || detailsAction == empty) {
                            detailsAction = new MenuLambda(dispatcher2, 5);
                            composer.updateRememberedValue(detailsAction);
                        }
                        OptionItem(detailsLabel, false, null, (Clock2) detailsAction, composer, 432);
                        composer.endGroup(false);
                    }
                    composer.endGroup(false);
                } else {
                    // Subtitle tracks are listed in the order of playerUiState.subtitleTracks, and
                    // each track's own selected flag marks the current one.
                    composer.startReplaceGroup(-576745526);
                    Iterator iterator = playerUiState.subtitleTracks.iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        int nextIndex = index + 1;
                        if (index < 0) {
                            CollectionErrors.throwIndexOverflow();
                            throw null;
                        }
                        TrackInfo track = (TrackInfo) next;
                        // This inner group exists because getString is called only for some
                        // tracks. Wrapping the conditional call keeps the slots of later calls in
                        // place when a label changes between blank and non-blank.
                        composer.startReplaceGroup(-1681168396);
                        String label = track.label;
                        // A blank track label is shown with the player_subtitles_off string, so
                        // the entry reads as the "off" choice.
                        if (StringUtils.isBlank(label)) {
                            label = StringResources.getString(R.string.player_subtitles_off, composer);
                        }
                        composer.endGroup(false);
                        boolean selected = track.selected;
                        FocusHandle itemFocus = index == 0 ? focusRequester : null;
                        boolean changed = composer.changed(playbackController) | composer.changedObject(track) | (i3 & 458752) == 131072;
                        Object action = composer.rememberedValue();
                        if (changed || action == empty) {
                            // The subtitle list passes tag 1 to TrackSelectLambda, and the audio
                            // list passes 0. The track captured is the TrackInfo object itself,
                            // compared with changedObject.
                            action = new TrackSelectLambda(playbackController, track, clock2, 1);
                            composer.updateRememberedValue(action);
                        }
                        OptionItem(label, selected, itemFocus, (Clock2) action, composer, 0);
                        index = nextIndex;
                    }
                    composer.endGroup(false);
                }
            } else {
                // Audio tracks are listed in the order of playerUiState.audioTracks.
                composer.startReplaceGroup(-577032834);
                Iterator iterator = playerUiState.audioTracks.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionErrors.throwIndexOverflow();
                        throw null;
                    }
                    TrackInfo track = (TrackInfo) next;
                    String label = track.label;
                    // A blank audio label falls back to a name built from "#" and the track's
                    // zero-based index plus one, so track index 0 is shown with 1.
                    if (StringUtils.isBlank(label)) {
                        label = StringConcat.prefixed(track.index + 1, "#");
                    }
                    boolean selected = track.selected;
                    FocusHandle itemFocus = index == 0 ? focusRequester : null;
                    boolean changed = composer.changed(playbackController) | composer.changedObject(track) | (i3 & 458752) == 131072;
                    Object action = composer.rememberedValue();
                    if (changed || action == empty) {
                        action = new TrackSelectLambda(playbackController, track, clock2, 0);
                        composer.updateRememberedValue(action);
                    }
                    OptionItem(label, selected, itemFocus, (Clock2) action, composer, 0);
                    index = nextIndex;
                }
                composer.endGroup(false);
            }
            composer.endGroup(true);
        }
        // The registered lambda captures every argument plus the raw caller flags i, so the scope
        // can rerun this composable on its own with the same inputs.
        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new LayoutLambda(playerUiState, playbackController, overlayPage, settingsPage, dispatcher2, clock2, focusRequester, weightModifier, i);
        }
    }

    /**
     * Shows the catch-up banner built from the programme title str and its airing time j in epoch
     * millis. A null title is replaced by the placeholder string.
     */
    public static final void CatchupBanner(String str, long j, UiComposer composer, int i) {
        String str2 = str;
        composer.startRestartGroup(-1195949994);
        // Both slots are always compared here, because the caller's flags are ORed in rather than
        // tested first.
        int i2 = i | (composer.changedObject(str) ? 4 : 2) | (composer.changedLong(j) ? 32 : 16);
        if ((i2 & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // (i2 & 112) == 32 means j's slot reads "changed". The date is formatted again only
            // then or on first composition.
            boolean startChanged = (i2 & 112) == 32;
            Object rememberedValue = composer.rememberedValue();
            if (startChanged || rememberedValue == EmptyMarkers.EMPTY) {
                // Formats j with the pattern "d MMM HH:mm" in the default locale. A j of 0 or less
                // gives an empty string rather than formatting the epoch itself.
                rememberedValue = j > 0 ? new SimpleDateFormat("d MMM HH:mm", Locale.getDefault()).format(new Date(j)) : "";
                composer.updateRememberedValue(rememberedValue);
            }
            String str3 = (String) rememberedValue;
            // Both branches open a replace group with different keys, so the getString call made
            // only for a null title keeps its own group.
            if (str == null) {
                composer.startReplaceGroup(1743300617);
                str2 = StringResources.getString(R.string.player_program_placeholder, composer);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1743300338);
                composer.endGroup(false);
            }
            str3.getClass();
            // The banner resource is a format string filled with the title and then the date text.
            String banner = StringResources.getFormatted(R.string.player_catchup_banner, new Object[]{str2, str3}, composer);
            TextStyleSpec textStyle = ((TypographyHolder) composer.consume(ThemeLocals.TYPOGRAPHY)).titleMedium;
            long color = Colors.UNSPECIFIED;
            TextUtils.text(banner, androidx.compose.foundation.layout.a.k(Modifiers.EMPTY, 0.0f, 0.0f, 0.0f, 2.0f, 7), color, 0L, null, 0L, null,
                    0L, 0, false, 0, 0, null, textStyle, composer, 432, 0, 65528);
        }
        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new BannerRestartLambda(str, j, i, 1);
        }
    }

    /**
     * Row of playback buttons. Previous and next appear only when the state reports such items.
     * Rewind and fast-forward appear only for movies or catch-up. The play/pause toggle is always
     * there, followed by the optional fast-forward label.
     */
    public static final void TransportControls(PlayerUiState playerUiState, PlaybackController playbackController, UiComposer composer, int i) {
        composer.startRestartGroup(1888306197);
        int i2;
        if ((i & 6) == 0) {
            i2 = i | (composer.changed(playerUiState) ? 4 : 2);
        } else {
            i2 = i;
        }
        // Mask 19 covers bit 0 and the "unchanged" values 2 and 16 of the two parameters.
        if ((((i & 48) == 0 ? i2 | (composer.changed(playbackController) ? 32 : 16) : i2) & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            VerticalAlignment centerVertically = Alignments.CENTER_VERTICALLY;
            RowMeasure row = RowPolicies.measurePolicy(new SpacedBy(8.0f, Setter.DEFAULT), centerVertically, composer, 54);
            int keyHash = composer.compositeKeyHash;
            ComposerLocals locals = composer.currentCompositionLocals();
            WeightModifier resolveModifier = FlowUtils.resolveModifier(composer, Modifiers.EMPTY);
            UiNodeCompanion.INSTANCE.getClass();
            Dimension constructor = ComposeNode.Constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerUpdates.set(composer, ComposeNode.setMeasurePolicy, row);
            ComposerUpdates.set(composer, ComposeNode.setDensity, locals);
            Setter setKeyHash = ComposeNode.setCompositeKeyHash;
            if (composer.inserting || !ObjectEquality.equalsInt(composer.rememberedValue(), keyHash)) {
                ComposerUtils.updateNode(keyHash, composer, keyHash, setKeyHash);
            }
            ComposerUpdates.set(composer, ComposeNode.setModifier, resolveModifier);
            boolean hasPrevious = playerUiState.hasPreviousItem;
            EmptyMarker empty = EmptyMarkers.EMPTY;
            // Each optional button sits in its own replace group. The absent case opens the shared
            // empty key 321530537, so the slots after it line up whether or not the button is
            // shown.
            if (hasPrevious) {
                composer.startReplaceGroup(288235680);
                boolean changed = composer.changed(playbackController);
                Object rememberedValue = composer.rememberedValue();
                if (changed || rememberedValue == empty) {
                    // FocusActionRunnable is a bound reference to the named no-argument controller
                    // method. It is remembered and rebuilt only when the controller instance
                    // changes, so the button receives the same action object across
                    // recompositions.
                    FocusActionRunnable reference = new FocusActionRunnable(0, playbackController, PlaybackController.class, "previousItem", "previousItem()V", 0, 0, 14);
                    composer.updateRememberedValue(reference);
                    rememberedValue = reference;
                }
                // Flag 6 marks the literal glyph as already known, so ControlButton does not
                // compare it.
                ControlButton("\u23ee", (Clock2) (BoundReference) rememberedValue, composer, 6);
            } else {
                composer.startReplaceGroup(321530537);
            }
            composer.endGroup(false);
            if (playerUiState.isMovieOrCatchup()) {
                composer.startReplaceGroup(288238170);
                boolean changed = composer.changed(playbackController);
                Object rememberedValue = composer.rememberedValue();
                if (changed || rememberedValue == empty) {
                    FocusActionRunnable reference = new FocusActionRunnable(0, playbackController, PlaybackController.class, "rewind", "rewind()V", 0, 0, 15);
                    composer.updateRememberedValue(reference);
                    rememberedValue = reference;
                }
                ControlButton("\u23ea", (Clock2) (BoundReference) rememberedValue, composer, 6);
            } else {
                composer.startReplaceGroup(321530537);
            }
            composer.endGroup(false);
            String str;
            // The glyph follows isPaused: ▶ while paused, ⏸ otherwise.
            if (playerUiState.isPaused) {
                str = "\u25b6";
            } else {
                str = "\u23f8";
            }
            boolean changed = composer.changed(playbackController);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == empty) {
                FocusActionRunnable reference = new FocusActionRunnable(0, playbackController, PlaybackController.class, "playPause", "playPause()V", 0, 0, 16);
                composer.updateRememberedValue(reference);
                rememberedValue = reference;
            }
            // Flags 0 because the play/pause glyph varies with isPaused and must be compared by
            // ControlButton.
            ControlButton(str, (Clock2) (BoundReference) rememberedValue, composer, 0);
            if (playerUiState.isMovieOrCatchup()) {
                composer.startReplaceGroup(288251807);
                boolean changed2 = composer.changed(playbackController);
                Object rememberedValue2 = composer.rememberedValue();
                if (changed2 || rememberedValue2 == empty) {
                    FocusActionRunnable reference = new FocusActionRunnable(0, playbackController, PlaybackController.class, "fastForward", "fastForward()V", 0, 0, 17);
                    composer.updateRememberedValue(reference);
                    rememberedValue2 = reference;
                }
                ControlButton("\u23e9", (Clock2) (BoundReference) rememberedValue2, composer, 6);
            } else {
                composer.startReplaceGroup(321530537);
            }
            composer.endGroup(false);
            if (playerUiState.hasNextItem) {
                composer.startReplaceGroup(288253948);
                boolean changed2 = composer.changed(playbackController);
                Object rememberedValue2 = composer.rememberedValue();
                if (changed2 || rememberedValue2 == empty) {
                    FocusActionRunnable reference = new FocusActionRunnable(0, playbackController, PlaybackController.class, "nextItem", "nextItem()V", 0, 0, 18);
                    composer.updateRememberedValue(reference);
                    rememberedValue2 = reference;
                }
                ControlButton("\u23ed", (Clock2) (BoundReference) rememberedValue2, composer, 6);
            } else {
                composer.startReplaceGroup(321530537);
            }
            composer.endGroup(false);
            // fastForwardLabel is drawn bold in the muted theme color only when non-null. The two
            // adjacent keys separate the empty case from the drawn one.
            String str2 = playerUiState.fastForwardLabel;
            if (str2 == null) {
                composer.startReplaceGroup(346102221);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(346102222);
                TextStyleSpec textStyle = ((TypographyHolder) composer.consume(ThemeLocals.TYPOGRAPHY)).titleMedium;
                FontWeightSpec weight = FontWeightSpec.BOLD;
                TextUtils.text(str2, null, ((SpacingTokens) composer.consume(SpacingLocals.TOKENS)).mutedColor, 0L, weight, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 196608, 0,
                        65498);
                composer.endGroup(false);
            }
            composer.endGroup(true);
        }
        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComponentLambda4(i, 2, playerUiState, playbackController);
        }
    }

    /**
     * Summarises a group of items against a map from item id to WatchProgress. It counts watched
     * items and averages completion: watched counts 1, in-progress counts position/duration
     * clamped to 0..1, and not-started counts 0. It also tracks the newest updatedAt among items
     * that have a record. It then suggests an item to continue: the most recently updated
     * in-progress item with its position, else the first unwatched item after the last watched one
     * with position 0, else none.
     */
    public static WatchSummary summarizeWatchProgress(ArrayList arrayList, Map map) {
        if (arrayList.isEmpty()) {
            return WatchSummary.EMPTY;
        }
        // Items are sorted by a comparator built from the two EntityKeyExtractor selectors 16 and
        // 17. The sorted order decides ties between in-progress items and drives the
        // next-unwatched search.
        EntityKeyExtractor firstKey = new EntityKeyExtractor(16);
        EntityKeyExtractor secondKey = new EntityKeyExtractor(17);
        Dispatcher2[] selectors = new Dispatcher2[2];
        int i = 0;
        selectors[0] = firstKey;
        selectors[1] = secondKey;
        List sortedBy = ListUtils.sortedBy(arrayList, ComposeUtils.comparatorOf(selectors));
        // size is at least 1 past the empty check, so f / size below never divides by zero.
        int size = sortedBy.size();
        Iterator it = sortedBy.iterator();
        float f = 0.0f;
        long j = 0L;
        while (it.hasNext()) {
            WatchItem watchItem = (WatchItem) it.next();
            WatchProgress watchProgress = (WatchProgress) map.get(watchItem.id);
            // Each item is classified here and again in later passes. Classification reads only
            // the map, so the passes agree.
            WatchStatus status = classifyWatchProgress(map, watchItem);
            if (status.equals(WatchedState.INSTANCE)) {
                i++;
                f += 1.0f;
            } else if (status instanceof InProgressState) {
                // An InProgressState comes only from a non-null record with positive duration, so
                // watchProgress is non-null and the division has a positive divisor here.
                watchProgress.getClass();
                // For example, position 1800000 of duration 3600000 adds 0.5.
                f += FloatMath.clamp((float) watchProgress.position / watchProgress.duration, 0.0f, 1.0f);
            } else if (!status.equals(NotStartedState.INSTANCE)) {
                Failures.noWhenBranch();
                return null;
            }
            // updatedAt is read from every item that has a record, including not-started items
            // whose position is still short.
            if (watchProgress != null) {
                long updatedAt = watchProgress.updatedAt;
                if (updatedAt > j) {
                    j = updatedAt;
                }
            }
        }
        // Example: one watched item, one at 0.5 and one without a record give f = 1.5, and 1.5 / 3
        // = 0.5.
        float clamp = FloatMath.clamp(f / size, 0.0f, 1.0f);
        ArrayList arrayList2 = new ArrayList();
        Iterator it1 = sortedBy.iterator();
        while (it1.hasNext()) {
            Object obj = it1.next();
            // Second pass that keeps the in-progress items in sorted order.
            if (classifyWatchProgress(map, (WatchItem) obj) instanceof InProgressState) {
                arrayList2.add(obj);
            }
        }
        // The in-progress item watched most recently.
        Iterator it2 = arrayList2.iterator();
        Object latest;
        if (!it2.hasNext()) {
            latest = null;
        } else {
            latest = it2.next();
            if (it2.hasNext()) {
                WatchProgress watchProgress2 = (WatchProgress) map.get(((WatchItem) latest).id);
                long j2 = watchProgress2 != null ? watchProgress2.updatedAt : 0L;
                do {
                    Object next = it2.next();
                    WatchProgress watchProgress3 = (WatchProgress) map.get(((WatchItem) next).id);
                    long j3 = watchProgress3 != null ? watchProgress3.updatedAt : 0L;
                    // The strict < keeps the earlier sorted item when two have equal updatedAt. A
                    // missing record counts as 0.
                    if (j2 < j3) {
                        latest = next;
                        j2 = j3;
                    }
                } while (it2.hasNext());
            }
        }
        WatchItem watchItem3 = (WatchItem) latest;
        if (watchItem3 != null) {
            String id = watchItem3.id;
            // requireValue always finds an entry here, because an in-progress item always has a
            // record. The returned position is where playback can resume.
            return new WatchSummary(i, size, clamp, id, ((WatchProgress) MapUtils.requireValue(id, map)).position, j);
        }
        // Reached with no in-progress item when at least one but not all items are watched. The
        // method looks for the first unwatched item after the last watched one. Example in sorted
        // order: watched, unwatched, watched, unwatched. The last watched index is 2, so index 3
        // is chosen and the unwatched item at index 1 is passed over.
        if (1 <= i && i < size) {
            ListIterator listIterator = sortedBy.listIterator(sortedBy.size());
            int lastWatched;
            while (true) {
                if (!listIterator.hasPrevious()) {
                    lastWatched = -1;
                    break;
                }
                if (classifyWatchProgress(map, (WatchItem) listIterator.previous()) instanceof WatchedState) {
                    // After previous(), nextIndex() equals the index of the element just returned.
                    // lastWatched stays -1 only when nothing is watched, which i ≥ 1 rules out
                    // here.
                    lastWatched = listIterator.nextIndex();
                    break;
                }
            }
            Object nextItem = null;
            // drop(lastWatched + 1) keeps only the items after the last watched one. If that item
            // was the last in the list, the result is empty and the method falls through.
            Iterator it3 = ListUtils.drop(lastWatched + 1, sortedBy).iterator();
            while (it3.hasNext()) {
                Object obj2 = it3.next();
                if (!(classifyWatchProgress(map, (WatchItem) obj2) instanceof WatchedState)) {
                    nextItem = obj2;
                    break;
                }
            }
            WatchItem watchItem4 = (WatchItem) nextItem;
            if (watchItem4 != null) {
                // The suggested item has not been started, so the position passed is 0.
                return new WatchSummary(i, size, clamp, watchItem4.id, 0L, j);
            }
        }
        // Reached when every item is watched, when nothing is watched and nothing is in progress,
        // or when no unwatched item follows the last watched one. No item is suggested in those
        // cases.
        return new WatchSummary(i, size, clamp, null, 0L, j);
    }

    /**
     * Classifies one item from its record. No record, or a duration of 0 or less, gives
     * NotStarted. A position of at least 95% of duration gives Watched. Otherwise a position of at
     * least 120000 gives InProgress carrying that position, and anything shorter is NotStarted.
     */
    public static final WatchStatus classifyWatchProgress(Map map, WatchItem watchItem) {
        WatchProgress watchProgress = (WatchProgress) map.get(watchItem.id);
        if (watchProgress != null) {
            long j = watchProgress.position;
            long j2 = watchProgress.duration;
            if (j2 > 0) {
                // The comparison is done in double. Duration 3600000 gives the threshold
                // 3420000.0, so position 3420000 counts as watched and 3419999 does not.
                if (j >= j2 * 0.95d) {
                    return WatchedState.INSTANCE;
                }
                // Short positions count as not started. For example, 100000 of 3600000 is
                // NotStarted, while 120000 is InProgress.
                if (j >= 120000) {
                    return new InProgressState(j);
                }
            }
        }
        return NotStartedState.INSTANCE;
    }

    /**
     * Shows the selection sheet for list with i as the current index. Two effects are launched.
     * One is built over listState and i and keyed on i, so it reruns when the index changes. The
     * other requests focusRequester and is keyed on a constant, so it runs when the sheet enters
     * composition.
     */
    public static final void SelectionSheet(List list, int i, FocusHandle focusRequester, WeightModifier weightModifier, UiComposer composer, int i2) {
        composer.startRestartGroup(-1858266926);
        // focusRequester's slot is never compared here. When a caller passes 0 for it, bit 128
        // stays clear and the skip test below cannot pass. PlayerRoute passes 384, which sets that
        // slot.
        int i3 = i2 | (composer.changed(list) ? 4 : 2) | (composer.changedInt(i) ? 32 : 16) | (composer.changedObject(weightModifier) ? 2048 : 1024);
        if ((i3 & 1171) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ListFocusState listState = FocusStateHolder.current(composer);
            Integer key = i;
            boolean stateChanged = composer.changedObject(listState);
            int indexBits = i3 & 112;
            // indexBits == 32 means i's slot reads "changed". The index effect is rebuilt then, or
            // when the listState object differs.
            boolean changedObject = stateChanged | indexBits == 32;
            Object rememberedValue = composer.rememberedValue();
            EmptyMarker empty = EmptyMarkers.EMPTY;
            if (changedObject || rememberedValue == empty) {
                rememberedValue = new FocusSelectLambda(listState, i, null);
                composer.updateRememberedValue(rememberedValue);
            }
            Launcher.launch(composer, (SuspendFunction2) rememberedValue, key);
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == empty) {
                // Built once and keyed on UnitValue.INSTANCE, which never changes, so the focus
                // request runs once per entry into composition.
                rememberedValue2 = new RequestFocusLambda(focusRequester, null, 8);
                composer.updateRememberedValue(rememberedValue2);
            }
            Launcher.launch(composer, (SuspendFunction2) rememberedValue2, UnitValue.INSTANCE);
            WeightModifier modifier = androidx.compose.foundation.a.f(androidx.compose.ui.focus.a.b(BoxUtils.clipShape(androidx.compose.foundation.a.b(androidx.compose.foundation.layout.c.j(weightModifier.then(androidx.compose.foundation.layout.c.b),
                    360.0f), Brushes.solid(4027586064L), Brushes.rectangleShape)), focusRequester), true, null);
            SpacedBy spacedBy = new SpacedBy(4.0f, Setter.DEFAULT);
            boolean itemsChanged = composer.changed(list) | indexBits == 32;
            Object rememberedValue3 = composer.rememberedValue();
            if (itemsChanged || rememberedValue3 == empty) {
                // The item content captures both the list and the index, and is rebuilt when
                // either changes.
                rememberedValue3 = new ComponentLambda(i, list);
                composer.updateRememberedValue(rememberedValue3);
            }
            FlowUtils.surface(modifier, listState, null, spacedBy, null, null, false, (Dispatcher2) rememberedValue3, composer, 24576, 236);
        }
        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComponentLambda2(list, i, focusRequester, weightModifier, i2);
        }
    }

    /**
     * Rounded tile that loads the logo from str when str is non-null and not blank. Otherwise the
     * tile stays empty and keeps its size and background.
     */
    public static final void LogoBadge(String str, UiComposer composer, int i) {
        composer.startRestartGroup(533997260);
        int i2 = (composer.changedObject(str) ? 4 : 2) | i;
        if ((i2 & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            WeightModifier modifier = androidx.compose.foundation.a.b(Shapes2.clipInside(androidx.compose.foundation.layout.c.g(Modifiers.EMPTY, 40.0f),
                    CornerShapes.rounded(6.0f)), Colors.withAlpha(Colors.UNSPECIFIED, 0.1f), Brushes.rectangleShape);
            BoxMeasure box = BoxLayouts.boxPolicy(Alignments.CENTER, false);
            int keyHash = composer.compositeKeyHash;
            ComposerLocals locals = composer.currentCompositionLocals();
            WeightModifier resolveModifier = FlowUtils.resolveModifier(composer, modifier);
            UiNodeCompanion.INSTANCE.getClass();
            Dimension constructor = ComposeNode.Constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerUpdates.set(composer, ComposeNode.setMeasurePolicy, box);
            ComposerUpdates.set(composer, ComposeNode.setDensity, locals);
            Setter setKeyHash = ComposeNode.setCompositeKeyHash;
            if (composer.inserting || !ObjectEquality.equalsInt(composer.rememberedValue(), keyHash)) {
                ComposerUtils.updateNode(keyHash, composer, keyHash, setKeyHash);
            }
            ComposerUpdates.set(composer, ComposeNode.setModifier, resolveModifier);
            // A null or blank URL skips the image but still opens a replace group, so both cases
            // keep the same group structure.
            if (str != null && !StringUtils.isBlank(str)) {
                composer.startReplaceGroup(-101752982);
                // (i2 & 14) forwards str's change flag to the image's first slot. 384 presets the
                // slot of the constant modifier argument.
                BoxUtils.asyncImage(str, StringResources.getString(R.string.player_logo_desc, composer), androidx.compose.foundation.layout.c.c, composer,
                        (i2 & 14) | 384, 4088);
            } else {
                composer.startReplaceGroup(-138371236);
            }
            composer.endGroup(false);
            composer.endGroup(true);
        }
        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new LogoRestartLambda(str, i, 8);
        }
    }

    /**
     * Centered column with the empty-player message and a text button that runs clock2.
     * PlayerRoute shows it when the state has no channel.
     */
    public static final void EmptyState(Clock2 clock2, UiComposer composer, int i) {
        composer.startRestartGroup(-2043872363);
        int i2;
        if ((i & 6) == 0) {
            i2 = i | (composer.changed(clock2) ? 4 : 2);
        } else {
            i2 = i;
        }
        if ((i2 & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            WeightModifier modifier = androidx.compose.foundation.layout.a.h(androidx.compose.foundation.layout.c.c, 32.0f);
            ColumnMeasure column = ColumnPolicies.measurePolicy(ObjectEquality.centerArrangement, Alignments.CENTER_HORIZONTALLY, composer, 54);
            int keyHash = composer.compositeKeyHash;
            ComposerLocals locals = composer.currentCompositionLocals();
            WeightModifier resolveModifier = FlowUtils.resolveModifier(composer, modifier);
            UiNodeCompanion.INSTANCE.getClass();
            Dimension constructor = ComposeNode.Constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerUpdates.set(composer, ComposeNode.setMeasurePolicy, column);
            ComposerUpdates.set(composer, ComposeNode.setDensity, locals);
            Setter setKeyHash = ComposeNode.setCompositeKeyHash;
            if (composer.inserting || !ObjectEquality.equalsInt(composer.rememberedValue(), keyHash)) {
                ComposerUtils.updateNode(keyHash, composer, keyHash, setKeyHash);
            }
            ComposerUpdates.set(composer, ComposeNode.setModifier, resolveModifier);
            TextUtils.text(StringResources.getString(R.string.player_empty, composer), null, Colors.UNSPECIFIED, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    ((TypographyHolder) composer.consume(ThemeLocals.TYPOGRAPHY)).titleLarge, composer, 384, 0, 65530);
            // (i2 & 14) passes clock2's flag on as the button's first slot.
            Dimension2.textButton(clock2, ComposeUtils.asLayoutModifier(androidx.compose.foundation.layout.a.k(Modifiers.EMPTY, 0.0f, 16.0f, 0.0f, 0.0f, 13)), false, null,
                    null, null, null, LazyUtils.emptyBackContent, composer, (i2 & 14) | 805306368, 508);
            composer.endGroup(true);
        }
        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new EmptyStateRestartLambda(i, 1, clock2);
        }
    }

    /**
     * Full-screen error overlay. It shows a message picked by the error kind and optional detail
     * text. Below that is a button row: retry when retryable, a details toggle when there is
     * detail text, dismiss through clock22 and exit through clock23. Focus is requested for each
     * new error state, on retry when it is shown and on the exit button otherwise.
     */
    public static final void ErrorPanel(PlayerErrorState playerErrorState, Clock2 clock2, Clock2 clock22, Clock2 clock23, UiComposer composer, int i) {
        Setter spacingDefault = Setter.DEFAULT;
        composer.startRestartGroup(-1605403629);
        int i2;
        if ((i & 6) == 0) {
            i2 = (composer.changedObject(playerErrorState) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.changed(clock2) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composer.changed(clock22) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i2 |= composer.changed(clock23) ? 2048 : 1024;
        }
        if ((i2 & 1171) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // stateBits == 4 means playerErrorState's slot reads "changed". A new error then
            // resets the details toggle to hidden, describes the detail again and obtains a new
            // focus handle.
            int stateBits = i2 & 14;
            Object rememberedValue = composer.rememberedValue();
            EmptyMarker empty = EmptyMarkers.EMPTY;
            if (stateBits == 4 || rememberedValue == empty) {
                // The details toggle is a state box that starts hidden. Because it is rebuilt for
                // each new error, details never carry over from the previous error.
                rememberedValue = Counters.stateOf(Boolean.FALSE, PolicyHolder.NEVER);
                composer.updateRememberedValue(rememberedValue);
            }
            MutableBox showDetails = (MutableBox) rememberedValue;
            Object rememberedValue2 = composer.rememberedValue();
            if (stateBits == 4 || rememberedValue2 == empty) {
                // PlaybackFormatting.describe turns the detail into display text. A blank result
                // hides both the detail text and its toggle button.
                rememberedValue2 = PlaybackFormatting.describe(playerErrorState.detail);
                composer.updateRememberedValue(rememberedValue2);
            }
            String str = (String) rememberedValue2;
            Object rememberedValue3 = composer.rememberedValue();
            FocusHandle rememberFocus = (FocusHandle) (stateBits == 4 || rememberedValue3 == empty ? ComposerUtils.rememberFocus(composer) : rememberedValue3);
            boolean focusChanged = composer.changedObject(rememberFocus);
            Object rememberedValue4 = composer.rememberedValue();
            if (focusChanged || rememberedValue4 == empty) {
                // The request lambda is rebuilt when the focus handle changes. The effect is keyed
                // on the error state, so each new error requests focus again.
                rememberedValue4 = new RequestFocusLambda(rememberFocus, null, 9);
                composer.updateRememberedValue(rememberedValue4);
            }
            Launcher.launch(composer, (SuspendFunction2) rememberedValue4, playerErrorState);
            WeightModifier background = androidx.compose.foundation.a.b(androidx.compose.foundation.layout.c.c, Brushes.solid(2852126720L), Brushes.rectangleShape);
            BoxMeasure box = BoxLayouts.boxPolicy(Alignments.CENTER, false);
            int keyHash = composer.compositeKeyHash;
            ComposerLocals locals = composer.currentCompositionLocals();
            WeightModifier resolveModifier = FlowUtils.resolveModifier(composer, background);
            UiNodeCompanion.INSTANCE.getClass();
            Dimension constructor = ComposeNode.Constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // The setters are kept in locals because three nested nodes (box, column and button
            // row) are emitted with the same sequence.
            Setter setMeasurePolicy = ComposeNode.setMeasurePolicy;
            ComposerUpdates.set(composer, setMeasurePolicy, box);
            Setter setDensity = ComposeNode.setDensity;
            ComposerUpdates.set(composer, setDensity, locals);
            Setter setKeyHash = ComposeNode.setCompositeKeyHash;
            if (composer.inserting || !ObjectEquality.equalsInt(composer.rememberedValue(), keyHash)) {
                ComposerUtils.updateNode(keyHash, composer, keyHash, setKeyHash);
            }
            Setter setModifier = ComposeNode.setModifier;
            ComposerUpdates.set(composer, setModifier, resolveModifier);
            HorizontalAlignment centerHorizontally = Alignments.CENTER_HORIZONTALLY;
            ColumnMeasure column = ColumnPolicies.measurePolicy(new SpacedBy(16.0f, spacingDefault), centerHorizontally, composer, 54);
            int keyHash2 = composer.compositeKeyHash;
            ComposerLocals locals2 = composer.currentCompositionLocals();
            Modifiers base = Modifiers.EMPTY;
            WeightModifier resolveModifier2 = FlowUtils.resolveModifier(composer, base);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerUpdates.set(composer, setMeasurePolicy, column);
            ComposerUpdates.set(composer, setDensity, locals2);
            if (composer.inserting || !ObjectEquality.equalsInt(composer.rememberedValue(), keyHash2)) {
                ComposerUtils.updateNode(keyHash2, composer, keyHash2, setKeyHash);
            }
            ComposerUpdates.set(composer, setModifier, resolveModifier2);
            ErrorKind kind = playerErrorState.kind;
            boolean retryable = playerErrorState.retryable;
            int messageRes;
            // Ordinals 0 to 7 map to the network, TLS, source, decoder, two resolution,
            // replay-unavailable and unknown messages. Any other ordinal exits through
            // noWhenBranch.
            switch (kind.ordinal()) {
                case 0:
                    messageRes = R.string.player_error_network;
                    break;
                case 1:
                    messageRes = R.string.player_error_tls;
                    break;
                case 2:
                    messageRes = R.string.player_error_source;
                    break;
                case 3:
                    messageRes = R.string.player_error_decoder;
                    break;
                case 4:
                    messageRes = R.string.player_error_resolution_config;
                    break;
                case 5:
                    messageRes = R.string.player_error_resolution_unresolved;
                    break;
                case 6:
                    messageRes = R.string.player_error_replay_unavailable;
                    break;
                case 7:
                    messageRes = R.string.player_error_unknown;
                    break;
                default:
                    Failures.noWhenBranch();
                    return;
            }
            String message = StringResources.getString(messageRes, composer);
            long color = Colors.UNSPECIFIED;
            LocalKey typographyKey = ThemeLocals.TYPOGRAPHY;
            TextUtils.text(message, null, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((TypographyHolder) composer.consume(typographyKey)).titleMedium, composer, 384, 0, 65530);
            // The detail text appears only while the toggle is on and the text is not blank.
            if ((Boolean) showDetails.getValue() && !StringUtils.isBlank(str)) {
                composer.startReplaceGroup(-378891492);
                TextUtils.text(str, null, Brushes.solid(4290493371L), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((TypographyHolder) composer.consume(typographyKey)).bodySmall, composer,
                        384, 0, 65530);
            } else {
                composer.startReplaceGroup(-416776685);
            }
            composer.endGroup(false);
            WeightModifier rowModifier = androidx.compose.foundation.a.e(base);
            RowMeasure row = RowPolicies.measurePolicy(new SpacedBy(12.0f, spacingDefault), Alignments.TOP, composer, 6);
            int keyHash3 = composer.compositeKeyHash;
            ComposerLocals locals3 = composer.currentCompositionLocals();
            WeightModifier resolveModifier3 = FlowUtils.resolveModifier(composer, rowModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerUpdates.set(composer, setMeasurePolicy, row);
            ComposerUpdates.set(composer, setDensity, locals3);
            if (composer.inserting || !ObjectEquality.equalsInt(composer.rememberedValue(), keyHash3)) {
                ComposerUtils.updateNode(keyHash3, composer, keyHash3, setKeyHash);
            }
            ComposerUpdates.set(composer, setModifier, resolveModifier3);
            // Retry carries the focus handle. ((i2 >> 3) & 14) moves clock2's slot into the
            // button's first slot.
            if (retryable) {
                composer.startReplaceGroup(-906906284);
                Dimension2.button(clock2, ComposeUtils.asLayoutModifier(androidx.compose.ui.focus.a.b(base, rememberFocus)), false, null, null, null, null, null, null,
                        LazyUtils.retryContent, composer, ((i2 >> 3) & 14) | 805306368, 508);
            } else {
                composer.startReplaceGroup(-945242961);
            }
            composer.endGroup(false);
            // The toggle action is built over showDetails and rebuilt only if that box object
            // changes. It flips the box, which redraws the detail text above.
            if (!StringUtils.isBlank(str)) {
                composer.startReplaceGroup(-906643094);
                boolean detailsChanged = composer.changedObject(showDetails);
                Object rememberedValue5 = composer.rememberedValue();
                if (detailsChanged || rememberedValue5 == empty) {
                    rememberedValue5 = new StateLambda(showDetails, 15);
                    composer.updateRememberedValue(rememberedValue5);
                }
                Dimension2.textButton((Clock2) rememberedValue5, ComposeUtils.asLayoutModifier(base), false, null, null, null, null, LazyUtils.detailsContent, composer, 805306368, 508);
            } else {
                composer.startReplaceGroup(-945242961);
            }
            composer.endGroup(false);
            // ((i2 >> 6) & 14) forwards clock22's flag for dismiss. The exit button below uses
            // ((i2 >> 9) & 14) for clock23.
            Dimension2.textButton(clock22, ComposeUtils.asLayoutModifier(base), false, null, null, null, null, LazyUtils.dismissContent, composer, ((i2 >> 6) & 14) | 805306368, 508);
            // When there is no retry button, the focus handle moves to the exit button, so the
            // requested focus still has a target.
            Dimension2.textButton(clock23, ComposeUtils.asLayoutModifier(retryable ? base : androidx.compose.ui.focus.a.b(base, rememberFocus)), false, null, null, null, null, LazyUtils.errorExitContent, composer,
                    ((i2 >> 9) & 14) | 805306368, 508);
            // Closes the three node groups opened above: the button row, the column and the box.
            composer.endGroup(true);
            composer.endGroup(true);
            composer.endGroup(true);
        }
        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ErrorLambda(playerErrorState, clock2, clock22, clock23, i);
        }
    }

    /**
     * End-of-playback overlay with a title, the next-episode label when z is true, and a next
     * button shown only when z is true, whose content is built from num. Below it are a restart
     * button running clock2 and an exit text button running clock22. The next button runs clock23.
     */
    public static final void FinishedPanel(Clock2 clock2, Clock2 clock22, Clock2 clock23, boolean z, String str, Integer num, UiComposer composer, int i) {
        Setter spacingDefault = Setter.DEFAULT;
        composer.startRestartGroup(1697004287);
        int i2;
        if ((i & 6) == 0) {
            i2 = (composer.changed(clock2) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.changed(clock22) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composer.changed(clock23) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i2 |= composer.changedBoolean(z) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            i2 |= composer.changedObject(str) ? 16384 : 8192;
        }
        if ((196608 & i) == 0) {
            i2 |= composer.changedObject(num) ? 131072 : 65536;
        }
        // Six slots: 74898 is the sum of 2, 16, 128, 1024, 8192 and 65536, and the mask adds bit
        // 0.
        if ((74899 & i2) == 74898 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Object rememberedValue = composer.rememberedValue();
            EmptyMarker empty = EmptyMarkers.EMPTY;
            // Two focus handles are remembered for the life of the panel, one for restart and one
            // for next.
            FocusHandle restartFocus = (FocusHandle) (rememberedValue == empty ? ComposerUtils.rememberFocus(composer) : rememberedValue);
            Object rememberedValue2 = composer.rememberedValue();
            FocusHandle nextFocus = (FocusHandle) (rememberedValue2 == empty ? ComposerUtils.rememberFocus(composer) : rememberedValue2);
            Boolean key = z;
            // (i2 & 7168) == 2048 means z's slot reads "changed". The FinishedEffect is then
            // rebuilt and, being keyed on z, relaunched whenever next-episode availability flips.
            boolean changedBoolean = (i2 & 7168) == 2048;
            Object rememberedValue3 = composer.rememberedValue();
            if (changedBoolean || rememberedValue3 == empty) {
                rememberedValue3 = new FinishedEffect(z, nextFocus, restartFocus, null);
                composer.updateRememberedValue(rememberedValue3);
            }
            Launcher.launch(composer, (SuspendFunction2) rememberedValue3, key);
            WeightModifier background = androidx.compose.foundation.a.b(androidx.compose.foundation.layout.c.c, Brushes.solid(3422552064L), Brushes.rectangleShape);
            BoxMeasure box = BoxLayouts.boxPolicy(Alignments.CENTER, false);
            int keyHash = composer.compositeKeyHash;
            ComposerLocals locals = composer.currentCompositionLocals();
            WeightModifier resolveModifier = FlowUtils.resolveModifier(composer, background);
            UiNodeCompanion.INSTANCE.getClass();
            Dimension constructor = ComposeNode.Constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Setter setMeasurePolicy = ComposeNode.setMeasurePolicy;
            ComposerUpdates.set(composer, setMeasurePolicy, box);
            Setter setDensity = ComposeNode.setDensity;
            ComposerUpdates.set(composer, setDensity, locals);
            Setter setKeyHash = ComposeNode.setCompositeKeyHash;
            if (composer.inserting || !ObjectEquality.equalsInt(composer.rememberedValue(), keyHash)) {
                ComposerUtils.updateNode(keyHash, composer, keyHash, setKeyHash);
            }
            Setter setModifier = ComposeNode.setModifier;
            ComposerUpdates.set(composer, setModifier, resolveModifier);
            HorizontalAlignment centerHorizontally = Alignments.CENTER_HORIZONTALLY;
            ColumnMeasure column = ColumnPolicies.measurePolicy(new SpacedBy(16.0f, spacingDefault), centerHorizontally, composer, 54);
            int keyHash2 = composer.compositeKeyHash;
            ComposerLocals locals2 = composer.currentCompositionLocals();
            Modifiers base = Modifiers.EMPTY;
            WeightModifier resolveModifier2 = FlowUtils.resolveModifier(composer, base);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerUpdates.set(composer, setMeasurePolicy, column);
            ComposerUpdates.set(composer, setDensity, locals2);
            if (composer.inserting || !ObjectEquality.equalsInt(composer.rememberedValue(), keyHash2)) {
                ComposerUtils.updateNode(keyHash2, composer, keyHash2, setKeyHash);
            }
            ComposerUpdates.set(composer, setModifier, resolveModifier2);
            String title = StringResources.getString(R.string.player_finished_title, composer);
            long color = Colors.UNSPECIFIED;
            LocalKey typographyKey = ThemeLocals.TYPOGRAPHY;
            TextUtils.text(title, null, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((TypographyHolder) composer.consume(typographyKey)).headlineSmall, composer, 384, 0, 65530);
            String subtitle;
            // The subtitle is the next-episode label only when one exists. A null str or a false z
            // shows nothing.
            if (str != null && z) {
                subtitle = str;
            } else {
                subtitle = null;
            }
            if (subtitle == null) {
                composer.startReplaceGroup(-1748171638);
            } else {
                composer.startReplaceGroup(-1748171637);
                TextUtils.text(subtitle, null, Brushes.solid(4290493371L), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((TypographyHolder) composer.consume(typographyKey)).bodyMedium, composer,
                        384, 0, 65530);
            }
            composer.endGroup(false);
            WeightModifier rowModifier = androidx.compose.foundation.a.e(base);
            RowMeasure row = RowPolicies.measurePolicy(new SpacedBy(12.0f, spacingDefault), Alignments.TOP, composer, 6);
            int keyHash3 = composer.compositeKeyHash;
            ComposerLocals locals3 = composer.currentCompositionLocals();
            WeightModifier resolveModifier3 = FlowUtils.resolveModifier(composer, rowModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerUpdates.set(composer, setMeasurePolicy, row);
            ComposerUpdates.set(composer, setDensity, locals3);
            if (composer.inserting || !ObjectEquality.equalsInt(composer.rememberedValue(), keyHash3)) {
                ComposerUtils.updateNode(keyHash3, composer, keyHash3, setKeyHash);
            }
            ComposerUpdates.set(composer, setModifier, resolveModifier3);
            if (z) {
                composer.startReplaceGroup(-567034089);
                // ((i2 >> 6) & 14) moves clock23's slot from bits 7–9 into the button's first
                // slot.
                Dimension2.button(clock23, ComposeUtils.asLayoutModifier(androidx.compose.ui.focus.a.b(base, nextFocus)), false, null, null, null, null, null, null,
                        LazyUtils.rememberLambda(-2033248204, new IconLambda(5, num), composer), composer, ((i2 >> 6) & 14) | 805306368, 508);
            } else {
                composer.startReplaceGroup(-608169725);
            }
            composer.endGroup(false);
            // The restart button carries restartFocus and forwards clock2's flag unchanged as (i2
            // & 14).
            Dimension2.button(clock2, ComposeUtils.asLayoutModifier(androidx.compose.ui.focus.a.b(base, restartFocus)), false, null, null, null, null, null, null, LazyUtils.restartContent, composer,
                    (i2 & 14) | 805306368, 508);
            Dimension2.textButton(clock22, ComposeUtils.asLayoutModifier(base), false, null, null, null, null, LazyUtils.finishedExitContent, composer, ((i2 >> 3) & 14) | 805306368, 508);
            composer.endGroup(true);
            composer.endGroup(true);
            composer.endGroup(true);
        }
        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new FinishedLambda(clock2, clock22, clock23, z, str, num, i);
        }
    }

    /**
     * Header row of the controls. Movies and catch-up show only the channel name, which takes the
     * remaining width. Live channels show the channel number in bold, the logo badge and then the
     * name. The row itself carries focusRequester.
     */
    public static final void ProgressRow(PlayerUiState playerUiState, FocusHandle focusRequester, WeightModifier weightModifier, UiComposer composer, int i) {
        composer.startRestartGroup(1189012511);
        int i2;
        if ((i & 6) == 0) {
            i2 = (composer.changed(playerUiState) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.changedObject(focusRequester) ? 32 : 16;
        }
        if ((((i & 384) == 0 ? i2 | (composer.changedObject(weightModifier) ? 256 : 128) : i2) & 147) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            WeightModifier modifier = ComposeUtils.asLayoutModifier(androidx.compose.foundation.a.f(androidx.compose.ui.focus.a.b(weightModifier, focusRequester), true, null));
            VerticalAlignment centerVertically = Alignments.CENTER_VERTICALLY;
            RowMeasure row = RowPolicies.measurePolicy(new SpacedBy(10.0f, Setter.DEFAULT), centerVertically, composer, 54);
            int keyHash = composer.compositeKeyHash;
            ComposerLocals locals = composer.currentCompositionLocals();
            WeightModifier resolveModifier = FlowUtils.resolveModifier(composer, modifier);
            UiNodeCompanion.INSTANCE.getClass();
            Dimension constructor = ComposeNode.Constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerUpdates.set(composer, ComposeNode.setMeasurePolicy, row);
            ComposerUpdates.set(composer, ComposeNode.setDensity, locals);
            Setter setKeyHash = ComposeNode.setCompositeKeyHash;
            if (composer.inserting || !ObjectEquality.equalsInt(composer.rememberedValue(), keyHash)) {
                ComposerUtils.updateNode(keyHash, composer, keyHash, setKeyHash);
            }
            ComposerUpdates.set(composer, ComposeNode.setModifier, resolveModifier);
            // Both branches give the name a weight of 1, so it fills whatever the number and badge
            // leave free.
            if (playerUiState.isMovieOrCatchup()) {
                composer.startReplaceGroup(-2096281231);
                String name = playerUiState.channelName;
                TextStyleSpec textStyle = ((TypographyHolder) composer.consume(ThemeLocals.TYPOGRAPHY)).titleMedium;
                long color = Colors.UNSPECIFIED;
                TextUtils.text(name, CommonUtils.createWeightModifier(1.0f), color, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, textStyle, composer, 384, 3120, 55288);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-2096033696);
                // The state's position field, converted with String.valueOf, is shown as the
                // channel number.
                String number = String.valueOf(playerUiState.position);
                LocalKey typographyKey = ThemeLocals.TYPOGRAPHY;
                TextStyleSpec textStyle = ((TypographyHolder) composer.consume(typographyKey)).headlineSmall;
                FontWeightSpec weight = FontWeightSpec.BOLD;
                long color = Colors.UNSPECIFIED;
                TextUtils.text(number, null, color, 0L, weight, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 196992, 0, 65498);
                LogoBadge(playerUiState.channelLogoUrl, composer, 0);
                String name = playerUiState.channelName;
                TextStyleSpec textStyle2 = ((TypographyHolder) composer.consume(typographyKey)).titleMedium;
                TextUtils.text(name, CommonUtils.createWeightModifier(1.0f), color, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, textStyle2, composer, 384, 3120, 55288);
                composer.endGroup(false);
            }
            composer.endGroup(true);
        }
        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComponentLambda2(playerUiState, focusRequester, weightModifier, i, 0);
        }
    }

    /**
     * One selectable menu entry: a text button that runs clock2, with content built from the label
     * and the selected flag. focusRequester is attached only when non-null, so callers decide
     * which entries can take programmatic focus.
     */
    public static final void OptionItem(String str, boolean z, FocusHandle focusRequester, Clock2 clock2, UiComposer composer, int i) {
        composer.startRestartGroup(-758283289);
        int i2;
        if ((i & 6) == 0) {
            i2 = (composer.changedObject(str) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.changedBoolean(z) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composer.changedObject(focusRequester) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i2 |= composer.changed(clock2) ? 2048 : 1024;
        }
        if ((i2 & 1171) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifiers base = Modifiers.EMPTY;
            // ((i2 >> 9) & 14) moves clock2's slot from bits 10–12 into the button's first slot.
            Dimension2.textButton(clock2,
                    ComposeUtils.asLayoutModifier(androidx.compose.foundation.layout.c.b(focusRequester != null ? androidx.compose.ui.focus.a.b(base, focusRequester) : base,
                    1.0f)), false, null, null, null, null, LazyUtils.rememberLambda(269219673, new TextLambda(1, str, z), composer), composer,
                    ((i2 >> 9) & 14) | 805306368, 508);
        }
        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new OptionLambda(str, z, focusRequester, clock2, i);
        }
    }

    /**
     * Countdown card for the next episode. It shows the formatted countdown for i seconds, then
     * the episode title when not null, then a muted hint line.
     */
    public static final void NextEpisodeCountdown(String str, int i, WeightModifier weightModifier, UiComposer composer, int i2) {
        composer.startRestartGroup(644337944);
        // All three slots are compared regardless of the caller's bits. 146 = 2 + 16 + 128.
        if (((i2 | (composer.changedObject(str) ? 4 : 2) | (composer.changedInt(i) ? 32 : 16) | (composer.changedObject(weightModifier) ? 256 : 128)) & 147) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            WeightModifier modifier = androidx.compose.foundation.layout.a.i(androidx.compose.foundation.a.b(weightModifier, Brushes.solid(3858759680L),
                    CornerShapes.rounded(8.0f)), 16.0f, 12.0f);
            ColumnMeasure column = ColumnPolicies.measurePolicy(new SpacedBy(2.0f, Setter.DEFAULT), Alignments.START, composer, 6);
            int keyHash = composer.compositeKeyHash;
            ComposerLocals locals = composer.currentCompositionLocals();
            WeightModifier resolveModifier = FlowUtils.resolveModifier(composer, modifier);
            UiNodeCompanion.INSTANCE.getClass();
            Dimension constructor = ComposeNode.Constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerUpdates.set(composer, ComposeNode.setMeasurePolicy, column);
            ComposerUpdates.set(composer, ComposeNode.setDensity, locals);
            Setter setKeyHash = ComposeNode.setCompositeKeyHash;
            if (composer.inserting || !ObjectEquality.equalsInt(composer.rememberedValue(), keyHash)) {
                ComposerUtils.updateNode(keyHash, composer, keyHash, setKeyHash);
            }
            ComposerUpdates.set(composer, ComposeNode.setModifier, resolveModifier);
            // i is boxed as the only format argument of player_next_episode_in.
            String countdown = StringResources.getFormatted(R.string.player_next_episode_in, new Object[]{i}, composer);
            long color = Colors.UNSPECIFIED;
            LocalKey typographyKey = ThemeLocals.TYPOGRAPHY;
            TextUtils.text(countdown, null, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((TypographyHolder) composer.consume(typographyKey)).titleSmall, composer, 384, 0, 65530);
            // A null title closes an empty group so the hint below keeps the same slot position
            // either way.
            if (str == null) {
                composer.startReplaceGroup(1717525934);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1717525935);
                TextUtils.text(str, null, Brushes.solid(4290493371L), 0L, null, 0L, null, 0L, 0, false, 1, 0, null, ((TypographyHolder) composer.consume(typographyKey)).bodySmall, composer,
                        384, 3072, 57338);
                composer.endGroup(false);
            }
            TextUtils.text(StringResources.getString(R.string.player_next_episode_hint, composer), null, ((SpacingTokens) composer.consume(SpacingLocals.TOKENS)).mutedColor, 0L, null, 0L, null, 0L, 0,
                    false, 0, 0, null, ((TypographyHolder) composer.consume(typographyKey)).labelSmall, composer, 0, 0, 65530);
            composer.endGroup(true);
        }
        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComponentLambda4(str, i, weightModifier, i2, 1);
        }
    }

    /**
     * Bottom controls panel, stacked from top to bottom. First comes the option overlay, only when
     * overlayPage is non-null. Next comes either the catch-up banner and progress bar for movies
     * and catch-up, or the Now/Next rows with a progress line for live channels. Last is a row
     * with ProgressRow, TransportControls and OverflowMenu. The fourteen parameters need two flag
     * words: i covers the first ten, and i4 is computed here for z, z2, clock23 and
     * weightModifier.
     */
    public static final void PlayerControlsLayout(PlayerUiState playerUiState, PlaybackController playbackController, Clock2 clock2, FocusHandle focusRequester, FocusHandle focusRequester2, OverlayPage overlayPage, SettingsPage settingsPage, Dispatcher2 dispatcher2, Dispatcher2 dispatcher22, Clock2 clock22,
            boolean z, boolean z2, Clock2 clock23, WeightModifier weightModifier, UiComposer composer, int i) {
        Setter spacingDefault = Setter.DEFAULT;
        composer.startRestartGroup(-223813284);
        int i2;
        if ((i & 6) == 0) {
            i2 = (composer.changed(playerUiState) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.changed(playbackController) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composer.changed(clock2) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i2 |= composer.changedObject(focusRequester) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            i2 |= composer.changedObject(focusRequester2) ? 16384 : 8192;
        }
        if ((i & 196608) == 0) {
            // A null overlayPage is compared as ordinal -1, so opening or closing the overlay
            // registers as a change.
            i2 |= composer.changedInt(overlayPage == null ? -1 : overlayPage.ordinal()) ? 131072 : 65536;
        }
        if ((1572864 & i) == 0) {
            i2 |= composer.changedInt(settingsPage.ordinal()) ? 1048576 : 524288;
        }
        if ((12582912 & i) == 0) {
            i2 |= composer.changed(dispatcher2) ? 8388608 : 4194304;
        }
        if ((i & 100663296) == 0) {
            i2 |= composer.changed(dispatcher22) ? 67108864 : 33554432;
        }
        int i3 = (i & 805306368) == 0 ? i2 | (composer.changed(clock22) ? 536870912 : 268435456) : i2;
        // i4 is always computed from scratch with the same slot layout, starting again at bit 1.
        int i4 = (composer.changedBoolean(z) ? 4 : 2) | (composer.changedBoolean(z2) ? 32 : 16) | (composer.changed(clock23) ? 256 : 128) | (composer.changedObject(weightModifier) ? 2048 : 1024);
        // 306783378 is the sum of the ten "unchanged" values, 2 << 3k for k from 0 to 9. 1170
        // covers the four slots of i4. Both words must report no change before output is reused.
        if ((i3 & 306783379) == 306783378 && (i4 & 1171) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            WeightModifier modifier = BoxUtils.clipShape(androidx.compose.foundation.a.b(androidx.compose.foundation.layout.c.b(weightModifier, 1.0f),
                    Brushes.solid(3422552064L), Brushes.rectangleShape));
            SpacedBy spacedBy = new SpacedBy(10.0f, spacingDefault);
            HorizontalAlignment start = Alignments.START;
            ColumnMeasure column = ColumnPolicies.measurePolicy(spacedBy, start, composer, 6);
            int keyHash = composer.compositeKeyHash;
            ComposerLocals locals = composer.currentCompositionLocals();
            WeightModifier resolveModifier = FlowUtils.resolveModifier(composer, modifier);
            UiNodeCompanion.INSTANCE.getClass();
            Dimension constructor = ComposeNode.Constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Setter setMeasurePolicy = ComposeNode.setMeasurePolicy;
            ComposerUpdates.set(composer, setMeasurePolicy, column);
            Setter setDensity = ComposeNode.setDensity;
            ComposerUpdates.set(composer, setDensity, locals);
            Setter setKeyHash = ComposeNode.setCompositeKeyHash;
            if (composer.inserting || !ObjectEquality.equalsInt(composer.rememberedValue(), keyHash)) {
                ComposerUtils.updateNode(keyHash, composer, keyHash, setKeyHash);
            }
            Setter setModifier = ComposeNode.setModifier;
            ComposerUpdates.set(composer, setModifier, resolveModifier);
            // The overlay renders above the progress section inside the same column and is aligned
            // to the end edge.
            if (overlayPage != null) {
                composer.startReplaceGroup(-624501722);
                HorizontalAlignment end = Alignments.END;
                HorizontalAlignElement alignElement = new HorizontalAlignElement(end);
                int i6 = i3 >> 9;
                int i7 = i3 >> 12;
                // Flags are moved slot by slot. State and controller keep bits 1–6 (i3 & 126).
                // overlayPage (bits 16–18) and settingsPage (bits 19–21) shift right by 9 into
                // slots 2 and 3. dispatcher22 (bits 25–27) and clock22 (bits 28–30) shift right by
                // 12 into slots 4 and 5. focusRequester2 (bits 13–15) shifts left by 6 into slot
                // 6. The modifier slot stays empty, so PlayerOverlay compares it itself.
                PlayerOverlay(playerUiState, playbackController, overlayPage, settingsPage, dispatcher22, clock22, focusRequester2, alignElement, composer,
                        (i6 & 7168) | ((i6 & 896) | (i3 & 126)) | (i7 & 57344) | (i7 & 458752) | ((i3 << 6) & 3670016));
            } else {
                composer.startReplaceGroup(-644645956);
            }
            composer.endGroup(false);
            boolean movie = playerUiState.isMovieOrCatchup();
            Modifiers base = Modifiers.EMPTY;
            if (movie) {
                composer.startReplaceGroup(-623920999);
                // Within movie mode the banner shows only for catch-up. The nested replace group
                // keeps it separate from the movie group around it.
                if (playerUiState.isCatchup) {
                    composer.startReplaceGroup(949705737);
                    CatchupBanner(playerUiState.catchupTitle, playerUiState.catchupAiredMs, composer, 0);
                } else {
                    composer.startReplaceGroup(-644645956);
                }
                composer.endGroup(false);
                // The bar shows the scrub target while scrubbing and the playback position
                // otherwise.
                ProgressBar(playerUiState.positionMs, playerUiState.durationMs, playerUiState.scrubbing, playerUiState.scrubTargetMs, composer, 0);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-623716833);
                ColumnMeasure column2 = ColumnPolicies.measurePolicy(new SpacedBy(2.0f, spacingDefault), start, composer, 6);
                int keyHash2 = composer.compositeKeyHash;
                ComposerLocals locals2 = composer.currentCompositionLocals();
                WeightModifier resolveModifier2 = FlowUtils.resolveModifier(composer, base);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposerUpdates.set(composer, setMeasurePolicy, column2);
                ComposerUpdates.set(composer, setDensity, locals2);
                if (composer.inserting || !ObjectEquality.equalsInt(composer.rememberedValue(), keyHash2)) {
                    ComposerUtils.updateNode(keyHash2, composer, keyHash2, setKeyHash);
                }
                ComposerUpdates.set(composer, setModifier, resolveModifier2);
                // Live mode shows Now and Next rows with the current and following titles. A null
                // title shows the placeholder.
                OverlayRow(R.string.player_now, playerUiState.nowTitle, composer, 0);
                OverlayRow(R.string.player_next, playerUiState.nextTitle, composer, 0);
                boolean changed = composer.changed(playerUiState);
                Object rememberedValue = composer.rememberedValue();
                if (changed || rememberedValue == EmptyMarkers.EMPTY) {
                    // The progress provider reads playerUiState, so it is rebuilt when the state
                    // changes and the line reflects the new value.
                    rememberedValue = new ControlsLambda(playerUiState, 1);
                    composer.updateRememberedValue(rememberedValue);
                }
                ProgressIndicators.linear((Clock2) rememberedValue,
                        androidx.compose.foundation.layout.a.k(androidx.compose.foundation.layout.c.b(base, 1.0f), 0.0f,
                        4.0f, 0.0f, 0.0f, 13), 0L, 0L, 0, 0.0f, null, composer, 48);
                // endGroup(true) closes the inner column node, and endGroup(false) closes the
                // replace group opened for live mode.
                composer.endGroup(true);
                composer.endGroup(false);
            }
            WeightModifier rowModifier = androidx.compose.foundation.a.e(androidx.compose.foundation.layout.c.b(base, 1.0f));
            VerticalAlignment centerVertically = Alignments.CENTER_VERTICALLY;
            RowMeasure row = RowPolicies.measurePolicy(new SpacedBy(12.0f, spacingDefault), centerVertically, composer, 54);
            int keyHash3 = composer.compositeKeyHash;
            ComposerLocals locals3 = composer.currentCompositionLocals();
            WeightModifier resolveModifier3 = FlowUtils.resolveModifier(composer, rowModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerUpdates.set(composer, setMeasurePolicy, row);
            ComposerUpdates.set(composer, setDensity, locals3);
            if (composer.inserting || !ObjectEquality.equalsInt(composer.rememberedValue(), keyHash3)) {
                ComposerUtils.updateNode(keyHash3, composer, keyHash3, setKeyHash);
            }
            ComposerUpdates.set(composer, setModifier, resolveModifier3);
            WeightModifier createWeightModifier = CommonUtils.createWeightModifier(1.0f);
            int stateBits = i3 & 14;
            // ProgressRow gets the state slot unchanged, plus focusRequester's slot (bits 10–12)
            // shifted right by 6 into its slot 1.
            ProgressRow(playerUiState, focusRequester, createWeightModifier, composer, ((i3 >> 6) & 112) | stateBits);
            TransportControls(playerUiState, playbackController, composer, i3 & 126);
            WeightModifier createWeightModifier2 = CommonUtils.createWeightModifier(1.0f);
            int i9 = i4 << 9;
            // OverflowMenu gets clock2 (bits 7–9) >> 3 into slot 1 and dispatcher2 (bits 22–24) >>
            // 15 into slot 2. i4 is shifted left by 9, so z, z2 and clock23 land in slots 3, 4 and
            // 5. The modifier flag is not forwarded because a fresh weight modifier is passed.
            OverflowMenu(playerUiState, clock2, dispatcher2, z, z2, clock23, createWeightModifier2, composer,
                    ((i3 >> 3) & 112) | stateBits | ((i3 >> 15) & 896) | (i9 & 7168) | (i9 & 57344) | (i9 & 458752));
            composer.endGroup(true);
            composer.endGroup(true);
        }
        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ControlsLayoutLambda(playerUiState, playbackController, clock2, focusRequester, focusRequester2, overlayPage, settingsPage, dispatcher2, dispatcher22, clock22, z, z2, clock23, weightModifier, i);
        }
    }

    /**
     * Filled button with text str that runs clock2. It reads a Boolean state from a remembered
     * ObservedSink, which is also handed to the button. While that state is true, the container
     * uses the theme primary and the text uses onPrimary. Otherwise the container is unspecified
     * at 16% alpha and the text is unspecified.
     */
    public static final void ControlButton(String str, Clock2 clock2, UiComposer composer, int i) {
        composer.startRestartGroup(535620884);
        int i2;
        if ((i & 6) == 0) {
            i2 = (composer.changedObject(str) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.changed(clock2) ? 32 : 16;
        }
        if ((i2 & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == EmptyMarkers.EMPTY) {
                // The sink is created once per call site and never rebuilt, so the observed state
                // belongs to this one button.
                rememberedValue = new ObservedSink();
                composer.updateRememberedValue(rememberedValue);
            }
            ObservedSink observedSink = (ObservedSink) rememberedValue;
            ComposeState focused = FlowUtils.observeSink(observedSink, composer, 6);
            FontStyles lockSpec = ProgressColors.lockSpec;
            long containerColor;
            // Each color choice opens its own replace group, because only one branch reads the
            // theme composition local.
            if ((Boolean) focused.getValue()) {
                composer.startReplaceGroup(-664383141);
                containerColor = ((ThemeColors) composer.consume(ThemeColorLocals.COLORS)).primary;
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-664382329);
                composer.endGroup(false);
                containerColor = Colors.withAlpha(Colors.UNSPECIFIED, 0.16f);
            }
            long contentColor;
            if ((Boolean) focused.getValue()) {
                composer.startReplaceGroup(-664379555);
                contentColor = ((ThemeColors) composer.consume(ThemeColorLocals.COLORS)).onPrimary;
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-664378887);
                composer.endGroup(false);
                contentColor = Colors.UNSPECIFIED;
            }
            long unset = Colors.UNSET;
            ProgressColorSet defaults = ProgressColors.colorsFor((ThemeColors) composer.consume(ThemeColorLocals.COLORS));
            // 16L is the packed value of an unspecified color, which falls back to the defaults.
            long container = containerColor == 16L ? defaults.container : containerColor;
            long content = contentColor == 16L ? defaults.content : contentColor;
            // The disabled colors start from Colors.UNSET and fall back to the theme defaults
            // under the same unspecified test.
            long disabledContainer = unset != 16L ? unset : defaults.disabledContainer;
            long disabledContent = unset == 16L ? defaults.disabledContent : unset;
            ProgressColorSet progressColorSet = new ProgressColorSet(container, content, disabledContainer, disabledContent);
            // ((i2 >> 3) & 14) forwards clock2's flag to the button's first slot. The content
            // lambda is built from str.
            Dimension2.button(clock2, ComposeUtils.asLayoutModifier(Modifiers.EMPTY), false, null, progressColorSet, null, null, null, observedSink, LazyUtils.rememberLambda(168242980, new TitleLambda(str, 8), composer), composer,
                    ((i2 >> 3) & 14) | 905969664, 236);
        }
        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComponentLambda4(i, 3, str, clock2);
        }
    }

    /**
     * Player screen entry. It resolves the controller, turns its flows into state, remembers local
     * UI state and focus handles, and wires key handling on the root box. It then draws the layers
     * in order: video, reconnecting badge, subtitle cues, typed digits, controls, selection sheet,
     * error panel, finished panel, next-episode countdown and resume prompt. Later children of the
     * box are drawn over earlier ones. clock2 is the exit action handed to the empty state, the
     * controls, the error panel and the finished panel.
     */
    public static final void PlayerRoute(Clock2 clock2, Clock2 clock22, PlaybackController playbackController, UiComposer composer, int i) {
        PolicyHolder never = PolicyHolder.NEVER;
        clock2.getClass();
        composer.startRestartGroup(1021970240);
        // 128 is ORed in unconditionally for the controller slot, so the skip test (mask 131)
        // depends only on clock2's flag and bit 0.
        int i2 = i | (composer.changed(clock2) ? 4 : 2) | 128;
        PlaybackController controller;
        if ((i2 & 131) == 130 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            controller = playbackController;
        } else {
            // Default-argument handling. When bit 0 of i is set and the defaults are still valid,
            // the passed controller is kept. Otherwise a PlaybackController view model is obtained
            // from the current ViewModelStoreOwner.
            composer.startDefaultsGroup();
            PlaybackController resolved;
            int i3;
            if ((i & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                // Clearing bits 7–9 removes the controller's slot from i3 once the controller is
                // resolved.
                i3 = i2 & ~896;
                resolved = playbackController;
            } else {
                composer.startMovableGroup(1890788296);
                ModelStoreOwner owner = ViewModelLocals.current(composer);
                // With no owner in scope, the function fails through Failures.illegalState and
                // returns before any state is collected.
                if (owner == null) {
                    Failures.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                ModelFactory factory = ComposeUtils.createViewModelFactory(owner, composer);
                composer.startMovableGroup(1729797275);
                // Owners that implement ViewModelOwner supply their default extras. Other owners
                // get ZeroConstraints.Zero.
                ExtrasBundle extras = owner instanceof ViewModelOwner ? ((ViewModelOwner) owner).getDefaultExtras() : ZeroConstraints.Zero;
                ViewModelBase viewModel = UiHelpers.obtainViewModel(PlaybackController.class, owner, factory, extras, composer);
                composer.endGroup(false);
                composer.endGroup(false);
                resolved = (PlaybackController) viewModel;
                i3 = i2 & ~896;
            }
            composer.endDefaultsGroup();
            ReadOnlyFlow uiStateFlow = resolved.uiState;
            RecordingSource recordingSource = resolved.recordingSource;
            // Four flows become state. uiState carries PlayerUiState. errorFlow's value is handed
            // to the video surface as the ExoPlayer. navigatorFlow is read as RecordingStatus, and
            // loadingFlow is passed to the surface as a Boolean.
            MutableBox uiState = MathUtil.collectAsState(uiStateFlow, composer);
            ComposeState playerState = MathUtil.collectAsState(resolved.errorFlow, composer);
            ComposeState recordingsState = MathUtil.collectAsState(resolved.navigatorFlow, composer);
            ComposeState surfaceState = MathUtil.collectAsState(resolved.loadingFlow, composer);
            // The effect is keyed on pendingInput, so it relaunches each time the typed digits
            // change. Its lambda is rebuilt when the state box or the controller changes.
            String digits = ((PlayerUiState) uiState.getValue()).pendingInput;
            boolean stateChanged = composer.changedObject(uiState) | composer.changed(resolved);
            Object rememberedValue = composer.rememberedValue();
            EmptyMarker empty = EmptyMarkers.EMPTY;
            if (stateChanged || rememberedValue == empty) {
                rememberedValue = new StateEffectLambda(resolved, uiState, null, 17);
                composer.updateRememberedValue(rememberedValue);
            }
            Launcher.launch(composer, (SuspendFunction2) rememberedValue, digits);
            // Local UI state, each created once and kept across recompositions, in this order: a
            // selection counter, controls visibility (starts shown), the open overlay page (starts
            // null, meaning closed), the settings page (starts at ROOT), sheet visibility, sheet
            // items and sheet index. The order of these remember calls must stay fixed, because
            // each one reads the next slot.
            Object rememberedValue1 = composer.rememberedValue();
            if (rememberedValue1 == empty) {
                rememberedValue1 = IntStateUtils.mutableIntStateOf(0);
                composer.updateRememberedValue(rememberedValue1);
            }
            IntBox selectionIndex = (IntBox) rememberedValue1;
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == empty) {
                rememberedValue2 = Counters.stateOf(Boolean.TRUE, never);
                composer.updateRememberedValue(rememberedValue2);
            }
            MutableBox controlsVisible = (MutableBox) rememberedValue2;
            Object rememberedValue3 = composer.rememberedValue();
            if (rememberedValue3 == empty) {
                rememberedValue3 = Counters.stateOf(null, never);
                composer.updateRememberedValue(rememberedValue3);
            }
            MutableBox overlayPageState = (MutableBox) rememberedValue3;
            Object rememberedValue4 = composer.rememberedValue();
            if (rememberedValue4 == empty) {
                rememberedValue4 = Counters.stateOf(SettingsPage.ROOT, never);
                composer.updateRememberedValue(rememberedValue4);
            }
            MutableBox settingsPageState = (MutableBox) rememberedValue4;
            Object rememberedValue5 = composer.rememberedValue();
            if (rememberedValue5 == empty) {
                rememberedValue5 = Counters.stateOf(Boolean.FALSE, never);
                composer.updateRememberedValue(rememberedValue5);
            }
            MutableBox sheetVisible = (MutableBox) rememberedValue5;
            Object rememberedValue6 = composer.rememberedValue();
            if (rememberedValue6 == empty) {
                rememberedValue6 = Counters.stateOf(EmptyValues.emptyList, never);
                composer.updateRememberedValue(rememberedValue6);
            }
            MutableBox sheetItems = (MutableBox) rememberedValue6;
            Object rememberedValue7 = composer.rememberedValue();
            if (rememberedValue7 == empty) {
                rememberedValue7 = IntStateUtils.mutableIntStateOf(0);
                composer.updateRememberedValue(rememberedValue7);
            }
            IntBox sheetIndex = (IntBox) rememberedValue7;
            Integer selectionKey = selectionIndex.getIntValue();
            OverlayPage currentPage = (OverlayPage) overlayPageState.getValue();
            Object rememberedValue8 = composer.rememberedValue();
            if (rememberedValue8 == empty) {
                rememberedValue8 = new StateEffectLambda(controlsVisible, overlayPageState, null, 18);
                composer.updateRememberedValue(rememberedValue8);
            }
            // Keyed on the selection counter and the open page, so every change to either
            // relaunches this effect, which is built over controlsVisible and overlayPageState.
            Launcher.launchKeyed(selectionKey, currentPage, (SuspendFunction2) rememberedValue8, composer);
            Object rememberedValue9 = composer.rememberedValue();
            if (rememberedValue9 == empty) {
                // A lambda over selectionIndex that is passed to the key handler. Any change it
                // makes to selectionIndex relaunches the keyed effect above.
                rememberedValue9 = new IntStateLambda(9, selectionIndex);
                composer.updateRememberedValue(rememberedValue9);
            }
            Clock2 bumpSelection = (Clock2) rememberedValue9;
            Object rememberedValue10 = composer.rememberedValue();
            if (rememberedValue10 == empty) {
                rememberedValue10 = new StateLambda(controlsVisible, 14);
                composer.updateRememberedValue(rememberedValue10);
            }
            Clock2 toggleControls = (Clock2) rememberedValue10;
            Object rememberedValue11 = composer.rememberedValue();
            if (rememberedValue11 == empty) {
                // closeOverlay is built over both the overlay and settings page boxes. It is
                // passed to the key handler and, as clock22, to the controls layout.
                rememberedValue11 = new PageResetLambda(overlayPageState, settingsPageState, 1);
                composer.updateRememberedValue(rememberedValue11);
            }
            Clock2 closeOverlay = (Clock2) rememberedValue11;
            Object rememberedValue12 = composer.rememberedValue();
            // Four focus handles for the root box, the controls, the overlay and the sheet, each
            // remembered once.
            FocusHandle rootFocus = (FocusHandle) (rememberedValue12 == empty ? ComposerUtils.rememberFocus(composer) : rememberedValue12);
            Object rememberedValue13 = composer.rememberedValue();
            FocusHandle controlsFocus = (FocusHandle) (rememberedValue13 == empty ? ComposerUtils.rememberFocus(composer) : rememberedValue13);
            Object rememberedValue14 = composer.rememberedValue();
            FocusHandle overlayFocus = (FocusHandle) (rememberedValue14 == empty ? ComposerUtils.rememberFocus(composer) : rememberedValue14);
            Object rememberedValue15 = composer.rememberedValue();
            FocusHandle sheetFocus = (FocusHandle) (rememberedValue15 == empty ? ComposerUtils.rememberFocus(composer) : rememberedValue15);
            FocusMover focusManager = (FocusMover) composer.consume(UiLocals.FOCUS_MANAGER);
            Boolean visible = ((Boolean) controlsVisible.getValue()).booleanValue();
            OverlayPage page = (OverlayPage) overlayPageState.getValue();
            Boolean sheetShown = (Boolean) sheetVisible.getValue();
            sheetShown.getClass();
            // The sync coroutine relaunches whenever any key changes: controls visibility, open
            // page, sheet visibility, whether an error exists, and whether playback finished. It
            // captures all four focus handles and is rebuilt only when the uiState box itself
            // changes.
            Object[] keys = {visible, page, sheetShown, ((PlayerUiState) uiState.getValue()).error != null, ((PlayerUiState) uiState.getValue()).finished};
            boolean uiChanged = composer.changedObject(uiState);
            Object rememberedValue16 = composer.rememberedValue();
            if (uiChanged || rememberedValue16 == empty) {
                rememberedValue16 = new StateSyncCoroutine(sheetFocus, overlayFocus, controlsFocus, rootFocus, uiState, sheetVisible, overlayPageState, controlsVisible, null);
                composer.updateRememberedValue(rememberedValue16);
            }
            Launcher.launchAll(keys, (SuspendFunction2) rememberedValue16, composer);
            FillElement fill = androidx.compose.foundation.layout.c.c;
            WeightModifier rootModifier = androidx.compose.foundation.a.f(androidx.compose.ui.focus.a.b(androidx.compose.foundation.a.b(fill,
                    Colors.DARK, Brushes.rectangleShape), rootFocus), true, null);
            // The key handler captures the controller, the focus manager, clock2 and every local
            // state box. It is rebuilt when the uiState box, the controller or the focus manager
            // changes, or when clock2's slot reads "changed" (routeBits == 4).
            boolean handlerChanged = composer.changedObject(uiState) | composer.changed(resolved) | composer.changed(focusManager);
            int routeBits = i3 & 14;
            boolean handlerChanged2 = handlerChanged | routeBits == 4;
            Object rememberedValue17 = composer.rememberedValue();
            if (handlerChanged2 || rememberedValue17 == empty) {
                KeyEventHandler keyEventHandler = new KeyEventHandler(resolved, bumpSelection, focusManager, closeOverlay, toggleControls, clock2, uiState, controlsVisible, sheetVisible, overlayPageState, sheetItems, sheetIndex, settingsPageState);
                composer.updateRememberedValue(keyEventHandler);
                rememberedValue17 = keyEventHandler;
            }
            // The key modifier wraps the root modifier, which already carries rootFocus and the
            // dark background, so the handler sits on the outermost box.
            WeightModifier keyModifier = androidx.compose.ui.input.key.a.b(rootModifier, (Dispatcher2) rememberedValue17);
            BoxMeasure box = BoxLayouts.boxPolicy(Alignments.TOP_START, false);
            int keyHash = composer.compositeKeyHash;
            ComposerLocals locals = composer.currentCompositionLocals();
            WeightModifier resolveModifier = FlowUtils.resolveModifier(composer, keyModifier);
            UiNodeCompanion.INSTANCE.getClass();
            Dimension constructor = ComposeNode.Constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Setter setMeasurePolicy = ComposeNode.setMeasurePolicy;
            ComposerUpdates.set(composer, setMeasurePolicy, box);
            Setter setDensity = ComposeNode.setDensity;
            ComposerUpdates.set(composer, setDensity, locals);
            Setter setKeyHash = ComposeNode.setCompositeKeyHash;
            if (composer.inserting || !ObjectEquality.equalsInt(composer.rememberedValue(), keyHash)) {
                ComposerUtils.updateNode(keyHash, composer, keyHash, setKeyHash);
            }
            Setter setModifier = ComposeNode.setModifier;
            ComposerUpdates.set(composer, setModifier, resolveModifier);
            // An outer replace group wraps both branches. The no-channel branch closes its inner
            // group and this one at once, while the channel branch closes it after the last layer.
            composer.startReplaceGroup(-1099074512);
            if (!((PlayerUiState) uiState.getValue()).hasChannel) {
                composer.startReplaceGroup(-1099196901);
                EmptyState(clock2, composer, routeBits);
                composer.endGroup(false);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1111702084);
                composer.endGroup(false);
                // The surface fills the box using the state's aspect mode and video size. It is
                // emitted first, so every later layer in the box is drawn over it.
                VideoSurface.render((ExoPlayer) playerState.getValue(), fill, ((PlayerUiState) uiState.getValue()).aspectRatio, ((PlayerUiState) uiState.getValue()).videoWidth,
                        ((PlayerUiState) uiState.getValue()).videoHeight, false, (Boolean) surfaceState.getValue(), composer, 48, 32);
                boolean reconnecting = ((PlayerUiState) uiState.getValue()).reconnecting;
                Modifiers base = Modifiers.EMPTY;
                androidx.compose.foundation.layout.b boxScope = androidx.compose.foundation.layout.b.a;
                // The reconnecting badge shows only while reconnecting with no error set, so it
                // never appears together with the error panel.
                if (reconnecting && ((PlayerUiState) uiState.getValue()).error == null) {
                    composer.startReplaceGroup(-1098701552);
                    WeightModifier badge = androidx.compose.foundation.layout.a.i(androidx.compose.foundation.a.b(androidx.compose.foundation.layout.a.h(boxScope.a(base,
                            Alignments.TOP_CENTER), 24.0f), Brushes.solid(3858759680L), CornerShapes.rounded(8.0f)), 16.0f, 10.0f);
                    VerticalAlignment centerVertically = Alignments.CENTER_VERTICALLY;
                    RowMeasure row = RowPolicies.measurePolicy(new SpacedBy(10.0f, Setter.DEFAULT), centerVertically, composer, 54);
                    int keyHash2 = composer.compositeKeyHash;
                    ComposerLocals locals2 = composer.currentCompositionLocals();
                    WeightModifier resolveModifier2 = FlowUtils.resolveModifier(composer, badge);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposerUpdates.set(composer, setMeasurePolicy, row);
                    ComposerUpdates.set(composer, setDensity, locals2);
                    if (composer.inserting || !ObjectEquality.equalsInt(composer.rememberedValue(), keyHash2)) {
                        ComposerUtils.updateNode(keyHash2, composer, keyHash2, setKeyHash);
                    }
                    ComposerUpdates.set(composer, setModifier, resolveModifier2);
                    WeightModifier spinnerSize = androidx.compose.foundation.layout.c.g(base, 18.0f);
                    long color = Colors.UNSPECIFIED;
                    ProgressIndicators.circular(spinnerSize, color, 2.0f, 0L, 0, composer, 438, 24);
                    TextUtils.text(StringResources.getString(R.string.player_reconnecting, composer), null, color, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            null, ((TypographyHolder) composer.consume(ThemeLocals.TYPOGRAPHY)).bodyMedium, composer, 384, 0, 65530);
                    composer.endGroup(true);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(-1111702084);
                    composer.endGroup(false);
                }
                // Subtitle cues are always passed on. The Boolean uses the same condition that
                // shows the controls panel, so the cues move out of the panel's way while it is
                // visible.
                ChipList(((PlayerUiState) uiState.getValue()).subtitleCues,
                        (Boolean) controlsVisible.getValue() && ((PlayerUiState) uiState.getValue()).error == null && !((PlayerUiState) uiState.getValue()).finished,
                        boxScope.a(base, Alignments.BOTTOM_CENTER), composer, 0);
                // Typed channel digits appear in large text at the top end while pendingInput is
                // non-empty.
                if (((PlayerUiState) uiState.getValue()).pendingInput.length() > 0) {
                    composer.startReplaceGroup(-1097659456);
                    String digitText = ((PlayerUiState) uiState.getValue()).pendingInput;
                    TextStyleSpec textStyle = ((TypographyHolder) composer.consume(ThemeLocals.TYPOGRAPHY)).displayLarge;
                    long color = Colors.UNSPECIFIED;
                    TextUtils.text(digitText, androidx.compose.foundation.layout.a.h(boxScope.a(base, Alignments.TOP_END), 32.0f), color, 0L, null, 0L, null, 0L,
                            0, false, 0, 0, null, textStyle, composer, 384, 0, 65528);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(-1111702084);
                    composer.endGroup(false);
                }
                // Controls show only while visible and when there is neither an error nor a
                // finished state.
                if ((Boolean) controlsVisible.getValue() && ((PlayerUiState) uiState.getValue()).error == null && !((PlayerUiState) uiState.getValue()).finished) {
                    composer.startReplaceGroup(-1097245947);
                    PlayerUiState currentState = (PlayerUiState) uiState.getValue();
                    OverlayPage overlayPage = (OverlayPage) overlayPageState.getValue();
                    SettingsPage settingsPage = (SettingsPage) settingsPageState.getValue();
                    Object rememberedValue18 = composer.rememberedValue();
                    if (rememberedValue18 == empty) {
                        // openPage and openSettings are built once over the page boxes and handed
                        // to the layout as dispatcher2 and dispatcher22.
                        rememberedValue18 = new PageSelectLambda(overlayPageState, settingsPageState, 1);
                        composer.updateRememberedValue(rememberedValue18);
                    }
                    Dispatcher2 openPage = (Dispatcher2) rememberedValue18;
                    Object rememberedValue19 = composer.rememberedValue();
                    if (rememberedValue19 == empty) {
                        rememberedValue19 = new SettingsPageLambda(settingsPageState, 8);
                        composer.updateRememberedValue(rememberedValue19);
                    }
                    Dispatcher2 openSettings = (Dispatcher2) rememberedValue19;
                    // Recording is offered only when recordingSource has a current target. The
                    // recording state is looked up by that target's source id and channel id.
                    boolean canRecord = recordingSource.current() != null;
                    RecordingStatus recordings = (RecordingStatus) recordingsState.getValue();
                    recordings.getClass();
                    RecordingTarget target = recordingSource.current();
                    boolean recording = target != null ? recordings.matches(target.sourceId, target.channelId) : false;
                    boolean controllerChanged = composer.changed(resolved);
                    Object rememberedValue20 = composer.rememberedValue();
                    if (controllerChanged || rememberedValue20 == empty) {
                        FocusActionRunnable reference = new FocusActionRunnable(0, resolved, PlaybackController.class, "toggleRecord", "toggleRecord()V", 0, 0, 19);
                        composer.updateRememberedValue(reference);
                        rememberedValue20 = reference;
                    }
                    // ((i3 << 6) & 896) moves clock2's slot into the layout's slot 2. The constant
                    // presets slots 3, 4, 7, 8 and 9 (both focus handles, both page lambdas and
                    // closeOverlay), so the layout does not compare those arguments.
                    PlayerControlsLayout(currentState, resolved, clock2, controlsFocus, overlayFocus, overlayPage, settingsPage, openPage, openSettings, closeOverlay, canRecord, recording,
                            (Clock2) (BoundReference) rememberedValue20, boxScope.a(base, Alignments.BOTTOM_START), composer,
                            ((i3 << 6) & 896) | 918579200);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(-1111702084);
                    composer.endGroup(false);
                }
                if ((Boolean) sheetVisible.getValue()) {
                    composer.startReplaceGroup(-1096419177);
                    // 384 presets the focus slot, which lets SelectionSheet skip when the list,
                    // index and modifier are unchanged.
                    SelectionSheet((List) sheetItems.getValue(), sheetIndex.getIntValue(), sheetFocus, boxScope.a(base, Alignments.CENTER_START), composer, 384);
                } else {
                    composer.startReplaceGroup(-1111702084);
                }
                composer.endGroup(false);
                PlayerErrorState error = ((PlayerUiState) uiState.getValue()).error;
                // The error panel gets retry and dismiss as bound references to the controller,
                // rebuilt only when the controller changes.
                if (error == null) {
                    composer.startReplaceGroup(-1096143991);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(-1096143990);
                    boolean retryChanged = composer.changed(resolved);
                    Object rememberedValue18 = composer.rememberedValue();
                    if (retryChanged || rememberedValue18 == empty) {
                        FocusActionRunnable reference = new FocusActionRunnable(0, resolved, PlaybackController.class, "retry", "retry()V", 0, 0, 20);
                        composer.updateRememberedValue(reference);
                        rememberedValue18 = reference;
                    }
                    Clock2 retry = (Clock2) (BoundReference) rememberedValue18;
                    boolean dismissChanged = composer.changed(resolved);
                    Object rememberedValue19 = composer.rememberedValue();
                    if (dismissChanged || rememberedValue19 == empty) {
                        FocusActionRunnable reference = new FocusActionRunnable(0, resolved, PlaybackController.class, "dismissError", "dismissError()V", 0, 0, 21);
                        composer.updateRememberedValue(reference);
                        rememberedValue19 = reference;
                    }
                    // (i3 << 9) & 7168 moves clock2's flag into ErrorPanel's exit slot, slot 3.
                    ErrorPanel(error, retry, (Clock2) (BoundReference) rememberedValue19, clock2, composer, (i3 << 9) & 7168);
                    composer.endGroup(false);
                }
                // The finished panel stays hidden while an error is shown, so only one of the two
                // panels is on screen.
                if (((PlayerUiState) uiState.getValue()).finished && ((PlayerUiState) uiState.getValue()).error == null) {
                    composer.startReplaceGroup(-1095770347);
                    boolean restartChanged = composer.changed(resolved);
                    Object rememberedValue18 = composer.rememberedValue();
                    if (restartChanged || rememberedValue18 == empty) {
                        FocusActionRunnable reference = new FocusActionRunnable(0, resolved, PlaybackController.class, "restart", "restart()V", 0, 0, 22);
                        composer.updateRememberedValue(reference);
                        rememberedValue18 = reference;
                    }
                    Clock2 restart = (Clock2) (BoundReference) rememberedValue18;
                    boolean nextChanged = composer.changed(resolved);
                    Object rememberedValue19 = composer.rememberedValue();
                    if (nextChanged || rememberedValue19 == empty) {
                        FocusActionRunnable reference = new FocusActionRunnable(0, resolved, PlaybackController.class, "playNextEpisode", "playNextEpisode()V", 0, 0, 23);
                        composer.updateRememberedValue(reference);
                        rememberedValue19 = reference;
                    }
                    // (i3 << 3) & 112 moves clock2's flag into FinishedPanel's exit slot, slot 1.
                    FinishedPanel(restart, clock2, (Clock2) (BoundReference) rememberedValue19, ((PlayerUiState) uiState.getValue()).hasNextEpisode, ((PlayerUiState) uiState.getValue()).nextEpisodeLabel,
                            ((PlayerUiState) uiState.getValue()).autoplayCountdownSec, composer, (i3 << 3) & 112);
                } else {
                    composer.startReplaceGroup(-1111702084);
                }
                composer.endGroup(false);
                // The countdown card shows before playback finishes, with no error, when a
                // countdown value is present and a next episode exists. The getClass call then
                // only asserts that the Integer is non-null.
                if (!((PlayerUiState) uiState.getValue()).finished && ((PlayerUiState) uiState.getValue()).error == null && ((PlayerUiState) uiState.getValue()).autoplayCountdownSec != null
                        && ((PlayerUiState) uiState.getValue()).hasNextEpisode) {
                    composer.startReplaceGroup(-1095102514);
                    String nextTitle = ((PlayerUiState) uiState.getValue()).nextEpisodeLabel;
                    Integer countdown = ((PlayerUiState) uiState.getValue()).autoplayCountdownSec;
                    countdown.getClass();
                    NextEpisodeCountdown(nextTitle, countdown, androidx.compose.foundation.layout.a.h(boxScope.a(base, Alignments.BOTTOM_END), 24.0f), composer, 0);
                } else {
                    composer.startReplaceGroup(-1111702084);
                }
                composer.endGroup(false);
                // A non-null resumePromptMs opens the resume prompt at that position, with confirm
                // and start-over actions bound to the controller.
                Number resumePosition = ((PlayerUiState) uiState.getValue()).resumePromptMs;
                if (resumePosition == null) {
                    composer.startReplaceGroup(-1094750975);
                } else {
                    composer.startReplaceGroup(-1094750974);
                    long longValue = resumePosition.longValue();
                    boolean confirmChanged = composer.changed(resolved);
                    Object rememberedValue18 = composer.rememberedValue();
                    if (confirmChanged || rememberedValue18 == empty) {
                        FocusActionRunnable reference = new FocusActionRunnable(0, resolved, PlaybackController.class, "resumeConfirm", "resumeConfirm()V", 0, 0, 24);
                        composer.updateRememberedValue(reference);
                        rememberedValue18 = reference;
                    }
                    Clock2 resumeConfirm = (Clock2) (BoundReference) rememberedValue18;
                    boolean startOverChanged = composer.changed(resolved);
                    Object rememberedValue19 = composer.rememberedValue();
                    if (startOverChanged || rememberedValue19 == empty) {
                        rememberedValue19 = new FocusActionRunnable(0, resolved, PlaybackController.class, "resumeRestart", "resumeRestart()V", 0, 0, 25);
                        composer.updateRememberedValue(rememberedValue19);
                    }
                    ResumePrompt(longValue, resumeConfirm, (Clock2) (BoundReference) rememberedValue19, composer, 0);
                }
                composer.endGroup(false);
                composer.endGroup(false);
            }
            composer.endGroup(true);
            controller = resolved;
        }
        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new RouteRestartLambda(clock2, clock22, controller, i, 9);
        }
    }

    /**
     * Label and value pair. The string resource i is shown at 60% alpha, followed by str, or the
     * placeholder when str is null.
     */
    public static final void OverlayRow(int i, String str, UiComposer composer, int i2) {
        composer.startRestartGroup(2142089599);
        // Both slots are compared unconditionally. 18 = 2 + 16 is the pair of "unchanged" values.
        if (((i2 | (composer.changedInt(i) ? 4 : 2) | (composer.changedObject(str) ? 32 : 16)) & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            RowMeasure row = RowPolicies.measurePolicy(new SpacedBy(8.0f, Setter.DEFAULT), Alignments.TOP, composer, 6);
            int keyHash = composer.compositeKeyHash;
            ComposerLocals locals = composer.currentCompositionLocals();
            WeightModifier resolveModifier = FlowUtils.resolveModifier(composer, Modifiers.EMPTY);
            UiNodeCompanion.INSTANCE.getClass();
            Dimension constructor = ComposeNode.Constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerUpdates.set(composer, ComposeNode.setMeasurePolicy, row);
            ComposerUpdates.set(composer, ComposeNode.setDensity, locals);
            Setter setKeyHash = ComposeNode.setCompositeKeyHash;
            if (composer.inserting || !ObjectEquality.equalsInt(composer.rememberedValue(), keyHash)) {
                ComposerUtils.updateNode(keyHash, composer, keyHash, setKeyHash);
            }
            ComposerUpdates.set(composer, ComposeNode.setModifier, resolveModifier);
            String label = StringResources.getString(i, composer);
            LocalKey typographyKey = ThemeLocals.TYPOGRAPHY;
            TextStyleSpec textStyle = ((TypographyHolder) composer.consume(typographyKey)).labelMedium;
            long color = Colors.UNSPECIFIED;
            TextUtils.text(label, null, Colors.withAlpha(color, 0.6f), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 384, 0, 65530);
            String value;
            if (str == null) {
                composer.startReplaceGroup(-2007874994);
                value = StringResources.getString(R.string.player_program_placeholder, composer);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-2007875273);
                composer.endGroup(false);
                value = str;
            }
            TextUtils.text(value, null, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((TypographyHolder) composer.consume(typographyKey)).bodyMedium, composer, 384, 0, 65530);
            composer.endGroup(true);
        }
        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new RowRestartLambda(i, i2, 1, str);
        }
    }

    /**
     * Text button labelled with a dot and either the recording or the record string. The label's
     * color comes from Brushes.solid while z is true and is unspecified otherwise.
     */
    public static final void RecordButton(boolean z, Clock2 clock2, UiComposer composer, int i) {
        composer.startRestartGroup(576368243);
        int i2;
        if ((i & 6) == 0) {
            i2 = (composer.changedBoolean(z) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.changed(clock2) ? 32 : 16;
        }
        if ((i2 & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String label;
            if (z) {
                composer.startReplaceGroup(-160895997);
                label = "\u25cf " + StringResources.getString(R.string.player_recording, composer);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-160894144);
                label = "\u25cf " + StringResources.getString(R.string.player_record, composer);
                composer.endGroup(false);
            }
            // The color and label are captured together by the content lambda, so both follow z.
            long color = z ? Brushes.solid(4293212469L) : Colors.UNSPECIFIED;
            Dimension2.textButton(clock2, ComposeUtils.asLayoutModifier(Modifiers.EMPTY), false, null, null, null, null, LazyUtils.rememberLambda(-2025074971, new RecordLabelLambda(color, label), composer), composer,
                    ((i2 >> 3) & 14) | 805306368, 508);
        }
        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new RecordLambda(z, clock2, i);
        }
    }

    /**
     * Centered prompt with a title, a resume button whose content is built from position j and
     * which takes focus, and a start-over text button running clock22.
     */
    public static final void ResumePrompt(long j, Clock2 clock2, Clock2 clock22, UiComposer composer, int i) {
        Setter spacingDefault = Setter.DEFAULT;
        composer.startRestartGroup(1853689100);
        int i2 = i | (composer.changedLong(j) ? 4 : 2) | (composer.changed(clock2) ? 32 : 16) | (composer.changed(clock22) ? 256 : 128);
        if ((i2 & 147) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Object rememberedValue = composer.rememberedValue();
            EmptyMarker empty = EmptyMarkers.EMPTY;
            FocusHandle focusRequester = (FocusHandle) (rememberedValue == empty ? ComposerUtils.rememberFocus(composer) : rememberedValue);
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == empty) {
                rememberedValue2 = new RequestFocusLambda(focusRequester, null, 10);
                composer.updateRememberedValue(rememberedValue2);
            }
            // Keyed on UnitValue.INSTANCE, so the focus request runs once when the prompt enters
            // composition.
            Launcher.launch(composer, (SuspendFunction2) rememberedValue2, UnitValue.INSTANCE);
            WeightModifier background = androidx.compose.foundation.a.b(androidx.compose.foundation.layout.c.c, Brushes.solid(3422552064L), Brushes.rectangleShape);
            BoxMeasure box = BoxLayouts.boxPolicy(Alignments.CENTER, false);
            int keyHash = composer.compositeKeyHash;
            ComposerLocals locals = composer.currentCompositionLocals();
            WeightModifier resolveModifier = FlowUtils.resolveModifier(composer, background);
            UiNodeCompanion.INSTANCE.getClass();
            Dimension constructor = ComposeNode.Constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Setter setMeasurePolicy = ComposeNode.setMeasurePolicy;
            ComposerUpdates.set(composer, setMeasurePolicy, box);
            Setter setDensity = ComposeNode.setDensity;
            ComposerUpdates.set(composer, setDensity, locals);
            Setter setKeyHash = ComposeNode.setCompositeKeyHash;
            if (composer.inserting || !ObjectEquality.equalsInt(composer.rememberedValue(), keyHash)) {
                ComposerUtils.updateNode(keyHash, composer, keyHash, setKeyHash);
            }
            Setter setModifier = ComposeNode.setModifier;
            ComposerUpdates.set(composer, setModifier, resolveModifier);
            HorizontalAlignment centerHorizontally = Alignments.CENTER_HORIZONTALLY;
            ColumnMeasure column = ColumnPolicies.measurePolicy(new SpacedBy(16.0f, spacingDefault), centerHorizontally, composer, 54);
            int keyHash2 = composer.compositeKeyHash;
            ComposerLocals locals2 = composer.currentCompositionLocals();
            Modifiers base = Modifiers.EMPTY;
            WeightModifier resolveModifier2 = FlowUtils.resolveModifier(composer, base);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerUpdates.set(composer, setMeasurePolicy, column);
            ComposerUpdates.set(composer, setDensity, locals2);
            if (composer.inserting || !ObjectEquality.equalsInt(composer.rememberedValue(), keyHash2)) {
                ComposerUtils.updateNode(keyHash2, composer, keyHash2, setKeyHash);
            }
            ComposerUpdates.set(composer, setModifier, resolveModifier2);
            TextUtils.text(StringResources.getString(R.string.player_resume_title, composer), null, Colors.UNSPECIFIED, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    ((TypographyHolder) composer.consume(ThemeLocals.TYPOGRAPHY)).titleMedium, composer, 384, 0, 65530);
            RowMeasure row = RowPolicies.measurePolicy(new SpacedBy(12.0f, spacingDefault), Alignments.TOP, composer, 6);
            int keyHash3 = composer.compositeKeyHash;
            ComposerLocals locals3 = composer.currentCompositionLocals();
            WeightModifier resolveModifier3 = FlowUtils.resolveModifier(composer, base);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerUpdates.set(composer, setMeasurePolicy, row);
            ComposerUpdates.set(composer, setDensity, locals3);
            if (composer.inserting || !ObjectEquality.equalsInt(composer.rememberedValue(), keyHash3)) {
                ComposerUtils.updateNode(keyHash3, composer, keyHash3, setKeyHash);
            }
            ComposerUpdates.set(composer, setModifier, resolveModifier3);
            // ((i2 >> 3) & 14) forwards clock2's flag, and ((i2 >> 6) & 14) forwards clock22's
            // flag to the start-over button below.
            Dimension2.button(clock2, ComposeUtils.asLayoutModifier(androidx.compose.ui.focus.a.b(base, focusRequester)), false, null, null, null, null, null, null,
                    LazyUtils.rememberLambda(973320284, new ResumeLambda(j), composer), composer, ((i2 >> 3) & 14) | 805306368, 508);
            Dimension2.textButton(clock22, ComposeUtils.asLayoutModifier(base), false, null, null, null, null, LazyUtils.startOverContent, composer, ((i2 >> 6) & 14) | 805306368, 508);
            composer.endGroup(true);
            composer.endGroup(true);
            composer.endGroup(true);
        }
        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ResumeLambda2(j, clock2, clock22, i);
        }
    }

    /**
     * Right side of the control row. It shows the record button when recording is possible (z),
     * and audio and subtitle buttons only when there is more than one track of that kind. An
     * overflow button and the exit button running clock2 are always shown.
     */
    public static final void OverflowMenu(PlayerUiState playerUiState, Clock2 clock2, Dispatcher2 dispatcher2, boolean z, boolean z2, Clock2 clock22, WeightModifier weightModifier, UiComposer composer, int i) {
        composer.startRestartGroup(-473591719);
        int i2;
        if ((i & 6) == 0) {
            i2 = (composer.changed(playerUiState) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.changed(clock2) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composer.changed(dispatcher2) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i2 |= composer.changedBoolean(z) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            i2 |= composer.changedBoolean(z2) ? 16384 : 8192;
        }
        if ((196608 & i) == 0) {
            i2 |= composer.changed(clock22) ? 131072 : 65536;
        }
        if ((1572864 & i) == 0) {
            i2 |= composer.changedObject(weightModifier) ? 1048576 : 524288;
        }
        if ((599187 & i2) == 599186 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            VerticalAlignment centerVertically = Alignments.CENTER_VERTICALLY;
            RowMeasure row = RowPolicies.measurePolicy(new SpacedBy(8.0f, new SizeSpec(2, 10)), centerVertically, composer, 54);
            int keyHash = composer.compositeKeyHash;
            ComposerLocals locals = composer.currentCompositionLocals();
            WeightModifier resolveModifier = FlowUtils.resolveModifier(composer, weightModifier);
            UiNodeCompanion.INSTANCE.getClass();
            Dimension constructor = ComposeNode.Constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerUpdates.set(composer, ComposeNode.setMeasurePolicy, row);
            ComposerUpdates.set(composer, ComposeNode.setDensity, locals);
            Setter setKeyHash = ComposeNode.setCompositeKeyHash;
            if (composer.inserting || !ObjectEquality.equalsInt(composer.rememberedValue(), keyHash)) {
                ComposerUtils.updateNode(keyHash, composer, keyHash, setKeyHash);
            }
            ComposerUpdates.set(composer, ComposeNode.setModifier, resolveModifier);
            if (z) {
                composer.startReplaceGroup(1870023779);
                // (i2 >> 12) & 126 moves z2 (bits 13–15) and clock22 (bits 16–18) into
                // RecordButton's slots 0 and 1.
                RecordButton(z2, clock22, composer, (i2 >> 12) & 126);
            } else {
                composer.startReplaceGroup(2110733189);
            }
            composer.endGroup(false);
            int audioCount = playerUiState.audioTracks.size();
            EmptyMarker empty = EmptyMarkers.EMPTY;
            // A single audio track leaves nothing to choose, so the button needs at least two. The
            // subtitle button below uses the same rule.
            if (audioCount > 1) {
                composer.startReplaceGroup(1870026251);
                String label = StringResources.getString(R.string.player_audio, composer);
                // (i2 & 896) == 256 means dispatcher2's slot reads "changed". Each menu lambda is
                // rebuilt then and carries its own int tag (6, 7 or 8).
                boolean changed = (i2 & 896) == 256;
                Object rememberedValue = composer.rememberedValue();
                if (changed || rememberedValue == empty) {
                    rememberedValue = new MenuLambda(dispatcher2, 6);
                    composer.updateRememberedValue(rememberedValue);
                }
                ControlButton(label, (Clock2) rememberedValue, composer, 0);
            } else {
                composer.startReplaceGroup(2110733189);
            }
            composer.endGroup(false);
            if (playerUiState.subtitleTracks.size() > 1) {
                composer.startReplaceGroup(1870030067);
                String label = StringResources.getString(R.string.player_subtitles, composer);
                boolean changed = (i2 & 896) == 256;
                Object rememberedValue = composer.rememberedValue();
                if (changed || rememberedValue == empty) {
                    rememberedValue = new MenuLambda(dispatcher2, 7);
                    composer.updateRememberedValue(rememberedValue);
                }
                ControlButton(label, (Clock2) rememberedValue, composer, 0);
            } else {
                composer.startReplaceGroup(2110733189);
            }
            composer.endGroup(false);
            boolean changed = (i2 & 896) == 256;
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == empty) {
                rememberedValue = new MenuLambda(dispatcher2, 8);
                composer.updateRememberedValue(rememberedValue);
            }
            // The overflow glyph is a literal, hence flag 6.
            ControlButton("\u22ef", (Clock2) rememberedValue, composer, 6);
            // i2 & 112 forwards clock2's flag unchanged, since clock2 sits in slot 1 both here and
            // in ControlButton.
            ControlButton(StringResources.getString(R.string.player_exit, composer), clock2, composer, i2 & 112);
            composer.endGroup(true);
        }
        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new OverflowLambda(playerUiState, clock2, dispatcher2, z, z2, clock22, weightModifier, i);
        }
    }

    /**
     * Stacks subtitle cue lines centered near the bottom, each as text on its own background. An
     * empty list emits nothing.
     */
    public static final void ChipList(List list, boolean z, WeightModifier weightModifier, UiComposer composer, int i) {
        composer.startRestartGroup(1250677278);
        RestartScope endRestartGroup;
        if (((i | (composer.changed(list) ? 4 : 2) | (composer.changedBoolean(z) ? 32 : 16) | (composer.changedObject(weightModifier) ? 256 : 128)) & 147) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The early return still ends the restart group and registers the restart lambda,
            // which keeps the composer's groups balanced.
            if (list.isEmpty()) {
                endRestartGroup = composer.endRestartGroup();
                if (endRestartGroup != null) {
                    endRestartGroup.block = new ChipLambda(list, z, weightModifier, i, 0);
                }
                return;
            }
            // Chips sit higher while the controls panel is shown.
            float f = z ? 220.0f : 48.0f;
            // The bottom padding f moves the whole column, so every cue line shifts together.
            WeightModifier modifier = androidx.compose.foundation.layout.a.k(androidx.compose.foundation.layout.a.j(androidx.compose.foundation.layout.c.b(weightModifier,
                    1.0f), 48.0f, 0.0f, 2), 0.0f, 0.0f, 0.0f, f, 7);
            HorizontalAlignment centerHorizontally = Alignments.CENTER_HORIZONTALLY;
            ColumnMeasure column = ColumnPolicies.measurePolicy(new SpacedBy(2.0f, Setter.DEFAULT), centerHorizontally, composer, 54);
            int keyHash = composer.compositeKeyHash;
            ComposerLocals locals = composer.currentCompositionLocals();
            WeightModifier resolveModifier = FlowUtils.resolveModifier(composer, modifier);
            UiNodeCompanion.INSTANCE.getClass();
            Dimension constructor = ComposeNode.Constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerUpdates.set(composer, ComposeNode.setMeasurePolicy, column);
            ComposerUpdates.set(composer, ComposeNode.setDensity, locals);
            Setter setKeyHash = ComposeNode.setCompositeKeyHash;
            if (composer.inserting || !ObjectEquality.equalsInt(composer.rememberedValue(), keyHash)) {
                ComposerUtils.updateNode(keyHash, composer, keyHash, setKeyHash);
            }
            ComposerUpdates.set(composer, ComposeNode.setModifier, resolveModifier);
            composer.startReplaceGroup(-675317481);
            // The list is read as strings, and each cue becomes one text element in list order.
            for (String str : (List<String>) list) {
                long color = Colors.UNSPECIFIED;
                TextStyleSpec textStyle = ((TypographyHolder) composer.consume(ThemeLocals.TYPOGRAPHY)).titleMedium;
                long chipColor = Brushes.solid(2566914048L);
                ShapeSpec shape = Brushes.rectangleShape;
                TextUtils.text(str, androidx.compose.foundation.layout.a.i(androidx.compose.foundation.a.b(Modifiers.EMPTY, chipColor, shape), 8.0f,
                        2.0f), color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 432, 0, 65528);
            }
            composer.endGroup(false);
            composer.endGroup(true);
        }
        endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.block = new ChipLambda(list, z, weightModifier, i, 1);
    }

    /**
     * Linear progress bar plus a "position / total" label. While scrubbing (z), the scrub target
     * j3 is shown instead of position j, with a "⇢ " prefix and full-opacity text. Otherwise the
     * text is drawn at 80% alpha.
     */
    public static final void ProgressBar(long j, long j2, boolean z, long j3, UiComposer composer, int i) {
        composer.startRestartGroup(-1391719791);
        if (((i | (composer.changedLong(j) ? 4 : 2) | (composer.changedLong(j2) ? 32 : 16) | (composer.changedBoolean(z) ? 256 : 128) | (composer.changedLong(j3) ? 2048 : 1024)) & 1171)
                == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            long shown;
            if (z) {
                shown = j3;
            } else {
                shown = j;
            }
            float f = 0.0f;
            // A duration of 0 or less leaves the fraction at 0 and avoids dividing by zero. For
            // example, 90000 of 600000 gives 0.15.
            if (j2 > 0) {
                f = FloatMath.clamp((float) shown / j2, 0.0f, 1.0f);
            }
            String total;
            if (j2 > 0) {
                composer.startReplaceGroup(-1707880059);
                composer.endGroup(false);
                // For example, 600000 gives "10:00". A duration of 0 or less shows the placeholder
                // string.
                total = formatDuration(j2);
            } else {
                composer.startReplaceGroup(-1707879196);
                total = StringResources.getString(R.string.player_program_placeholder, composer);
                composer.endGroup(false);
            }
            ColumnMeasure column = ColumnPolicies.measurePolicy(new SpacedBy(4.0f, Setter.DEFAULT), Alignments.START, composer, 6);
            int keyHash = composer.compositeKeyHash;
            ComposerLocals locals = composer.currentCompositionLocals();
            Modifiers base = Modifiers.EMPTY;
            WeightModifier resolveModifier = FlowUtils.resolveModifier(composer, base);
            UiNodeCompanion.INSTANCE.getClass();
            Dimension constructor = ComposeNode.Constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerUpdates.set(composer, ComposeNode.setMeasurePolicy, column);
            ComposerUpdates.set(composer, ComposeNode.setDensity, locals);
            Setter setKeyHash = ComposeNode.setCompositeKeyHash;
            if (composer.inserting || !ObjectEquality.equalsInt(composer.rememberedValue(), keyHash)) {
                ComposerUtils.updateNode(keyHash, composer, keyHash, setKeyHash);
            }
            ComposerUpdates.set(composer, ComposeNode.setModifier, resolveModifier);
            boolean changedFloat = composer.changedFloat(f);
            Object rememberedValue = composer.rememberedValue();
            if (changedFloat || rememberedValue == EmptyMarkers.EMPTY) {
                // f is reassigned above, so the anonymous provider needs this final copy. It is
                // replaced only when changedFloat reports a new fraction.
                float progress = f;
                rememberedValue = new Clock2() { public Object tick() { return Float.valueOf(progress); } };
                composer.updateRememberedValue(rememberedValue);
            }
            ProgressIndicators.linear((Clock2) rememberedValue, androidx.compose.foundation.layout.c.b(base, 1.0f), 0L, 0L, 0, 0.0f, null, composer, 48);
            // Example: position 90000 and duration 600000 give "1:30 / 10:00" when not scrubbing.
            // Scrubbing to 120000 gives "⇢ 2:00 / 10:00".
            String label = (z ? "\u21e2 " : "") + formatDuration(shown) + " / " + total;
            TextStyleSpec textStyle = ((TypographyHolder) composer.consume(ThemeLocals.TYPOGRAPHY)).labelMedium;
            TextUtils.text(label, null, z ? Colors.UNSPECIFIED : Colors.withAlpha(Colors.UNSPECIFIED, 0.8f), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0,
                    65530);
            composer.endGroup(true);
        }
        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ProgressLambda(j, j2, z, j3, i);
        }
    }
}
