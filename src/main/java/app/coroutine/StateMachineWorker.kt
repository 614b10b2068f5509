/*
 * Runs one of many short coroutine tasks from a single suspend function object: the integer kind
 * picks the branch, and each branch casts the stored receiver to the type it expects before
 * working on it. Most branches make one call and return Unit. A few return a value: kind 2 a
 * result wrapper, kind 10 a stored record, kinds 17 and 28 whatever their call yields, and the
 * fallback branch the value of u5.r_2.b. Only kind 24 reads the mutable label, which the secondary
 * constructor sets after fixing kind to 24. A receiver of the wrong type for its kind fails with a
 * ClassCastException when the block is invoked, not when it is built.
 */
package app.coroutine

import app.coroutine.d_2

import ads_mobile_sdk.ae1
import ads_mobile_sdk.ao
import ads_mobile_sdk.av0
import ads_mobile_sdk.ax0
import ads_mobile_sdk.bh0
import ads_mobile_sdk.dd1
import ads_mobile_sdk.dk
import ads_mobile_sdk.ev0
import ads_mobile_sdk.f2_2
import ads_mobile_sdk.fh2
import ads_mobile_sdk.fw0
import ads_mobile_sdk.hg0
import ads_mobile_sdk.hv0
import ads_mobile_sdk.i03
import ads_mobile_sdk.if2
import ads_mobile_sdk.j13
import ads_mobile_sdk.k61
import ads_mobile_sdk.mt0
import ads_mobile_sdk.n13
import ads_mobile_sdk.nr
import ads_mobile_sdk.o03
import ads_mobile_sdk.o32
import ads_mobile_sdk.ph0
import ads_mobile_sdk.q63
import ads_mobile_sdk.q70
import ads_mobile_sdk.qf2
import ads_mobile_sdk.r62
import ads_mobile_sdk.rf1
import ads_mobile_sdk.rh3
import ads_mobile_sdk.sb_2
import ads_mobile_sdk.se2
import ads_mobile_sdk.t03
import ads_mobile_sdk.vs2
import ads_mobile_sdk.x03
import ads_mobile_sdk.x80
import ads_mobile_sdk.xa2
import ads_mobile_sdk.xi
import ads_mobile_sdk.xj2
import ads_mobile_sdk.yu0

import androidx.datastore.core.DataStore

import app.core.b_2
import app.core.ob_2
import app.core.u3_2
import app.core.u6_2

import ba.n_2
import ba.t_2

import app.support.a_2

import kotlin.coroutines.coroutineContext
import kotlin.time.Duration
import kotlin.time.DurationUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

import qb.a0_2
import qb.p1_2
import qb.r_2

import sb.j

/**
 * Suspend block whose work is picked by [kind]; [label] is the value handed to [mt0] for kind 24.
 */
