package c4

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Messenger
import android.view.InputEvent

import androidx.work.CoroutineWorker

import com.google.firebase.sessions.SessionLifecycleService
import com.unity3d.ads.core.data.datasource.VolumeSettingsChange

import dg.p_2
import dg.q_2

import g5.j_2

import ic.s_2

import java.util.concurrent.atomic.AtomicInteger

import kotlin.jvm.internal.a0_2

import app.tasks2.o0_2

import mc.e0_2
import mc.o_2
import mc.u0_2
import mc.w0_2
import mc.x0_2

import app.wallpapers.util.g0_2

import kotlinx.coroutines.m1_2
import kotlinx.coroutines.r_2
import kotlinx.coroutines.u_2

import pf.g_2
import pf.m_2

import qg.k_2
import qg.l_2
import qg.w_2

import rg.b0_2
import rg.b1_2
import rg.g1_2
import rg.n_2

import sg.e_2

import tf.h_2

import vf.i

import wa.f_2

import z0.c0_2
import z0.l0_2
import z0.m0
import z0.n0_2
import z0.v0_2

/** Several suspend lambdas sharing one class; [r] selects the body that runs. */
class b_2 : i, p_2<Any?, Any?, Any?> {
    /**
     * Resume label for the running body. Zero means the first entry. Each body sets it before a
     * call that may suspend, so the next invokeSuspend continues after that call.
     */
    var s = 0
    /**
     * Selects which body runs. It is fixed at construction, and create passes it on, so every
     * fresh copy runs the same body.
     */
    val r: Int
    var t: Any? = null
    var u: Any? = null
    /**
     * Captured argument, never reassigned. t and u also serve as slots that keep values across a
     * suspension.
     */
    val v: Any?

    constructor(first: Any?, second: Any?, third: Any?, completion: tf.c_2<*>?, index: Int) : super(2, completion as tf.c_2<Any?>?) {
        r = index
        t = first
        u = second
        v = third
    }

    constructor(second: Any?, third: Any?, completion: tf.c_2<*>?, index: Int) : super(2, completion as tf.c_2<Any?>?) {
        r = index
        u = second
        v = third
    }

    /**
     * Body 3 gets the deferred in u and the block in v. The scope arrives later through create.
     */
    constructor(deferred: r_2, block: p_2<Any?, Any?, Any?>, completion: tf.c_2<*>?) : super(2, completion as tf.c_2<Any?>?) {
        r = 3
        u = deferred
        v = block
    }

    constructor(flow: rg.h_2, action: q_2<Any?, Any?, Any?, Any?>, completion: tf.c_2<*>?) : super(2, completion as tf.c_2<Any?>?) {
        r = 6
        u = flow
        v = action
    }

    /**
     * Body 9 takes the else branch of create and invokeSuspend.
     */
    constructor(dataStore: c0_2, transform: p_2<Any?, Any?, Any?>, completion: tf.c_2<*>?) : super(2, completion as tf.c_2<Any?>?) {
        r = 9
        u = dataStore
        v = transform
    }

    /**
     * Body 8 gets its collector in u later, through create, instead of in t.
     */
    constructor(dataStore: c0_2, completion: tf.c_2<*>?) : super(2, completion as tf.c_2<Any?>?) {
        r = 8
        v = dataStore
    }

