/*
 * Runs several unrelated suspend bodies through one state-machine class, choosing the body by an
 * index fixed when the instance is built. The bodies register a measurement source, fill a
 * worker's foreground-info future, read a supplier into a reference, complete a deferred from a
 * block, bind the Firebase sessions service, send a volume change into a channel, collect a flow
 * until it is aborted, produce a channel flow, stream DataStore data, and queue a DataStore
 * update. A caller invokes the lambda with an argument and a continuation; invoke copies the
 * instance through create, storing that argument in t or u, and then runs invokeSuspend. Each body
 * keeps its progress in s and the values it still needs in t and u, so a resume re-enters at the
 * saved label.
 */
package c4

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Messenger
import android.view.InputEvent

import androidx.work.CoroutineWorker

import com.google.firebase.sessions.SessionLifecycleService
import com.unity3d.ads.core.data.datasource.VolumeSettingsChange

import g5.JobListenableFuture

import ic.SessionLifecycleClient

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

import mc.OnCompletionBlock
import mc.FirebaseSessions
import mc.SessionServiceConnection
import mc.SessionLifecycleServiceBinder
import mc.SessionsActivityLifecycleCallbacks

import app.wallpapers.util.StateValueFlow

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.withContext

import rg.CollectWhileCollector
import rg.ThrowingCollector

import sg.ChannelFlow

import vf.SuspendLambda

import wa.FirebaseApp

import z0.DataStoreImpl
import z0.Final
import z0.Update
import z0.ReadException
import z0.State

