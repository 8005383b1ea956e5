/*
 * Renders one row of a channel list for a given index. It looks up the channel, numbers it from
 * one, builds a key from its source and channel ids, and checks that key against the favorite set
 * and the selected key. It then passes these, with a remembered click action and a remembered
 * focus action, to ComposeScreens.ChannelPreview. The change flags and the composer can skip the
 * whole row instead.
 */
package unnamed;

import com.welrevio.core.database.ChannelEntity;

import java.util.Set;

import unnamed.compose.Clock;

public final class ChannelRowContent implements FourArgFunction {
    public final ChannelSource $channels;
    public final KeyCallback $itemLabelContent;
    public final ChannelListViewModel $navigator;
    public final Clock $showEpg;
    public final StateValue $favoriteKeys;
    public final StateValue $selectedKey;
    public final MutableValue $virtualKeyboardRoot;

    public ChannelRowContent(ChannelSource $channels, KeyCallback $itemLabelContent,
            ChannelListViewModel $navigator, Clock $showEpg,
            StateValue $favoriteKeys, StateValue $selectedKey,
            MutableValue $virtualKeyboardRoot) {
        this.$channels = $channels;
        this.$itemLabelContent = $itemLabelContent;
        this.$navigator = $navigator;
        this.$showEpg = $showEpg;
        this.$favoriteKeys = $favoriteKeys;
        this.$selectedKey = $selectedKey;
        this.$virtualKeyboardRoot = $virtualKeyboardRoot;
    }

    @Override
    public final Object invoke(Object item, Object index, Object content, Object token) {
        Integer boxedIndex = (Integer) index;
        int idx = boxedIndex;
        UiComposer $composer = (UiComposer) content;
        int flags = (Integer) token;

        // If neither 0x10 nor 0x20 is set, changedInt adds 32 for a changed index or 16 for an
        // unchanged one. Skipping needs 0x80 and 0x10 set and 0x01 clear. Example: flags 0x80 with
        // an unchanged index give 0x90, masked 144, so the row is skipped when isSkipping is true.
        // A changed index gives 0xA0, masked 0x80, so the row is rebuilt.
        if ((((flags & 0x30) == 0 ? flags | ($composer.changedInt(idx) ? 32 : 16) : flags) & 0x91) == 144
                && $composer.isSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            ChannelEntity channel = (ChannelEntity) this.$channels.itemAt(idx);
            // A missing item still opens a group, with a key different from the non-null branch,
            // so the single endGroup below closes either one.
            if (channel == null) {
                $composer.startGroup(1448162167);
            } else {
                $composer.startGroup(1448162168);
                WeightModifier modifier = (WeightModifier) this.$itemLabelContent.invoke(boxedIndex);
                String key = TextHelpers.concat(channel.getSourceId(), "\u241f", channel.getChannelId());
                // Rows are numbered from one, so index 0 is shown as 1.
                int number = idx + 1;
                boolean favorite = ((Set) this.$favoriteKeys.getValue()).contains(key);
                boolean selected = key.equals((String) this.$selectedKey.getValue());
                ChannelListViewModel navigator = this.$navigator;
                // The non-short-circuit | makes every changed check run on each pass. The click
                // action is rebuilt when navigator, channel or showEpg changed, or when nothing
                // has been remembered yet.
                boolean inputsChanged = $composer.changedInstance(navigator) | $composer.changedInstance(channel);
                Clock showEpg = this.$showEpg;
                boolean clickChanged = inputsChanged | $composer.changed(showEpg);
                Object clickAction = $composer.rememberedValue();
                EmptyMarker empty = ComposerConstants.EMPTY;
                if (clickChanged || clickAction == empty) {
                    clickAction = new ChannelClickAction(navigator, channel, showEpg);
                    $composer.updateRememberedValue(clickAction);
                }
                Clock onClick = (Clock) clickAction;

                // The focus action depends only on the channel, so a new navigator or showEpg
                // keeps the remembered one.
                boolean channelChanged = $composer.changedInstance(channel);
                Object focusAction = $composer.rememberedValue();
                if (channelChanged || focusAction == empty) {
                    focusAction = new SetChannelValueAction(channel, this.$virtualKeyboardRoot, 1);
                    $composer.updateRememberedValue(focusAction);
                }
                ComposeScreens.ChannelPreview(number, channel, favorite, selected, onClick, (Clock) focusAction,
                        modifier, $composer, 0);
            }
            $composer.endGroup(false);
        }
        return UnitValue.INSTANCE;
    }
}
