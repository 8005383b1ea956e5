package unnamed;

import androidx.compose.foundation.layout.FillElement;

import com.welrevio.core.database.ProfileEntity;
import com.welrevio.full.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;

/**
 * Stateless helpers and the composable screens for choosing a profile, entering a PIN and opening
 * settings. Each composable starts a restart group, builds per-parameter dirty bits, skips its
 * body when nothing changed, and ends by registering a lambda that reruns it with the same
 * arguments.
 */
public abstract class ProfileUiComponents {
    public static rc2 rememberEmptyState() {
        return re2.u(ea4.a, ax.c0);
    }

    // Parses an unsigned 32-bit decimal value; returns null on invalid input or overflow.
    public static final h94 parseIntOrNull(String text) {
        wo1.r(10);
        int length = text.length();
        if (length != 0) {
            int result = 0;
            char first = text.charAt(0);
            int index;
            // When the first character compares below '0', it may only be '+' and must be followed
            // by at least one more character.
            if (wo1.t(first, 48) < 0) {
                index = 1;
                if (length == 1 || first != '+') {
                    return null;
                }
            } else {
                index = 0;
            }
            // 119304647 is 4294967295 / 36 rounded down. It serves as a cheap first limit before
            // each multiply.
            int limitBeforeMultiply = 119304647;
            for (; index < length; index++) {
                int digit = Character.digit((int) text.charAt(index), 10);
                if (digit < 0) {
                    return null;
                }
                // Flipping the sign bit turns signed comparison into unsigned comparison.
                int flipped = result ^ 0x80000000;
                // Past the first limit, the value is checked once against 429496729 (4294967295 /
                // 10 rounded down) and the limit widens to that. Exceeding the widened limit means
                // the multiply would overflow, so null is returned.
                if (Integer.compare(flipped, limitBeforeMultiply ^ 0x80000000) > 0) {
                    if (limitBeforeMultiply != 119304647 || Integer.compare(flipped, -1717986919) > 0) {
                        return null;
                    }
                    limitBeforeMultiply = 429496729;
                }
                int shifted = result * 10;
                result = digit + shifted;
                // Unsigned wrap check: a wrapped sum ends up smaller than shifted. For example,
                // 429496729 * 10 = 4294967290, and adding 6 wraps to 0, which is below 4294967290,
                // so the result is null.
                if (Integer.compare(result ^ 0x80000000, shifted ^ 0x80000000) < 0) {
                    return null;
                }
            }
            return new h94(result);
        }
        return null;
    }

    // Parses an unsigned 64-bit decimal value; returns null on invalid input or overflow.
    public static final m94 parseLongOrNull(String text) {
        // text must be non-null; getClass throws on null.
        text.getClass();
        wo1.r(10);
        int length = text.length();
        if (length != 0) {
            int index = 0;
            char first = text.charAt(0);
            if (wo1.t(first, 48) < 0) {
                index = 1;
                if (length == 1 || first != '+') {
                    return null;
                }
            }
            long result = 0L;
            // 512409557603043100 is 18446744073709551615 / 36 rounded down. Past it, the limit
            // widens once to 1844674407370955161 (divided by 10), which is the same scheme as the
            // 32-bit parser.
            long limitBeforeMultiply = 512409557603043100L;
            for (; index < length; index++) {
                int digit = Character.digit((int) text.charAt(index), 10);
                if (digit < 0) {
                    return null;
                }
                // Flipping the sign bit turns signed comparison into unsigned comparison.
                long flipped = result ^ 0x8000000000000000L;
                if (Long.compare(flipped, limitBeforeMultiply ^ 0x8000000000000000L) > 0) {
                    if (limitBeforeMultiply != 512409557603043100L || Long.compare(flipped, -7378697629483820647L) > 0) {
                        return null;
                    }
                    limitBeforeMultiply = 1844674407370955161L;
                }
                long shifted = result * 10L;
                // The digit is widened as unsigned before the add. A sum that compares below
                // shifted means the 64-bit value wrapped.
                result = (digit & 0xffffffffL) + shifted;
                if (Long.compare(result ^ 0x8000000000000000L, shifted ^ 0x8000000000000000L) < 0) {
                    return null;
                }
            }
            return new m94(result);
        }
        return null;
    }

    public static final long copyInsets(long constraints) {
        return fn.a(ob0.j(constraints), ob0.h(constraints), ob0.i(constraints), ob0.g(constraints));
    }

