/*
 * Gathers several unrelated callbacks in one class, and the kind given at construction decides
 * what config returns. The companion holds preset instances for kinds 14 to 29. It also has
 * helpers that write varints, parse unknown protobuf fields recursively into UnknownFields, and
 * build a kind-11 instance from a style resource. The instance methods handle an "attest" JS
 * message, resolve wire enum numbers, send an AppSet ID request over a Binder transaction, and
 * wrap an ad view in an AdFrameLayout on the main thread. Apart from kind the class keeps no
 * state, so its calls need no particular order.
 */
package app.core

import ads_mobile_sdk.AdFrameLayout
import ads_mobile_sdk.AdViewSource
import ads_mobile_sdk.AppContextHolder
import ads_mobile_sdk.InvalidProtoException
import ads_mobile_sdk.JsonMaps
import ads_mobile_sdk.LongValue
import ads_mobile_sdk.NumberedValue
import ads_mobile_sdk.ProtoMessage
import ads_mobile_sdk.RenderedAd
import ads_mobile_sdk.SdkComponent
import ads_mobile_sdk.SdkComponents
import ads_mobile_sdk.TaggedValue
import ads_mobile_sdk.UnknownFields
import ads_mobile_sdk.ValueBox
import ads_mobile_sdk.WireEnum

import android.content.Context
import android.graphics.Rect
import android.os.Looper
import android.os.Parcel
import android.util.Log

import androidx.datastore.preferences.protobuf.l_2

import appset.AppSetIdCallback
import appset.AppSetIdClient
import appset.AppSetServiceClient
import appset.AppSetServiceProxy

import binder.ParcelWriter

import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.measurement.k3
import com.google.android.gms.internal.measurement.l4
import com.google.android.gms.internal.measurement.m3_2
import com.google.android.gms.internal.measurement.x0_2
import com.google.android.gms.internal.measurement.z3_2
import com.google.android.gms.tasks.TaskCompletionSource

import kotlinx.coroutines.withContext

import measurement.Callback
import measurement.ConfigSource

import res.Styleables

import results.ResultHolder

import shape.ShapeModel

import util.Checks

import widget.ActionBarHelper

import java.io.ByteArrayOutputStream
import java.io.IOException

import kotlin.coroutines.CoroutineContext

import org.json.JSONObject

/**
 * kind is fixed at construction and only config reads it; any kind not matched there, such as 1 or
 * 11, falls to its else branch.
 */
class SdkBridge(val kind: Int) : RemoteCall<Any, Any>, JsListener, EnumResolver, ConfigSource, Callback {

    constructor(client: AppSetIdClient) : this(1)

