/*
 * An atomic field helper built on sun.misc.Unsafe. A static block obtains Unsafe and records raw
 * offsets of three Holder fields and two Waiter fields. The methods use those offsets for plain
 * writes and compare-and-swap updates. clearState and clearWaiters swap in a CLEARED sentinel in a
 * retry loop and return the previous value, so only the caller that wins the swap sees the live
 * value and later callers get CLEARED.
 */
package unnamed;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import sun.misc.Unsafe;

public final class UnsafeFieldAccessor extends ObjectEquality {
    public static final long waitersOffset;
    public static final long stateOffset;
    public static final long listOffset;
    public static final long threadOffset;
    public static final long nextOffset;
    public static final Unsafe UNSAFE;

    static {
        Unsafe unsafe;
        try {
            // getUnsafe throws SecurityException for callers outside the boot class path. The
            // fallback obtains the instance inside a privileged action instead.
            unsafe = Unsafe.getUnsafe();
        } catch (SecurityException e) {
            try {
                unsafe = (Unsafe) AccessController.doPrivileged(new UnsafeAction());
            } catch (PrivilegedActionException e1) {
                // A failure on both paths aborts class initialisation, so the class cannot be used
                // at all afterwards.
                throw new RuntimeException("Could not initialize intrinsics", e1.getCause());
            }
        }
        try {
            // Offsets are resolved by field name. Renaming m, l or k on Holder, or a or b on
            // Waiter, makes initialisation fail with a RuntimeException wrapping
            // NoSuchFieldException.
            waitersOffset = unsafe.objectFieldOffset(Holder.class.getDeclaredField("m"));
            stateOffset = unsafe.objectFieldOffset(Holder.class.getDeclaredField("l"));
            listOffset = unsafe.objectFieldOffset(Holder.class.getDeclaredField("k"));
            threadOffset = unsafe.objectFieldOffset(Waiter.class.getDeclaredField("a"));
            nextOffset = unsafe.objectFieldOffset(Waiter.class.getDeclaredField("b"));
            UNSAFE = unsafe;
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final State clearState(Holder holder) {
        State target = State.CLEARED;
        State current;
        // The loop re-reads and retries until its CAS wins or the field already holds CLEARED. It
        // returns the value it last read, which is what the successful CAS replaced.
        do {
            current = holder.l;
        } while (target != current && !casState(holder, current, target));
        return current;
    }

    @Override
    public final Waiter clearWaiters(Holder holder) {
        Waiter terminated = Waiter.CLEARED;
        Waiter current;
        // Same pattern as clearState, applied to the waiter list head with the Waiter sentinel.
        do {
            current = holder.m;
        } while (terminated != current && !casWaiters(holder, current, terminated));
        return current;
    }

    @Override
    public final void setNext(Waiter waiter, Waiter next) {
        // A plain write without volatile semantics, unlike the CAS methods below.
        UNSAFE.putObject(waiter, nextOffset, next);
    }

    @Override
    public final void setThread(Waiter waiter, Thread thread) {
        UNSAFE.putObject(waiter, threadOffset, thread);
    }

    @Override
    public final boolean casState(Holder holder, State expect, State update) {
        // The three CAS methods differ only in the field offset and the helper they hand Unsafe
        // to.
        return CasHelper.casField(UNSAFE, holder, stateOffset, expect, update);
    }

    @Override
    public final boolean casList(Holder holder, Object expect, Object update) {
        return ObjectCas.casField(UNSAFE, holder, listOffset, expect, update);
    }

    @Override
    public final boolean casWaiters(Holder holder, Waiter expect, Waiter update) {
        return WaiterCas.casField(UNSAFE, holder, waitersOffset, expect, update);
    }
}
