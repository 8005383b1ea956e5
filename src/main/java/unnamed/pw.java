/*
 * Iterator-style receiver over the uw passed as channel. b claims receive indices until it gets an
 * element, sees the channel closed, or parks a continuation; it caches the outcome in k and yields
 * true or false. c hands out the cached element and resets k, so each c must follow a b. While
 * parked, the continuation sits in l, and a(segment, index) forwards to it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class pw implements sg4 {
    /**
     * Continuation waiting inside b; cleared once an element or close is delivered.
     */
    public tz l;
    public final uw m;
    /**
     * Starts at ww.p, so calling c before any b fails.
     */
    public Object k = ww.p;

    public pw(uw channel) {
        this.m = channel;
    }

    public final Object b(od0 continuation) {
        try {
            Object current = this.k;
            oq0 noResult = ww.p;
            boolean hasNext = true;
            // The channel is touched only when nothing is cached or the closed marker is held. If
            // an element from an earlier b hasn't been taken by c yet, b returns true at once.
            if (current == noResult || current == ww.l) {
                AtomicReferenceFieldUpdater segmentUpdater = uw.q;
                uw channel = this.m;
                d20 segment = (d20) segmentUpdater.get(channel);
                while (true) {
                    // Closed is checked before each index claim. k becomes ww.l so that c will
                    // throw; a non-null cause is thrown here, otherwise b yields false.
                    if (channel.C()) {
                        this.k = ww.l;
                        Throwable cause = channel.t();
                        if (cause != null) {
                            int recoveryInit = bs3.a;
                            throw cause;
                        }
                        hasNext = false;
                        break;
                    }
                    // Claims the next receive index atomically. If ww.b held 32, index 70 would
                    // map to segment 2, position 6.
                    long index = uw.m.getAndIncrement(channel);
                    long segmentSize = ww.b;
                    long segmentId = index / segmentSize;
                    int position = (int) (index % segmentSize);
                    d20 target;
                    // When the cached segment has another id, r looks one up. A null result
                    // abandons this index, and the loop claims a fresh one.
                    if (segment.o != segmentId) {
                        target = channel.r(segmentId, segment);
                        if (target == null) {
                            continue;
                        }
                    } else {
                        target = segment;
                    }
                    // The first attempt passes null as waiter, so it cannot park this iterator.
                    Object result = channel.R(target, position, index, null);
                    oq0 suspended = ww.m;
                    if (result != suspended) {
                        oq0 failed = ww.o;
                        // On the failed marker, target.a() runs only when the index is below
                        // channel.w(). The loop then claims a new index, starting its search from
                        // target.
                        if (result == failed) {
                            if (index < channel.w()) {
                                target.a();
                            }
                            segment = target;
                            continue;
                        }
                        if (result == ww.n) {
                            // no element yet: suspend until one arrives or the channel closes
                            uw waitingChannel = this.m;
                            // The continuation is created before the second attempt, and l is set
                            // first, so a() called during that attempt can reach it.
                            tz cont = u52.v(fn.K(continuation));
                            suspend: {
                                try {
                                    this.l = cont;
                                    Object retried = waitingChannel.R(target, position, index, this);
                                    // The suspended result registers the cell through a(target,
                                    // position). cont stays pending, and cont.s() is returned.
                                    if (retried == suspended) {
                                        a(target, position);
                                    } else {
                                        if (retried == failed) {
                                            if (index < waitingChannel.w()) {
                                                target.a();
                                            }
                                            // The retry loop mirrors the outer one, but every
                                            // attempt passes this as waiter. On close it clears l
                                            // and resumes the continuation with FALSE or a ya3
                                            // wrapping the cause, instead of throwing.
                                            d20 retrySegment = (d20) uw.q.get(waitingChannel);
                                            while (true) {
                                                if (waitingChannel.C()) {
                                                    tz waiting = this.l;
                                                    this.l = null;
                                                    this.k = ww.l;
                                                    Throwable cause = channel.t();
                                                    if (cause == null) {
                                                        waiting.resumeWith(Boolean.FALSE);
                                                        break suspend;
                                                    }
                                                    waiting.resumeWith(new ya3(cause));
                                                    break suspend;
                                                }
                                                long retryIndex = uw.m.getAndIncrement(waitingChannel);
                                                long retrySegmentSize = ww.b;
                                                long retrySegmentId = retryIndex / retrySegmentSize;
                                                int retryPosition = (int) (retryIndex % retrySegmentSize);
                                                if (retrySegment.o != retrySegmentId) {
                                                    d20 found = waitingChannel.r(retrySegmentId, retrySegment);
                                                    if (found == null) {
                                                        continue;
                                                    }
                                                    retrySegment = found;
                                                }
                                                Object retryResult = waitingChannel.R(retrySegment, retryPosition, retryIndex, this);
                                                if (retryResult == ww.m) {
                                                    a(retrySegment, retryPosition);
                                                    break suspend;
                                                }
                                                if (retryResult == ww.o) {
                                                    if (retryIndex < waitingChannel.w()) {
                                                        retrySegment.a();
                                                    }
                                                    continue;
                                                }
                                                // With this passed as waiter, an ww.n result is
                                                // treated as impossible and raises
                                                // IllegalStateException.
                                                if (retryResult == ww.n) {
                                                    throw new IllegalStateException("unexpected");
                                                }
                                                // An element was received: it is cached in k, l is
                                                // cleared, and the break leads to resuming with TRUE
                                                // below.
                                                retrySegment.a();
                                                this.k = retryResult;
                                                this.l = null;
                                                break;
                                            }
                                        } else {
                                            target.a();
                                            this.k = retried;
                                            this.l = null;
                                        }
                                        // Reached after a direct element or after the retry loop
                                        // stores one; the close paths skip it through break
                                        // suspend.
                                        cont.f(Boolean.TRUE, null);
                                    }
                                } catch (Throwable e) {
                                    // Any throwable while setting up the wait calls cont.B()
                                    // before it propagates.
                                    cont.B();
                                    throw e;
                                }
                            }
                            return cont.s();
                        }
                        // An element arrived on the first attempt: target.a() runs, the element is
                        // cached, and b yields true without suspending.
                        target.a();
                        this.k = result;
                        break;
                    }
                    zs0.m("unreachable");
                    return null;
                }
            }
            return hasNext;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final Object c() {
        Object current = this.k;
        oq0 noResult = ww.p;
        if (current == noResult) {
            zs0.m("`hasNext()` has not been invoked");
            return null;
        }
        // Reset before returning, so each element is handed out once and a second c without b
        // fails.
        this.k = noResult;
        if (current != ww.l) {
            return current;
        }
        // After close, c throws what m.u() returns; this is the path taken when b has yielded
        // false.
        Throwable cause = this.m.u();
        int recoveryInit = bs3.a;
        throw rethrow(cause);
    }

    @Override
    public final void a(yi3 segment, int index) {
        // Only a parked b has a continuation; otherwise the call does nothing.
        tz continuation = this.l;
        if (continuation != null) {
            continuation.a(segment, index);
        }
    }

    // throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so any throwable, checked or not, is thrown as it is. The
        // RuntimeException return type lets callers write throw rethrow(...) to end a path.
        throw (T) thrown;
    }
}