    /**
     * Shared presets whose kind picks a flag in config; for example booleanFlag (15) yields a
     * Boolean and intCountFlag (17) yields an Int narrowed from a Long.
     */
    companion object {
        val ofLongTag = SdkBridge(14)
        val booleanFlag = SdkBridge(15)
        val stringFlag = SdkBridge(16)
        val intCountFlag = SdkBridge(17)
        val stringFlagAlt = SdkBridge(18)
        val longFlagWait = SdkBridge(19)
        val longFlagDelay = SdkBridge(20)
        val longFlagWindow = SdkBridge(21)
        val longFlagAlarm = SdkBridge(22)
        val longFlagRetry = SdkBridge(23)
        val intFilterCount = SdkBridge(24)
        val urlAuthorityFlag = SdkBridge(25)
        val intExperimentCount = SdkBridge(26)
        val longFlagTtl = SdkBridge(27)
        val uriAuthorityFlag = SdkBridge(28)
        val eventParamsFlag = SdkBridge(29)

        fun fromLong(j: Long): TaggedValue {
            return TaggedValue.of(LongValue(j))
        }

        // Replaces the shared UnknownFields.EMPTY with a fresh set before returning it, so later
        // stores go into this message's own set and not into the shared instance; any must be a
        // ProtoMessage or the cast throws.
        fun getExtensionSet(any: Any?): UnknownFields {
            val message = any as ProtoMessage
            if (message.unknownFields === UnknownFields.EMPTY) {
                message.unknownFields = UnknownFields.create()
            }
            return message.unknownFields
        }

        // Looks i up in NumberedValue.byNumber and throws for an unknown number, so callers never
        // receive null.
        fun fromNumber(i: Int): NumberedValue {
            return NumberedValue.byNumber.get(i) as NumberedValue? ?: throw Exception("Invalid for value enum ${SdkBridge::class.java.getName()}: $i")
        }

        // Writes j in 7-bit groups to the stream held by out; z zigzag-encodes it first.
        @Throws(IOException::class)
        fun writeVarint(j: Long, out: ValueBox, z: Boolean) {
            val longArray = longArrayOf(
                2000490107,
                1476547902,
                1834034217,
                268849430,
                1839467528,
                4368198174L,
                449620248,
                1652701270,
                1629190168
            )
            // j2 masks the group written in each byte and shift is applied to every continued
            // byte; both are recomputed from fixed constants on each call.
            val j2 = ((longArray[2] or (longArray[0].inv() and longArray[1])) + ((longArray[0] and longArray[3]) or longArray[4])) - longArray[5] + longArray[6] xor (longArray[7] % longArray[8])
            val shift = 0x47a381c xor ConstantDecoder.decode(1027101999, 1121861623, 2097482120, 23637094)
            var j3 = j
            // Zigzag keeps small negatives short: -1 gives (-1) xor (-2) = 1, and 1 gives 0 xor 2
            // = 2.
            if (z) {
                j3 = (j3 shr 63) xor (j3 + j3)
            }
            var j4 = j3
            var loopCount = 1
            while (true) {
                val j5 = j4 and j2
                val j6 = j4 ushr 7
                // The encoding ends only when the shifted remainder j6 is zero; loopCount starts
                // at 1 and only grows, so its test never holds the loop open.
                val hasMore = if (j6 == 0L && loopCount >= 0) 0 else 1
                var i = j5.toInt()
                if (hasMore != 0) {
                    // Continued bytes carry bit 128 so a reader knows more follow, and the final
                    // byte is written without it.
                    i = ((i or 128) shl shift) shr shift
                }
                (out.value as ByteArrayOutputStream).write(i.toByte().toInt())
                if (hasMore != 0) {
                    j4 = j6
                    loopCount++
                } else {
                    return
                }
            }
        }

        // Reads the field at the reader's current tag into the UnknownFields passed as any and
        // returns true. It returns false when it meets an end-group tag inside a group, and i is
        // the current nesting depth.
        @Throws(IOException::class)
        fun parseUnknownField(i: Int, reader: l_2, any: Any?): Boolean {
            val tag = reader.b
            val input = reader.e as x0_2
            // A tag of 43 splits into field number 5 (43 ushr 3) and wire type 3 (43 and 7).
            val fieldNumber = tag ushr 3
            return when (tag and 7) {
                0 -> {
                    reader.b(0)
                    (any as UnknownFields).store(fieldNumber shl 3, input.k())
                    true
                }
                1 -> {
                    reader.b(1)
                    (any as UnknownFields).store((fieldNumber shl 3) or 1, input.h())
                    true
                }
                2 -> {
                    reader.b(2)
                    val d = input.d()
                    val fields = any as UnknownFields
                    fields.store((fieldNumber shl 3) or 2, d)
                    true
                }
                3 -> {
                    val group = UnknownFields.create()
                    // i3 is the end-group tag this group must close with; for field 5 it is 44.
                    val i3 = (fieldNumber shl 3) or 4
                    // Nesting is capped, so a group met at depth 99 or deeper stops with an
                    // exception before the recursion can overflow the stack.
                    if (i + 1 >= 100) {
                        throw InvalidProtoException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.")
                    }
                    // Nested fields are read into group until reader.a() returns Int.MAX_VALUE or
                    // the recursive call returns false at an end-group tag.
                    while (reader.a() != Int.MAX_VALUE && parseUnknownField(i + 1, reader, group)) {
                    }
                    // After the loop reader.b must equal i3, so a group closed by a different
                    // field's end tag is rejected.
                    if (i3 != reader.b) {
                        throw InvalidProtoException("Protocol message end-group tag did not match expected tag.")
                    }
                    // The group is frozen before it is stored in the parent set under wire type 3.
                    if (group.mutable) {
                        group.mutable = false
                    }
                    (any as UnknownFields).store((fieldNumber shl 3) or 3, group)
                    true
                }
                4 -> {
                    // At depth 0 there is no open group to close, so an end-group tag is an error;
                    // at a deeper level, returning false ends the caller's loop.
                    if (i == 0) {
                        throw InvalidProtoException("Protocol message end-group tag did not match expected tag.")
                    }
                    false
                }
                5 -> {
                    reader.b(5)
                    (any as UnknownFields).store((fieldNumber shl 3) or 5, input.g())
                    true
                }
                else -> {
                    // Wire types 6 and 7 are undefined and throw.
                    throw InvalidWireTypeException()
                }
            }
        }

        // Requires a non-zero style resource, reads four inset dimensions and several other
        // attributes from it, and returns a new kind-11 instance once each inset passes
        // Checks.checkInset.
        fun createFromStyle(context: Context, styleResId: Int): SdkBridge {
            Checks.checkArgument("Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0)
            val obtainStyledAttributes = context.obtainStyledAttributes(styleResId, Styleables.calendarItem)
            // Attribute indices map as 0 left, 2 top, 1 right and 3 bottom, and a missing
            // attribute gives 0.
            val left = obtainStyledAttributes.getDimensionPixelOffset(0, 0)
            val top = obtainStyledAttributes.getDimensionPixelOffset(2, 0)
            val right = obtainStyledAttributes.getDimensionPixelOffset(1, 0)
            val bottom = obtainStyledAttributes.getDimensionPixelOffset(3, 0)
            val rect = Rect(left, top, right, bottom)
            ActionBarHelper.resolveAttribute(context, obtainStyledAttributes, 4)
            ActionBarHelper.resolveAttribute(context, obtainStyledAttributes, 9)
            ActionBarHelper.resolveAttribute(context, obtainStyledAttributes, 7)
            obtainStyledAttributes.getDimensionPixelSize(8, 0)
            val builder = ShapeModel.builder(context, obtainStyledAttributes.getResourceId(5, 0), obtainStyledAttributes.getResourceId(6, 0))
            builder.build()
            // Recycling must come after every read, because a TypedArray may not be read once
            // recycled.
            obtainStyledAttributes.recycle()
            val sdkBridge = SdkBridge(11)
            Checks.checkInset(rect.left)
            Checks.checkInset(rect.top)
            Checks.checkInset(rect.right)
            Checks.checkInset(rect.bottom)
            return sdkBridge
        }
    }

    /**
     * Acts only on "attest" messages. It copies version into the attestationArgs map and passes
     * mechanism and that map to Attestations.attest with the application context. A missing key or
     * any thrown error is logged under OMIDLIB and swallowed.
     */
    override fun handleAttest(messageName: String, message: JSONObject) {
        if (messageName == "attest") {
            try {
                val mechanism = message.getString("mechanism")
                val version: String = message.getString("version")
                val json = JsonMaps.toMap(message.getJSONObject("attestationArgs"))
                json["version"] = version
                Attestations.attest(AppContextHolder.instance.context.getApplicationContext(), mechanism, ValueBox(json))
            } catch (e: Exception) {
                Log.e("OMIDLIB", "Error processing attestation request", e)
            }
        }
    }

    override fun release() {
    }

    override fun resolveString(str: String, str2: String): String? {
        return null
    }

    /**
     * Unknown wire numbers resolve to WireEnum.UNRECOGNIZED instead of null, so callers always get
     * a value.
     */
    override fun resolveEnum(i: Int): Any {
        val value: WireEnum? = WireEnum.forNumber(i)
        return value ?: WireEnum.UNRECOGNIZED
    }

    override val name: String
        get() = "omidJsAttestationListener"

    /**
     * The branch is chosen by kind. Kind 15 returns a Boolean and 16 a String. Kinds 17, 24 and 26
     * return a Long narrowed to Int, while 19 to 23 and 27 return a Long. Kinds 18, 25 and 28
     * return a String, and every other kind, 29 included, returns the event params String. Each
     * cast throws if the stored value has another type.
     */
    override val config: Any?
        get() = when (kind) {
            15 -> l4.a.get() as Boolean
            16 -> z3_2.b.get() as String
            17 -> {
                k3.b.get()
                (m3_2.a.f(74, 10L, "measurement.upload.max_realtime_events_per_day").get() as Long).toInt()
            }
            18 -> {
                k3.b.get()
                m3_2.a.h(45, "measurement.sgtm.upload.backoff_http_codes", "404,429,503,504").get() as String
            }
            19 -> {
                k3.b.get()
                m3_2.a.f(43, 21600000L, "measurement.sgtm.batch.retry_max_wait").get() as Long
            }
            20 -> {
                k3.b.get()
                m3_2.a.f(49, 1000L, "measurement.sgtm.upload.min_delay_after_broadcast").get() as Long
            }
            21 -> {
                k3.b.get()
                m3_2.a.f(79, 3600000L, "measurement.upload.window_interval").get() as Long
            }
            22 -> {
                k3.b.get()
                m3_2.a.f(27, 60000L, "measurement.alarm_manager.minimum_interval").get() as Long
            }
            23 -> {
                k3.b.get()
                m3_2.a.f(77, 1800000L, "measurement.upload.retry_time").get() as Long
            }
            24 -> {
                k3.b.get()
                (m3_2.a.f(22, 200L, "measurement.audience.filter_result_max_count").get() as Long).toInt()
            }
            25 -> {
                k3.b.get()
                m3_2.a.h(7, "measurement.config.url_authority", "app-measurement.com").get() as String
            }
            26 -> {
                k3.b.get()
                (m3_2.a.f(21, 50L, "measurement.experiment.max_ids").get() as Long).toInt()
            }
            27 -> {
                k3.b.get()
                m3_2.a.f(62, 7200000L, "measurement.redaction.app_instance_id.ttl").get() as Long
            }
            28 -> {
                k3.b.get()
                m3_2.a.h(56, "measurement.rb.attribution.uri_authority", "google-analytics.com").get() as String
            }
            else -> {
                k3.b.get()
                m3_2.a.h(13, "measurement.rb.attribution.event_params", "value|currency").get() as String
            }
        }

    /**
     * Sends an AppSet ID request. The parcel carries the IAppSetService token, the int 1, an empty
     * object written through ParcelWriter, and a callback binder built from source. reply is only
     * checked for a remote exception.
     */
    override fun accept(clientArg: Any, sourceArg: Any) {
        val client = clientArg as AppSetServiceClient
        val source = sourceArg as TaskCompletionSource<*>
        val service = client.getService() as AppSetServiceProxy
        val callback = AppSetIdCallback(source)
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService")
        parcel.writeInt(1)
        ParcelWriter.finishObject(ParcelWriter.beginObject(20293, parcel), parcel)
        parcel.writeStrongBinder(callback)
        val reply = Parcel.obtain()
        try {
            // Transaction code 1 with flags 0 is a blocking Binder call, and readException
            // rethrows any exception the remote side wrote.
            service.remote.transact(1, parcel, reply, 0)
            reply.readException()
        } finally {
            // Both parcels return to the pool even when transact or readException throws.
            parcel.recycle()
            reply.recycle()
        }
    }

    /**
     * Wraps ad.view in a new AdFrameLayout built from ad.config() and returns it as a RenderedAd
     * inside a ResultHolder.
     */
    suspend fun createNativeView(ad: AdViewSource): Any {
        val component = SdkComponents.component()
        val uiContext = (component as SdkComponent).uiContext.get() as CoroutineContext

        // Views must be built and attached on the main thread, so the direct path runs only when
        // the caller is already there; otherwise withContext moves the same work to uiContext and
        // suspends until it finishes.
        val nativeView = if (Looper.getMainLooper() == Looper.myLooper()) {
            // Already on main thread
            val config = ad.config()
            AdFrameLayout(ad.view.getContext(), config).also { frameLayout ->
                frameLayout.addView(ad.view)
            }
        } else {
            // Not on the main thread: build the view in the UI context.
            withContext(uiContext) {
                AdFrameLayout(ad.view.getContext(), ad.config()).also { frameLayout ->
                    frameLayout.addView(ad.view)
                }
            }
        } as AdFrameLayout

        // The new frame layout, not ad.view itself, is what RenderedAd holds next to ad.
        val rendered = RenderedAd(ad, nativeView)
        return ResultHolder(rendered)
    }
}
