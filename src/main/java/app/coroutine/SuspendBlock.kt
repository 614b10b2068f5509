/*
 * Holds many unrelated suspend blocks in one class and picks the body to run in invokeSuspend by
 * caseId, keeping up to two inputs in target and argument. A caller builds an instance through one
 * of the constructors. Then invoke, or create followed by invokeSuspend, makes a fresh copy bound
 * to a completion and runs it from label 0. Before each suspending call a body sets label and
 * returns the COROUTINE_SUSPENDED marker if that call does, so the next invokeSuspend with the
 * call's result resumes in the matching branch. Bodies that need a value after a suspension park
 * it in target, and the fallback body instead reads a count from label that its constructor stored
 * there.
 */
package app.coroutine

import ads_mobile_sdk.ae1
import ads_mobile_sdk.ao
import ads_mobile_sdk.av0
import ads_mobile_sdk.b82
import ads_mobile_sdk.bv0
import ads_mobile_sdk.cg0
import ads_mobile_sdk.cp2
import ads_mobile_sdk.cy0
import ads_mobile_sdk.d91
import ads_mobile_sdk.f72
import ads_mobile_sdk.fl1
import ads_mobile_sdk.fs0
import ads_mobile_sdk.gv2
import ads_mobile_sdk.gx0
import ads_mobile_sdk.h21
import ads_mobile_sdk.h52
import ads_mobile_sdk.hr1
import ads_mobile_sdk.hv0
import ads_mobile_sdk.iq3
import ads_mobile_sdk.iw1
import ads_mobile_sdk.j21
import ads_mobile_sdk.jp
import ads_mobile_sdk.jx1
import ads_mobile_sdk.ks0
import ads_mobile_sdk.mt0
import ads_mobile_sdk.n13
import ads_mobile_sdk.n5_2
import ads_mobile_sdk.os2
import ads_mobile_sdk.pn3
import ads_mobile_sdk.qc1
import ads_mobile_sdk.qn2
import ads_mobile_sdk.qr0
import ads_mobile_sdk.r62
import ads_mobile_sdk.rf1
import ads_mobile_sdk.ry0
import ads_mobile_sdk.s01
import ads_mobile_sdk.sb_2
import ads_mobile_sdk.st2
import ads_mobile_sdk.t12
import ads_mobile_sdk.ue1
import ads_mobile_sdk.vs2
import ads_mobile_sdk.w8
import ads_mobile_sdk.xa2
import ads_mobile_sdk.xh3
import ads_mobile_sdk.xu
import ads_mobile_sdk.xu0
import ads_mobile_sdk.yq3

import android.net.Uri
import android.view.View
import android.webkit.ConsoleMessage
import android.widget.RelativeLayout

import androidx.webkit.Profile
import androidx.webkit.WebViewFeature

import app.core.ec
import app.core.i2_2
import app.core.i8_2
import app.core.j6_2
import app.core.kd
import app.core.m_2
import app.core.o4_2
import app.core.u3_2
import app.core.y3
import app.core.z4_2

import ba.q_2
import ba.t_2

import session.v_2

import eb.l_2
import eb.p_2

import fb.i_2

import app.flashcards.e_2

import java.net.URL
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

import p5.f_2

import qb.c0_2
import qb.e0_2
import qb.e1_2
import qb.h0_2

import sa.r_2

import tb.b0_2

import u8.t1_2

import xa.h_2

// Each caseId selects its own suspend block; label holds the point to resume from.
class SuspendBlock : h_2, p_2 {
    /**
     * Fixed at construction. It selects both the body in invokeSuspend and the constructor that
     * create uses for the copy. Values 0 to 28 have their own branch; any other value reaches the
     * else branch, which casts argument to xa2 and target to c0_2.
     */
    @JvmField
    val caseId: Int

    /**
     * First input for most cases, but mutable because cases 13, 15, 20 and 26 also use it to keep
     * a local across a suspension. Cases 13 and 20 null it out just before their final suspending
     * call.
     */
    @JvmField
    var target: Any? = null

    /**
     * Second input. Its type depends on caseId and is cast inside the matching branch, so pairing
     * the wrong caseId with an argument fails with a ClassCastException only when the body runs.
     */
    @JvmField
    val argument: Any?