    /**
     * Each call builds a new instance holding the same captured values, so the labels and slots of
     * one run are never shared with another. The argument goes into t, or into u for body 8.
     */
    override fun create(value: Any?, completion: tf.c_2<*>): tf.c_2<m_2?> {
        return when (r) {
            0 -> b_2(t as d_2, u as Uri, v as InputEvent, completion, 0) as tf.c_2<m_2?>
            1 -> b_2(u as j_2, v as CoroutineWorker, completion, 1) as tf.c_2<m_2?>
            2 -> b_2(u as a0_2, v as i4.i, completion, 2) as tf.c_2<m_2?>
            3 -> b_2(u as r_2, v as p_2<Any?, Any?, Any?>, completion).apply { this.t = value } as tf.c_2<m_2?>
            4 -> b_2(t as o_2, u as h_2, v as w0_2, completion, 4) as tf.c_2<m_2?>
            5 -> b_2(u as w_2, v as VolumeSettingsChange, completion, 5).apply { this.t = value } as tf.c_2<m_2?>
            6 -> b_2(u as rg.h_2, v as q_2<Any?, Any?, Any?, Any?>, completion).apply { this.t = value } as tf.c_2<m_2?>
            7 -> b_2(u as rg.i, v as e_2, completion, 7).apply { this.t = value } as tf.c_2<m_2?>
            8 -> b_2(v as c0_2, completion).apply { this.u = value } as tf.c_2<m_2?>
            else -> b_2(u as c0_2, v as p_2<Any?, Any?, Any?>, completion).apply { this.t = value } as tf.c_2<m_2?>
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Starts a fresh copy with unit as the initial result. This instance itself is never
        // resumed by invoke.
        return (create(p1, p2 as tf.c_2<*>) as b_2).invokeSuspend(m_2.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (r) {
            0 -> {
                val suspended = uf.a_2.COROUTINE_SUSPENDED
                when (s) {
                    0 -> {
                        wa.b_2.e0(result)
                        val source = (t as d_2).a_5
                        val uri = u as Uri
                        val event = v as InputEvent
                        // Set before the call so that a resume after suspension lands in case 1
                        // and does not start over.
                        s = 1
                        if (source.e(uri, event, this) == suspended) return suspended
                    }

                    1 -> wa.b_2.e0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return m_2.a
            }

            1 -> {
                val suspended = uf.a_2.COROUTINE_SUSPENDED
                when (s) {
                    0 -> {
                        wa.b_2.e0(result)
                        val target = u as j_2
                        val param = v as CoroutineWorker
                        // Locals are lost across a suspension, so the target is parked in t for
                        // case 1.
                        t = target
                        s = 1
                        val foregroundInfo = param.getForegroundInfo(this)
                        // If the call did not suspend, the value is delivered right here.
                        // Otherwise case 1 delivers the resumed result.
                        if (foregroundInfo === suspended) return suspended
                        target.a.j(foregroundInfo)
                    }

                    1 -> {
                        val target = t as j_2
                        wa.b_2.e0(result)
                        target.a.j(result)
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return m_2.a
            }

            2 -> {
                val suspended = uf.a_2.COROUTINE_SUSPENDED
                when (s) {
                    0 -> {
                        wa.b_2.e0(result)
                        val p = u as a0_2
                        val param = v as i4.i
                        t = p
                        s = 1
                        val e = param.a(this)
                        if (e === suspended) return suspended
                        p.a = e
                    }

                    1 -> {
                        val p = t as a0_2
                        wa.b_2.e0(result)
                        p.a = result
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return m_2.a
            }

            3 -> {
                val suspended = uf.a_2.COROUTINE_SUSPENDED
                val deferred: og.q_2
                val outcome: Any?
                when (s) {
                    0 -> {
                        wa.b_2.e0(result)
                        val a0 = t as og.a0_2
                        val completable = u as r_2
                        val arg = v as p_2<Any?, Any?, Any?>
                        deferred = completable
                        outcome = try {
                            // t is reused, from scope to deferred, so the resumed path can still
                            // complete it.
                            t = completable
                            s = 1
                            arg.invoke(a0, this)
                        } catch (e: Throwable) {
                            wa.b_2.q(e)
                        }
                        if (outcome === suspended) return suspended
                    }

                    1 -> {
                        deferred = t as og.q_2
                        outcome = try {
                            wa.b_2.e0(result)
                            result
                        } catch (e: Throwable) {
                            wa.b_2.q(e)
                        }
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // complete the deferred with the value, or exceptionally with the failure
                val failure = pf.h_2.a(outcome)
                // Completed exactly once per run, on either path through the label switch.
                val job: m1_2 = deferred as r_2
                if (failure == null) {
                    job.I(outcome)
                } else {
                    job.I(u_2(failure, false))
                }
                return m_2.a
            }

            4 -> {
                val cc = t as o_2
                val delegate = cc.b

                val suspended = uf.a_2.COROUTINE_SUSPENDED
                // Label 2 means the run resumed after delegate.b. The subscriber check already
                // passed and is skipped.
                if (s == 2) {
                    wa.b_2.e0(result)
                } else {
                    val subscribers: Any?
                    when (s) {
                        0 -> {
                            wa.b_2.e0(result)
                            s = 1
                            subscribers = nc.c_2.a.b(this)
                            if (subscribers === suspended) return suspended
                        }

                        1 -> {
                            wa.b_2.e0(result)
                            subscribers = result
                        }

                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // nothing to do unless some subscriber has data collection enabled
                    if ((subscribers as Map<*, *>).values.none { (it as hb.j_2).a.n() }) return m_2.a
                    // Set before delegate.b so a resume jumps straight to the settings read.
                    s = 2
                    if (delegate.b(this) === suspended) return suspended
                }
                // Takes the first non-null of the two settings and falls back to true when both
                // are null.
                val enabled = delegate.a.a() ?: delegate.b.a() ?: true
                if (enabled) {
                    val handlerContext = u as h_2
                    val client = s_2(handlerContext)
                    val binder = v as w0_2
                    val messenger = Messenger(androidx.localbroadcastmanager.content.a_2(handlerContext))
                    val connection = client.e as u0_2
                    val context: Context = binder.a
                    val intent = Intent(context, SessionLifecycleService::class.java)
                    intent.setAction(android.os.Process.myPid().toString())
                    intent.putExtra("ClientCallbackMessenger", messenger)
                    intent.setPackage(context.packageName)
                    var bound = false
                    try {
                        // A SecurityException leaves bound false, so the cleanup below still runs.
                        bound = context.bindService(intent, connection, 65)
                    } catch (e: SecurityException) {
                    }
                    if (!bound) {
                        try {
                            // After a failed bind the connection is released. If it was never
                            // registered, Android throws IllegalArgumentException, which is
                            // ignored.
                            context.unbindService(connection)
                        } catch (e: IllegalArgumentException) {
                        }
                    }
                    // The client is published before the pending flag is consumed, so client.O(1)
                    // runs at most once per set flag.
                    x0_2.c = client
                    if (x0_2.b) {
                        x0_2.b = false
                        client.O(1)
                    }
                    val app: f_2 = cc.a
                    val listener = i2.b_2(26)
                    app.a()
                    // The listener is added only after app.a() has run.
                    app.j.add(listener)
                }
                return m_2.a
            }

            5 -> {
                val suspended = uf.a_2.COROUTINE_SUSPENDED
                var res: Any? = m_2.a
                val outcome: Any?
                when (s) {
                    0 -> {
                        wa.b_2.e0(result)
                        val c = u as w_2
                        val change = v as VolumeSettingsChange
                        outcome = try {
                            s = 1
                            if (c.c(change, this) === suspended) {
                                return suspended
                            }
                            res
                        } catch (e: Throwable) {
                            wa.b_2.q(e)
                        }
                    }

                    1 -> {
                        outcome = try {
                            wa.b_2.e0(result)
                            res
                        } catch (e: Throwable) {
                            wa.b_2.q(e)
                        }
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A failure caught above replaces the unit result with qg.j_2 carrying that
                // failure. Either way the result is wrapped in l_2.
                if (outcome is g_2) {
                    res = qg.j_2(pf.h_2.a(outcome))
                }
                return l_2(res)
            }

            6 -> {
                val suspended = uf.a_2.COROUTINE_SUSPENDED
                val coll: b0_2
                val aborted: sg.a_2 = when (s) {
                    0 -> {
                        wa.b_2.e0(result)
                        val downstream = t as rg.i
                        val flow = u as rg.h_2
                        val collector = v as q_2<Any?, Any?, Any?, Any?>
                        // This wrapper's identity is what the abort check below compares against.
                        coll = b0_2(collector, downstream)
                        try {
                            t = coll
                            s = 1
                            // Normal completion of the flow ends the body with unit. Only an abort
                            // reaches the code after the switch.
                            if (flow.collect(coll, this) == suspended) return suspended
                            return m_2.a
                        } catch (e: sg.a_2) {
                            e
                        }
                    }

                    1 -> {
                        coll = t as b0_2
                        try {
                            wa.b_2.e0(result)
                            return m_2.a
                        } catch (e: sg.a_2) {
                            e
                        }
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // an abort raised by another collector is not ours to swallow
                if (aborted.a !== coll) {
                    throw aborted
                }
                // Runs only after an abort raised by this body's own collector.
                og.c0_2.j(context)
                return m_2.a
            }

            7 -> {
                val suspended = uf.a_2.COROUTINE_SUSPENDED
                when (s) {
                    0 -> {
                        wa.b_2.e0(result)
                        val p = t as og.a0_2
                        val flow = u as rg.i
                        val e = v as e_2
                        val channelContext: h_2 = e.a
                        val capacity = e.b
                        val adjustedCapacity = if (capacity == -3) -2 else capacity
                        val overflow = e.c
                        val start = og.b0_2.ATOMIC
                        val block = c_2(e, null, 8)
                        val channel = com.bumptech.glide.d_2.a(adjustedCapacity, 4, overflow)
                        val producerContext = og.c0_2.v(p, channelContext)
                        val producer = qg.s_2(producerContext, channel)
                        // The producer is started before the flow is collected into it.
                        producer.b0(start, producer, block)
                        s = 1
                        if (rg.u0_2.k(flow, producer, true, this) === suspended) return suspended
                    }

                    1 -> wa.b_2.e0(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return m_2.a
            }

            8 -> {
                val x0 = v as c0_2
                val suspended = uf.a_2.COROUTINE_SUSPENDED
                val unit = m_2.a
                val collector: rg.i
                val state: v0_2
                // Label 3 means the final collect resumed. Nothing remains to do.
                if (s == 3) {
                    wa.b_2.e0(result)
                    return unit
                }
                // Resumed after emitting the initial state. Both values are restored from the
                // slots saved before the emit.
                if (s == 2) {
                    state = t as z0.d_2
                    collector = u as rg.i
                    wa.b_2.e0(result)
                } else {
                    val current: Any?
                    when (s) {
                        0 -> {
                            wa.b_2.e0(result)
                            collector = u as rg.i
                            u = collector
                            s = 1
                            // The current state is read on x0.c's coroutine context.
                            current = og.c0_2.G(x0.c.coroutineContext, z0.p_2(x0, null, 2), this)
                            if (current === suspended) return suspended
                        }

                        1 -> {
                            collector = u as rg.i
                            wa.b_2.e0(result)
                            current = result
                        }

                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // Only a d_2 state is emitted before updates. x0_2 and n0_2 throw, and l0_2
                    // ends the flow without updates. Any other state goes to the update stream
                    // without an initial emit.
                    state = current as v0_2
                    if (state is z0.d_2) {
                        u = collector
                        t = state
                        s = 2
                        if (collector.emit(state.b, this) === suspended) return suspended
                    } else {
                        if (state is z0.x0_2) {
                            throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                        }
                        if (state is n0_2) {
                            throw state.b
                        }
                        if (state is l0_2) {
                            return unit
                        }
                    }
                }
                // continue with the stream of later updates
                val sharedUpdates = x0.h.b as b1_2
                val subscribeBlock = z0.p_2(x0, null, 0)
                val subscribed = o0.a_2(subscribeBlock, sharedUpdates)
                val stepBlock = qc.d_2(2, null, 1)
                val stepped = oa.m_2(9, subscribed, stepBlock)
                val stateBlock = androidx.lifecycle.p_2(state, null, 5)
                val afterState = o0.a_2(10, stepped, stateBlock)
                val mapped = g0_2(afterState, 21)
                val completionBlock = e0_2(x0, null)
                val updates = n_2(mapped, completionBlock)
                // Slots are cleared before the long final collect so the run no longer holds them.
                // Label 3 makes any resume return at once.
                u = null
                t = null
                s = 3
                // A g1_2 collector makes the body throw that collector's a instead of collecting.
                if (collector is g1_2) {
                    throw collector.a
                }
                if (updates.collect(collector, this) === suspended) return suspended
                return unit
            }

            else -> {
                val x0 = u as c0_2
                val suspended = uf.a_2.COROUTINE_SUSPENDED
                when (s) {
                    0 -> {
                        wa.b_2.e0(result)
                        val scope = t as og.a0_2
                        val ack = r_2()
                        // The snapshot is taken before the message is sent and travels with it.
                        val snapshot: v0_2 = x0.h.p()
                        val message = m0(v as p_2<Any?, Any?, Any?>, ack, snapshot, scope.coroutineContext)
                        val actor = x0.l
                        // The send does not suspend. A qg.j_2 result throws its cause, or qg.o_2
                        // when the cause is null. A k_2 result fails the check.
                        val sent = (actor.d as qg.e_2).g(message)
                        if (sent is qg.j_2) {
                            throw sent.a ?: qg.o_2("Channel was closed normally")
                        }
                        if (sent is k_2) {
                            throw IllegalStateException("Check failed.")
                        }
                        // only the first pending message starts the consumer
                        if (((actor.e as o0_2).b as AtomicInteger).getAndIncrement() == 0) {
                            og.c0_2.u(actor.b as og.a0_2, null, c_2(actor, null, 14), 3)
                        }
                        s = 1
                        // Suspends until ack completes. Its value comes back through case 1 and is
                        // returned unchanged.
                        return ack.n(this)
                    }

                    1 -> {
                        wa.b_2.e0(result)
                        return result
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }
    }

}