    public static long padHorizontal(long constraints, int mask) {
        return fn.a(0, ob0.h(constraints), (mask & 4) != 0 ? ob0.i(constraints) : 0, ob0.g(constraints));
    }

    /**
     * Builds the cursor rectangle at offset, mapped through the transformed text, using a fixed
     * thickness. Without a layout, it falls back to l73.e.
     */
    public static final l73 cursorRect(jo0 density, int offset, p54 transformed, o24 layout, boolean rtl, int width) {
        l73 rect;
        if (layout != null) {
            rect = layout.c(transformed.b.n(offset));
        } else {
            rect = l73.e;
        }
        float left = rect.a;
        int thickness = density.G(b14.a);
        // In RTL the rectangle is mirrored against width. For example, width 100, left 30 and
        // thickness 2 give 68..70 instead of 30..32.
        float start = rtl ? width - left - thickness : left;
        float end = rtl ? width - left : thickness + left;
        float top = rect.b;
        float bottom = rect.d;
        return new l73(start, top, end, bottom);
    }

    /**
     * Feeds one pointer change into the x and y trackers. tracker.c holds the uptime of the last
     * change seen.
     */
    public static final void updateLineCache(sd4 tracker, fy2 change) {
        ak0 yTracker = tracker.b;
        ak0 xTracker = tracker.a;
        boolean pressed = de2.f(change);
        long uptime = change.b;
        // A press clears both trackers and the last time, so samples from an earlier gesture never
        // mix into the new one.
        if (pressed) {
            al.B0((ah0[]) xTracker.c, null);
            xTracker.b = 0;
            al.B0((ah0[]) yTracker.c, null);
            yTracker.b = 0;
            tracker.c = 0L;
        }
        if (!de2.h(change)) {
            // Historical samples are added before the change's own position, so each tracker
            // receives times in ascending order and ends at uptime.
            List history = change.k;
            if (history == null) {
                history = xu0.k;
            }
            int size = history.size();
            for (int index = 0; index < size; index++) {
                qe1 sample = (qe1) history.get(index);
                long sampleTime = sample.a;
                long samplePosition = sample.c;
                xTracker.b(sampleTime, aj2.d(samplePosition));
                yTracker.b(sampleTime, aj2.e(samplePosition));
            }
            long position = change.l;
            xTracker.b(uptime, aj2.d(position));
            yTracker.b(uptime, aj2.e(position));
        }
        // A gap of more than 40 ms between events restarts tracking.
        if (de2.h(change) && uptime - tracker.c > 40L) {
            al.B0((ah0[]) xTracker.c, null);
            xTracker.b = 0;
            al.B0((ah0[]) yTracker.c, null);
            yTracker.b = 0;
            tracker.c = 0L;
        }
        tracker.c = uptime;
    }

    /**
     * Writes count comma-separated "?" marks; for example, 3 gives "?,?,?". A count of zero or
     * less appends nothing.
     */
    public static final void appendPlaceholders(int count, StringBuilder builder) {
        for (int index = 0; index < count; index++) {
            builder.append("?");
            if (index < count - 1) {
                builder.append(",");
            }
        }
    }

    /**
     * Orientation 1 keeps the four values in place. Any other value swaps j with i and h with g.
     */
    public static long rotateInsets(long constraints, int orientation) {
        return fn.a(orientation == 1 ? ob0.j(constraints) : ob0.i(constraints),
                orientation == 1 ? ob0.h(constraints) : ob0.g(constraints),
                orientation == 1 ? ob0.i(constraints) : ob0.j(constraints),
                orientation == 1 ? ob0.g(constraints) : ob0.h(constraints));
    }

    /**
     * Iterates over first.length, so second must be at least that long. Empty arrays give 0.
     */
    public static final float dot(float[] first, float[] second) {
        int length = first.length;
        float sum = 0.0F;
        for (int index = 0; index < length; index++) {
            sum += first[index] * second[index];
        }
        return sum;
    }