    @JvmField
    var label: Int = 0

    /**
     * General constructor that create uses to copy cases which need both target and argument
     * unchanged.
     */
    constructor(target: Any?, argument: Any?, completion: va.c_2?, caseId: Int) : super(2, completion) {
        this.caseId = caseId
        this.target = target
        this.argument = argument
    }

    /**
     * Leaves target null; create uses it for cases 13, 15 and 20, whose bodies start from argument
     * alone and fill target themselves before suspending.
     */
    constructor(argument: Any?, completion: va.c_2?, caseId: Int) : super(2, completion) {
        this.caseId = caseId
        this.argument = argument
    }

    /**
     * Builds case 21, which first awaits owner.z through its g call and only then invokes block.
     */
    constructor(owner: rf1, block: l_2, completion: va.c_2?) : super(2, completion) {
        this.caseId = 21
        this.target = owner
        this.argument = block
    }

    /**
     * Builds the fallback case 29 and stores count in label instead of a resume point, so this
     * instance must not be driven through the usual label states.
     */
    constructor(owner: xa2, count: Int, completion: va.c_2?) : super(2, completion) {
        this.caseId = 29
        this.argument = owner
        this.label = count
    }

    /**
     * Builds case 18; a null sink makes that body finish without suspending.
     */
    constructor(completion: va.c_2?, sink: y3?, response: j6_2) : super(2, completion) {
        this.caseId = 18
        this.target = sink
        this.argument = response
    }

    /**
     * Builds case 23. Note the swap: the manager goes into target and the profile into argument,
     * which is the layout the case 23 branch casts back.
     */
    constructor(profile: Profile, manager: yq3, completion: va.c_2?) : super(2, completion) {
        this.caseId = 23
        this.target = manager
        this.argument = profile
    }

    /**
     * Copies this block for a new run. Cases 25 and 26 take the incoming value as the copy's
     * target, so a case 26 copy created with a c0_2 scope runs its loop against that scope. Case
     * 29 copies the stored count from label and also takes value as target. All other cases ignore
     * value.
     */
    override fun create(value: Any?, completion: va.c_2): va.c_2 = when (caseId) {
        13, 15, 20 -> SuspendBlock(argument, completion, caseId)
        25, 26 -> SuspendBlock(value, argument, completion, caseId)
        in 0..28 -> SuspendBlock(target, argument, completion, caseId)
        else -> SuspendBlock(argument as xa2, label, completion).also { it.target = value }
    }

