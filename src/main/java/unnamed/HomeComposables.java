/*
 * Builds the home screen from static functions that each take a d90 composer and a changed bit
 * mask. HomeScreen resolves a HomeViewModel when it has to, reads its q, o and s flows and the
 * player's state through k84.s, and caches the callbacks it hands down. It then lays out
 * HomeHeader, and after it either EmptyStateCard or a top row of FeaturedChannelCard and
 * ChannelListItem entries followed by HomeSection blocks for resume, recent movies and recent
 * series. Apart from LiveBadge, each function packs per-parameter comparison results into a dirty
 * mask, skips its body when every tested group holds 2, bit 0 is clear and composer.z() agrees,
 * and then stores a lambda with its arguments on the composer.s() scope. Groups opened with
 * composer.R are closed with composer.q(false), and layout blocks started with composer.V() end
 * with composer.q(true).
 */
package unnamed;

import android.text.format.DateUtils;

import com.welrevio.full.R;

import java.util.List;
import java.util.Set;

/**
 * The home screen's composables (d90 dialect), cut verbatim from CommonUtils2, whose other parts are
 * library code (colour science, composition-context and saveable-state helpers, media readers).
 */
public final class HomeComposables {
    /**
     * Only static functions live here, so the private constructor keeps the class from being
     * instantiated.
     */
    private HomeComposables() {
    }

    /**
     * Passes modifier and shape to androidx.compose.ui.graphics.a.b together with two zero floats,
     * true and the constant 124927, and returns that result unchanged; LiveBadge, LogoImage and
     * ProgrammeProgressBar wrap their modifiers with it before androidx.compose.foundation.a.b is
     * applied.
     */
    public static final x92 clip(x92 modifier, om3 shape) {
        return androidx.compose.ui.graphics.a.b(modifier, 0.0f, 0.0f, shape, true, 124927);
    }

    /**
     * Worked case: channel compares equal (2), onClick compares different (32) and changed is 0,
     * so dirty is 34; 34 & 0x13 is 2, not 18, so the body runs, and 34 >> 3 & 0xe gives 4 for
     * ComposeScreens.g's first argument.
     */
    public static final void ChannelCard(HomeChannel channel, la1 onClick, d90 composer, int changed) {
        composer.T(-1063998453);
        // Each parameter gets a 3-bit group: parameter 0 at bits 1–3, parameter 1 at bits 4–6, and
        // so on. The group holds 4 or 2 depending on the composer's answer. Bit 0 and any preset
        // groups come from changed.
        int dirty = (composer.f(channel) ? 4 : 2) | changed | (composer.h(onClick) ? 32 : 16);
        // Skipping needs both groups to hold 2 (bits 1 and 4) and bit 0 to be clear. In that case
        // the body is not re-run.
        if ((dirty & 0x13) == 18 && composer.z()) {
            composer.M();
        } else {
            // Shifting right by 3 moves onClick's group from slot 1 into slot 0, where the callee
            // expects its first argument.
            ComposeScreens.g(onClick,
                    m52.G(androidx.compose.foundation.layout.c.c(androidx.compose.foundation.layout.c.j(u92.k, 220.0F),
                    96.0F), ld2.b, 6), false, null, null, null, u52.H(-804656458, new hg1(channel, 0), composer), composer,
                    dirty >> 3 & 0xe | 0x6000000);
        }
        // Reached from both branches, so the re-invoke lambda is installed whether the body ran or
        // was skipped; when composer.s() returns null nothing is stored.
        a63 scope = composer.s();
        if (scope != null) {
            // The stored lambda re-invokes this function with the same arguments and the original
            // changed value.
            scope.d = new jq(channel, onClick, changed, 4);
        }
    }

    /**
     * Unlike ChannelCard, the modifier comes from the caller and is compared like the other
     * arguments, and the content lambda d31 carries the player together with the channel, so a
     * null player from HomeScreen is passed on as null.
     */
    public static final void FeaturedChannelCard(HomeChannel channel, x92 modifier, la1 onClick, PlaybackViewModel player, d90 composer, int changed) {
        composer.T(412837648);
        int dirty = changed | (composer.f(channel) ? 4 : 2) | (composer.f(modifier) ? 32 : 16) | (composer.h(onClick) ? 256 : 128)
                | (composer.h(player) ? 2048 : 1024);
        // 0x493 covers bit 0 and the low bit of each of the four groups. 1170 means all four hold
        // 2 and bit 0 is clear.
        if ((dirty & 0x493) == 1170 && composer.z()) {
            composer.M();
        } else {
            // onClick is parameter 2, held at bits 7–9; shifting by 6 moves it to bits 1–3, so a
            // different onClick (256) arrives as 4.
            ComposeScreens.g(onClick, m52.G(modifier, ld2.b, 6), false, null, null, null,
                    u52.H(-988647739, new d31(player, 1, channel), composer), composer, dirty >> 6 & 0xe | 0x6000000);
        }
        a63 scope = composer.s();
        if (scope != null) {
            scope.d = new qv(channel, modifier, onClick, player, changed, 3);
        }
    }

