/*
 * Holds four separate suspend bodies in one class, chosen by caseIndex. Each constructor fixes the
 * case and stores its arguments in the saved fields. create copies those fields into a fresh
 * instance with a new completion, d creates that instance and runs it, and label records where
 * invokeSuspend must resume. Case 0 forwards unwrapped arguments to kv0.a. Case 1 awaits kv0.b,
 * may register component callbacks and store a bitmap in a memory cache, then builds a jw3. Case 2
 * re-evaluates watchdog.a() whenever an applied change set shares an element with its read set.
 * Case 3 observes a content Uri and reads the animator duration scale at each iterator step.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.Settings

// caseIndex selects which of the merged coroutine bodies this instance runs.
class ImageLoadContinuation : jx3, qa1 {
    val caseIndex: Int
    /**
     * label is 0 before the first run and afterwards names the suspension point: 1 for cases 0 and
     * 1, 1 to 3 for case 2, and 1 to 2 for case 3. Any other value sends the call to zs0.m and
     * yields null.
     */
    var label = 0
    /**
     * savedM through savedS begin as constructor arguments, but cases 2 and 3 reuse them to hold
     * locals across suspensions, so what each one holds depends on caseIndex and label.
     */
    var savedM: Any? = null
    var savedN: Any? = null
    var savedO: Any? = null
    /**
     * Only the constructors write savedP, so every body can read it after any resume. It holds
     * duration, scope, watchdog or Context, depending on the case.
     */
    val savedP: Any?
    var savedQ: Any? = null
    var savedR: Any? = null
    var savedS: Any? = null

    /**
     * This is the case 1 constructor. Its arguments go into different slots than case 0 uses, and
     * create reads them back from these same slots.
     */
    constructor(semaphore: kv0, owner: qk1, uri: Any?, source: fm2, scope: xy0, cacheKey: q82?, options: vj?, completion: md0?) : super(2, completion) {
        caseIndex = 1
        savedM = semaphore
        savedN = owner
        savedO = uri
        savedQ = source
        savedP = scope
        savedR = cacheKey
        savedS = options
    }

    /**
     * Case 0 receives start, onThumb and context wrapped in t73, and the body unwraps them through
     * .k only when it runs.
     */
    constructor(semaphore: kv0, start: t73, onThumb: t73, owner: qk1, uri: Any?, context: t73, duration: xy0, completion: md0?) : super(2, completion) {
        caseIndex = 0
        savedM = semaphore
        savedQ = start
        savedR = onThumb
        savedN = owner
        savedO = uri
        savedS = context
        savedP = duration
    }

    constructor(watchdog: la1, completion: md0?) : super(2, completion) {
        caseIndex = 2
        savedP = watchdog
    }

    /**
     * In case 3, create later puts the collector in savedO. The resolver in savedQ registers the
     * observer, while the Context in savedP is used to read the setting.
     */
    constructor(resolver: ContentResolver, uri: Uri, observer: yh4, force: uw, context: Context, completion: md0?) : super(2, completion) {
        caseIndex = 3
        this.savedQ = resolver
        this.savedR = uri
        this.savedS = observer
        this.savedN = force
        this.savedP = context
    }

    /**
     * Label 0 sets up and makes the first read. Labels 1 and 3 resume after collector.g and go
     * back to waiting. Label 2 resumes with the change set as result. Once unregister exists,
     * every exception path calls unregister.h() and then rethrows.
     */
    private fun invokeCase2(result: Any?): Any? {
        val suspended = cf0.COROUTINE_SUSPENDED
        val collector: j51
        val readSet: oc2
        val readObserver: ma1
        val appliedChanges: f10
        val unregister: t6
        var lastValue: Any? = null
        var changes: Any? = null
        var awaitChanges = true
        when (label) {
            0 -> {
                throwOnFailure(result)
                collector = savedN as j51
                readSet = oc2()
                readObserver = xf2(12, readSet)
                appliedChanges = vo1.G(Int.MAX_VALUE, 6, null)
                // applyObserver is added to hp3.g while holding hp3.b, and the t6 built around it
                // right after is the object whose h() runs on failure.
                val applyObserver = v(16, appliedChanges)
                hp3.a
                hp3.f(rf3.I)
                synchronized(hp3.b) {
                    hp3.g = r40.U0(hp3.g, applyObserver)
                }
                unregister = t6(21, applyObserver)
                try {
                    // The first value is computed with readObserver attached. The nested finally
                    // blocks run cp3.p(previous) and snapshot.c() even when watchdog.a() throws.
                    val snapshot = hp3.k().t(readObserver)
                    val watchdog = savedP as la1
                    lastValue = try {
                        val previous = snapshot.j()
                        try {
                            watchdog.a()
                        } finally {
                            cp3.p(previous)
                        }
                    } finally {
                        snapshot.c()
                    }
                    // Every local is stored before collector.g, so a resume at label 1 can restore
                    // them, with savedO keeping the value just handed over as lastValue.
                    savedN = collector
                    savedM = readSet
                    savedQ = readObserver
                    savedR = appliedChanges
                    savedS = unregister
                    savedO = lastValue
                    this.label = 1
                    if (collector.g(lastValue, this) === suspended) {
                        return suspended
                    }
                } catch (e: Throwable) {
                    unregister.h()
                    throw e
                }
            }
            // Labels 1 and 3 fall through to waiting for the next change set. Label 2 already has
            // that set in result, so the first wait is skipped.
            1, 2, 3 -> {
                lastValue = savedO
                unregister = savedS as t6
                appliedChanges = savedR as f10
                readObserver = savedQ as ma1
                readSet = savedM as oc2
                collector = savedN as j51
                try {
                    throwOnFailure(result)
                } catch (e: Throwable) {
                    unregister.h()
                    throw e
                }
                if (label == 2) {
                    changes = result
                    awaitChanges = false
                }
            }
            else -> {
                zs0.m("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        try {
            while (true) {
                if (awaitChanges) {
                    savedN = collector
                    savedM = readSet
                    savedQ = readObserver
                    savedR = appliedChanges
                    savedS = unregister
                    savedO = lastValue
                    this.label = 2
                    // When this wait suspends, the resume comes back with label 2.
                    changes = appliedChanges.k(this)
                    if (changes === suspended) {
                        return suspended
                    }
                }
                awaitChanges = true

                @Suppress("UNCHECKED_CAST")
                var applied = changes as Set<Any?>
                var changed = false
                // The first set is scanned. Further sets come from appliedChanges.l() through
                // c20.a until that gives null, and once changed is true they are drained without
                // scanning.
                while (true) {
                    if (!changed) {
                        // Scans the occupied slots of the read set for a value that was also changed.
                        val elements = readSet.b
                        val metadata = readSet.a
                        // Each Long in metadata packs eight one-byte slot markers. A metadata
                        // array shorter than 2 makes lastIndex negative, and the scan is skipped.
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var index = 0
                            scan@ while (true) {
                                var slots = metadata[index]
                                // The mask has the top bit of every byte set. The test is false,
                                // and the group is skipped, only when every byte has its top bit
                                // set and its lowest bit clear, which means no slot is occupied.
                                if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // count is 8 before the last group and 7 at it. With lastIndex
                                    // 1 and index 0, (-1).inv() is 0, which shifts to 0 and gives
                                    // 8. At index 1, 0.inv() is -1, which shifts to 1 and gives 7.
                                    val count = 8 - ((index - lastIndex).inv() ushr 31)
                                    for (slot in 0 until count) {
                                        // A low byte under 128 marks an occupied slot whose
                                        // element is at index*8+slot, so index 2, slot 3 reads
                                        // elements[19]. Shifting by 8 brings the next slot's byte
                                        // down.
                                        if ((slots and 0xffL) < 128L && applied.contains(elements[(index shl 3) + slot])) {
                                            changed = true
                                            break@scan
                                        }
                                        slots = slots shr 8
                                    }
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (index == lastIndex) {
                                    break
                                }
                                index++
                            }
                        }
                    }
                    @Suppress("UNCHECKED_CAST")
                    applied = (c20.a(appliedChanges.l()) as Set<Any?>?) ?: break
                }

                if (changed) {
                    readSet.b()
                    val snapshot = hp3.k().t(readObserver)
                    val watchdog = savedP as la1
                    val value = try {
                        val previous = snapshot.j()
                        try {
                            watchdog.a()
                        } finally {
                            cp3.p(previous)
                        }
                    } finally {
                        snapshot.c()
                    }
                    // Values that wo1.m finds equal to lastValue are not handed on. The new value
                    // is stored in savedO before the call, so a resume at label 3 restores it as
                    // lastValue.
                    if (!wo1.m(value, lastValue)) {
                        savedN = collector
                        savedM = readSet
                        savedQ = readObserver
                        savedR = appliedChanges
                        savedS = unregister
                        savedO = value
                        this.label = 3
                        if (collector.g(value, this) === suspended) {
                            return suspended
                        }
                        lastValue = value
                    }
                }
            }
        } catch (e: Throwable) {
            unregister.h()
            throw e
        }
    }

    /**
     * Rebuilds the same case from the stored slots with the new completion. In cases 2 and 3 the
     * incoming value becomes the collector, in savedN and savedO respectively, while cases 0 and 1
     * ignore it.
     */
    override fun create(value: Any?, completion: md0): md0 {
        return when (caseIndex) {
            0 -> ImageLoadContinuation(savedM as kv0, savedQ as t73, savedR as t73, savedN as qk1, savedO, savedS as t73, savedP as xy0, completion)
            1 -> ImageLoadContinuation(savedM as kv0, savedN as qk1, savedO, savedQ as fm2, savedP as xy0, savedR as q82?, savedS as vj?, completion)
            2 -> {
                val invokeSuspend = ImageLoadContinuation(savedP as la1, completion)
                invokeSuspend.savedN = value
                invokeSuspend
            }
            else -> {
                val invokeSuspend = ImageLoadContinuation(savedQ as ContentResolver, savedR as Uri, savedS as yh4, savedN as uw, savedP as Context, completion)
                invokeSuspend.savedO = value
                invokeSuspend
            }
        }
    }

    /**
     * From label 0, case 2's loop has no normal exit: it either suspends or throws. That is why
     * this case reports COROUTINE_SUSPENDED whatever invokeSuspend returned.
     */
    override fun d(p1: Any?, p2: Any?): Any? {
        val unit = ea4.a
        when (caseIndex) {
            0 -> return (create(p1, p2 as md0) as ImageLoadContinuation).invokeSuspend(unit)
            1 -> return (create(p1, p2 as md0) as ImageLoadContinuation).invokeSuspend(unit)
            2 -> {
                (create(p1, p2 as md0) as ImageLoadContinuation).invokeSuspend(unit)
                return cf0.COROUTINE_SUSPENDED
            }
            else -> return (create(p1, p2 as md0) as ImageLoadContinuation).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (caseIndex) {
            // At label 1 the result of kv0.a is returned unchanged. At label 0 the t73 holders are
            // unwrapped through .k, and each cast throws ClassCastException on a mismatch.
            0 -> {
                val suspended = cf0.COROUTINE_SUSPENDED
                var value = result
                if (label != 0) {
                    if (label == 1) {
                        throwOnFailure(value)
                    } else {
                        zs0.m("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    throwOnFailure(value)
                    val semaphore = savedM as kv0
                    val start = (savedQ as t73).k as cr3
                    val onThumb = (savedR as t73).k as t70
                    val owner = savedN as qk1
                    val uri = savedO
                    val context = (savedS as t73).k as fm2
                    val duration = savedP as xy0
                    this.label = 1
                    value = kv0.a(semaphore, start, onThumb, owner, uri, context, duration, this)
                    if (value === suspended) {
                        value = suspended
                    }
                }
                return value
            }
            1 -> {
                val suspended = cf0.COROUTINE_SUSPENDED
                var value = result
                if (label != 0) {
                    if (label != 1) {
                        zs0.m("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    throwOnFailure(value)
                } else {
                    throwOnFailure(value)
                    val semaphore = savedM as kv0
                    val owner = savedN as qk1
                    val uri = savedO
                    val source = savedQ as fm2
                    val scope = savedP as xy0
                    this.label = 1
                    value = kv0.b(semaphore, owner, uri, source, scope, this)
                    if (value === suspended) {
                        return suspended
                    }
                }

                val it = value as dv0
                val callbacks = (savedM as kv0).b
                // Because callbacks.l is checked under the callbacks lock,
                // registerComponentCallbacks runs once while l stays set, even with concurrent
                // loads. When callbacks.k gives no loader, callbacks.b() runs instead.
                synchronized(callbacks) {
                    val loader = callbacks.k.get() as q53?
                    if (loader != null) {
                        if (callbacks.l == null) {
                            val context = loader.a
                            callbacks.l = context
                            context.registerComponentCallbacks(callbacks)
                        }
                    } else {
                        callbacks.b()
                    }
                }

                val memoryCacheService = (savedM as kv0).d
                val cacheKey = savedR as q82?
                var cached = false
                // The bitmap is stored only when owner.n.l is true, both a memory cache and
                // cacheKey exist, and the image is a BitmapDrawable with a non-null bitmap. Any
                // miss leaves cached false.
                if ((savedN as qk1).n.l) {
                    val memoryCache = (memoryCacheService.k as q53).c_2.value as s53?
                    if (memoryCache != null && cacheKey != null) {
                        val image = it.a
                        val drawable = if (image is BitmapDrawable) image else null
                        if (drawable != null) {
                            val bitmap = drawable.bitmap
                            if (bitmap != null) {
                                // coil#is_sampled is always added, while coil#disk_cache_key is
                                // added only when it.d is non-null. Both the key extras and these
                                // extras pass through m52.l0 before the store.
                                val extras = LinkedHashMap<Any?, Any?>()
                                extras["coil#is_sampled"] = it.b
                                val diskCacheKey = it.d
                                if (diskCacheKey != null) {
                                    extras["coil#disk_cache_key"] = diskCacheKey
                                }
                                val cacheStore = memoryCache.a
                                val keyExtras = m52.l0(cacheKey.l)
                                val key = cacheKey.k
                                cacheStore.i(q82(key, keyExtras), bitmap, m52.l0(extras))
                                cached = true
                            }
                        }
                    }
                }

                val drawableResult = it.a
                val owner = savedN as qk1
                val dataSource = it.c
                val storedKey = savedR as q82?
                val memoryCacheKey = if (cached) storedKey else null
                val diskCacheKey = it.d
                val isSampled = it.b
                val options = savedS as vj?
                h.a
                // A null options counts as false.
                val enabled = options != null && options.b
                val success = jw3(drawableResult, owner, dataSource, memoryCacheKey, diskCacheKey, isSampled, enabled)
                return success
            }
            2 -> {
                return invokeCase2(result)
            }
            else -> {
                // At label 0, case 3 registers the observer on savedR's Uri without descendants
                // and then builds the pw iterator, unregistering if that throws. Label 1 resumes
                // with the hasNext answer. Label 2 resumes after collector.g and asks the iterator
                // again.
                val observer = savedS as yh4
                val resolver = savedQ as ContentResolver
                val suspended = cf0.COROUTINE_SUSPENDED
                val collector: j51
                val iterator: pw
                var hasNext: Any? = null
                var awaitNext = true
                when (label) {
                    0 -> {
                        throwOnFailure(result)
                        collector = savedO as j51
                        resolver.registerContentObserver(savedR as Uri, false, observer)
                        iterator = try {
                            pw(savedN as uw)
                        } catch (e: Throwable) {
                            resolver.unregisterContentObserver(observer)
                            throw e
                        }
                    }
                    1, 2 -> {
                        iterator = savedM as pw
                        collector = savedO as j51
                        try {
                            throwOnFailure(result)
                        } catch (e: Throwable) {
                            resolver.unregisterContentObserver(observer)
                            throw e
                        }
                        if (label == 1) {
                            hasNext = result
                            awaitNext = false
                        }
                    }
                    else -> {
                        zs0.m("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                try {
                    if (awaitNext) {
                        savedO = collector
                        savedM = iterator
                        this.label = 1
                        hasNext = iterator.b(this)
                        if (hasNext === suspended) {
                            return suspended
                        }
                    }
                    // Each step calls iterator.c() and reads the global animator_duration_scale
                    // setting, which defaults to 1.0 when it is absent, then passes that value to
                    // collector.g.
                    while (hasNext as Boolean) {
                        iterator.c()
                        val scale = Settings.Global.getFloat((savedP as Context).contentResolver, "animator_duration_scale", 1.0f)
                        savedO = collector
                        savedM = iterator
                        this.label = 2
                        if (collector.g(scale, this) === suspended) {
                            return suspended
                        }
                        savedO = collector
                        savedM = iterator
                        this.label = 1
                        hasNext = iterator.b(this)
                        if (hasNext === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    resolver.unregisterContentObserver(observer)
                    throw e
                }
                // The observer is unregistered both at the normal end, when hasNext is false, and
                // on any exception inside the loop.
                resolver.unregisterContentObserver(observer)
                return ea4.a
            }
        }
    }

    /**
     * Every body passes its resume value through here before reading it, including on first entry.
     */
    private fun throwOnFailure(result: Any?) {
        de2.E(result)
    }

}