    // Least-squares polynomial fit (degree at most 2) using a QR decomposition.
    public static final void fitPolynomial(float[] x, float[] y, int count, float[] coefficients) {
        // Zero points fails before anything is written.
        if (count == 0) {
            ps1.c0("At least one point must be provided");
            throw null;
        }
        // Degree is capped by the point count: one point fits a constant, two fit a line, and
        // three or more fit a parabola.
        int degree = 2;
        if (2 >= count) {
            degree = count - 1;
        }
        int terms = degree + 1;
        float[][] powers = new float[terms][];
        for (int row = 0; row < terms; row++) {
            powers[row] = new float[count];
        }
        // powers[row][point] ends up as x[point] raised to row, with row 0 all ones.
        for (int point = 0; point < count; point++) {
            powers[0][point] = 1.0F;
            for (int row = 1; row < terms; row++) {
                float value = powers[row - 1][point] * x[point];
                powers[row][point] = value;
            }
        }
        float[][] orthonormal = new float[terms][];
        for (int row = 0; row < terms; row++) {
            orthonormal[row] = new float[count];
        }
        float[][] upper = new float[terms][];
        for (int row = 0; row < terms; row++) {
            upper[row] = new float[terms];
        }
        // Gram-Schmidt: each orthonormal row is its power row minus its projections on earlier
        // rows, then normalised. upper is filled so that powers equals orthonormal transposed
        // times upper, with zeros below the diagonal.
        for (int row = 0; row < terms; row++) {
            float[] basis = orthonormal[row];
            float[] source = powers[row];
            source.getClass();
            basis.getClass();
            System.arraycopy(source, 0, basis, 0, count);
            for (int previousRow = 0; previousRow < row; previousRow++) {
                float[] previous = orthonormal[previousRow];
                float projection = dot(basis, previous);
                for (int point = 0; point < count; point++) {
                    basis[point] -= previous[point] * projection;
                }
            }
            float norm = (float) Math.sqrt(dot(basis, basis));
            // Duplicate x values make rows dependent and the norm near zero. The floor avoids
            // dividing by zero, at the cost of a meaningless coefficient for that row.
            if (norm < 1e-06F) {
                norm = 1e-06F;
            }
            float inverseNorm = 1.0F / norm;
            for (int point = 0; point < count; point++) {
                basis[point] *= inverseNorm;
            }
            float[] upperRow = upper[row];
            for (int column = 0; column < terms; column++) {
                upperRow[column] = column < row ? 0.0F : dot(basis, powers[column]);
            }
        }
        // Back substitution from the highest power down, so every coefficients[column] above row
        // is already solved. For example, points (0,1) and (1,3) give coefficients 1 and 2.
        for (int row = degree; -1 < row; row--) {
            float value = dot(orthonormal[row], y);
            float[] upperRow = upper[row];
            int next = row + 1;
            if (next <= degree) {
                int column = degree;
                while (true) {
                    value -= upperRow[column] * coefficients[column];
                    if (column == next) {
                        break;
                    }
                    column--;
                }
            }
            coefficients[row] = value / upperRow[row];
        }
    }

    /**
     * Returns the suspension marker unchanged so the caller suspends too. Otherwise it returns the
     * fixed completion value.
     */
    public static final Object saveValue(qy2 store, String key, od0 continuation) {
        Object result = store.b(key, new rx2(29), continuation);
        if (result == cf0.COROUTINE_SUSPENDED) {
            return result;
        }
        return ea4.a;
    }

    public static final String unsavableMessage(Object value) {
        return value + " cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable().";
    }

    public static final ni4 copy(kj4 source) {
        source.getClass();
        return new ni4(source.a, source.t);
    }

    /**
     * With non-empty text, an offset whose layout.f value matches either neighbour uses layout.a.
     * Otherwise, and always for empty text, it uses layout.j. The left neighbour is not checked at
     * offset 0, nor the right one at the text length.
     */
    public static final ja3 resolveCursorRange(o24 layout, int offset) {
        n24 input = layout.a;
        if (input.a.k.length() != 0) {
            int valueAtOffset = layout.f(offset);
            if (offset != 0 && valueAtOffset == layout.f(offset - 1)
                    || offset != input.a.k.length() && valueAtOffset == layout.f(offset + 1)) {
                return layout.a(offset);
            }
        }
        return layout.j(offset);
    }