    /**
     * Worked case: a caller passing 4 as onClick's group makes (changed & 6) non-zero, dirty stays
     * 4 and dirty & 3 is 0, so the card is built again; a caller passing 2 gives dirty & 3 == 2,
     * which allows skipping.
     */
    public static final void EmptyStateCard(la1 onClick, d90 composer, int changed) {
        composer.T(-1673348701);
        int dirty;
        // This function's own comparison runs only when the caller left onClick's group empty.
        // Otherwise the caller's bits are used as given.
        if ((changed & 6) == 0) {
            dirty = (composer.h(onClick) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 3) == 2 && composer.z()) {
            composer.M();
        } else {
            // onClick is parameter 0, so dirty & 0xe forwards its group without a shift; the
            // modifier is built from u92.k with 1.0 and 200, and the content is the fixed zi0.h.
            ComposeScreens.g(onClick,
                    m52.G(zi0.F(androidx.compose.foundation.layout.c.c(androidx.compose.foundation.layout.c.b(u92.k,
                    1.0F), 200.0F)), ld2.b, 6), false, null, null, null, zi0.h, composer, dirty & 0xe | 0x6000000);
        }
        a63 scope = composer.s();
        if (scope != null) {
            scope.d = new ng1(changed, 0, onClick);
        }
    }

