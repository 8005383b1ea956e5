/*
 * Renders one of thirty branches inside a three-argument callback, and the kind given at
 * construction chooses the branch. Each branch casts the receiver and reads the changed flags from
 * the third argument. It then either passes a string to l24.b or calls composer.M(), and the
 * method returns ea4.a. Most strings come from string resources through jd2.J, and three branches
 * pass literal text. Kind 22 instead starts a node with two text children. The instance holds no
 * state beyond its final kind, so repeated calls with the same arguments take the same branch.
 */
package unnamed;

import com.welrevio.full.R;

/**
 * Implements ra1 through c. Kind values 0 to 28 each have their own case, and any other value,
 * negative ones included, goes to default.
 */
public final class EpgActionRenderer implements ra1 {
    /**
     * Branch selector. It is final, so an instance always takes the same branch.
     */
    public final int kind;

    public EpgActionRenderer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object c(Object receiver, Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                ae3 scope = (ae3) receiver;
                d90 composer = (d90) composerArg;
                int intValue = (Integer) changedArg;
                // Guard shared by every case: emission is skipped only when the changed value
                // masked with 17 is exactly 16 and composer.z() returns true. With changedArg 16,
                // 16 & 17 = 16, so z() decides. With 17 the result is 17, and with 0 it is 0, so
                // the label is emitted without consulting z(), because || short-circuits.
                if ((intValue & 17) != 16 || !composer.z()) {
                    // jd2.J receives the resource id and the composer, and its result is the first
                    // argument to l24.b. The trailing arguments repeat unchanged in every plain
                    // resource case below.
                    l24.b(jd2.J(R.string.about_back, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                } else {
                    // Taken only on the skip path described above. No l24.b call happens here, so
                    // this branch emits no label.
                    composer.M();
                    break;
                }
            case 1:
                ae3 scope2 = (ae3) receiver;
                d90 composer2 = (d90) composerArg;
                int intValue2 = (Integer) changedArg;
                if ((intValue2 & 17) != 16 || !composer2.z()) {
                    l24.b(jd2.J(R.string.db_error_retry, composer2), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                    break;
                } else {
                    composer2.M();
                    break;
                }
            case 2:
                ae3 scope3 = (ae3) receiver;
                d90 composer3 = (d90) composerArg;
                int intValue3 = (Integer) changedArg;
                if ((intValue3 & 17) != 16 || !composer3.z()) {
                    l24.b(jd2.J(R.string.db_error_contact_support, composer3), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
                    break;
                } else {
                    composer3.M();
                    break;
                }
            case 3:
                ae3 scope4 = (ae3) receiver;
                d90 composer4 = (d90) composerArg;
                int intValue4 = (Integer) changedArg;
                if ((intValue4 & 17) != 16 || !composer4.z()) {
                    l24.b(jd2.J(R.string.access_open_settings, composer4), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 131070);
                    break;
                } else {
                    composer4.M();
                    break;
                }
            case 4:
                ae3 scope5 = (ae3) receiver;
                d90 composer5 = (d90) composerArg;
                int intValue5 = (Integer) changedArg;
                if ((intValue5 & 17) != 16 || !composer5.z()) {
                    l24.b(jd2.J(R.string.profile_back, composer5), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer5, 0, 0, 131070);
                    break;
                } else {
                    composer5.M();
                    break;
                }
            case 5:
                ae3 scope6 = (ae3) receiver;
                d90 composer6 = (d90) composerArg;
                int intValue6 = (Integer) changedArg;
                if ((intValue6 & 17) != 16 || !composer6.z()) {
                    l24.b(jd2.J(R.string.backend_deactivate, composer6), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer6, 0, 0, 131070);
                    break;
                } else {
                    composer6.M();
                    break;
                }
            case 6:
                ae3 scope7 = (ae3) receiver;
                d90 composer7 = (d90) composerArg;
                int intValue7 = (Integer) changedArg;
                if ((intValue7 & 17) != 16 || !composer7.z()) {
                    l24.b(jd2.J(R.string.sync_now, composer7), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer7, 0, 0, 131070);
                    break;
                } else {
                    composer7.M();
                    break;
                }
            case 7:
                ae3 scope8 = (ae3) receiver;
                d90 composer8 = (d90) composerArg;
                int intValue8 = (Integer) changedArg;
                if ((intValue8 & 17) != 16 || !composer8.z()) {
                    // Kind 7 passes the same profile_back resource as kind 4 with the same
                    // arguments, so the two kinds render identical text.
                    l24.b(jd2.J(R.string.profile_back, composer8), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer8, 0, 0, 131070);
                    break;
                } else {
                    composer8.M();
                    break;
                }
            case 8:
                ae3 scope9 = (ae3) receiver;
                d90 composer9 = (d90) composerArg;
                int intValue9 = (Integer) changedArg;
                if ((intValue9 & 17) != 16 || !composer9.z()) {
                    l24.b(jd2.J(R.string.epg_back, composer9), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer9, 0, 0, 131070);
                    break;
                } else {
                    composer9.M();
                    break;
                }
            case 9:
                ae3 scope10 = (ae3) receiver;
                d90 composer10 = (d90) composerArg;
                int intValue10 = (Integer) changedArg;
                if ((intValue10 & 17) != 16 || !composer10.z()) {
                    l24.b(jd2.J(R.string.epg_retry, composer10), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer10, 0, 0, 131070);
                    break;
                } else {
                    composer10.M();
                    break;
                }
            case 10:
                ae3 scope11 = (ae3) receiver;
                d90 composer11 = (d90) composerArg;
                int intValue11 = (Integer) changedArg;
                if ((intValue11 & 17) != 16 || !composer11.z()) {
                    // Literal glyph passed directly without resource lookup. The flags argument is
                    // 6 here and in the other literal cases, where the resource cases pass 0.
                    l24.b("‹", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer11, 6, 0, 131070);
                    break;
                } else {
                    composer11.M();
                    break;
                }
            case 11:
                ae3 scope12 = (ae3) receiver;
                d90 composer12 = (d90) composerArg;
                int intValue12 = (Integer) changedArg;
                if ((intValue12 & 17) != 16 || !composer12.z()) {
                    l24.b(jd2.J(R.string.epg_now, composer12), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer12, 0, 0, 131070);
                    break;
                } else {
                    composer12.M();
                    break;
                }
            case 12:
                ae3 scope13 = (ae3) receiver;
                d90 composer13 = (d90) composerArg;
                int intValue13 = (Integer) changedArg;
                if ((intValue13 & 17) != 16 || !composer13.z()) {
                    l24.b(jd2.J(R.string.epg_tonight, composer13), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer13, 0, 0, 131070);
                    break;
                } else {
                    composer13.M();
                    break;
                }
            case 13:
                ae3 scope14 = (ae3) receiver;
                d90 composer14 = (d90) composerArg;
                int intValue14 = (Integer) changedArg;
                if ((intValue14 & 17) != 16 || !composer14.z()) {
                    // Mirror of kind 10, with the opposite-facing glyph and the same argument
                    // pattern.
                    l24.b("›", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer14, 6, 0, 131070);
                    break;
                } else {
                    composer14.M();
                    break;
                }
            case 14:
                ae3 scope15 = (ae3) receiver;
                d90 composer15 = (d90) composerArg;
                int intValue15 = (Integer) changedArg;
                if ((intValue15 & 17) != 16 || !composer15.z()) {
                    l24.b(jd2.J(R.string.epg_action_record, composer15), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer15, 0, 0, 131070);
                    break;
                } else {
                    composer15.M();
                    break;
                }
            case 15:
                ae3 scope16 = (ae3) receiver;
                d90 composer16 = (d90) composerArg;
                int intValue16 = (Integer) changedArg;
                if ((intValue16 & 17) != 16 || !composer16.z()) {
                    l24.b(jd2.J(R.string.epg_watch_live, composer16), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer16, 0, 0, 131070);
                    break;
                } else {
                    composer16.M();
                    break;
                }
            case 16:
                ae3 scope17 = (ae3) receiver;
                d90 composer17 = (d90) composerArg;
                int intValue17 = (Integer) changedArg;
                if ((intValue17 & 17) != 16 || !composer17.z()) {
                    l24.b(jd2.J(R.string.epg_restart_from_start, composer17), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer17, 0, 0, 131070);
                    break;
                } else {
                    composer17.M();
                    break;
                }
            case 17:
                ae3 scope18 = (ae3) receiver;
                d90 composer18 = (d90) composerArg;
                int intValue18 = (Integer) changedArg;
                if ((intValue18 & 17) != 16 || !composer18.z()) {
                    l24.b(jd2.J(R.string.search_back, composer18), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer18, 0, 0, 131070);
                    break;
                } else {
                    composer18.M();
                    break;
                }
            case 18:
                // Only this case and kind 22 take a receiver other than ae3. Here it is vv1, and
                // the cast still runs though the value is never used.
                vv1 emptyScope = (vv1) receiver;
                d90 composer19 = (d90) composerArg;
                int intValue19 = (Integer) changedArg;
                if ((intValue19 & 17) != 16 || !composer19.z()) {
                    // Passes field k of the y84 value returned by composer.k(z84.a) in the slot
                    // that other cases leave null, and the last argument changes to 65534
                    // alongside it. Kind 26 does the same with field h.
                    l24.b(jd2.J(R.string.fav_empty, composer19), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((y84) composer19.k(z84.a)).k, composer19, 0, 0, 65534);
                    break;
                } else {
                    composer19.M();
                    break;
                }
            case 19:
                ae3 scope19 = (ae3) receiver;
                d90 composer20 = (d90) composerArg;
                int intValue20 = (Integer) changedArg;
                if ((intValue20 & 17) != 16 || !composer20.z()) {
                    l24.b(jd2.J(R.string.fav_up, composer20), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer20, 0, 0, 131070);
                    break;
                } else {
                    composer20.M();
                    break;
                }
            case 20:
                ae3 scope20 = (ae3) receiver;
                d90 composer21 = (d90) composerArg;
                int intValue21 = (Integer) changedArg;
                if ((intValue21 & 17) != 16 || !composer21.z()) {
                    l24.b(jd2.J(R.string.fav_down, composer21), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer21, 0, 0, 131070);
                    break;
                } else {
                    composer21.M();
                    break;
                }
            case 21:
                ae3 scope21 = (ae3) receiver;
                d90 composer22 = (d90) composerArg;
                int intValue22 = (Integer) changedArg;
                if ((intValue22 & 17) != 16 || !composer22.z()) {
                    l24.b(jd2.J(R.string.fav_remove, composer22), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer22, 0, 0, 131070);
                    break;
                } else {
                    composer22.M();
                    break;
                }
            case 22:
                // Receiver is u50 here. This is the only case that makes more than one l24.b call,
                // emitting a hero text and then a browse text under the node opened below.
                u50 emptyScope2 = (u50) receiver;
                d90 composer23 = (d90) composerArg;
                int intValue23 = (Integer) changedArg;
                if ((intValue23 & 17) != 16 || !composer23.z()) {
                    // Base modifier: layout.c.c combined through layout.a.h with 28.0F. It is
                    // later passed through y43.S with the composer before being set on the node.
                    x92 padded = androidx.compose.foundation.layout.a.h(androidx.compose.foundation.layout.c.c, 28.0F);
                    // r50.a receives wo1.e, ax.y, the composer and the value 54, and its result is
                    // written to the node through r80.f.
                    t50 measurePolicy = r50.a(wo1.e, ax.y, composer23, 54);
                    // keyHash and locals are read before V() is called, and both are later written
                    // into the node.
                    int keyHash = composer23.P;
                    gs2 locals = composer23.m();
                    x92 modifier = y43.S(composer23, padded);
                    s80.c.getClass();
                    v90 factory = r80.b;
                    // Start the column node: create it when inserting, reuse it otherwise
                    composer23.V();
                    if (composer23.O) {
                        composer23.l(factory);
                    } else {
                        composer23.e0();
                    }
                    lf2.J(composer23, r80.f, measurePolicy);
                    lf2.J(composer23, r80.e, locals);
                    tf setKeyHash = r80.g;
                    // keyHash is written when composer.O is set, or when wo1.m reports that
                    // composer.I() differs from it. Otherwise the stored value is left as it is.
                    if (composer23.O || !wo1.m(composer23.I(), keyHash)) {
                        Delay.updateCompositeKeyHash(keyHash, composer23, keyHash, setKeyHash);
                    }
                    // modifier is the last of the four values applied before the children are
                    // emitted.
                    lf2.J(composer23, r80.d, modifier);
                    String heroText = jd2.J(R.string.home_empty_hero, composer23);
                    // typography is looked up twice through composer.k: field h styles the hero
                    // text and field k styles the browse text.
                    ot3 typography = z84.a;
                    l24.b(heroText, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((y84) composer23.k(typography)).h, composer23, 0, 0, 65534);
                    String browseText = jd2.J(R.string.home_browse_live, composer23);
                    c34 browseStyle = ((y84) composer23.k(typography)).k;
                    // Colour comes from field d of the hd2 value provided under i34.b. It fills
                    // the third argument, which the other cases leave at 0L.
                    long browseColor = ((hd2) composer23.k(i34.b)).d;
                    // The second argument is u92.k passed through layout.a.k with 12.0F as the
                    // second of four floats and the other three at 0.0F. With it, the flags become
                    // 48 and the last argument becomes 65528.
                    l24.b(browseText, androidx.compose.foundation.layout.a.k(u92.k, 0.0F, 12.0F, 0.0F, 0.0F, 13), browseColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, browseStyle, composer23, 48, 0, 65528);
                    // Issued after both texts are emitted, pairing with the V() call that opened
                    // the node. Both calls sit inside the non-skip branch, so the skip path
                    // neither opens nor closes a node.
                    composer23.q(true);
                    break;
                } else {
                    composer23.M();
                    break;
                }
            case 23:
                ae3 scope22 = (ae3) receiver;
                d90 composer24 = (d90) composerArg;
                int intValue24 = (Integer) changedArg;
                if ((intValue24 & 17) != 16 || !composer24.z()) {
                    l24.b(jd2.J(R.string.rec_ok, composer24), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer24, 0, 0, 131070);
                    break;
                } else {
                    composer24.M();
                    break;
                }
            case 24:
                ae3 scope23 = (ae3) receiver;
                d90 composer25 = (d90) composerArg;
                int intValue25 = (Integer) changedArg;
                if ((intValue25 & 17) != 16 || !composer25.z()) {
                    // Kinds 24, 27 and 28 all pass library_group_menu_cancel with identical
                    // arguments, so they render the same text.
                    l24.b(jd2.J(R.string.library_group_menu_cancel, composer25), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer25, 0, 0, 131070);
                    break;
                } else {
                    composer25.M();
                    break;
                }
            case 25:
                ae3 scope24 = (ae3) receiver;
                d90 composer26 = (d90) composerArg;
                int intValue26 = (Integer) changedArg;
                if ((intValue26 & 17) != 16 || !composer26.z()) {
                    l24.b(jd2.J(R.string.parental_pin_clear, composer26), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer26, 0, 0, 131070);
                    break;
                } else {
                    composer26.M();
                    break;
                }
            case 26:
                ae3 scope25 = (ae3) receiver;
                d90 composer27 = (d90) composerArg;
                int intValue27 = (Integer) changedArg;
                if ((intValue27 & 17) != 16 || !composer27.z()) {
                    // Literal "0" with style h from the typography value and 65534 as the last
                    // argument. This is the same shape as kind 18, but with flags 6 for the
                    // literal.
                    l24.b("0", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((y84) composer27.k(z84.a)).h, composer27, 6, 0, 65534);
                    break;
                } else {
                    composer27.M();
                    break;
                }
            case 27:
                ae3 scope26 = (ae3) receiver;
                d90 composer28 = (d90) composerArg;
                int intValue28 = (Integer) changedArg;
                if ((intValue28 & 17) != 16 || !composer28.z()) {
                    l24.b(jd2.J(R.string.library_group_menu_cancel, composer28), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer28, 0, 0, 131070);
                    break;
                } else {
                    composer28.M();
                    break;
                }
            case 28:
                ae3 scope27 = (ae3) receiver;
                d90 composer29 = (d90) composerArg;
                int intValue29 = (Integer) changedArg;
                if ((intValue29 & 17) != 16 || !composer29.z()) {
                    l24.b(jd2.J(R.string.library_group_menu_cancel, composer29), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer29, 0, 0, 131070);
                    break;
                } else {
                    composer29.M();
                    break;
                }
            // Catches kind 29 and every other value outside 0 to 28, including negatives, and
            // renders rec_manual_action.
            default:
                ae3 scope28 = (ae3) receiver;
                d90 composer30 = (d90) composerArg;
                int intValue30 = (Integer) changedArg;
                if ((intValue30 & 17) != 16 || !composer30.z()) {
                    l24.b(jd2.J(R.string.rec_manual_action, composer30), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer30, 0, 0, 131070);
                    break;
                } else {
                    composer30.M();
                    break;
                }
        }
        // Reached after every case, skip path or not, since each branch ends in break.
        return ea4.a;
    }
}
