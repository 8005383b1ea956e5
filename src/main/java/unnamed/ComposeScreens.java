// Hands on to kotlin.collections (listOf, asList, collectionSizeOrDefault) under the callers' names.
package unnamed;

import com.welrevio.core.database.ChannelEntity;

import java.util.List;

import unnamed.compose.Clock;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class ComposeScreens {
    private ComposeScreens() {
    }

    /** CollectionsKt.listOf(element). */
    public static <T> List<T> listOf(T element) {
        return CollectionsKt.listOf(element);
    }

    /** The size of a collection, else the default (CollectionsKt.collectionSizeOrDefault). */
    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    /** CollectionsKt.listOf(element). */
    public static <T> List<T> singletonListOf(T element) {
        return CollectionsKt.listOf(element);
    }

    /** ArraysKt.asList(array). */
    public static <T> List<T> asListOrEmpty(T[] array) {
        return ArraysKt.asList(array);
    }

    /** A channel row of the library list (LibraryScreen.ChannelRow), the real composer handed on. */
    public static void ChannelPreview(int number, ChannelEntity channel, boolean favorite, boolean selected, Clock onClick, Clock onFocus,
            WeightModifier modifier, UiComposer composer, int changed) {
        LibraryScreenKt.ChannelRow(number, channel, favorite, selected, onClick, onFocus, modifier.real, composer.real, 0);
        composer.sync();
    }

    /** material3 Card(onClick, modifier, ..., content) under the d90 dialect's other name (as s40.g). */
    public static void g(la1 onClick, x92 modifier, boolean enabled, Object shape, Object colors, Object elevation, Object content,
            d90 composer, int changed) {
        s40.g(onClick, modifier, enabled, shape, colors, elevation, content, composer, changed);
    }

    /** The licence code field of the account screen (LicenseCodeFieldBody); its restart block is ProcessingAction. */
    public static void LicenseCodeField(boolean enabled, Theme theme, String title, Dispatcher2 onAction, Clock2 onDismiss, boolean dismissable,
            Composer composer, int flags, int changed) {
        Composer restarted = composer.startRestartGroup(-1716021585);
        SettingsSubScreensKt.LicenseCodeFieldBody(enabled, theme.real, title, onAction, onDismiss, dismissable, restarted.real, 0);
        ScopeUpdate scope = restarted.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ProcessingAction(enabled, theme, title, onAction, onDismiss, dismissable, flags, changed);
        }
    }
}
