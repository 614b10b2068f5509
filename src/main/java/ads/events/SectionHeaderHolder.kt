/*
 * Writes a value after storing a fresh version number, and can post a record of the value, its
 * hash and that version. It also builds a signals payload from an ad and its view signals, then
 * sends it through a named call. Sending opens a trace span, maps each failure to an SDK exception
 * type and closes the span with the failure or null. The two handlers differ only in span name and
 * call name.
 */
package ads.events

import ads_mobile_sdk.ao
import ads_mobile_sdk.av0
import ads_mobile_sdk.fw0
import ads_mobile_sdk.hh3
import ads_mobile_sdk.kh3
import ads_mobile_sdk.mv0
import ads_mobile_sdk.ou0
import ads_mobile_sdk.qp0
import ads_mobile_sdk.rg3
import ads_mobile_sdk.tu0
import ads_mobile_sdk.uw0
import ads_mobile_sdk.ux2
import ads_mobile_sdk.vv1
import ads_mobile_sdk.xh3
import app.core.j6_2
import app.core.y2_2
import ba.t_2
import ads.events.d_2
import ads.events.h0_2
import ads.events.r0_2
import ads.events.t0_2
import fb.p_2
import j4.a_2
import java.util.concurrent.CancellationException
import qb.x1_2
import sa.r_2

// Bumps the version, writes the value and, if asked, refreshes the cached data
suspend fun writeAndUpdateCache(
    p: p_2,
    h0: h0_2,
    z: Any?,
    flag: Boolean,
    y: r0_2,
) {
    val t0: t0_2 = h0.g()
    // The version is stored before the write so that the record posted below carries it.
    p.a = t0.b()
    y.b(z)
    if (flag) {
        // A null value is recorded with hash 0.
        h0.h.v(d_2(z, z?.hashCode() ?: 0, p.a))
    }
}

// Builds the JSON payload with the view signals
private fun buildSignals(
    y: qp0,
    z: vv1,
    s: String,
    v: Boolean,
): t_2 {
    val t_: t_2 = t_2()
    t_.u("ad", y.g)
    t_.u("asset_view_signal", z.a)
    t_.u("ad_view_signal", z.b)
    t_.u("scroll_view_signal", z.c)
    t_.u("lock_screen_signal", z.d)
    t_.u("screen", z.e)
    t_.y("view_signals", s)
    t_.v("policy_validator_enabled", v)
    // The placement id is added only when the flag (default true) is on and the stored id is
    // positive, so an id of 0 is left out.
    if (y.z.a("gads:enable_placement_id:enabled", true, ao.`a$7`) && y.D.a.get() > 0L) {
        val placementId = y.D.a.get()
        t_.x("placement_id", placementId)
    }
    return t_
}

// Sends the payload under a trace span and maps failures to the SDK's exceptions
private suspend fun sendSignals(
    y: qp0,
    signals: t_2,
    fw: fw0,
    method: String,
) {
    val n: ux2 = y.n
    val o1: kh3 = y.o
    val a2 = r_2.a
    val rg: rg3 = if (hh3.b().a != null) {
        hh3.a(fw, a2, true)
    } else {
        ux2.a(n, fw, a2, o1)
    }
    var failure: Throwable? = null
    try {
        try {
            val result: j6_2 = y.q.a(method, signals.toString())
            if (result is av0) {
                xh3.a(result, false)
            }
        } catch (e: Throwable) {
            // Every failure is first reported to the span, and y2_2 then escapes unwrapped before
            // the second report.
            rg.b(e)
            if (e is y2_2) {
                throw e
            }
            rg.a(e)
            // x1_2 becomes uw0, cancellation becomes ou0, mv0 passes through, and anything else is
            // wrapped in tu0.
            if (e is x1_2) {
                throw uw0(e)
            }
            if (e is CancellationException) {
                throw ou0(e)
            }
            if (e is mv0) {
                throw e
            }
            throw tu0(e)
        }
    } catch (e: Throwable) {
        failure = e
        throw e
    } finally {
        // This also runs on success, with a null failure.
        a_2.h(rg, failure)
    }
}

suspend fun handleImpressionCase(y: qp0, z: vv1, s: String, v: Boolean) {
    sendSignals(y, buildSignals(y, z, s, v), fw0.CUI_NAME_NATIVE_AD_HANDLE_IMPRESSION, "google.afma.nativeAds.handleImpression")
}

suspend fun handleMediaViewReadyCase(y: qp0, z: vv1, s: String, v: Boolean) {
    sendSignals(y, buildSignals(y, z, s, v), fw0.CUI_NAME_NATIVE_AD_HANDLE_MEDIA_VIEW_READY, "google.afma.nativeAds.handleNativeAdSignalsLogging")
}