    /**
     * A null lastSyncMillis selects the never-synced label; syncing, requestFocus and
     * previewEnabled are booleans checked through composer.g, while the two callbacks go through
     * composer.h.
     */
    public static final void HomeHeader(Long lastSyncMillis, boolean syncing, boolean requestFocus, la1 onSync, boolean previewEnabled,
            la1 onTogglePreview, d90 composer, int changed) {
        composer.T(-1894908607);
        int dirty = changed | (composer.f(lastSyncMillis) ? 4 : 2) | (composer.g(syncing) ? 32 : 16) | (composer.g(requestFocus) ? 256 : 128)
                | (composer.h(onSync) ? 2048 : 1024) | (composer.g(previewEnabled) ? 16384 : 8192) | (composer.h(onTogglePreview) ? 131072 : 65536);
        // 0x12493 checks all six groups and bit 0. 74898 means every parameter compared equal.
        if ((0x12493 & dirty) == 74898 && composer.z()) {
            composer.M();
        } else {
            u92 modifier = u92.k;
            x92 rowModifier = androidx.compose.foundation.layout.c.b(modifier, 1.0F);
            us verticalAlignment = ax.w;
            // The row spaces its children with lk(16.0F, tf.u) and aligns them with ax.w; this
            // policy is written through r80.f once the block below has started.
            zd3 rowPolicy = yd3.b(new lk(16.0F, tf.u), verticalAlignment, composer, 54);
            // compositeKey, locals and the materialized modifier are read before composer.V(),
            // then written after the composer.O branch through the r80 setters; HomeScreen,
            // HomeSection, LiveBadge, LogoImage, ProgrammeInfoColumn and ProgrammeProgressBar
            // repeat this same sequence for each layout block.
            int compositeKey = composer.P;
            gs2 locals = composer.m();
            x92 materialized = FlowUtils.S(composer, rowModifier);
            v90 nodeFactory = r80.b;
            composer.V();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.e0();
            }
            lf2.J(composer, r80.f, rowPolicy);
            lf2.J(composer, r80.e, locals);
            tf setCompositeKey = r80.g;
            if (composer.O || !wo1.m(composer.I(), compositeKey)) {
                gh.A(compositeKey, composer, compositeKey, setCompositeKey);
            }
            lf2.J(composer, r80.d, materialized);
            // Only the sync button gets the extra modifier, and only when requestFocus is set.
            // HomeScreen sets it when there is no featured channel.
            x92 syncModifier = requestFocus ? zi0.F(modifier) : modifier;
            sd3 buttonShape = ld2.c;
            // onSync is parameter 3, held at bits 10–12, so >> 9 moves it to bits 1–3 and a
            // different onSync (2048) arrives as 4; its content lambda l3(5, syncing) is built
            // from syncing.
            ComposeScreens.g(onSync, m52.G(syncModifier, buttonShape, 6), false, null, null, null,
                    u52.H(-614589944, new l3(5, syncing), composer), composer, dirty >> 9 & 0xe | 0x6000000);
            // onTogglePreview is parameter 5 at bits 16–18, hence >> 15: 131072 >> 15 is 4. It
            // shares buttonShape with the sync button but always takes the plain modifier, never
            // the focus one.
            ComposeScreens.g(onTogglePreview, m52.G(modifier, buttonShape, 6), false, null, null, null,
                    u52.H(2078462577, new l3(6, previewEnabled), composer), composer, dirty >> 15 & 0xe | 0x6000000);
            String relativeTime;
            // When lastSyncMillis is null, relativeTime stays null and the branch below picks
            // R.string.home_never_synced.
            if (lastSyncMillis != null) {
                // A minimum resolution of 60000 ms means the text never counts in seconds.
                relativeTime = DateUtils.getRelativeTimeSpanString(lastSyncMillis.longValue(), System.currentTimeMillis(), 60000L).toString();
            } else {
                relativeTime = null;
            }
            String syncLabel;
            if (relativeTime != null) {
                // Each branch opens its own keyed group, closed at 639, so switching between them
                // does not reuse the other branch's slots.
                composer.R(-279316534);
                // relativeTime is the single format argument of R.string.home_last_sync.
                syncLabel = jd2.K(R.string.home_last_sync, new Object[]{relativeTime}, composer);
            } else {
                composer.R(-279314905);
                syncLabel = jd2.J(R.string.home_never_synced, composer);
            }
            composer.q(false);
            ot3 typographyLocal = z84.a;
            c34 syncStyle = ((y84) composer.k(typographyLocal)).k;
            l24.b(syncLabel, null, ((f50) composer.k(g50.a)).s, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, syncStyle, composer, 0, 0, 65530);
            m92.b(composer, CommonUtils.A(1.0F));
            jd2.e(22.0F, 0L, composer, 6);
            // The app name follows the sync label in the same row, styled with typography field h
            // and colour field d of i34.b.
            String appName = jd2.J(R.string.app_name, composer);
            c34 titleStyle = ((y84) composer.k(typographyLocal)).h;
            long titleColor = ((hd2) composer.k(i34.b)).d;
            l24.b(appName, androidx.compose.foundation.layout.a.k(modifier, 8.0F, 0.0F, 0.0F, 0.0F, 14), titleColor, 0L, null, 0L, null, 0L,
                    0, false, 0, 0, null, titleStyle, composer, 48, 0, 65528);
            composer.q(true);
        }
        a63 scope = composer.s();
        if (scope != null) {
            // gg1 keeps all six arguments and the incoming changed, not dirty, so a re-run starts
            // from the caller's bits.
            scope.d = new gg1(lastSyncMillis, syncing, requestFocus, onSync, previewEnabled, onTogglePreview, changed);
        }
    }

    /**
     * viewModel's group is forced to 2 by 0x2000 (2 << 12), so it is never compared; when bit 0 of
     * changed is clear or composer.y() is true, a HomeViewModel is resolved from the owner instead
     * of using the argument.
     */
    public static final void HomeScreen(la1 onOpenSettings, la1 onPlay, la1 onLibraryLoaded, qa1 onOpenMedia, HomeViewModel viewModel, d90 composer, int changed) {
        // spacing is shared by every lk arrangement built below.
        tf spacing = tf.u;
        composer.T(-1939521491);
        int dirty = changed | (composer.h(onOpenSettings) ? 4 : 2) | (composer.h(onPlay) ? 32 : 16) | (composer.h(onLibraryLoaded) ? 256 : 128)
                | (composer.h(onOpenMedia) ? 2048 : 1024) | 0x2000;
        HomeViewModel resolvedViewModel;
        // 0x2493 checks bit 0 and the low bit of all five groups.
        if ((dirty & 0x2493) == 9362 && composer.z()) {
            composer.M();
            resolvedViewModel = viewModel;
        } else {
            composer.O();
            int dirtyDefaults;
            // When bit 0 is set and composer.y() is false, the viewModel passed in is reused and
            // no new one is resolved.
            if ((changed & 1) != 0 && !composer.y()) {
                composer.M();
                // dirtyDefaults drops viewModel's group (bits 13–15), and both branches set it the
                // same way; later checks read only the four callback groups from it.
                dirtyDefaults = dirty & ~0xe000;
                resolvedViewModel = viewModel;
            } else {
                composer.S(1890788296);
                wf4 owner = e32.a(composer);
                // With no owner, Checks.m receives the message and the function returns at once:
                // no layout is emitted and no re-invoke lambda is stored.
                if (owner == null) {
                    Checks.m("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                me1 viewModelFactory = vo1.S(owner, composer);
                composer.S(1729797275);
                // Owners that are wd1 supply their own creation extras; any other owner gets
                // jf0.b.
                kf0 extras = owner instanceof wd1 ? ((wd1) owner).e() : jf0.b;
                // ye2.I receives HomeViewModel.class, the owner, the factory from vo1.S and the
                // extras; its result is cast to HomeViewModel, and the two composer.q(false) calls
                // that follow close the groups opened with composer.S.
                qf4 created = ye2.I(HomeViewModel.class, owner, viewModelFactory, extras, composer);
                composer.q(false);
                composer.q(false);
                resolvedViewModel = (HomeViewModel) created;
                dirtyDefaults = dirty & ~0xe000;
            }
            composer.r();
            // Five flows become state holders: q carries HomeUiState, o the preview-enabled
            // Boolean and s the playing key String, while the player supplies PlayerUiState and
            // PlayerDisplay; each is read through getValue() where it is needed.
            rc2 uiState = k84.s(resolvedViewModel.q, composer);
            PlaybackViewModel player = cc4.H(composer);
            at3 playerStatus = k84.s(player.getPlayerState2(), composer);
            at3 playerInfo = k84.s(player.getUiState2(), composer);
            at3 previewEnabledState = k84.s(resolvedViewModel.o, composer);
            at3 playingKey = k84.s(resolvedViewModel.s, composer);
            HomeChannel featured = ((HomeUiState) uiState.getValue()).b;
            Boolean previewValue = (Boolean) previewEnabledState.getValue();
            DisplayMode playbackState = ((PlayerDisplay) playerInfo.getValue()).mode;
            // The comparisons are joined with | rather than ||, so every composer.f and composer.h
            // call runs even when an earlier one already reported a change.
            boolean stateChanged = composer.f(uiState) | composer.h(resolvedViewModel);
            Object cachedPreview = composer.I();
            v80 empty = w80.a;
            // Each cached lambda is rebuilt only when one of its inputs changed or the slot is
            // empty. Otherwise the same instance is handed down.
            if (stateChanged || cachedPreview == empty) {
                // n4 takes uiState and the view model, and the resulting previewEffect is handed
                // to the mt1 built next.
                cachedPreview = new n4(uiState, resolvedViewModel, null, 7);
                composer.b0(cachedPreview);
            }
            qa1 previewEffect = (qa1) cachedPreview;
            se0 coroutineContext = composer.b.h();
            boolean featuredChanged = composer.f(featured);
            boolean keysChanged = composer.f(previewValue) | featuredChanged | composer.f(playbackState);
            Object cachedEffect = composer.I();
            // mt1 pairs coroutineContext with previewEffect and is rebuilt when preview is
            // toggled, the featured channel changes or the player's display mode changes.
            if (keysChanged || cachedEffect == empty) {
                cachedEffect = new mt1(coroutineContext, previewEffect);
                composer.b0(cachedEffect);
            }
            boolean viewModelChanged = composer.h(resolvedViewModel);
            Object cachedDispose = composer.I();
            if (viewModelChanged || cachedDispose == empty) {
                // s(6, viewModel) goes to fn.c together with ea4.a; it is keyed only on the view
                // model, so the same instance outlives every uiState change.
                cachedDispose = new s(6, resolvedViewModel);
                composer.b0(cachedDispose);
            }
            ma1 disposeEffect = (ma1) cachedDispose;
            fn.c(ea4.a, disposeEffect, composer);
            Boolean libraryLoaded = ((HomeUiState) uiState.getValue()).i;
            // A group value of 4 at slot 2 (256) marks onLibraryLoaded as reported different.
            boolean loadedChanged = composer.f(uiState) | (dirtyDefaults & 0x380) == 256;
            Object cachedLoaded = composer.I();
            if (loadedChanged || cachedLoaded == empty) {
                cachedLoaded = new og1(onLibraryLoaded, uiState, null, 0);
                composer.b0(cachedLoaded);
            }
            // fn.e gets libraryLoaded, field i of HomeUiState and possibly null, along with og1,
            // which carries onLibraryLoaded and uiState.
            fn.e(composer, (qa1) cachedLoaded, libraryLoaded);
            x92 columnModifier = lf2.L(androidx.compose.foundation.layout.a.i(androidx.compose.foundation.layout.c.c, 48.0F, 27.0F),
                    lf2.G(composer));
            lk columnArrangement = new lk(20.0F, spacing);
            ts start = ax.x;
            t50 columnPolicy = r50.a(columnArrangement, start, composer, 6);
            int compositeKey = composer.P;
            gs2 locals = composer.m();
            x92 materialized = FlowUtils.S(composer, columnModifier);
            v90 nodeFactory = r80.b;
            composer.V();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.e0();
            }
            tf setMeasurePolicy = r80.f;
            lf2.J(composer, setMeasurePolicy, columnPolicy);
            tf setLocals = r80.e;
            lf2.J(composer, setLocals, locals);
            tf setCompositeKey = r80.g;
            if (composer.O || !wo1.m(composer.I(), compositeKey)) {
                gh.A(compositeKey, composer, compositeKey, setCompositeKey);
            }
            tf setModifier = r80.d;
            lf2.J(composer, setModifier, materialized);
            Long lastSync = ((HomeUiState) uiState.getValue()).g;
            boolean syncing = ((HomeUiState) uiState.getValue()).h;
            boolean noFeatured;
            if (((HomeUiState) uiState.getValue()).b == null) {
                noFeatured = true;
            } else {
                noFeatured = false;
            }
            boolean refreshChanged = composer.h(resolvedViewModel);
            Object cachedRefresh = composer.I();
            if (refreshChanged || cachedRefresh == empty) {
                // FocusActionRunnable refers to refresh() (descriptor refresh()V) on
                // resolvedViewModel and becomes the header's onSync; it depends only on the view
                // model.
                cachedRefresh = new FocusActionRunnable(0, resolvedViewModel, HomeViewModel.class, "refresh", "refresh()V", 0, 0, 8);
                composer.b0(cachedRefresh);
            }
            la1 onRefresh = (la1) cachedRefresh;
            boolean previewOn = (Boolean) previewEnabledState.getValue();
            boolean toggleChanged = composer.h(resolvedViewModel) | composer.f(previewEnabledState);
            Object cachedToggle = composer.I();
            if (toggleChanged || cachedToggle == empty) {
                // mw0 holds the view model and previewEnabledState and becomes the header's
                // onTogglePreview.
                cachedToggle = new mw0(resolvedViewModel, 5, previewEnabledState);
                composer.b0(cachedToggle);
            }
            // changed is 0 here, so HomeHeader compares all six arguments itself.
            HomeHeader(lastSync, syncing, noFeatured, onRefresh, previewOn, (la1) cachedToggle, composer, 0);
            boolean openViewModelChanged = composer.h(resolvedViewModel);
            // onPlay's group is 32 when it holds 4, meaning it was reported different. 782 tests
            // onOpenMedia the same way at slot 3 (2048).
            int onPlayBits = dirtyDefaults & 0x70;
            boolean openChanged = openViewModelChanged | onPlayBits == 32 | (dirtyDefaults & 0x1c00) == 2048;
            Object cachedOpen = composer.I();
            if (openChanged || cachedOpen == empty) {
                // v3 in mode 4 combines the view model, onPlay and onOpenMedia into openItem,
                // which the resume, movies and series sections all share.
                cachedOpen = new v3(resolvedViewModel, onPlay, onOpenMedia, 4);
                composer.b0(cachedOpen);
            }
            qa1 openItem = (qa1) cachedOpen;
            // When a is set, only an empty group is emitted and no content is drawn.
            if (((HomeUiState) uiState.getValue()).a) {
                composer.R(-2046166949);
                composer.q(false);
            } else {
                HomeUiState state = (HomeUiState) uiState.getValue();
                // The empty card needs no b, all four lists empty, and i exactly TRUE. A null i
                // does not qualify.
                if (state.b == null && state.c.isEmpty() && state.d.isEmpty() && state.e.isEmpty()
                        && state.f.isEmpty() && wo1.m(((HomeUiState) uiState.getValue()).i, Boolean.TRUE)) {
                    composer.R(-2046164660);
                    // dirtyDefaults & 0xe is this call's onOpenSettings group and holds at least 2
                    // or 4, so (changed & 6) is never 0 inside EmptyStateCard and its own
                    // comparison does not run on this path.
                    EmptyStateCard(onOpenSettings, composer, dirtyDefaults & 0xe);
                    composer.q(false);
                } else {
                    composer.R(993569592);
                    // The top row is emitted only when there is a featured channel or the
                    // most-watched list is non-empty.
                    if (((HomeUiState) uiState.getValue()).b == null && ((HomeUiState) uiState.getValue()).c.isEmpty()) {
                        composer.R(988294539);
                        composer.q(false);
                    } else {
                        composer.R(993685191);
                        // The row built here holds the featured card followed by the most-watched
                        // column, spaced by lk(16.0F, spacing) and aligned with ax.v.
                        lk rowArrangement = new lk(16.0F, spacing);
                        x92 rowModifier = androidx.compose.foundation.layout.c.b(u92.k, 1.0F);
                        zd3 rowPolicy = yd3.b(rowArrangement, ax.v, composer, 6);
                        int rowKey = composer.P;
                        gs2 rowLocals = composer.m();
                        x92 rowMaterialized = FlowUtils.S(composer, rowModifier);
                        composer.V();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.e0();
                        }
                        lf2.J(composer, setMeasurePolicy, rowPolicy);
                        lf2.J(composer, setLocals, rowLocals);
                        if (composer.O || !wo1.m(composer.I(), rowKey)) {
                            gh.A(rowKey, composer, rowKey, setCompositeKey);
                        }
                        lf2.J(composer, setModifier, rowMaterialized);
                        HomeChannel featuredChannel = ((HomeUiState) uiState.getValue()).b;
                        // Without a featured channel only an empty group is emitted, and the
                        // most-watched column stands alone in the row.
                        if (featuredChannel == null) {
                            composer.R(153211586);
                            composer.q(false);
                        } else {
                            composer.R(153211587);
                            // Inline preview only while enabled and this channel is the one playing without error
                            if (!(Boolean) previewEnabledState.getValue() || (!wo1.m((String) playingKey.getValue(), featuredChannel.a + "\u241f" + featuredChannel.b)
                                    || !((PlayerUiState) playerStatus.getValue()).hasChannel || ((PlayerUiState) playerStatus.getValue()).error != null)) {
                                player = null;
                            }
                            x92 cardModifier = zi0.F(androidx.compose.foundation.layout.c.c(CommonUtils.A(1.7F), 220.0F));
                            // mg1 in mode 0 binds the featured channel to onPlay through the view
                            // model and is rebuilt when any of those three changes.
                            boolean clickChanged = composer.h(resolvedViewModel) | composer.f(featuredChannel) | onPlayBits == 32;
                            Object cachedClick = composer.I();
                            if (clickChanged || cachedClick == empty) {
                                cachedClick = new mg1(resolvedViewModel, featuredChannel, onPlay, 0);
                                composer.b0(cachedClick);
                            }
                            la1 onFeaturedClick = (la1) cachedClick;
                            Set controllers = PlaybackViewModel.ignoredErrorCodes;
                            // 4096 presets the player group as 4, so the card always treats the
                            // player argument as changed.
                            FeaturedChannelCard(featuredChannel, cardModifier, onFeaturedClick, player, composer, 4096);
                            composer.q(false);
                        }
                        // The most-watched column is emitted only for a non-empty list c;
                        // otherwise the else branch opens group 147712683, which the shared
                        // composer.q(false) after it closes.
                        if (!((HomeUiState) uiState.getValue()).c.isEmpty()) {
                            composer.R(153960268);
                            x92 listModifier = androidx.compose.foundation.layout.c.c(CommonUtils.A(1.0F), 220.0F);
                            t50 listPolicy = r50.a(new lk(8.0F, spacing), start, composer, 6);
                            int listKey = composer.P;
                            gs2 listLocals = composer.m();
                            x92 listMaterialized = FlowUtils.S(composer, listModifier);
                            composer.V();
                            if (composer.O) {
                                composer.l(nodeFactory);
                            } else {
                                composer.e0();
                            }
                            lf2.J(composer, setMeasurePolicy, listPolicy);
                            lf2.J(composer, setLocals, listLocals);
                            if (composer.O || !wo1.m(composer.I(), listKey)) {
                                gh.A(listKey, composer, listKey, setCompositeKey);
                            }
                            lf2.J(composer, setModifier, listMaterialized);
                            String mostWatched = jd2.J(R.string.home_most_watched, composer);
                            c34 sectionStyle = ((y84) composer.k(z84.a)).n;
                            l24.b(mostWatched, null, ((f50) composer.k(g50.a)).s, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, sectionStyle, composer, 0,
                                    0, 65530);
                            composer.R(-2011309986);
                            // The group opened at 870 is closed at 881, after the loop, so the
                            // number of items can change between recompositions.
                            for (HomeChannel channel : (List<HomeChannel>) ((HomeUiState) uiState.getValue()).c) {
                                // Each item gets gh.L() with 1.0 and its own cached mg1 in mode 1,
                                // so an item's click lambda is reused while the view model, the
                                // channel and onPlay compare equal.
                                x92 itemModifier = androidx.compose.foundation.layout.c.b(gh.L(), 1.0F);
                                boolean itemChanged = composer.h(resolvedViewModel) | composer.f(channel) | onPlayBits == 32;
                                Object cachedItemClick = composer.I();
                                if (itemChanged || cachedItemClick == empty) {
                                    cachedItemClick = new mg1(resolvedViewModel, channel, onPlay, 1);
                                    composer.b0(cachedItemClick);
                                }
                                // changed 0 makes ChannelListItem compare channel, modifier and
                                // onClick itself.
                                ChannelListItem(channel, itemModifier, (la1) cachedItemClick, composer, 0);
                            }
                            composer.q(false);
                            composer.q(true);
                        } else {
                            composer.R(147712683);
                        }
                        // Closes whichever of the two list-branch groups was opened; the following
                        // composer.q(true) ends the row block and composer.q(false) the top-row
                        // group.
                        composer.q(false);
                        composer.q(true);
                        composer.q(false);
                    }
                    // The resume section appears only for a non-empty list d; an empty list emits
                    // key 988294539, the same key used for the skipped top row and the empty
                    // movies and series sections.
                    if (!((HomeUiState) uiState.getValue()).d.isEmpty()) {
                        composer.R(995760765);
                        boolean resumeChanged = onPlayBits == 32 | composer.h(resolvedViewModel) | composer.f(openItem);
                        Object cachedResume = composer.I();
                        if (resumeChanged || cachedResume == empty) {
                            // MultiActionFunction in mode 1 combines the view model, onPlay and
                            // openItem into onResumeItem, and ri(uiState, 10, onResumeItem)
                            // becomes the content handed to HomeSection.
                            cachedResume = new MultiActionFunction(resolvedViewModel, onPlay, openItem, 1);
                            composer.b0(cachedResume);
                        }
                        ma1 onResumeItem = (ma1) cachedResume;
                        String resumeTitle = jd2.J(R.string.home_resume, composer);
                        boolean resumeContentChanged = composer.f(uiState) | composer.f(onResumeItem);
                        Object cachedResumeContent = composer.I();
                        if (resumeContentChanged || cachedResumeContent == empty) {
                            cachedResumeContent = new ri(uiState, 10, onResumeItem);
                            composer.b0(cachedResumeContent);
                        }
                        HomeSection(resumeTitle, (ma1) cachedResumeContent, composer, 0);
                        composer.q(false);
                    } else {
                        composer.R(988294539);
                        composer.q(false);
                    }
                    if (!((HomeUiState) uiState.getValue()).e.isEmpty()) {
                        composer.R(996667670);
                        String moviesTitle = jd2.J(R.string.home_recent_movies, composer);
                        boolean moviesChanged = composer.f(uiState) | composer.f(openItem);
                        Object cachedMovies = composer.I();
                        if (moviesChanged || cachedMovies == empty) {
                            // Movies (list e) and series (list f) share openItem and differ only
                            // in kg1's mode, 0 and 1; unlike the resume block, their
                            // composer.q(false) follows the if/else and closes either group.
                            cachedMovies = new kg1(uiState, openItem, 0);
                            composer.b0(cachedMovies);
                        }
                        HomeSection(moviesTitle, (ma1) cachedMovies, composer, 0);
                    } else {
                        composer.R(988294539);
                    }
                    composer.q(false);
                    if (!((HomeUiState) uiState.getValue()).f.isEmpty()) {
                        composer.R(997059510);
                        String seriesTitle = jd2.J(R.string.home_recent_series, composer);
                        boolean seriesChanged = composer.f(uiState) | composer.f(openItem);
                        Object cachedSeries = composer.I();
                        if (seriesChanged || cachedSeries == empty) {
                            cachedSeries = new kg1(uiState, openItem, 1);
                            composer.b0(cachedSeries);
                        }
                        HomeSection(seriesTitle, (ma1) cachedSeries, composer, 0);
                    } else {
                        composer.R(988294539);
                    }
                    composer.q(false);
                    composer.q(false);
                }
            }
            composer.q(true);
        }
        a63 scope = composer.s();
        if (scope != null) {
            // lg1 stores resolvedViewModel rather than the viewModel argument, so a re-run
            // receives the model already resolved, which is reused when bit 0 of changed is set
            // and composer.y() is false.
            scope.d = new lg1(onOpenSettings, onPlay, onLibraryLoaded, onOpenMedia, resolvedViewModel, changed, 0);
        }
    }

    public static final void HomeSection(String title, ma1 content, d90 composer, int changed) {
        tf spacing = tf.u;
        composer.T(-2143431542);
        int dirty = changed | (composer.f(title) ? 4 : 2) | (composer.h(content) ? 32 : 16);
        // Only the title and content groups are tested. Both must hold 2 and bit 0 must be clear.
        if ((dirty & 0x13) == 18 && composer.z()) {
            composer.M();
        } else {
            t50 columnPolicy = r50.a(new lk(8.0F, spacing), ax.x, composer, 6);
            int compositeKey = composer.P;
            gs2 locals = composer.m();
            x92 materialized = FlowUtils.S(composer, u92.k);
            v90 nodeFactory = r80.b;
            composer.V();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.e0();
            }
            lf2.J(composer, r80.f, columnPolicy);
            lf2.J(composer, r80.e, locals);
            tf setCompositeKey = r80.g;
            if (composer.O || !wo1.m(composer.I(), compositeKey)) {
                gh.A(compositeKey, composer, compositeKey, setCompositeKey);
            }
            lf2.J(composer, r80.d, materialized);
            // title is parameter 0, so dirty & 0xe passes its group straight to l24.b, which is
            // given no colour and typography field i.
            l24.b(title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((y84) composer.k(z84.a)).i, composer, dirty & 0xe, 0,
                    65534);
            // content's group sits at bits 4–6; << 21 moves it to bits 25–27, which 0xe000000
            // keeps, so a different content (32) becomes 0x4000000, combined with 0x6000 and the
            // argument 239.
            FlowUtils.u(null, null, null, new lk(12.0F, spacing), null, null, false, content, composer, dirty << 21 & 0xe000000 | 0x6000, 239);
            composer.q(true);
        }
        a63 scope = composer.s();
        if (scope != null) {
            scope.d = new jq(changed, 6, title, content);
        }
    }

    /**
     * The parameter order is (changed, composer), reversed from the other functions here, and o3
     * stores changed alone with 14.
     */
    public static final void LiveBadge(int changed, d90 composer) {
        composer.T(981145113);
        // There are no parameters, so skipping is possible only when changed is 0.
        if (changed == 0 && composer.z()) {
            composer.M();
        } else {
            // The badge modifier is clipped to ld2.c, filled with colour field f of i34.b over
            // ob.v, and given 10 and 3 through androidx.compose.foundation.layout.a.i; the label
            // uses R.string.home_live_badge with colour field x.
            x92 badgeModifier = androidx.compose.foundation.layout.a.i(androidx.compose.foundation.a.b(clip(u92.k, ld2.c),
                    ((hd2) composer.k(i34.b)).f, ob.v), 10.0F, 3.0F);
            e62 boxPolicy = ku.e(ax.m, false);
            int compositeKey = composer.P;
            gs2 locals = composer.m();
            x92 materialized = FlowUtils.S(composer, badgeModifier);
            v90 nodeFactory = r80.b;
            composer.V();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.e0();
            }
            lf2.J(composer, r80.f, boxPolicy);
            lf2.J(composer, r80.e, locals);
            tf setCompositeKey = r80.g;
            if (composer.O || !wo1.m(composer.I(), compositeKey)) {
                gh.A(compositeKey, composer, compositeKey, setCompositeKey);
            }
            lf2.J(composer, r80.d, materialized);
            String liveLabel = jd2.J(R.string.home_live_badge, composer);
            c34 labelStyle = ((y84) composer.k(z84.a)).o;
            l24.b(liveLabel, null, ((f50) composer.k(g50.a)).x, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 65530);
            composer.q(true);
        }
        a63 scope = composer.s();
        if (scope != null) {
            scope.d = new o3(changed, 14);
        }
    }

    /**
     * Only logoUrl is compared; size's group comes solely from changed. With changed 0 and an
     * equal logoUrl, dirty is 2 and dirty & 0x13 is 2, not 18, so skipping needs a caller that
     * sets 16 in changed.
     */
    public static final void LogoImage(String logoUrl, float size, d90 composer, int changed) {
        composer.T(1389294816);
        int dirty = (composer.f(logoUrl) ? 4 : 2) | changed;
        if ((dirty & 0x13) == 18 && composer.z()) {
            composer.M();
        } else {
            // size goes to androidx.compose.foundation.layout.c.g before the clip to td3.a(6.0F),
            // and the box is filled with colour field r of g50.a.
            x92 boxModifier = androidx.compose.foundation.a.b(clip(androidx.compose.foundation.layout.c.g(u92.k, size), td3.a(6.0F)),
                    ((f50) composer.k(g50.a)).r, ob.v);
            e62 boxPolicy = ku.e(ax.q, false);
            int compositeKey = composer.P;
            gs2 locals = composer.m();
            x92 materialized = FlowUtils.S(composer, boxModifier);
            v90 nodeFactory = r80.b;
            composer.V();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.e0();
            }
            lf2.J(composer, r80.f, boxPolicy);
            lf2.J(composer, r80.e, locals);
            tf setCompositeKey = r80.g;
            if (composer.O || !wo1.m(composer.I(), compositeKey)) {
                gh.A(compositeKey, composer, compositeKey, setCompositeKey);
            }
            lf2.J(composer, r80.d, materialized);
            // The image is drawn only when logoUrl is non-null and passes tu3.R. Otherwise the
            // clipped background box stays empty.
            if (logoUrl != null && !tu3.R(logoUrl)) {
                composer.R(1633780623);
                m92.a(logoUrl, null, androidx.compose.foundation.layout.c.c, composer, dirty & 0xe | 0x1b0, 4088);
            } else {
                composer.R(1614827068);
            }
            composer.q(false);
            composer.q(true);
        }
        a63 scope = composer.s();
        if (scope != null) {
            scope.d = new jg1(logoUrl, size, changed);
        }
    }

    /**
     * 0x93 tests bit 0 and the low bits of the three groups; 146 is 2 + 16 + 128, so skipping
     * needs channel, modifier and onClick all equal with bit 0 clear.
     */
    public static final void ChannelListItem(HomeChannel channel, x92 modifier, la1 onClick, d90 composer, int changed) {
        composer.T(-689734054);
        int dirty = changed | (composer.f(channel) ? 4 : 2) | (composer.f(modifier) ? 32 : 16) | (composer.h(onClick) ? 256 : 128);
        if ((dirty & 0x93) == 146 && composer.z()) {
            composer.M();
        } else {
            // onClick is parameter 2 at bits 7–9, so >> 6 & 0xe hands its group over as
            // ComposeScreens.g's first argument; the shape is ld2.a, not the ld2.b used by the
            // other cards.
            ComposeScreens.g(onClick, m52.G(modifier, ld2.a, 6), false, null, null, null,
                    u52.H(-759443259, new hg1(channel, 1), composer), composer, dirty >> 6 & 0xe | 0x6000000);
        }
        a63 scope = composer.s();
        if (scope != null) {
            scope.d = new v3(channel, modifier, onClick, changed, 5);
        }
    }

    /**
     * Worked case: a programme that compares different sets 4, so (changed | 4) & 0x13 cannot be
     * 18 and the column is rebuilt; an equal programme still needs 16 from changed to skip.
     */
    public static final void ProgrammeInfoColumn(ProgrammeInfo programme, x92 modifier, d90 composer, int changed) {
        composer.T(-1847024712);
        // Only programme is compared here. Modifier's group comes solely from changed.
        if (((changed | (composer.f(programme) ? 4 : 2)) & 0x13) == 18 && composer.z()) {
            composer.M();
        } else {
            t50 columnPolicy = r50.a(wo1.d, ax.x, composer, 0);
            int compositeKey = composer.P;
            gs2 locals = composer.m();
            x92 materialized = FlowUtils.S(composer, modifier);
            v90 nodeFactory = r80.b;
            composer.V();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.e0();
            }
            lf2.J(composer, r80.f, columnPolicy);
            lf2.J(composer, r80.e, locals);
            tf setCompositeKey = r80.g;
            if (composer.O || !wo1.m(composer.I(), compositeKey)) {
                gh.A(compositeKey, composer, compositeKey, setCompositeKey);
            }
            lf2.J(composer, r80.d, materialized);
            // Without a programme, the fallback text replaces both the title and the progress bar.
            if (programme != null) {
                composer.R(-532214927);
                l24.b(programme.a, null, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, ((y84) composer.k(z84.a)).k, composer, 0, 3120,
                        55294);
                // programme.b becomes the bar's progress below the title programme.a; 48 carries
                // bit 4, the modifier group's low bit that the bar's 0x13 test reads, so the bar
                // can skip when progress compares equal.
                ProgrammeProgressBar(programme.b, androidx.compose.foundation.layout.c.b(androidx.compose.foundation.layout.a.k(u92.k, 0.0F, 6.0F,
                        0.0F, 0.0F, 13), 1.0F), composer, 48);
                composer.q(false);
            } else {
                composer.R(-531983667);
                // Without a programme, R.string.home_no_programme is shown in typography field l
                // and colour field s of g50.a.
                String noProgramme = jd2.J(R.string.home_no_programme, composer);
                c34 style = ((y84) composer.k(z84.a)).l;
                l24.b(noProgramme, null, ((f50) composer.k(g50.a)).s, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
                composer.q(false);
            }
            composer.q(true);
        }
        a63 scope = composer.s();
        if (scope != null) {
            scope.d = new jq(changed, 5, programme, modifier);
        }
    }

    public static final void ProgrammeProgressBar(float progress, x92 modifier, d90 composer, int changed) {
        composer.T(-838993183);
        // Only progress is compared here. Modifier's group comes solely from changed.
        if ((((composer.c(progress) ? 4 : 2) | changed) & 0x13) == 18 && composer.z()) {
            composer.M();
        } else {
            // The track is 4 high and clipped to ld2.c. The inner fill uses cf2.v(progress, 0, 1)
            // as its width fraction.
            x92 track = androidx.compose.foundation.layout.c.c(modifier, 4.0F);
            sd3 shape = ld2.c;
            x92 clipped = clip(track, shape);
            ot3 colorsLocal = i34.b;
            // colorsLocal is read twice: field c colours the track here and field d the fill
            // below, and both use the same shape and ob.v.
            long trackColor = ((hd2) composer.k(colorsLocal)).c;
            nt2 rectangle = ob.v;
            x92 background = androidx.compose.foundation.a.b(clipped, trackColor, rectangle);
            e62 boxPolicy = ku.e(ax.m, false);
            int compositeKey = composer.P;
            gs2 locals = composer.m();
            x92 materialized = FlowUtils.S(composer, background);
            v90 nodeFactory = r80.b;
            composer.V();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.e0();
            }
            lf2.J(composer, r80.f, boxPolicy);
            lf2.J(composer, r80.e, locals);
            tf setCompositeKey = r80.g;
            if (composer.O || !wo1.m(composer.I(), compositeKey)) {
                gh.A(compositeKey, composer, compositeKey, setCompositeKey);
            }
            lf2.J(composer, r80.d, materialized);
            // The fill's modifier starts from androidx.compose.foundation.layout.c.b, not from
            // modifier, so only the track takes the caller's modifier.
            ku.a(androidx.compose.foundation.a.b(clip(androidx.compose.foundation.layout.c.b(androidx.compose.foundation.layout.c.b,
                    cf2.v(progress, 0.0F, 1.0F)), shape), ((hd2) composer.k(colorsLocal)).d, rectangle), composer, 0);
            composer.q(true);
        }
        a63 scope = composer.s();
        if (scope != null) {
            scope.d = new ig1(progress, modifier, changed, 0);
        }
    }

    /**
     * Built like ChannelCard but with 240 and 120 and content sz(2, item); worked case: item equal
     * (2) and onClick equal (16) with changed 0 give dirty 18, so the body can be skipped.
     */
    public static final void MediaCard(HomeMediaItem item, la1 onClick, d90 composer, int changed) {
        composer.T(-1629417392);
        int dirty = (composer.f(item) ? 4 : 2) | changed | (composer.h(onClick) ? 32 : 16);
        if ((dirty & 0x13) == 18 && composer.z()) {
            composer.M();
        } else {
            ComposeScreens.g(onClick,
                    m52.G(androidx.compose.foundation.layout.c.c(androidx.compose.foundation.layout.c.j(u92.k, 240.0F),
                    120.0F), ld2.b, 6), false, null, null, null, u52.H(-1509863365, new sz(2, item), composer), composer,
                    dirty >> 3 & 0xe | 0x6000000);
        }
        a63 scope = composer.s();
        if (scope != null) {
            scope.d = new jq(item, onClick, changed, 3);
        }
    }
}