    /**
     * Hash combining serial name, type parameters, element serial names and element kinds, in that
     * order. With no elements, both element hashes stay 1.
     */
    public static final int hashSerialDescriptor(SerialDescriptor descriptor, SerialDescriptor[] typeParams) {
        typeParams.getClass();
        int result = descriptor.getSerialName().hashCode() * 31 + Arrays.hashCode(typeParams);
        int remaining = descriptor.getElementsCount();
        int namesHash = 1;
        while (true) {
            int nameHash = 0;
            if ((remaining > 0 ? 1 : 0) == 0) {
                break;
            }
            int elementCount = descriptor.getElementsCount();
            int nextRemaining = remaining - 1;
            // elementCount - remaining walks the elements from index 0 upward, so the hash depends
            // on element order.
            SerialDescriptor element = descriptor.getElementDescriptor(elementCount - remaining);
            int shifted = namesHash * 31;
            String name = element.getSerialName();
            // A null name contributes 0, matching a null kind below.
            if (name != null) {
                nameHash = name.hashCode();
            }
            namesHash = shifted + nameHash;
            remaining = nextRemaining;
        }
        int kindsRemaining = descriptor.getElementsCount();
        int kindsHash = 1;
        int nextKindsRemaining;
        for (; (kindsRemaining > 0 ? 1 : 0) != 0; kindsRemaining = nextKindsRemaining) {
            int elementCount = descriptor.getElementsCount();
            nextKindsRemaining = kindsRemaining - 1;
            SerialKind kind = descriptor.getElementDescriptor(elementCount - kindsRemaining).getKind();
            kindsHash = kindsHash * 31 + (kind != null ? kind.hashCode() : 0);
        }
        return (result * 31 + namesHash) * 31 + kindsHash;
    }