/** Several suspend lambdas sharing one class; [r] selects the body that runs. */
@OptIn(InternalCoroutinesApi::class)
class SuspendLambdas : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume label: 0 on the first run, and set to the next label before each call that may
     * suspend, so the next invokeSuspend continues after that call. A label that a body does not
     * handle throws IllegalStateException.
     */
    var s = 0
    /**
     * Fixed at construction; create passes the same kind to the copy, so the copy runs the same
     * body as the instance it was made from.
     */
    val r: Int
    /**
     * Holds the invoked argument (a scope or collector) for kinds 3, 5, 6, 7 and 9, and the first
     * captured value for kinds 0 and 4. Several bodies overwrite it after their first step with
     * what a resume needs: the future, the reference, the deferred, the collector or the Data
     * state.
     */
    var t: Any? = null
    /**
     * A captured input that may change during a run: kind 8 stores the collector here and clears
     * it before the final collect.
     */
    var u: Any? = null
    /**
     * Never reassigned after construction; create reads it to rebuild the copy.
     */
    val v: Any?

    constructor(first: Any?, second: Any?, third: Any?, completion: Continuation<*>?, index: Int) : super(2, completion as Continuation<Any?>?) {
        r = index
        t = first
        u = second
        v = third
    }

    /**
     * Used for kinds 1, 2, 5 and 7. For kinds 5 and 7, create then stores the invoked argument in
     * t.
     */
    constructor(second: Any?, third: Any?, completion: Continuation<*>?, index: Int) : super(2, completion as Continuation<Any?>?) {
        r = index
        u = second
        v = third
    }

    /**
     * Kind 3 runs block with the invoked scope and completes deferred with its outcome.
     */
    constructor(deferred: CompletableDeferred<Any?>, block: Function2<Any?, Any?, Any?>, completion: Continuation<*>?) : super(2, completion as Continuation<Any?>?) {
        r = 3
        u = deferred
        v = block
    }

    /**
     * Kind 6 collects flow into a collector that wraps action and the invoked downstream
     * collector.
     */
    constructor(flow: Flow<Any?>, action: Function3<Any?, Any?, Any?, Any?>, completion: Continuation<*>?) : super(2, completion as Continuation<Any?>?) {
        r = 6
        u = flow
        v = action
    }

    /**
     * Kind 9 sends transform to the store's write actor and waits for its answer.
     */
    constructor(dataStore: DataStoreImpl, transform: Function2<Any?, Any?, Any?>, completion: Continuation<*>?) : super(2, completion as Continuation<Any?>?) {
        r = 9
        u = dataStore
        v = transform
    }

    /**
     * Kind 8 captures only the store; create puts the invoked collector in u.
     */
    constructor(dataStore: DataStoreImpl, completion: Continuation<*>?) : super(2, completion as Continuation<Any?>?) {
        r = 8
        v = dataStore
    }

    /**
     * Builds a fresh instance for one run with the same captured values, cast to the types its
     * body expects. A value of the wrong type therefore fails here with ClassCastException instead
     * of failing partway through the body.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit?> {
        return when (r) {
            0 -> SuspendLambdas(t as MeasurementManagerFutures, u as Uri, v as InputEvent, completion, 0) as Continuation<Unit?>
            1 -> SuspendLambdas(u as JobListenableFuture, v as CoroutineWorker, completion, 1) as Continuation<Unit?>
            2 -> SuspendLambdas(u as Ref.ObjectRef<Any?>, v as i4.SuspendSupplier, completion, 2) as Continuation<Unit?>
            3 -> SuspendLambdas(u as CompletableDeferred<Any?>, v as Function2<Any?, Any?, Any?>, completion).apply { this.t = value } as Continuation<Unit?>
            4 -> SuspendLambdas(t as FirebaseSessions, u as CoroutineContext, v as SessionLifecycleServiceBinder, completion, 4) as Continuation<Unit?>
            5 -> SuspendLambdas(u as SendChannel<Any?>, v as VolumeSettingsChange, completion, 5).apply { this.t = value } as Continuation<Unit?>
            6 -> SuspendLambdas(u as Flow<Any?>, v as Function3<Any?, Any?, Any?, Any?>, completion).apply { this.t = value } as Continuation<Unit?>
            7 -> SuspendLambdas(u as FlowCollector<Any?>, v as ChannelFlow, completion, 7).apply { this.t = value } as Continuation<Unit?>
            8 -> SuspendLambdas(v as DataStoreImpl, completion).apply { this.u = value } as Continuation<Unit?>
            else -> SuspendLambdas(u as DataStoreImpl, v as Function2<Any?, Any?, Any?>, completion).apply { this.t = value } as Continuation<Unit?>
        }
    }

    /**
     * p1 is the argument (scope or collector) and p2 the caller's continuation. Because every call
     * makes a new instance, concurrent runs never share labels or locals. The result is Unit, the
     * body's own value, or COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as SuspendLambdas).invokeSuspend(Unit)
    }

    /**
     * Every branch first rethrows a failure carried in result, so an exception from a suspended
     * call surfaces at the resume point and not later.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (r) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                when (s) {
                    0 -> {
                        wa.RawResults.throwOnFailure(result)
                        val source = (t as MeasurementManagerFutures).measurementManager
                        val uri = u as Uri
                        val event = v as InputEvent
                        s = 1
                        // If registerSource suspends, the later resume arrives with s = 1 and only
                        // checks for failure; the call's value is dropped, so kind 0 always ends
                        // with Unit.
                        if ((suspend { source.registerSource(uri, event) }).startCoroutineUninterceptedOrReturn(this) == suspended) return suspended
                    }

                    1 -> wa.RawResults.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            1 -> {
                val suspended = COROUTINE_SUSPENDED
                when (s) {
                    0 -> {
                        wa.RawResults.throwOnFailure(result)
                        val target = u as JobListenableFuture
                        val param = v as CoroutineWorker
                        // The future is kept in t because the label-1 path must set it after a
                        // resume.
                        t = target
                        s = 1
                        val foregroundInfo = (suspend { param.getForegroundInfo() }).startCoroutineUninterceptedOrReturn(this)
                        if (foregroundInfo === suspended) return suspended
                        // When getForegroundInfo answers without suspending, the future is set
                        // here and the branch falls through to return Unit.
                        target.underlying.set(foregroundInfo)
                    }

                    1 -> {
                        val target = t as JobListenableFuture
                        wa.RawResults.throwOnFailure(result)
                        target.underlying.set(result)
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            2 -> {
                val suspended = COROUTINE_SUSPENDED
                when (s) {
                    0 -> {
                        wa.RawResults.throwOnFailure(result)
                        val ref = u as Ref.ObjectRef<Any?>
                        val param = v as i4.SuspendSupplier
                        // Same shape as kind 1: the reference is kept in t, and element receives
                        // the supplier's value either at once or on resume.
                        t = ref
                        s = 1
                        val supplied = (suspend { param.get() }).startCoroutineUninterceptedOrReturn(this)
                        if (supplied === suspended) return suspended
                        ref.element = supplied
                    }

                    1 -> {
                        val ref = t as Ref.ObjectRef<Any?>
                        wa.RawResults.throwOnFailure(result)
                        ref.element = result
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            3 -> {
                val suspended = COROUTINE_SUSPENDED
                val deferred: CompletableDeferred<Any?>
                val outcome: Any?
                when (s) {
                    0 -> {
                        wa.RawResults.throwOnFailure(result)
                        val scope = t as CoroutineScope
                        val completable = u as CompletableDeferred<Any?>
                        val arg = v as Function2<Any?, Any?, Any?>
                        deferred = completable
                        // Anything the block throws is caught and turned into a failure value, so
                        // a throwing block completes the deferred exceptionally instead of
                        // propagating out of this lambda. t is switched from the scope to the
                        // deferred before the call, because label 1 reads the deferred back from
                        // t.
                        outcome = try {
                            t = completable
                            s = 1
                            arg.invoke(scope, this)
                        } catch (e: Throwable) {
                            wa.RawResults.createFailure(e)
                        }
                        if (outcome === suspended) return suspended
                    }

                    1 -> {
                        deferred = t as CompletableDeferred<Any?>
                        outcome = try {
                            wa.RawResults.throwOnFailure(result)
                            result
                        } catch (e: Throwable) {
                            wa.RawResults.createFailure(e)
                        }
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // complete the deferred with the value, or exceptionally with the failure
                val failure = pf.RawResultFailure.exceptionOrNull(outcome)
                // Reached after both labels with deferred and outcome set, whether the block
                // answered at once or after a resume.
                val job: CompletableDeferred<Any?> = deferred
                if (failure == null) {
                    job.complete(outcome)
                } else {
                    job.completeExceptionally(failure)
                }
                return Unit
            }

            4 -> {
                val sessions = t as FirebaseSessions
                // The same settings object is first updated and then read for the enabled flag.
                val delegate = sessions.sessionSettings

                val suspended = COROUTINE_SUSPENDED
                // Label 2 means the run resumed after updateSettings. The subscriber check already
                // passed and is skipped.
                if (s == 2) {
                    wa.RawResults.throwOnFailure(result)
                } else {
                    val subscribers: Any?
                    when (s) {
                        0 -> {
                            wa.RawResults.throwOnFailure(result)
                            s = 1
                            // Label 1 is the resume after the subscriber lookup; the map it yields
                            // is checked below.
                            subscribers = (suspend { nc.FirebaseSessionsDependencies.INSTANCE.getRegisteredSubscribers() }).startCoroutineUninterceptedOrReturn(this)
                            if (subscribers === suspended) return suspended
                        }

                        1 -> {
                            wa.RawResults.throwOnFailure(result)
                            subscribers = result
                        }

                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // nothing to do unless some subscriber has data collection enabled
                    if ((subscribers as Map<*, *>).values.none { (it as hb.CrashlyticsAppQualitySessionsSubscriber).dataCollectionArbiter.isAutomaticDataCollectionEnabled() }) return Unit
                    // Set before updateSettings so a resume jumps straight to the settings read.
                    s = 2
                    if ((suspend { delegate.updateSettings() }).startCoroutineUninterceptedOrReturn(this) === suspended) return suspended
                }
                // The local override wins over the remote setting, and sessions count as enabled
                // when neither gives a value. For example, a null local value and a remote false
                // give false.
                val enabled = delegate.localOverrideSettings.sessionEnabled() ?: delegate.remoteSettings.sessionEnabled() ?: true
                if (enabled) {
                    val handlerContext = u as CoroutineContext
                    val client = SessionLifecycleClient(handlerContext)
                    val binder = v as SessionLifecycleServiceBinder
                    val messenger = Messenger(androidx.localbroadcastmanager.content.ClientUpdateHandler(handlerContext))
                    val connection = client.serviceConnection as SessionServiceConnection
                    val context: Context = binder.appContext
                    val intent = Intent(context, SessionLifecycleService::class.java)
                    // The intent's action is this process's id as text, and the client's messenger
                    // travels in the "ClientCallbackMessenger" extra; setPackage keeps the intent
                    // within the app's own package.
                    intent.setAction(android.os.Process.myPid().toString())
                    intent.putExtra("ClientCallbackMessenger", messenger)
                    intent.setPackage(context.packageName)
                    var bound = false
                    try {
                        // A SecurityException from bindService is swallowed, and the binding then
                        // counts as failed.
                        bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE or Context.BIND_IMPORTANT)
                    } catch (e: SecurityException) {
                    }
                    // After a failed bind the connection is unbound; the IllegalArgumentException
                    // thrown for a connection that was never registered is ignored.
                    if (!bound) {
                        try {
                            context.unbindService(connection)
                        } catch (e: IllegalArgumentException) {
                        }
                    }
                    // The client is published before the pending flag is consumed, so client.sendLifecycleEvent(1)
                    // runs at most once per set flag.
                    SessionsActivityLifecycleCallbacks.lifecycleClient = client
                    if (SessionsActivityLifecycleCallbacks.hasPendingForeground) {
                        SessionsActivityLifecycleCallbacks.hasPendingForeground = false
                        client.sendLifecycleEvent(1)
                    }
                    val app: FirebaseApp = sessions.firebaseApp
                    val listener = i2.FirebaseAppListener(26)
                    app.checkNotDeleted()
                    // The listener is added only after app.checkNotDeleted() has run.
                    app.lifecycleListeners.add(listener)
                }
                return Unit
            }

            5 -> {
                val suspended = COROUTINE_SUSPENDED
                // Stays Unit: a successful send always yields a ChannelResult carrying Unit.
                var res: Any? = Unit
                val outcome: Any?
                when (s) {
                    0 -> {
                        wa.RawResults.throwOnFailure(result)
                        val channel = u as SendChannel<Any?>
                        val change = v as VolumeSettingsChange
                        outcome = try {
                            s = 1
                            // A send that suspends resumes at label 1. Whatever the send throws,
                            // here or delivered on resume, is caught and becomes the failure
                            // value.
                            if ((suspend { channel.send(change) }).startCoroutineUninterceptedOrReturn(this) === suspended) {
                                return suspended
                            }
                            res
                        } catch (e: Throwable) {
                            wa.RawResults.createFailure(e)
                        }
                    }

                    1 -> {
                        outcome = try {
                            wa.RawResults.throwOnFailure(result)
                            res
                        } catch (e: Throwable) {
                            wa.RawResults.createFailure(e)
                        }
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A failure caught above gives a closed ChannelResult carrying that failure;
                // otherwise the unit result is wrapped as a success.
                if (pf.RawResultFailure.exceptionOrNull(outcome) != null) {
                    // The closed result carries the exception that made the send fail.
                    return ChannelResult.closed<Any?>(pf.RawResultFailure.exceptionOrNull(outcome))
                }
                return ChannelResult.success(res)
            }

            6 -> {
                val suspended = COROUTINE_SUSPENDED
                val coll: CollectWhileCollector
                val aborted: sg.AbortFlowException = when (s) {
                    0 -> {
                        wa.RawResults.throwOnFailure(result)
                        val downstream = t as FlowCollector<Any?>
                        val flow = u as Flow<Any?>
                        val collector = v as Function3<Any?, Any?, Any?, Any?>
                        // The wrapper passes each value to action and on to downstream, and can
                        // end collection early by throwing AbortFlowException from itself.
                        coll = CollectWhileCollector(collector, downstream)
                        try {
                            t = coll
                            s = 1
                            // If the whole flow is collected without suspending, the body ends
                            // here with Unit.
                            if ((suspend { flow.collect(coll) }).startCoroutineUninterceptedOrReturn(this) == suspended) return suspended
                            return Unit
                        } catch (e: sg.AbortFlowException) {
                            e
                        }
                    }

                    1 -> {
                        coll = t as CollectWhileCollector
                        try {
                            wa.RawResults.throwOnFailure(result)
                            return Unit
                        } catch (e: sg.AbortFlowException) {
                            e
                        }
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // an abort raised by another collector is not ours to swallow
                if (aborted.owner !== coll) {
                    throw aborted
                }
                // Even after our own abort, ensureActive still throws if this coroutine was
                // cancelled in the meantime.
                context.ensureActive()
                return Unit
            }

            7 -> {
                val suspended = COROUTINE_SUSPENDED
                when (s) {
                    0 -> {
                        wa.RawResults.throwOnFailure(result)
                        val scope = t as CoroutineScope
                        val downstream = u as FlowCollector<Any?>
                        val channelFlow = v as ChannelFlow
                        val channelContext: CoroutineContext = channelFlow.context
                        val capacity = channelFlow.capacity
                        // -3 is kotlinx's OPTIONAL_CHANNEL, which a real channel cannot take, so
                        // it becomes -2 (BUFFERED); any other capacity is used as given.
                        val adjustedCapacity = if (capacity == -3) -2 else capacity
                        val overflow = channelFlow.onBufferOverflow
                        val start = CoroutineStart.ATOMIC
                        // The producer body is ScopeLambdas kind 8, which runs the flow's
                        // collectTo into the producer scope. ATOMIC start keeps the producer from
                        // being cancelled before its body begins.
                        val block = ScopeLambdas(channelFlow, null, 8)
                        val channel = Channel<Any?>(adjustedCapacity, overflow)
                        // The producer's context is the collecting scope's context combined with
                        // the flow's own context.
                        val producerContext = scope.newCoroutineContext(channelContext)
                        val producer = qg.ProducerCoroutine(producerContext, channel)
                        // The producer is started before the downstream is collected into it.
                        producer.start(start, producer, block)
                        s = 1
                        // The downstream receives each element the producer sends; label 1 only
                        // rethrows a failure from that collection.
                        if ((suspend { downstream.emitAll(producer) }).startCoroutineUninterceptedOrReturn(this) === suspended) return suspended
                    }

                    1 -> wa.RawResults.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            8 -> {
                val dataStore = v as DataStoreImpl
                val suspended = COROUTINE_SUSPENDED
                val unit = Unit
                val collector: FlowCollector<Any?>
                val state: State
                // Label 3 is the resume after the final collect, which has already finished, so
                // only the failure check is left.
                if (s == 3) {
                    wa.RawResults.throwOnFailure(result)
                    return unit
                }
                if (s == 2) {
                    // Label 2 is the resume after the initial emit: the Data state and the
                    // collector come back from t and u.
                    state = t as z0.Data
                    collector = u as FlowCollector<Any?>
                    wa.RawResults.throwOnFailure(result)
                } else {
                    val current: Any?
                    when (s) {
                        0 -> {
                            wa.RawResults.throwOnFailure(result)
                            collector = u as FlowCollector<Any?>
                            u = collector
                            s = 1
                            // The current state is read on the store scope's coroutine context.
                            current = (suspend { withContext(dataStore.scope.coroutineContext, z0.DataStoreBlocks(dataStore, null, 2)) }).startCoroutineUninterceptedOrReturn(this)
                            if (current === suspended) return suspended
                        }

                        1 -> {
                            collector = u as FlowCollector<Any?>
                            wa.RawResults.throwOnFailure(result)
                            current = result
                        }

                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // Only a Data state is emitted before updates. UnInitialized and ReadException throw, and Final
                    // ends the flow without updates. Any other state goes to the update stream
                    // without an initial emit.
                    state = current as State
                    // The state is stored in t before emitting, because after a resume label 2
                    // needs it for the update chain.
                    if (state is z0.Data) {
                        u = collector
                        t = state
                        s = 2
                        if ((suspend { collector.emit(state.value) }).startCoroutineUninterceptedOrReturn(this) === suspended) return suspended
                    } else {
                        if (state is z0.UnInitialized) {
                            throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                        }
                        if (state is ReadException) {
                            throw state.readException
                        }
                        if (state is Final) {
                            return unit
                        }
                    }
                }
                // continue with the stream of later updates
                val sharedUpdates = dataStore.inMemoryCache.flow
                val subscribeBlock = z0.DataStoreBlocks(dataStore, null, 0)
                val subscribed = sharedUpdates.onStart(subscribeBlock as suspend FlowCollector<Any?>.() -> Unit)
                val stepBlock = qc.UntilFinal(2, null, 1)
                val stepped = subscribed.takeWhile(stepBlock)
                val stateBlock = androidx.lifecycle.StaleStateTest(state, null, 5)
                val afterState = stepped.dropWhile(stateBlock)
                val mapped = StateValueFlow(afterState, 21)
                val completionBlock = OnCompletionBlock(dataStore, null)
                val updates = mapped.onCompletion(completionBlock)
                // Cleared before collecting, since label 3 needs neither value and the collect may
                // run for a long time.
                u = null
                t = null
                s = 3
                // A ThrowingCollector makes the body throw its error instead of collecting.
                if (collector is ThrowingCollector) {
                    throw collector.error
                }
                if ((suspend { updates.collect(collector) }).startCoroutineUninterceptedOrReturn(this) === suspended) return suspended
                return unit
            }

            else -> {
                val dataStore = u as DataStoreImpl
                val suspended = COROUTINE_SUSPENDED
                when (s) {
                    0 -> {
                        wa.RawResults.throwOnFailure(result)
                        val scope = t as CoroutineScope
                        val ack = CompletableDeferred<Any?>()
                        // The update carries the in-memory state as it is now, together with the
                        // caller's context.
                        val snapshot: State = dataStore.inMemoryCache.currentState()
                        val message = Update(v as Function2<Any?, Any?, Any?>, ack, snapshot, scope.coroutineContext)
                        val actor = dataStore.writeActor
                        // The send does not suspend. A closed result throws its cause, or
                        // ClosedSendChannelException when the cause is null. A failed result fails the check.
                        val sent = actor.messageQueue.trySend(message)
                        if (sent.isClosed) {
                            throw sent.exceptionOrNull() ?: ClosedSendChannelException("Channel was closed normally")
                        }
                        if (sent.isFailure) {
                            throw IllegalStateException("Check failed.")
                        }
                        // only the first pending message starts the consumer
                        if (actor.remainingMessages.delegate.getAndIncrement() == 0) {
                            // The consumer (ScopeLambdas kind 14) drains the queue until the
                            // pending count drops back to zero, so later senders only add to the
                            // count.
                            actor.scope.launch(block = ScopeLambdas(actor, null, 14))
                        }
                        s = 1
                        // Returns the awaited answer at once, or COROUTINE_SUSPENDED; in that case
                        // label 1 later returns the deferred's result as the update's value.
                        return (suspend { ack.await() }).startCoroutineUninterceptedOrReturn(this)
                    }

                    1 -> {
                        wa.RawResults.throwOnFailure(result)
                        return result
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }
    }

}