    /**
     * Creates a fresh copy from p1 and the continuation in p2, then runs it from its first state;
     * this instance is only a template.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val block = create(p1, p2 as va.c_2) as SuspendBlock
        return when (caseId) {
            22 -> {
                // Case 22 runs the copy but always reports the COROUTINE_SUSPENDED marker,
                // whatever the copy returned.
                block.invokeSuspend(ra.l_2.a)
                wa.a_2.COROUTINE_SUSPENDED
            }
            in 0..28 -> block.invokeSuspend(ra.l_2.a)
            else -> {
                // The fallback case runs in one pass, and the shared ra.l_2.a value is returned
                // instead of the body's own result.
                block.invokeSuspend(ra.l_2.a)
                ra.l_2.a
            }
        }
    }

    /**
     * Each branch is a small state machine: label 0 starts the work and later labels take the
     * result that resumed it. An unexpected label throws IllegalStateException.
     */
    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = wa.a_2.COROUTINE_SUSPENDED
        return when (caseId) {
            0 -> {
                when (label) {
                    0 -> {
                        t1_2.O(result)
                        // Case 0 forwards the Uri in argument to the delegate of the UriHandler
                        // held in target.
                        val handler = (target as UriHandler).delegate
                        label = 1
                        if (handler.i(argument as Uri, this) === suspended) return suspended
                    }
                    1 -> t1_2.O(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ra.l_2.a
            }
            1 -> {
                when (label) {
                    0 -> {
                        t1_2.O(result)
                        label = 1
                        // Case 1 passes the RelativeLayout to mt0.a on target and waits for that
                        // call.
                        if ((target as mt0).a(argument as RelativeLayout, this) === suspended) return suspended
                    }
                    1 -> t1_2.O(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ra.l_2.a
            }
            2 -> {
                when (label) {
                    0 -> {
                        t1_2.O(result)
                        val loader = (target as vs2).d
                        // A missing loader is reported under the name adLoader through i_2.i and
                        // then throws, before label moves, so nothing has been suspended.
                        if (loader == null) {
                            i_2.i("adLoader")
                            throw NullPointerException()
                        }
                        // Wraps the cp2 in a bv0 together with ae1.CANCELLED and passes it to the
                        // loader; case 5 builds the same shape from a CancellationException.
                        val failure = bv0(argument as cp2, ae1.CANCELLED, null, 4)
                        label = 1
                        if (loader.a(failure, null, this) === suspended) return suspended
                    }
                    1 -> t1_2.O(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ra.l_2.a
            }
            3 -> {
                val unit = ra.l_2.a
                val consoleMessage = argument as ConsoleMessage
                val enabled: Any?
                when (label) {
                    0 -> {
                        t1_2.O(result)
                        // When gx0.b is null the block returns at once without logging, and label
                        // stays 0.
                        val loggingCheck = (target as gx0).b ?: return unit
                        label = 1
                        // The Boolean from d91.a decides whether the console message is logged;
                        // after a resume it arrives as result instead.
                        enabled = d91.a(loggingCheck, this)
                        if (enabled === suspended) return suspended
                    }
                    1 -> {
                        t1_2.O(result)
                        enabled = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (enabled as Boolean) {
                    val text = consoleMessage.message()
                    if (text != null) {
                        // Passes the limit 1000 and the message text to ob.i_2.F0; the value it
                        // returns is what goes into the log line.
                        val shortened = ob.i_2.F0(1000, text)
                        val level = consoleMessage.messageLevel()
                        val line = shortened + " -- From line " + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId()
                        // The level's ordinal is looked up in the generated switch map; a null
                        // level becomes -1 and so reaches the default branch.
                        val levelIndex = if (level == null) -1 else i2_2.`$SwitchMap$android$webkit$ConsoleMessage$MessageLevel`[level.ordinal]
                        // Indices 1, 2 and 3 go to xu0.a, xu0.c and xu0.b. Every other index,
                        // including -1, uses xu0.a with the extra argument 6.
                        when (levelIndex) {
                            1 -> xu0.a(line, null)
                            2 -> xu0.c(line, null)
                            3 -> xu0.b(line, null)
                            else -> xu0.a(line, null, 6)
                        }
                    }
                }
                unit
            }
            4 -> {
                when (label) {
                    0 -> {
                        t1_2.O(result)
                        label = 1
                        // Case 4 hands the Set in argument to sb_2.`a$1` together with the sb_2 in
                        // target.
                        if (sb_2.`a$1`(target as sb_2, argument as Set<*>, this) === suspended) return suspended
                    }
                    1 -> t1_2.O(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ra.l_2.a
            }
            5 -> {
                when (label) {
                    0 -> {
                        t1_2.O(result)
                        val loader = (target as vs2).d
                        if (loader == null) {
                            i_2.i("adLoader")
                            throw NullPointerException()
                        }
                        // Same as case 2, except the argument is a CancellationException.
                        val failure = bv0(argument as CancellationException, ae1.CANCELLED, null, 4)
                        label = 1
                        if (loader.a(failure, null, this) === suspended) return suspended
                    }
                    1 -> t1_2.O(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ra.l_2.a
            }
            6 -> {
                when (label) {
                    0 -> {
                        t1_2.O(result)
                        val loader = target as jx1
                        val request = fl1.a(argument as q_2)
                        label = 1
                        // The call's own return value, whether a result or the COROUTINE_SUSPENDED
                        // marker, becomes the block's return value without a check. On resume,
                        // branch 1 hands back the result as is.
                        loader.a(request, false, this)
                    }
                    1 -> {
                        t1_2.O(result)
                        result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            7 -> {
                when (label) {
                    0 -> {
                        t1_2.O(result)
                        label = 1
                        // Case 7 forwards the pn3 to jp.a with the jp in target.
                        if (jp.a(target as jp, argument as pn3, this) === suspended) return suspended
                    }
                    1 -> t1_2.O(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ra.l_2.a
            }
            8 -> {
                val response: Any?
                when (label) {
                    0 -> {
                        t1_2.O(result)
                        val client = (target as hr1).c
                        label = 1
                        // The h21 request in argument is sent through ec.b on the client held in
                        // hr1.c.
                        response = ec.b(client, argument as h21, null, this, 30)
                        if (response === suspended) return suspended
                    }
                    1 -> {
                        t1_2.O(result)
                        response = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // hv0 with non-null data yields gv2.a(data). hv0 with null data, or an av0, yields
                // null. Any other response type throws o4_2(11, 0).
                var value: Any? = null
                if (response is hv0) {
                    val data = (response.b as j21).d
                    if (data != null) {
                        value = gv2.a(data)
                    }
                } else if (response !is av0) {
                    throw o4_2(11, 0.toByte())
                }
                value
            }
            9 -> {
                val unit = ra.l_2.a
                when (label) {
                    0 -> {
                        t1_2.O(result)
                        val controller = target as iw1
                        val hasContainer = argument != null
                        // label is set before the guards below, so if they skip the call the block
                        // still ends normally with label 1.
                        label = 1
                        val state = controller.c
                        // The call only happens when state.j is non-null, state.a equals 6 and
                        // controller.g.m() gives a non-null id. The hasContainer flag only reports
                        // whether argument was non-null.
                        if (state.j != null && state.a == 6) {
                            val id = controller.g.m()
                            if (id != null && controller.f.a(id, this, hasContainer) === suspended) return suspended
                        }
                    }
                    1 -> t1_2.O(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                unit
            }
            10 -> {
                when (label) {
                    0 -> {
                        t1_2.O(result)
                        label = 1
                        // Case 10 passes the b field of the f_2 in argument to cg0.a on target.
                        if (cg0.a(target as cg0, (argument as f_2).b, null, false, this, 12) === suspended) return suspended
                    }
                    1 -> t1_2.O(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ra.l_2.a
            }
            11 -> {
                when (label) {
                    0 -> {
                        t1_2.O(result)
                        label = 1
                        // Case 11 sends the xu in argument with fs0.CLOSE_AD through ks0.F; case
                        // 16 uses the same F with a View.
                        if ((target as ks0).F.a(argument as xu, fs0.CLOSE_AD, this) === suspended) return suspended
                    }
                    1 -> t1_2.O(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ra.l_2.a
            }
            12 -> {
                when (label) {
                    0 -> {
                        t1_2.O(result)
                        val state = target as ry0
                        label = 1
                        // Case 12 calls a on ry0.a with ry0.b_3 and the String in argument.
                        if (state.a.a(state.b_3, argument as String, this) === suspended) return suspended
                    }
                    1 -> t1_2.O(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ra.l_2.a
            }
            13 -> {
                var request = argument as r62
                val gate = request.g
                // Label 3 means the delay has finished. The request is restored from target, and
                // the code goes straight to the final cleanup below.
                if (label == 3) {
                    request = target as r62
                    t1_2.O(result)
                } else {
                    val queued: Any?
                    when (label) {
                        0 -> {
                            t1_2.O(result)
                            label = 1
                            // First asks f72.a about request.g; the Boolean it returns chooses
                            // among the three paths below.
                            queued = f72.a(gate, this)
                            if (queued === suspended) return suspended
                        }
                        1 -> {
                            t1_2.O(result)
                            queued = result
                        }
                        // Labels 2, 4 and 5 each follow a final call, so resuming there just
                        // completes the block.
                        2, 4, 5 -> {
                            t1_2.O(result)
                            return ra.l_2.a
                        }
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // On true, the request is wrapped in z4_2 and handed to the gate, and that
                    // call ends the block; the session and cleanup steps are skipped.
                    if (queued as Boolean) {
                        label = 2
                        if (f72.a(gate, z4_2(request), this) === suspended) return suspended
                        return ra.l_2.a
                    }
                    val session = request.i
                    // With no session in request.i, only the cleanup call request.f.a.a runs,
                    // under label 5.
                    if (session == null) {
                        label = 5
                        if (request.f.a.a(this) === suspended) return suspended
                        return ra.l_2.a
                    }
                    val errorReporter = request.e.f
                    val finishSession = h52(session, 0)
                    // An exception thrown while finishing the session is reported under
                    // "FinishOmidSession" and does not stop the steps below, and request.i is
                    // cleared either way.
                    try {
                        finishSession.invoke()
                    } catch (error: Exception) {
                        errorReporter.a("FinishOmidSession", error as Throwable)
                    }
                    request.i = null
                    // The delay is read from the qr0 in request.a under the key
                    // gads:omid:destroy_webview_delay, with a value built by u3_2.x from 2 and
                    // SECONDS as the second argument. The result is cast to pb.a_2 and its a field
                    // is used.
                    val destroyDelay = ((request.a as qr0).a(
                        "gads:omid:destroy_webview_delay",
                        u3_2.x(2, pb.c_2.SECONDS, "gads:omid:destroy_webview_delay"),
                        ao.`a$22`
                    ) as pb.a_2).a
                    // The request is saved in target so that the label 3 branch can recover it
                    // after e0_2.h resumes.
                    target = request
                    label = 3
                    if (e0_2.h(destroyDelay, this) === suspended) return suspended
                }
                val cleanup = request.f.a
                // target is released before the last suspension, because the label 4 resume needs
                // nothing from it.
                target = null
                label = 4
                if (cleanup.a(this) === suspended) return suspended
                ra.l_2.a
            }
            14 -> {
                when (label) {
                    0 -> {
                        t1_2.O(result)
                        val sink = target as y3
                        // Case 14 takes the a field of the qn2 in argument as a kd and passes it
                        // to the y3 sink.
                        val data = (argument as qn2).a as kd
                        label = 1
                        if (sink.a(data, this) === suspended) return suspended
                    }
                    1 -> t1_2.O(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ra.l_2.a
            }
            15 -> {
                val unit = ra.l_2.a
                var manager = argument as yq3
                val profile: Any?
                when (label) {
                    0 -> {
                        t1_2.O(result)
                        // Without the MULTI_PROFILE WebView feature, a message is logged and
                        // manager.l is left untouched.
                        if (!WebViewFeature.isFeatureSupported("MULTI_PROFILE")) {
                            xh3.a("MultiProfile is not supported", null, 6)
                            return unit
                        }
                        // The Boolean in manager.r chooses the profile name: "GMA_WEBVIEW_PROFILE"
                        // when true, otherwise "Default".
                        val profileName = if (manager.r.value as Boolean) "GMA_WEBVIEW_PROFILE" else "Default"
                        val context = manager.d
                        val lookup = iq3(manager, profileName, null, 0)
                        // The manager goes into target because this copy was built without one,
                        // and branch 1 reads it back from there.
                        target = manager
                        label = 1
                        profile = e0_2.D(context, lookup, this)
                        if (profile === suspended) return suspended
                    }
                    1 -> {
                        manager = target as yq3
                        t1_2.O(result)
                        profile = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The Profile from e0_2.D is stored on the manager whether it arrived at once or
                // after a resume.
                manager.l = profile as Profile
                unit
            }
            16 -> {
                when (label) {
                    0 -> {
                        t1_2.O(result)
                        label = 1
                        if ((target as ks0).F.a(argument as View, this) === suspended) return suspended
                    }
                    1 -> t1_2.O(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ra.l_2.a
            }
            17 -> {
                when (label) {
                    0 -> {
                        t1_2.O(result)
                        val client = (target as n5_2).d
                        // A malformed string throws from the URL constructor before label changes,
                        // so the block fails without suspending.
                        val url = URL(argument as String)
                        label = 1
                        if (client.a(url, this) === suspended) return suspended
                    }
                    1 -> t1_2.O(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ra.l_2.a
            }
            18 -> {
                when (label) {
                    0 -> {
                        t1_2.O(result)
                        val sink = target as y3?
                        if (sink != null) {
                            // The hv0 body is cast to kd and passed to the sink. If the sink is
                            // null, the block ends with label still 0.
                            val data = (argument as hv0).b as kd
                            label = 1
                            if (sink.a(data, this) === suspended) return suspended
                        }
                    }
                    1 -> t1_2.O(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ra.l_2.a
            }
            19 -> {
                val found: Any?
                when (label) {
                    0 -> {
                        t1_2.O(result)
                        val deferred = target as h0_2
                        label = 1
                        found = deferred.t(this)
                        // Waits on the h0_2 deferred in target; its value may be null.
                        if (found === suspended) return suspended
                    }
                    1 -> {
                        t1_2.O(result)
                        found = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The b82 field h is copied into details.u only when both the entry and entry.b()
                // are non-null; otherwise the block finishes without changes.
                val entry = found as cy0?
                if (entry != null) {
                    val details = entry.b()
                    if (details != null) {
                        details.u = (argument as b82).h
                    }
                }
                ra.l_2.a
            }
            20 -> {
                val sink: xa2
                val fetched: Any?
                when (label) {
                    0 -> {
                        t1_2.O(result)
                        val source = argument as qc1
                        sink = source.g
                        val loader = source.f
                        // The sink is kept in target across the fetch, because branch 1 must read
                        // it back.
                        target = sink
                        label = 1
                        fetched = loader.a(this)
                        if (fetched === suspended) return suspended
                    }
                    1 -> {
                        sink = target as xa2
                        t1_2.O(result)
                        fetched = result
                    }
                    2 -> {
                        t1_2.O(result)
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // An av0 result is returned as the block's result and the sink is never called.
                if (fetched is av0) return fetched
                val data = (fetched as hv0).b as n13
                target = null
                label = 2
                // The sink call's own return value is returned directly, and branch 2 returns the
                // resumed result as is.
                sink.a(data, this)
            }
            21 -> {
                when (label) {
                    0 -> {
                        t1_2.O(result)
                        val job = (target as rf1).z
                        label = 1
                        if (job.g(this) === suspended) return suspended
                    }
                    1 -> t1_2.O(result)
                    2 -> {
                        t1_2.O(result)
                        return ra.l_2.a
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // block runs only after rf1.z's g call has completed, and its result is not
                // returned; the block ends with ra.l_2.a.
                label = 2
                if ((argument as l_2).invoke(this) === suspended) return suspended
                ra.l_2.a
            }
            22 -> {
                when (label) {
                    0 -> {
                        t1_2.O(result)
                        val flow = target as b0_2
                        // Case 22 wraps the e1_2 in an os2 collector and collects the b0_2 flow
                        // into it.
                        val collector = os2(argument as e1_2, 0)
                        label = 1
                        if (flow.collect(collector, this) === suspended) return suspended
                    }
                    1 -> t1_2.O(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Once collect returns, the block throws o4_2(10, 0) instead of completing
                // normally.
                throw o4_2(10, 0.toByte())
            }
            23 -> {
                when (label) {
                    0 -> {
                        t1_2.O(result)
                        label = 1
                        // Case 23 passes the Profile in argument to yq3.a on the manager in
                        // target.
                        if ((target as yq3).a(argument as Profile, this) === suspended) return suspended
                    }
                    1 -> t1_2.O(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ra.l_2.a
            }
            24 -> {
                when (label) {
                    0 -> {
                        t1_2.O(result)
                        val store = target as s01
                        val update = argument as v_2?
                        label = 1
                        // A cancellable-style continuation built from this block's intercepted
                        // form is created and primed with r(), then resumed later by the callback.
                        val continuation = qb.m_2(1, j4.a_2.t(this))
                        continuation.r()
                        val done = AtomicBoolean(false)
                        // The callback gets the shared AtomicBoolean and the continuation, so it
                        // can finish the continuation from the worker task.
                        val callback = e_2(done, continuation, 7, false)
                        // Locks on the current value of store.c and reads it again inside. The
                        // task is built and queued on the worker while the lock is held.
                        synchronized(store.c.value as e7.b_2) {
                            val current = store.c.value as e7.b_2
                            // A null update is replaced by r_2.a; otherwise the update is wrapped
                            // through e8.b_2.C.
                            val entries = if (update != null) e8.b_2.C(update) else r_2.a
                            val worker = (current as e7.p_2).c.f() as e7.g_2
                            val task = b3.d_2(worker, entries, callback, 10, false)
                            worker.b.a(task)
                        }
                        // The block waits on the continuation's q() result and suspends if it
                        // reports the COROUTINE_SUSPENDED marker.
                        if (continuation.q() === suspended) return suspended
                    }
                    1 -> t1_2.O(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ra.l_2.a
            }
            25 -> {
                when (label) {
                    0 -> {
                        t1_2.O(result)
                        label = 1
                        // Case 25 passes the t_2 in argument to ue1.a on target, which create
                        // filled from its incoming value.
                        if ((target as ue1).a(argument as t_2, this) === suspended) return suspended
                    }
                    1 -> t1_2.O(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ra.l_2.a
            }
            26 -> {
                val ticker = argument as st2
                val scope: c0_2
                when (label) {
                    0 -> {
                        t1_2.O(result)
                        // Label 0 enters the loop at once, so the first select round runs before
                        // any wait on the ticker.
                        scope = target as c0_2
                    }
                    // Label 1 means a select round has finished; the block then waits on ticker.a
                    // before checking the scope again.
                    1 -> {
                        scope = target as c0_2
                        t1_2.O(result)
                        target = scope
                        label = 2
                        if (ticker.a(this) === suspended) return suspended
                    }
                    2 -> {
                        scope = target as c0_2
                        t1_2.O(result)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Runs one select round per tick while the scope stays active.
                while (e0_2.q(scope)) {
                    val select = yb.e_2(context)
                    // The select is set up with the ticker's b() value via pb.a_2.e and an i8_2,
                    // then given a clause built from the ticker's event source.
                    yb.h_2.a(select, pb.a_2.e(ticker.b()), i8_2(1, null, 0))
                    val events = ticker.i.o()
                    val handler = m_2(2, null, 1)
                    select.f(
                        yb.c_2(
                            select,
                            events.c as sb.f_2,
                            sb.d_2.i,
                            sb.e_2.i,
                            null,
                            handler,
                            events.b_3 as eb.q_2
                        ),
                        false
                    )
                    target = scope
                    label = 1
                    // Which await runs depends on whether the select's state, read through
                    // yb.e_2.f, is a yb.c_2: c is used if so, d otherwise.
                    if ((if (yb.e_2.f.get(select) is yb.c_2) select.c(this) else select.d(this)) === suspended) return suspended
                    // After the select, the block moves to label 2 and waits on the ticker, so
                    // each loop pass is one select followed by one tick.
                    target = scope
                    label = 2
                    if (ticker.a(this) === suspended) return suspended
                }
                ra.l_2.a
            }
            27 -> {
                val unit = ra.l_2.a
                when (label) {
                    0 -> {
                        t1_2.O(result)
                        // Case 27 only registers the cy0 with the registry held in t12.a. Nothing
                        // here suspends, so the block ends in the same pass.
                        val registry = (target as t12).a
                        label = 1
                        registry.a(argument as cy0)
                    }
                    1 -> t1_2.O(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                unit
            }
            28 -> {
                val found: Any?
                when (label) {
                    0 -> {
                        t1_2.O(result)
                        // If fl1.a gives no key for the q_2, the block returns null without
                        // suspending.
                        val key = fl1.a(target as q_2) ?: return null
                        label = 1
                        // The key is looked up through w8.a, and whatever it returns becomes the
                        // block's result.
                        found = w8.a(argument as w8, key, this)
                        if (found === suspended) return suspended
                    }
                    1 -> {
                        t1_2.O(result)
                        found = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                found
            }
            else -> {
                // The fallback branch never suspends, so label keeps its count and no resume state
                // is used.
                t1_2.O(result)
                val scope = target as c0_2
                val owner = argument as xa2
                // Here label carries the number of jobs to start.
                val range = t1_2.P(0, label)
                // The list is sized through sa.l_2.X from the range, with 10 as the second
                // argument.
                val jobs = ArrayList<Any?>(sa.l_2.X(range, 10))
                for (index in range) {
                    // Each entry is the value of e0_2.s on the scope, with owner.b and a new
                    // SuspendTask(owner, null, 19).
                    jobs.add(e0_2.s(scope, owner.b, null, SuspendTask(owner, null, 19), 2))
                }
                // The new list replaces owner.g, and any previous list is dropped here.
                owner.g = jobs
                ra.l_2.a
            }
        }
    }
}