    /**
     * Keeps map keys whose value has b false, preserving the map's iteration order through the
     * LinkedHashMap, then keeps only keys for which isKeyEnabled returns true. Keys must be
     * Strings.
     */
    public static final ArrayList filterEnabledKeys(Map map, ma1 isKeyEnabled) {
        map.getClass();
        LinkedHashMap filtered = new LinkedHashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            xd2 value = (xd2) entry.getValue();
            Boolean flag;
            if (value != null) {
                flag = Boolean.FALSE;
            } else {
                flag = null;
            }
            // Map values must be non-null: a null value leaves flag null, and this call throws.
            flag.getClass();
            if (!flag && !value.b) {
                filtered.put(entry.getKey(), entry.getValue());
            }
        }
        Iterable keys = (Iterable) filtered.keySet();
        ArrayList result = new ArrayList<>();
        for (Object key : keys) {
            if ((Boolean) isKeyEnabled.invoke((String) key)) {
                result.add(key);
            }
        }
        return result;
    }

    /**
     * Remembers a value that survives saved-state restore. Defaults bit 2 selects the default
     * saver qf3.a. The two slots are always read in the same order, which keeps them aligned
     * across compositions.
     */
    public static final Object rememberSaved(Object[] inputs, pf3 saver, la1 init, d90 composer, int changed, int defaults) {
        pf3 stateSaver = (defaults & 2) != 0 ? qf3.a : saver;
        int compositeKey = composer.P;
        wo1.r(36);
        // The registry key is the composite key in base 36; for example, 100 becomes "2s".
        String key = Integer.toString(compositeKey, 36);
        key.getClass();
        stateSaver.getClass();
        cf3 registry = (cf3) composer.k(ef3.a);
        Object cached = composer.I();
        Object value = null;
        v80 empty = w80.a;
        // First composition only: a value restored through the saver wins, and init runs only when
        // nothing was restored.
        if (cached == empty) {
            Object restored;
            Object restoredValue;
            if (registry != null && (restored = registry.c(key)) != null) {
                restoredValue = stateSaver.e(restored);
            } else {
                restoredValue = null;
            }
            Object initial = restoredValue == null ? init.a() : restoredValue;
            xe3 created = new xe3(stateSaver, registry, key, initial, inputs);
            composer.b0(created);
            cached = created;
        }
        xe3 holder = (xe3) cached;
        // The held value is reused only while inputs stay element-wise equal. Otherwise init
        // produces a fresh one.
        if (Arrays.equals(inputs, holder.o)) {
            value = holder.n;
        }
        if (value == null) {
            value = init.a();
        }
        boolean invalid = composer.h(holder) | composer.h(stateSaver) | composer.h(registry) | composer.f(key)
                | composer.h(value) | composer.h(inputs);
        Object update = composer.I();
        // The second slot is rebuilt whenever any captured object, key or input changed, so the
        // registered entry never points at stale data.
        if (invalid || update == empty) {
            t83 created = new t83(holder, stateSaver, registry, key, value, inputs);
            composer.b0(created);
            update = created;
        }
        fn.h((la1) update, composer);
        return value;
    }

    /**
     * The registry is reassigned on every composition so the state always refers to the current
     * one.
     */
    public static final af3 rememberSavedState(d90 composer) {
        composer.R(-796080049);
        af3 state = (af3) rememberSaved(new Object[0], af3.d, qo2.t, composer, 3072, 4);
        state.c = (cf3) composer.k(ef3.a);
        composer.q(false);
        return state;
    }

    /**
     * Profile chooser with a PIN overlay. The view model comes from the current
     * ViewModelStoreOwner unless the caller's value is kept.
     */
    public static final void PinViewModel(la1 onProfileChosen, la1 onButtonClick, Settings viewModel, d90 composer, int changed) {
        onProfileChosen.getClass();
        composer.T(335764264);
        // Bit 0x80 is always set, so viewModel counts as unstable and is never compared.
        int dirty = changed | (composer.h(onProfileChosen) ? 4 : 2) | (composer.h(onButtonClick) ? 32 : 16) | 0x80;
        Settings resolvedViewModel;
        // 0x93 == 146 means bit 0 is clear and both callbacks compared equal (field value 2, not
        // 4).
        if ((dirty & 0x93) == 146 && composer.z()) {
            composer.M();
            resolvedViewModel = viewModel;
        } else {
            composer.O();
            int dirtyAfterDefaults;
            Settings model;
            if ((changed & 1) != 0 && !composer.y()) {
                composer.M();
                dirtyAfterDefaults = dirty & ~0x380;
                model = viewModel;
            } else {
                composer.S(1890788296);
                wf4 owner = e32.a(composer);
                // Without a ViewModelStoreOwner, the error is reported and the function returns.
                if (owner == null) {
                    zs0.m("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                me1 factory = vo1.S(owner, composer);
                composer.S(1729797275);
                kf0 extras = owner instanceof wd1 ? ((wd1) owner).e() : jf0.b;
                qf4 created = ye2.I(Settings.class, owner, factory, extras, composer);
                composer.q(false);
                composer.q(false);
                model = (Settings) created;
                dirtyAfterDefaults = dirty & ~0x380;
            }
            composer.r();
            rc2 profiles = k84.s(model.profiles, composer);
            at3 pinPrompt = k84.s(model.pinPrompt, composer);
            rc2 unlockedProfileId = k84.s(model.unlockedProfileId, composer);
            String unlockedId = (String) unlockedProfileId.getValue();
            // (dirty & 0xe) == 4 means onProfileChosen changed, so the unlock lambda is recreated
            // with the new callback.
            boolean unlockInvalid = (dirtyAfterDefaults & 0xe) == 4 | composer.f(unlockedProfileId);
            Object onUnlocked = composer.I();
            v80 empty = w80.a;
            if (unlockInvalid || onUnlocked == empty) {
                onUnlocked = new og1(onProfileChosen, unlockedProfileId, null, 1);
                composer.b0(onUnlocked);
            }
            fn.e(composer, (qa1) onUnlocked, unlockedId);
            // Both messages are resolved here, outside the prompt branch, so the submit lambda can
            // capture them.
            String lockedMessage = jd2.J(R.string.profile_pin_locked, composer);
            String wrongMessage = jd2.J(R.string.profile_pin_wrong, composer);
            x92 screenModifier = androidx.compose.foundation.layout.a.i(androidx.compose.foundation.layout.c.c, 48.0F, 27.0F);
            t50 columnPolicy = r50.a(wo1.e, ax.y, composer, 54);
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
            l24.b(jd2.J(R.string.profile_choose, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    ((y84) composer.k(z84.a)).e, composer, 0, 0, 65534);
            u92 modifier = u92.k;
            x92 gridModifier = androidx.compose.foundation.layout.a.k(androidx.compose.foundation.layout.c.b(modifier, 1.0F), 0.0F,
                    32.0F, 0.0F, 0.0F, 13);
            lk spacing = new lk(20.0F, tf.u);
            boolean gridInvalid = composer.f(profiles) | composer.h(model);
            Object gridContent = composer.I();
            if (gridInvalid || gridContent == empty) {
                gridContent = new ri(profiles, 14, model);
                composer.b0(gridContent);
            }
            y43.u(gridModifier, null, null, spacing, null, null, false, (ma1) gridContent, composer, 24582, 238);
            zi0.g(onButtonClick, ps1.A(androidx.compose.foundation.layout.a.k(modifier, 0.0F, 32.0F, 0.0F, 0.0F, 13)), false, null, null,
                    null, null, y43.u, composer, dirtyAfterDefaults >> 3 & 0xe | 0x30000000, 508);
            composer.q(true);
            PinPrompt prompt = (PinPrompt) pinPrompt.getValue();
            // The two group keys differ by one, so the prompt and no-prompt branches are tracked
            // as separate groups.
            if (prompt == null) {
                composer.R(-223641672);
                composer.q(false);
                resolvedViewModel = model;
            } else {
                composer.R(-223641671);
                boolean modelChanged = composer.h(model);
                Object onBackPressed = composer.I();
                if (modelChanged || onBackPressed == empty) {
                    onBackPressed = new bl(11, model);
                    composer.b0(onBackPressed);
                }
                vo1.E(0, 1, composer, (la1) onBackPressed, false);
                String name = prompt.profile.getName();
                String promptError = prompt.error;
                boolean submitInvalid = composer.h(model) | composer.f(lockedMessage) | composer.f(wrongMessage);
                Object onSubmit = composer.I();
                if (submitInvalid || onSubmit == empty) {
                    onSubmit = new tw0(model, wrongMessage, lockedMessage, 3, false);
                    composer.b0(onSubmit);
                }
                ma1 submit = (ma1) onSubmit;
                boolean dismissInvalid = composer.h(model);
                Object onDismiss = composer.I();
                if (dismissInvalid || onDismiss == empty) {
                    onDismiss = new ha(0, model, Settings.class, "dismissPin", "dismissPin()V", 0, 0, 26);
                    composer.b0(onDismiss);
                }
                resolvedViewModel = model;
                PinEntryContent(name, promptError, submit, (la1) (xa1) onDismiss, composer, 0);
                composer.q(false);
            }
        }
        a63 scope = composer.s();
        if (scope != null) {
            scope.d = new v3(onProfileChosen, onButtonClick, resolvedViewModel, changed, 12);
        }
    }

    /**
     * PIN overlay: scrim, card with title, entered-digit dots, optional error, a 1-9 keypad and a
     * bottom row of backspace, 0 and dismiss.
     */
    public static final void PinEntryContent(String profileName, String error, ma1 onSubmit, la1 onDismiss, d90 composer, int changed) {
        tf alignment = tf.u;
        composer.T(-1334364030);
        int dirty = changed | (composer.f(profileName) ? 4 : 2) | (composer.f(error) ? 32 : 16) | (composer.h(onSubmit) ? 256 : 128)
                | (composer.h(onDismiss) ? 2048 : 1024);
        if ((dirty & 0x493) == 1170 && composer.z()) {
            composer.M();
        } else {
            Object cached = composer.I();
            v80 empty = w80.a;
            // The entered PIN is remembered once, starting empty, and it is not reset when the
            // parameters change.
            if (cached == empty) {
                cached = re2.u("", ah2.E);
                composer.b0(cached);
            }
            // Digits entered so far.
            rc2 pin = (rc2) cached;
            FillElement fillMaxSize = androidx.compose.foundation.layout.c.c;
            ot3 colorsLocal = g50.a;
            long scrimColor = z40.b(((f50) composer.k(colorsLocal)).C, 0.7F);
            nt2 shape = ob.v;
            x92 overlay = androidx.compose.foundation.a.b(fillMaxSize, scrimColor, shape);
            e62 boxPolicy = ku.e(ax.q, false);
            int boxKey = composer.P;
            gs2 boxLocals = composer.m();
            x92 boxModifier = y43.S(composer, overlay);
            s80.c.getClass();
            v90 nodeFactory = r80.b;
            composer.V();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.e0();
            }
            tf setPolicy = r80.f;
            lf2.J(composer, setPolicy, boxPolicy);
            tf setLocals = r80.e;
            lf2.J(composer, setLocals, boxLocals);
            tf setCompositeKey = r80.g;
            if (composer.O || !wo1.m(composer.I(), boxKey)) {
                gh.A(boxKey, composer, boxKey, setCompositeKey);
            }
            tf setModifier = r80.d;
            lf2.J(composer, setModifier, boxModifier);
            sd3 cardShape = td3.a(16.0F);
            u92 modifier = u92.k;
            x92 cardModifier = androidx.compose.foundation.layout.a.h(androidx.compose.foundation.a.b(yk2.D(modifier, cardShape),
                    ((f50) composer.k(colorsLocal)).p, shape), 28.0F);
            ts horizontalAlignment = ax.y;
            t50 columnPolicy = r50.a(new lk(16.0F, alignment), horizontalAlignment, composer, 54);
            int columnKey = composer.P;
            gs2 columnLocals = composer.m();
            x92 columnModifier = y43.S(composer, cardModifier);
            composer.V();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.e0();
            }
            lf2.J(composer, setPolicy, columnPolicy);
            lf2.J(composer, setLocals, columnLocals);
            if (composer.O || !wo1.m(composer.I(), columnKey)) {
                gh.A(columnKey, composer, columnKey, setCompositeKey);
            }
            lf2.J(composer, setModifier, columnModifier);
            String title = jd2.K(R.string.profile_pin_title, new Object[]{profileName}, composer);
            ot3 typographyLocal = z84.a;
            l24.b(title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((y84) composer.k(typographyLocal)).h, composer, 0, 0, 65534);
            l24.b(tu3.V(av3.C(((String) pin.getValue()).length(), "\u2022"), 4, '\u25e6'), null, 0L, 0L, null, 0L, null,
                    0L, 0, false, 0, 0, null, ((y84) composer.k(typographyLocal)).e, composer, 0, 0, 65534);
            if (error == null) {
                composer.R(-456677890);
                composer.q(false);
            } else {
                composer.R(-456677889);
                l24.b(error, null, ((f50) composer.k(colorsLocal)).w, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        ((y84) composer.k(typographyLocal)).l, composer, 0, 0, 65530);
                composer.q(false);
            }
            composer.R(-153275004);
            // Rows are fixed at 1-2-3, 4-5-6 and 7-8-9. Zero sits in the bottom row between
            // backspace and dismiss.
            for (List row : (List<List>) s40.j0(new List[]{s40.j0(new Integer[]{1, 2, 3}),
                    s40.j0(new Integer[]{4, 5, 6}), s40.j0(new Integer[]{7, 8, 9})})) {
                zd3 rowPolicy = yd3.b(new lk(12.0F, alignment), ax.v, composer, 6);
                int rowKey = composer.P;
                gs2 rowLocals = composer.m();
                x92 rowModifier = y43.S(composer, modifier);
                s80.c.getClass();
                v90 rowFactory = r80.b;
                composer.V();
                if (composer.O) {
                    composer.l(rowFactory);
                } else {
                    composer.e0();
                }
                lf2.J(composer, r80.f, rowPolicy);
                lf2.J(composer, r80.e, rowLocals);
                tf setRowKey = r80.g;
                if (composer.O || !wo1.m(composer.I(), rowKey)) {
                    gh.A(rowKey, composer, rowKey, setRowKey);
                }
                lf2.J(composer, r80.d, rowModifier);
                composer.R(332451682);
                for (Number number : (List<Number>) row) {
                    int digit = number.intValue();
                    // (dirty & 0x380) == 256 means onSubmit changed, so each key lambda is
                    // recreated when its digit or onSubmit changes.
                    boolean keyInvalid = composer.d(digit) | (dirty & 0x380) == 256;
                    Object onKey = composer.I();
                    if (keyInvalid || onKey == empty) {
                        onKey = new wy1(digit, onSubmit, pin);
                        composer.b0(onKey);
                    }
                    PinKeyButton(digit, (la1) onKey, composer, 0);
                }
                composer.q(false);
                composer.q(true);
            }
            composer.q(false);
            zd3 bottomPolicy = yd3.b(new lk(12.0F, alignment), ax.w, composer, 54);
            int bottomKey = composer.P;
            gs2 bottomLocals = composer.m();
            x92 bottomModifier = y43.S(composer, modifier);
            s80.c.getClass();
            v90 bottomFactory = r80.b;
            composer.V();
            if (composer.O) {
                composer.l(bottomFactory);
            } else {
                composer.e0();
            }
            lf2.J(composer, r80.f, bottomPolicy);
            lf2.J(composer, r80.e, bottomLocals);
            tf setBottomKey = r80.g;
            if (composer.O || !wo1.m(composer.I(), bottomKey)) {
                gh.A(bottomKey, composer, bottomKey, setBottomKey);
            }
            lf2.J(composer, r80.d, bottomModifier);
            // Backspace captures only the remembered pin, so it is created once and never
            // invalidated.
            Object onBackspace = composer.I();
            if (onBackspace == empty) {
                onBackspace = new u3(pin, 22);
                composer.b0(onBackspace);
            }
            zi0.g((la1) onBackspace, ps1.A(modifier), false, null, null, null, null, y43.v, composer, 805306374, 508);
            boolean submitChanged = (dirty & 0x380) == 256;
            Object onZero = composer.I();
            if (submitChanged || onZero == empty) {
                onZero = new n3(pin, onSubmit);
                composer.b0(onZero);
            }
            PinKeyButton(0, (la1) onZero, composer, 6);
            // onDismiss's dirty field (bits 0x1c00) shifted right by 9 lands in 0xe, the
            // first-parameter field of zi0.g.
            zi0.g(onDismiss, ps1.A(modifier), false, null, null, null, null, y43.w, composer, dirty >> 9 & 0xe | 0x30000000, 508);
            composer.q(true);
            composer.q(true);
            composer.q(true);
        }
        a63 scope = composer.s();
        if (scope != null) {
            scope.d = new qv(profileName, error, onSubmit, onDismiss, changed);
        }
    }

    public static final void PinKeyButton(int digit, la1 onClick, d90 composer, int changed) {
        composer.T(2113873466);
        // The digit is compared only when the caller left its field unset (changed & 6 == 0).
        int dirty = ((changed & 6) == 0 ? (composer.d(digit) ? 4 : 2) | changed : changed) | (composer.h(onClick) ? 32 : 16);
        if ((dirty & 0x13) == 18 && composer.z()) {
            composer.M();
        } else {
            // onClick's field at 0x70, shifted right by 3, becomes the 0xe field of zi0.b.
            zi0.b(onClick, ps1.A(androidx.compose.foundation.layout.c.j(u92.k, 64.0F)), false, null, null, null, null, null,
                    null, u52.H(-1249180118, new sv(digit, 7), composer), composer, dirty >> 3 & 0xe | 0x30000000, 508);
        }
        a63 scope = composer.s();
        if (scope != null) {
            scope.d = new y23(digit, changed, onClick);
        }
    }

    public static final void ProfileItem(ProfileEntity profile, la1 onClick, d90 composer, int changed) {
        composer.T(1673288273);
        int dirty = changed | (composer.h(profile) ? 4 : 2) | (composer.h(onClick) ? 32 : 16);
        if ((dirty & 0x13) == 18 && composer.z()) {
            composer.M();
        } else {
            ts horizontalAlignment = ax.y;
            t50 columnPolicy = r50.a(wo1.d, horizontalAlignment, composer, 48);
            int columnKey = composer.P;
            gs2 columnLocals = composer.m();
            u92 modifier = u92.k;
            x92 columnModifier = y43.S(composer, modifier);
            s80.c.getClass();
            v90 nodeFactory = r80.b;
            composer.V();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.e0();
            }
            tf setPolicy = r80.f;
            lf2.J(composer, setPolicy, columnPolicy);
            tf setLocals = r80.e;
            lf2.J(composer, setLocals, columnLocals);
            tf setCompositeKey = r80.g;
            if (composer.O || !wo1.m(composer.I(), columnKey)) {
                gh.A(columnKey, composer, columnKey, setCompositeKey);
            }
            tf setModifier = r80.d;
            lf2.J(composer, setModifier, columnModifier);
            // onClick's field at 0x70, shifted right by 3, becomes the 0xe field of s40.g.
            s40.g(onClick, ps1.A(androidx.compose.foundation.layout.c.g(modifier, 120.0F)), false, null, null, null,
                    u52.H(1471025916, new e23(profile, 2), composer), composer, dirty >> 3 & 0xe | 0x6000000);
            x92 labelPadding = androidx.compose.foundation.layout.a.k(modifier, 0.0F, 8.0F, 0.0F, 0.0F, 13);
            us verticalAlignment = ax.w;
            zd3 rowPolicy = yd3.b(wo1.b, verticalAlignment, composer, 48);
            int rowKey = composer.P;
            gs2 rowLocals = composer.m();
            x92 rowModifier = y43.S(composer, labelPadding);
            composer.V();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.e0();
            }
            lf2.J(composer, setPolicy, rowPolicy);
            lf2.J(composer, setLocals, rowLocals);
            if (composer.O || !wo1.m(composer.I(), rowKey)) {
                gh.A(rowKey, composer, rowKey, setCompositeKey);
            }
            lf2.J(composer, setModifier, rowModifier);
            // Lock icon for PIN-protected profiles.
            if (profile.getPinHash() != null) {
                // Distinct group keys for the locked and unlocked branches keep their slots apart.
                composer.R(2121953667);
                l24.b("\ud83d\udd12 ", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((y84) composer.k(z84.a)).k, composer,
                        6, 0, 65534);
            } else {
                composer.R(1351184759);
            }
            composer.q(false);
            l24.b(profile.getName(), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((y84) composer.k(z84.a)).k, composer, 0,
                    0, 65534);
            composer.q(true);
            composer.q(true);
        }
        a63 scope = composer.s();
        if (scope != null) {
            scope.d = new jq(profile, onClick, changed, 10);
        }
    }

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