class StateMachineWorker(
    val receiver: Any,
    val kind: Int
) : suspend (CoroutineScope) -> Any? {
    /**
     * Read only by kind 24, and stays 0 unless the secondary constructor sets it.
     */
    var label: Int = 0

    /**
     * Fixes kind to 24, so invoke takes the branch that hands label to mt0.a.
     */
    constructor(receiver: u6_2, label: Int) : this(receiver, 24) {
        this.label = label
    }

    /**
     * No branch reads scope. Kinds 7 and 16 suspend in delay, and kinds 10 and 25 suspend while
     * they wait for the first DataStore value.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (kind) {
            0 -> {
                val sq = receiver as d_2
                sq.a.c()
            }
            1 -> {
                val sq = receiver as q63
                sq.b().c()
            }
            2 -> {
                val sq = receiver as dd1
                val outcome = o32.b(sq.f)
                // An av0 outcome is returned as it is. Any other outcome is taken to be an hv0
                // carrying an n13, and its payload is checked.
                if (outcome is av0) {
                    outcome
                } else {
                    val htmlResponse = (outcome as hv0<*>).b as n13
                    val html = htmlResponse.b
                    // This branch never wraps an html whose d is null in hv0. It returns an ev0
                    // with INTERNAL_ERROR instead.
                    if (html.d == null) {
                        ev0<j13>("Raw JSON for cache is missing", ae1.INTERNAL_ERROR)
                    } else {
                        hv0(html)
                    }
                }
            }
            3 -> {
                val fh = receiver as fh2
                fh.a.a(fw0.CUI_NAME_CENTRALIZED_MANAGER_RESUME_FOR_AD_CLOSE)
                Unit
            }
            4 -> {
                val evt = receiver as f2_2
                evt.a(false)
            }
            5 -> {
                val hb = receiver as ob_2
                (hb.a.get() as k61).f()
                Unit
            }
            6 -> {
                val sq = receiver as hg0
                hg0.a(sq)
                Unit
            }
            7 -> {
                val wq = receiver as if2
                // Reads the configured duration under the flag key and falls back to 180 seconds.
                // The branch waits that long before calling if2.a, so a cancellation during the
                // delay skips the call.
                val duration: Duration = wq.c.a(
                    "gads:play_prewarm_manager_connection_duration",
                    u3_2.x(180, DurationUnit.SECONDS, "gads:play_prewarm_manager_connection_duration"),
                    ao.`a$25`
                )
                delay(duration)
                if2.a(wq)
                Unit
            }
            8 -> {
                val wq = receiver as r62
                wq.f.a.a()
                Unit
            }
            9 -> {
                val sq = receiver as rf1
                o03.a(sq.r)
                Unit
            }
            10 -> {
                val ie = receiver as o03
                (ie.b.get() as DataStore<i03>).data.firstOrNull() ?: i03.p()
            }
            11 -> {
                val sq = receiver as q70
                sq.a()
                Unit
            }
            12 -> {
                val gd = receiver as ph0
                // The queue q is copied and cleared, and r is reset, under the ph0 lock so that
                // each queued entry is drained once. The launches then run outside the lock.
                synchronized(gd) {
                    val snap = gd.q.toList()
                    gd.q.clear()
                    gd.r.set(false)
                    snap
                }.forEach { entry ->
                    ax0.f
                    // Each entry gets a new scope built from p1_2.b plus the current context, with
                    // three keys removed. The elements under those keys are not carried into the
                    // launched bh0 job.
                    CoroutineScope(
                        (p1_2.b + coroutineContext).minusKey(rh3.b)
                            .minusKey(a0_2.a)
                            .minusKey(a0_2.b)
                    ).launch(block = bh0(null, gd, entry.first, entry.second, 0))
                }
                Unit
            }
            13 -> {
                val am = receiver as vs2
                vs2.a(am)
                Unit
            }
            14 -> {
                val sq = receiver as sb_2
                sb_2.a(sq, null as a_2?)
                Unit
            }
            15 -> {
                val sf = receiver as yu0
                sf.a.b()
                Unit
            }
            16 -> {
                val am = receiver as qf2
                // Suspends for the delay that am.a.B0 gives, then calls qf2.a.
                delay(am.a.B0)
                qf2.a(am)
                Unit
            }
            17 -> {
                val am = receiver as se2
                se2.a(am)
            }
            18 -> {
                val dh = receiver as t03
                dh.e.d()
                Unit
            }
            19 -> {
                val sq = receiver as xa2
                xa2.a(sq)
                Unit
            }
            20 -> {
                val wq = receiver as r_2
                wq.t()
                Unit
            }
            21 -> {
                val am = receiver as j
                am.c(Unit)
                Unit
            }
            22 -> {
                val sm = receiver as x80
                x80.a(sm)
                Unit
            }
            23 -> {
                val wq = receiver as nr
                wq.invoke()
                Unit
            }
            24 -> {
                val v = receiver as u6_2
                (v as mt0).a(label)
                v.o()
                Unit
            }
            25 -> {
                val hf = receiver as dk
                // Ends with Unit when the store yields no value.
                val settings = (hf.b_3.a.get() as DataStore<xi>).data.firstOrNull() ?: return Unit
                // Stops before parsing when u() is empty or v() is below 2. For example, v() = 1
                // returns Unit here.
                if (settings.u().length == 0 || settings.v() < 2) return Unit
                // When this flag is on (its default is false), settings that hf.a(settings)
                // rejects are dropped before parsing.
                if (hf.d.a("gads:app_settings_expiry_check_on_init:enabled", false, ao.`a$7`) &&
                    !hf.a(settings)
                ) {
                    return Unit
                }
                var parsed: t_2? = null
                // On a parse failure, the exception message, or its class name when the message is
                // null, is added to the list s of b_2.g(e). parsed then stays null and the branch
                // ends.
                try {
                    parsed = n_2().b(t_2::class.java, settings.u())
                } catch (e: Exception) {
                    b_2.g(e).s.add(e.message ?: e.javaClass.name)
                }
                if (parsed == null) return Unit
                // Only a successfully parsed t_2 reaches hf.a, together with the settings it came
                // from.
                hf.a(settings, parsed)
                Unit
            }
            26 -> {
                val dh = receiver as x03
                dh.e.d()
                Unit
            }
            27 -> {
                val sq = receiver as xj2
                xj2.a(sq)
                Unit
            }
            28 -> {
                // Kind 28 runs the stored block and returns its result.
                val sq = receiver as suspend () -> Any?
                sq()
            }
            else -> {
                // Any kind not matched above, including values outside 0 to 28, falls through to
                // u5.r_2.b.
                val sq = receiver as u5.r_2
                u5.r_2.b(sq)
            }
        }
    }
}
