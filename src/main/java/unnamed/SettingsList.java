package unnamed;

import com.welrevio.full.R;

/**
 * The settings screen: the composables moved verbatim out of ProfileUiComponents, whose other members (text cursor
 * geometry, a velocity fit, saved-state and serialization internals) need library internals and stay out of the build.
 */
public abstract class SettingsList {

    /**
     * highlighted defaults to false when bit 8 of defaults is set.
     */
    public static final void SettingsItem(String title, String subtitle, la1 onClick, boolean highlighted, d90 composer, int changed, int defaults) {
        composer.T(-265299972);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(subtitle) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(onClick) ? 256 : 128;
        }
        int highlightedDefault = defaults & 8;
        if (highlightedDefault != 0) {
            // A defaulted parameter is marked static (0xc00), so it is never compared.
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.g(highlighted) ? 2048 : 1024;
        }
        if ((dirty & 0x493) == 1170 && composer.z()) {
            composer.M();
        } else {
            if (highlightedDefault != 0) {
                highlighted = false;
            }
            x92 modifier = u92.k;
            // onClick's field at 0x380, shifted right by 6, becomes the 0xe field of s40.g.
            s40.g(onClick,
                    m52.G(androidx.compose.foundation.layout.c.k(androidx.compose.foundation.layout.c.b(highlighted ? zi0.F(modifier) : modifier,
                    1.0F), 0.0F, 900.0F, 1), ld2.b, 6), false, null, null, null,
                    u52.H(-384673103, new d31(title, 3, subtitle), composer), composer, dirty >> 6 & 0xe | 0x6000000);
        }
        a63 scope = composer.s();
        if (scope != null) {
            scope.d = new jm3(title, subtitle, onClick, highlighted, changed, defaults);
        }
    }

    /**
     * Settings list with one entry per navigation callback. The first six callbacks must be
     * non-null; each getClass call throws on null.
     */
    public static final void SettingsScreen(la1 onNavigateSources, la1 onNavigateProfiles, la1 onNavigateSwitchProfile, la1 onNavigateAccount,
            la1 onNavigateDisplay, la1 onNavigateAbout, la1 onBack, d90 composer, int changed) {
        onNavigateSources.getClass();
        onNavigateProfiles.getClass();
        onNavigateSwitchProfile.getClass();
        onNavigateAccount.getClass();
        onNavigateDisplay.getClass();
        onNavigateAbout.getClass();
        composer.T(-1801192545);
        int dirty = changed | (composer.h(onNavigateSources) ? 4 : 2) | (composer.h(onNavigateProfiles) ? 32 : 16)
                | (composer.h(onNavigateSwitchProfile) ? 256 : 128) | (composer.h(onNavigateAccount) ? 2048 : 1024)
                | (composer.h(onNavigateDisplay) ? 16384 : 8192) | (composer.h(onNavigateAbout) ? 131072 : 65536)
                | (composer.h(onBack) ? 1048576 : 524288);
        // Skips only when bit 0 is clear and all seven callbacks compared equal (each field 2, not
        // 4).
        if ((0x92493 & dirty) == 599186 && composer.z()) {
            composer.M();
        } else {
            // onBack's field at 0x380000, shifted right by 15, becomes 0x70, the second-parameter
            // field of vo1.E.
            vo1.E(dirty >> 15 & 0x70 | 6, 0, composer, onBack, true);
            x92 screenModifier = lf2.L(androidx.compose.foundation.layout.a.i(androidx.compose.foundation.layout.c.c, 48.0F, 27.0F),
                    lf2.G(composer));
            t50 columnPolicy = r50.a(new lk(16.0F, tf.u), ax.x, composer, 6);
            int columnKey = composer.P;
            gs2 columnLocals = composer.m();
            x92 columnModifier = y43.S(composer, screenModifier);
            s80.c.getClass();
            v90 nodeFactory = r80.b;
            composer.V();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.e0();
            }
            lf2.J(composer, r80.f, columnPolicy);
            lf2.J(composer, r80.e, columnLocals);
            tf setCompositeKey = r80.g;
            if (composer.O || !wo1.m(composer.I(), columnKey)) {
                gh.A(columnKey, composer, columnKey, setCompositeKey);
            }
            lf2.J(composer, r80.d, columnModifier);
            l24.b(jd2.J(R.string.settings_title, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    ((y84) composer.k(z84.a)).e, composer, 0, 0, 65534);
            // Each shift moves one callback's dirty field into SettingsItem's onClick slot 0x380.
            // For example, sources goes from 0xe by << 6, and about goes from 0x70000 by >> 9.
            // Only this entry passes highlighted explicitly as static true; the others default it.
            SettingsItem(jd2.J(R.string.settings_sources, composer), jd2.J(R.string.settings_sources_sub, composer), onNavigateSources, true,
                    composer, dirty << 6 & 0x380 | 0xc00, 0);
            SettingsItem(jd2.J(R.string.settings_profiles, composer), jd2.J(R.string.settings_profiles_sub, composer), onNavigateProfiles,
                    false, composer, dirty << 3 & 0x380, 8);
            SettingsItem(jd2.J(R.string.settings_switch_profile, composer), jd2.J(R.string.settings_switch_profile_sub, composer),
                    onNavigateSwitchProfile, false, composer, dirty & 0x380, 8);
            SettingsItem(jd2.J(R.string.settings_account, composer), jd2.J(R.string.settings_account_sub, composer), onNavigateAccount,
                    false, composer, dirty >> 3 & 0x380, 8);
            SettingsItem(jd2.J(R.string.settings_display, composer), jd2.J(R.string.settings_display_sub, composer), onNavigateDisplay,
                    false, composer, dirty >> 6 & 0x380, 8);
            SettingsItem(jd2.J(R.string.settings_about, composer), jd2.J(R.string.settings_about_sub, composer), onNavigateAbout, false,
                    composer, dirty >> 9 & 0x380, 8);
            composer.q(true);
        }
        a63 scope = composer.s();
        if (scope != null) {
            scope.d = new cx0(onNavigateSources, onNavigateProfiles, onNavigateSwitchProfile, onNavigateAccount, onNavigateDisplay,
                    onNavigateAbout, onBack, changed);
        }
    }
}
