/*
 * One ma1 whose invoke behaves in four ways, picked by variant. Each constructor fixes the variant
 * and stores five captured values in the generic fields. Variant 0 adds one keyed grid item per
 * entry of items. Variant 1 adds live, movie and series favourite sections. Variant 2 runs a
 * channel search for the group key it receives. Variant 3 builds an upcoming, rules and captures
 * list with headers. Every branch returns ea4.a.
 */
package unnamed;

import com.welrevio.full.R;

import java.util.List;

public final class HomeContentLambda implements ma1 {
    /**
     * Set to 0, 1, 2 or 3 by the constructors; the default branch of invoke handles 3.
     */
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Typed at3 rather than Object, so variant 1 can call getValue on it without a cast; every
     * constructor stores an rc2 here.
     */
    public final at3 fourth;
    public final Object fifth;

    /**
     * Variant 0. The slots are not in argument order: mutableState goes to fourth, navigator to
     * second and handler to third, which is the mapping case 0 relies on when it casts them back.
     */
    public HomeContentLambda(ox1 items, rc2 mutableState, Navigator navigator, qa1 handler, qa1 otherHandler) {
        this.variant = 0;
        this.first = items;
        this.fourth = mutableState;
        this.second = navigator;
        this.third = handler;
        this.fifth = otherHandler;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        Object unit = ea4.a;
        at3 fourth = this.fourth;
        Object fifth = this.fifth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (variant) {
            case 0:
                ox1 items = (ox1) first;
                rc2 mutableState = (rc2) fourth;
                Navigator navigator = (Navigator) second;
                qa1 handler = (qa1) third;
                qa1 otherHandler = (qa1) fifth;
                dv1 gridScope = (dv1) obj;
                // The item count is read from items when invoke runs, so the grid reflects items
                // at that moment.
                int count = items.b();
                // Each grid item's key comes from PagingItemKey, built from KeyFunction(4) and the
                // same items source.
                KeyFunction keyFunction = new KeyFunction(4);
                PagingItemKey itemKey = new PagingItemKey(keyFunction, 25, items);
                // Every item's content receives the same five captured values that this lambda
                // holds.
                ChannelItemComposable channelItemComposable = new ChannelItemComposable(items, mutableState, navigator, handler, otherHandler);
                ts0.q(gridScope, count, itemKey, new u70(-999468636, channelItemComposable, true));
                return unit;
            case 1:
                v21 scope = (v21) first;
                qa1 callback = (qa1) third;
                at3 movies = (at3) second;
                at3 series = (at3) fifth;
                bx1 favoritesScope = (bx1) obj;
                // fourth holds the live list here. Sections are always added in the order live,
                // movies, series; each reads its list's current value, and all three share scope
                // and callback.
                FavoriteSections.addSection(favoritesScope, R.string.fav_space_live, (List) fourth.getValue(), scope, callback);
                FavoriteSections.addSection(favoritesScope, R.string.fav_space_movies, (List) movies.getValue(), scope, callback);
                FavoriteSections.addSection(favoritesScope, R.string.fav_space_series, (List) series.getValue(), scope, callback);
                return unit;
            case 2:
                ChannelListViewModel channelListViewModel = (ChannelListViewModel) first;
                String text = (String) second;
                String otherText = (String) third;
                rc2 firstState = (rc2) fourth;
                rc2 secondState = (rc2) fifth;
                String groupKey = (String) obj;
                // Built before the branch, so the empty-text path and the launched search both
                // report through the same handler.
                SearchHandler searchHandler = new SearchHandler(text, otherText, firstState, secondState, 2);
                CharSequence charSequence = (CharSequence) channelListViewModel.searchText.state.getValue();
                // With empty search text, the handler is called directly with dt2.a and no
                // coroutine is started; otherwise the search is launched in the view model's
                // scope.
                if (charSequence.length() == 0) {
                    searchHandler.invoke(dt2.a);
                } else {
                    // The cast to String means searchText must hold a String whenever its text is
                    // non-empty.
                    String query = (String) charSequence;
                    fn.P(androidx.lifecycle.ViewModelKt.getViewModelScope(channelListViewModel), null, null, new FlowLauncher(channelListViewModel, query, groupKey, searchHandler, null, 15), 3);
                }
                return unit;
            default:
                at3 upcoming = (at3) first;
                Highlight highlight = (Highlight) second;
                at3 rules = (at3) third;
                at3 captures = (at3) fifth;
                rc2 captureState = (rc2) fourth;
                bx1 listScope = (bx1) obj;
                // The upcoming and rules sections, each with its header item, are added only when
                // their lists are non-empty. The captures header is always added, and an "empty"
                // item takes the place of its rows when captures has none. Example: upcoming has 0
                // entries, rules 2 and captures 0; this gives rules-header, two rule rows,
                // captures-header, empty.
                if (!((List) upcoming.getValue()).isEmpty()) {
                    ts0.p(listScope, "upcoming-header", MathUtil.UPCOMING, 2);
                    List upcomingList = (List) upcoming.getValue();
                    ListKeyFunction upcomingKey = new ListKeyFunction(11);
                    int upcomingSize = upcomingList.size();
                    IndexedKey upcomingIndexedKey = new IndexedKey(upcomingKey, 8, upcomingList);
                    IndexedContentType upcomingContentType = new IndexedContentType(9, upcomingList);
                    // Tag 0 here and tag 1 for rules; both receive the same highlight.
                    ScheduleItemContent upcomingContent = new ScheduleItemContent(upcomingList, highlight, 0);
                    // The arguments are the row count, the per-index key, the per-index content
                    // type and the wrapped row content.
                    listScope.N(upcomingSize, upcomingIndexedKey, upcomingContentType, new u70(-632812321, upcomingContent, true));
                }
                if (!((List) rules.getValue()).isEmpty()) {
                    ts0.p(listScope, "rules-header", MathUtil.RULES, 2);
                    List rulesList = (List) rules.getValue();
                    ListKeyFunction rulesKey = new ListKeyFunction(9);
                    int rulesSize = rulesList.size();
                    IndexedKey rulesIndexedKey = new IndexedKey(rulesKey, 9, rulesList);
                    IndexedContentType rulesContentType = new IndexedContentType(10, rulesList);
                    ScheduleItemContent rulesContent = new ScheduleItemContent(rulesList, highlight, 1);
                    listScope.N(rulesSize, rulesIndexedKey, rulesContentType, new u70(-632812321, rulesContent, true));
                }
                ts0.p(listScope, "captures-header", MathUtil.CAPTURES, 2);
                if (((List) captures.getValue()).isEmpty()) {
                    ts0.p(listScope, "empty", MathUtil.EMPTY, 2);
                } else {
                    List capturesList = (List) captures.getValue();
                    ListKeyFunction capturesKey = new ListKeyFunction(10);
                    int capturesSize = capturesList.size();
                    IndexedKey capturesIndexedKey = new IndexedKey(capturesKey, 7, capturesList);
                    IndexedContentType capturesContentType = new IndexedContentType(8, capturesList);
                    // Capture rows get captureState and tag 2 instead of the highlight used by the
                    // other two sections.
                    CaptureContentLambda captureContent = new CaptureContentLambda(capturesList, captureState, 2);
                    listScope.N(capturesSize, capturesIndexedKey, capturesContentType, new u70(-632812321, captureContent, true));
                }
                return unit;
        }
    }

    /**
     * Variant 2. The fields are stored in argument order, and the String that invoke receives is
     * used as the group key.
     */
    public HomeContentLambda(ChannelListViewModel channelListViewModel, String text, String otherText, rc2 firstState, rc2 secondState) {
        this.variant = 2;
        this.first = channelListViewModel;
        this.second = text;
        this.third = otherText;
        this.fourth = firstState;
        this.fifth = secondState;
    }

    /**
     * Variant 3. captures goes to fifth and captureState to fourth, the reverse of argument order,
     * because fourth is the at3-typed slot.
     */
    public HomeContentLambda(rc2 upcoming, Highlight highlight, rc2 rules, rc2 captures, rc2 captureState) {
        this.variant = 3;
        this.first = upcoming;
        this.second = highlight;
        this.third = rules;
        this.fifth = captures;
        this.fourth = captureState;
    }

    /**
     * Variant 1. live goes to fourth, the at3-typed slot, and movies goes to second.
     */
    public HomeContentLambda(v21 scope, qa1 callback, rc2 live, rc2 movies, rc2 series) {
        this.variant = 1;
        this.first = scope;
        this.third = callback;
        this.fourth = live;
        this.second = movies;
        this.fifth = series;
    }
}
