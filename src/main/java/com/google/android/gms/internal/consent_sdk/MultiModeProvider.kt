/*
 * MultiModeProvider is one class whose integer mode `a`, fixed by whichever constructor runs,
 * decides what the six untyped slots b_3 through g hold and which methods make sense. Mode 0
 * stores providers that zzb resolves into a u_2. Modes 1 and 2 build RTB-signal and ad-size
 * signals in d(). Mode 4 assembles an "android" Uri through v, w and x. Mode 5 coordinates
 * versioned futures through u and y with atomic state. Mode 6 gates dependency lookups against
 * declared sets, and mode 7 maps drawable ids to tint lists; a method used on an instance of
 * another mode fails on its casts.
 */
package com.google.android.gms.internal.consent_sdk

import ads_mobile_sdk.ao
import ads_mobile_sdk.av2
import ads_mobile_sdk.ay2
import ads_mobile_sdk.e8_2
import ads_mobile_sdk.hv0
import ads_mobile_sdk.kj0
import ads_mobile_sdk.lw0
import ads_mobile_sdk.qr0
import ads_mobile_sdk.sy2
import ads_mobile_sdk.wy2
import android.accounts.Account
import android.app.Application
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Insets
import android.graphics.PorterDuff
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import app.core.z7_2
import com.google.android.gms.internal.measurement.cf
import com.google.android.gms.internal.measurement.eg
import com.google.android.gms.internal.measurement.eh
import com.google.android.gms.internal.measurement.fe
import com.google.android.gms.internal.measurement.ff
import com.google.android.gms.internal.measurement.fg
import com.google.android.gms.internal.measurement.gg
import com.google.android.gms.internal.measurement.ng
import com.google.android.gms.internal.measurement.of
import com.google.android.gms.internal.measurement.zd
import com.google.common.util.concurrent.ListenableFuture
import com.itipton.englishverbs.pro.R
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.Collections
import java.util.Optional
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

class MultiModeProvider : z7_2, i7_2, l8.c_2 {
    /**
     * Mode number set once by the primary constructor; every secondary constructor passes its own
     * constant (0, 1, 2, 4, 5, 6, 7, 9 or 10) before filling the slots, and d() and a() branch on
     * it.
     */
    @JvmField
    val a: Int

    /**
     * Untyped slot whose content depends on the mode, for example a provider in mode 0, an
     * Optional in modes 1 and 2, the package name in mode 4, or the direct-dependency set in mode
     * 6.
     */
    @JvmField
    var b_3: Any? = null

    /**
     * Untyped slot: an Optional in modes 1 and 2, the directory name in mode 4, the packed
     * AtomicLong counter in mode 5, the provider-dependency set in mode 6, or an id table in mode
     * 7.
     */
    @JvmField
    var c: Any? = null

    /**
     * Untyped slot: for example the request type in mode 2, the module name in mode 4, the latest
     * pending request reference in mode 5, or the deferred-dependency set in mode 6.
     */
    @JvmField
    var d: Any? = null

    /**
     * Untyped slot: the Context in mode 2, which the pixel conversion a(Int) also reads; the
     * Account in mode 4; the pending-future reference in mode 5; the set-dependency set in mode 6.
     */
    @JvmField
    var e: Any? = null

    /**
     * Untyped slot: for example flags in mode 2, the file path in mode 4, the m7.b1 wrapper in
     * mode 5, or the provider-of-set set in mode 6.
     */
    @JvmField
    var f: Any? = null

    /**
     * Untyped slot: the delegate container in mode 6, the settable future in mode 5, the display
     * helper in mode 2, or one of the id tables in mode 7.
     */
    @JvmField
    var g: Any? = null

    /**
     * Primary constructor; the callers that pass only a mode number leave all six slots null until
     * a setter or another constructor fills them.
     */
    constructor(mode: Int) {
        this.a = mode
    }

    /**
     * Mode 6 lookup by class: the type is wrapped with l8.r_2.a and must appear in the direct set
     * b_3 before the delegate in g is asked for it.
     */
    override fun a(type: Class<*>): Any? {
        // Only types declared as direct dependencies pass; anything else throws before the
        // delegate is touched.
        if (!(b_3 as Set<*>).contains(l8.r_2.a(type))) {
            throw b.o4_2("Attempting to request an undeclared dependency $type.", 5)
        }
        // The delegate resolves the value; for every type except i9.a_2 it is returned unchanged.
        val dependency = (g as l8.c_2).a(type)
        // For i9.a_2 the cast below asserts the delegate's result type, then a fresh l8.s_2 is
        // returned in its place.
        if (type != i9.a_2::class.java) {
            return dependency
        }
        // The delegate has to hand back an i9.a_2 for this type.
        dependency as i9.a_2
        return l8.s_2()
    }

    /**
     * Mode 1 returns an hv0 wrapping RTB signals; every other mode takes the ad-size branch, which
     * reads the mode-2 slot layout.
     */
    override suspend fun d(): hv0 {
        return when (a) {
            1 -> {
                // The value of the second optional is only cast to y5.a_2 here, which throws
                // ClassCastException if it holds another type.
                u8.t1_2.x(c as Optional<*>) as y5.a_2?
                val bannerRequest = u8.t1_2.x(b_3 as Optional<*>) as o5.f_2?
                val adSize = bannerRequest?.i()
                // The collector in d receives the size taken from the banner request (or null),
                // the request type and the ad request, and its list result is wrapped in wy2.
                val signals = (d as sy2).a(adSize, e as av2, f as p5.o_2) as List<*>
                hv0(wy2(signals))
            }
            else -> {
                // Mode 2 slot layout: g display helper, f flags, e Context, d request type, b_3
                // banner optional, c second optional.
                val displayUtil = g as kj0
                val flagSource = ao.`a$7`
                val flags = f as qr0
                val context = e as Context
                val displayMetrics = context.resources.displayMetrics
                val density = displayMetrics.density
                val widthPixels = displayMetrics.widthPixels
                val heightPixels = displayMetrics.heightPixels
                // Screen size in dp is rounded up; for example 1080 px at density 2.625 gives
                // 411.43, which becomes 412.
                val widthDp = Math.ceil((widthPixels / density).toDouble()).toFloat().toInt()
                val heightDp = Math.ceil((heightPixels / density).toDouble()).toFloat().toInt()
                // The banner request may be absent, in which case adSize, sizes and adSizes all
                // stay null.
                val bannerRequest = u8.t1_2.x(b_3 as Optional<*>) as o5.f_2?
                // A value in the second optional cannot be used here.
                if (u8.t1_2.x(c as Optional<*>) != null) {
                    throw ClassCastException()
                }
                val adSize = bannerRequest?.i()
                // The size list is kept only when non-empty, so an empty list behaves the same as
                // no list.
                val sizes: Collection<*>? = bannerRequest?.a()
                val adSizes: List<o5.a_2>? =
                    if (sizes != null && !sizes.isEmpty() && bannerRequest != null) {
                        bannerRequest.a() as List<o5.a_2>
                    } else {
                        null
                    }
                // Default format, kept when adSize.a() is true or when the request-type ordinal is
                // 3 or 5.
                var format = "320x50_mb"
                // With no size, or one whose a() is false, a custom format string on the size
                // wins; only without it does the request type's ordinal choose the format.
                if (adSize == null || !adSize.a()) {
                    val customFormat = adSize?.f
                    if (customFormat != null) {
                        format = customFormat
                    } else {
                        // Ordinal 0 gives an empty format, ordinals 1, 4, 6, 7 and 8 give
                        // "interstitial_mb", ordinal 2 clears the format only while its flag is
                        // on, and any other ordinal throws.
                        when ((d as av2).ordinal) {
                            0 -> format = ""
                            1, 4, 6, 7, 8 -> format = "interstitial_mb"
                            2 -> {
                                if (flags.a("gads:drop_format_string_if_not_set:enabled", true, flagSource) as Boolean) {
                                    format = ""
                                }
                            }
                            3, 5 -> {}
                            else -> throw b.o4_2(11, 0.toByte())
                        }
                    }
                }
                // Size flags are checked in the order e, c, d, so a size with both e and c set
                // reports "108".
                val sizeCode: String? = if (adSize != null) {
                    if (adSize.e) {
                        "108"
                    } else if (adSize.c) {
                        "102"
                    } else if (adSize.d) {
                        "103"
                    } else {
                        null
                    }
                } else {
                    null
                }
                val sizeFlag: Boolean? = adSize?.d
                // "height" is sent when the main size has a() true or when any listed size has a()
                // true; otherwise it is null.
                val heightParam: String? = if (adSize == null || !adSize.a()) {
                    if (adSizes != null && !adSizes.isEmpty() && adSizes.any { it.a() }) "height" else null
                } else {
                    "height"
                }
                // Each listed size becomes a u5.a_2; sizes whose a() is true are replaced by 320 x
                // 50 and keep the flag, so a list [A, 300x250] yields [320x50, 300x250].
                val requestedSizes = ArrayList<u5.a_2>()
                if (adSizes != null) {
                    requestedSizes.addAll(adSizes.map { size ->
                        val width = if (size.a()) 320 else size.a
                        val height = if (size.a()) 50 else size.b_3
                        u5.a_2(width, height, size.a())
                    })
                }
                // The entry picked by sa.j.d0 is compared with the longer screen side plus one dp.
                val largest = sa.j.d0(requestedSizes) as u5.a_2?
                val exceedsScreen = if (largest != null) {
                    // For a 412 x 915 dp screen the limit is 916, so a 970 x 90 entry sets
                    // exceedsScreen to true.
                    val limit = Math.max(widthDp, heightDp) + 1
                    largest.a > limit || largest.b_3 > limit
                } else {
                    false
                }
                // Builds a pipe-separated "WxH" list of the ordinary sizes; if any size had a()
                // true, "320x50" is put in front, so [A, 300x250, 728x90] becomes
                // "320x50|300x250|728x90".
                val sizesString: String? = if (adSizes != null) {
                    val builder = StringBuilder()
                    var hasSpecialSize = false
                    for (size in adSizes) {
                        if (size.a()) {
                            hasSpecialSize = true
                            continue
                        }
                        if (builder.length > 0) {
                            builder.append("|")
                        }
                        builder.append(size.a)
                        builder.append("x")
                        builder.append(size.b_3)
                    }
                    // Prepending after the loop keeps the special size first, whatever its
                    // position in the list.
                    if (hasSpecialSize) {
                        if (builder.length > 0) {
                            builder.insert(0, "|")
                        }
                        builder.insert(0, "320x50")
                    }
                    builder.toString()
                } else {
                    null
                }
                val sdkInt = Build.VERSION.SDK_INT
                // Safe-area insets are only computed on API 35 and higher; below that the signal
                // is null.
                val insets: Insets? = if (sdkInt >= 35) {
                    run safeArea@{
                        // The display helper supplies the window metrics whose insets are read
                        // several times below.
                        val windowManager = displayUtil.b(context)
                        // A square screen counts as portrait, because the comparison is
                        // greater-or-equal.
                        val portrait = context.resources.displayMetrics.heightPixels >=
                            context.resources.displayMetrics.widthPixels
                        val safeAreaFlags = flags.t
                        val notchFlags = flags.t
                        var safeInsets: Insets
                        // When the safe-area margin flag is on, b.c0_2.e supplies the insets
                        // directly and the corner adjustments are skipped.
                        if (safeAreaFlags.a("gads:safe_area_margin_signals:enabled", false, flagSource) as Boolean) {
                            safeInsets = b.c0_2.e(windowManager.currentWindowMetrics.windowInsets)
                        } else {
                            // With both the safe-area and notch flags off, the whole block yields
                            // null.
                            if (!(notchFlags.a("gads:notch_safe_area_signals:enabled", true, flagSource) as Boolean)) {
                                return@safeArea null
                            }
                            // Otherwise the insets come from b.c0_2.q and may be widened by
                            // rounded-corner radii.
                            safeInsets = b.c0_2.q(windowManager.currentWindowMetrics.windowInsets)
                            if (notchFlags.a("gads:include_corner_in_safe_area_margin:enabled", true, flagSource) as Boolean) {
                                // In portrait the top grows to the larger radius read by b.d3_2.l
                                // and b.d3_2.d and the bottom to that of j and k; a missing corner
                                // counts as 0, and an inset already larger is kept.
                                if (portrait) {
                                    val topRadius = Math.max(
                                        b.d3_2.l(windowManager.currentWindowMetrics.windowInsets)?.radius ?: 0,
                                        b.d3_2.d(windowManager.currentWindowMetrics.windowInsets)?.radius ?: 0
                                    )
                                    val bottomRadius = Math.max(
                                        b.d3_2.j(windowManager.currentWindowMetrics.windowInsets)?.radius ?: 0,
                                        b.d3_2.k(windowManager.currentWindowMetrics.windowInsets)?.radius ?: 0
                                    )
                                    safeInsets = Insets.of(
                                        safeInsets.left, Math.max(safeInsets.top, topRadius),
                                        safeInsets.right, Math.max(safeInsets.bottom, bottomRadius)
                                    )
                                } else {
                                    // In landscape the same radii widen the left side (l and j)
                                    // and the right side (d and k) instead.
                                    val leftRadius = Math.max(
                                        b.d3_2.l(windowManager.currentWindowMetrics.windowInsets)?.radius ?: 0,
                                        b.d3_2.j(windowManager.currentWindowMetrics.windowInsets)?.radius ?: 0
                                    )
                                    val rightRadius = Math.max(
                                        b.d3_2.d(windowManager.currentWindowMetrics.windowInsets)?.radius ?: 0,
                                        b.d3_2.k(windowManager.currentWindowMetrics.windowInsets)?.radius ?: 0
                                    )
                                    safeInsets = Insets.of(
                                        Math.max(safeInsets.left, leftRadius), safeInsets.top,
                                        Math.max(safeInsets.right, rightRadius), safeInsets.bottom
                                    )
                                }
                            }
                        }
                        // In landscape, with centring enabled, both sides get the larger margin so
                        // content stays centred; for example left 0 and right 132 px at density
                        // 2.75 become 48 dp on each side.
                        val sides = if (!portrait &&
                            (notchFlags.a("gads:center_safe_area_side_margins:enabled", true, flagSource) as Boolean)
                        ) {
                            val margin = a(Math.max(safeInsets.left, safeInsets.right))
                            ra.e_2(margin, margin)
                        } else {
                            ra.e_2(a(safeInsets.left), a(safeInsets.right))
                        }
                        // All four final inset values are converted from pixels to dp by a(Int)
                        // before being packed into Insets.
                        val left = (sides.a as Number).toInt()
                        val right = (sides.b as Number).toInt()
                        Insets.of(left, a(safeInsets.top), right, a(safeInsets.bottom))
                    }
                } else {
                    null
                }
                // Corner radii need both the flag and API 35; each radius is converted to dp, and
                // a missing corner reports 0.
                val cornerRadii: ay2? =
                    if ((flags.t.a("gads:rounded_corner_radii_signals:enabled", false, flagSource) as Boolean) && sdkInt >= 35) {
                        val windowInsets = displayUtil.b(context).currentWindowMetrics.windowInsets
                        val topLeft = b.d3_2.l(windowInsets)?.let { a(it.radius) } ?: 0
                        val topRight = b.d3_2.d(windowInsets)?.let { a(it.radius) } ?: 0
                        val bottomRight = b.d3_2.k(windowInsets)?.let { a(it.radius) } ?: 0
                        val bottomLeft = b.d3_2.j(windowInsets)?.let { a(it.radius) } ?: 0
                        ay2(topLeft, topRight, bottomRight, bottomLeft)
                    } else {
                        null
                    }
                // Every computed signal, whether or not it is null, goes into one e8_2 wrapped in
                // hv0.
                hv0(
                    e8_2(
                        format, density, widthPixels, heightPixels, widthDp, heightDp, insets, sizeCode,
                        sizeFlag, heightParam, sizesString, requestedSizes, cornerRadii, exceedsScreen
                    )
                )
            }
        }
    }

    /**
     * Mode 0: the constructor argument order differs from the slot order, and zzb reads the slots
     * in the order u_2 expects, so both sides must change together.
     */
    constructor(
        applicationProvider: e6_2,
        firstDependency: h7_2,
        secondDependency: h7_2,
        thirdDependency: f_2,
        fourthDependency: e6_2,
        fifthDependency: h7_2
    ) : this(0) {
        this.b_3 = applicationProvider
        this.f = firstDependency
        this.c = secondDependency
        this.d = thirdDependency
        this.g = fourthDependency
        this.e = fifthDependency
    }

    /**
     * Mode 1 layout: b_3 banner optional, c second optional, d collector, e request type, f ad
     * request.
     */
    constructor(
        flags: qr0,
        optionalBannerRequest: Optional<*>,
        optionalSignalRequest: Optional<*>,
        rtbAdapterSignalCollector: sy2,
        requestType: av2,
        adRequest: p5.o_2
    ) : this(1) {
        this.b_3 = optionalBannerRequest
        this.c = optionalSignalRequest
        this.d = rtbAdapterSignalCollector
        this.e = requestType
        this.f = adRequest
        // g holds the list read for this flag key, with e8.b_2.C("8") as the default value; d()
        // does not read it.
        this.g = flags.a("gad:scar_rtb_signal:enabled_list", e8.b_2.C("8"), ao.`a$19`) as List<*>
    }

    /** Converts a pixel value to density-independent pixels, rounded up. */
    fun a(i: Int): Int {
        // Reads the Context from slot e, so this only works in modes where e holds a Context, such
        // as mode 2.
        val value = i.toFloat()
        val displayMetrics = (e as Context).resources.displayMetrics
        val converted: Float
        // On API 34 and higher the conversion is delegated to q0.d_2.a with unit 1; older versions
        // divide by density.
        if (Build.VERSION.SDK_INT >= 34) {
            converted = q0.d_2.a(1, value, displayMetrics)
        } else {
            val density = displayMetrics.density
            // A zero density yields 0 instead of dividing by zero; for example 91 px at density
            // 3.0 gives 30.33, which becomes 31 after rounding up.
            converted = if (density == 0.0f) 0.0f else value / density
        }
        return Math.ceil(converted.toDouble()).toFloat().toInt()
    }

    /**
     * Mode 4 starts the Uri parts with directory "files", module "common", account ff.b and file
     * "", and puts the package name in b_3 as the authority.
     */
    constructor(context: Context?) : this(4) {
        c = "files"
        d = "common"
        e = ff.b
        f = ""
        g = h7.s_2.p()
        // The condition is handed to h_2.e; the `!!` on the next line also rejects a null context.
        com.google.android.gms.internal.measurement.h_2.e(context != null, "Context cannot be null")
        b_3 = context!!.packageName
    }

    /**
     * Mode 2 stores its six arguments in declaration order, b_3 through g.
     */
    constructor(
        bannerRequest: Optional<*>,
        swipeableInterstitialRequest: Optional<*>,
        requestType: av2,
        context: Context,
        flags: qr0,
        displayUtil: kj0
    ) : this(2) {
        this.b_3 = bannerRequest
        this.c = swipeableInterstitialRequest
        this.d = requestType
        this.e = context
        this.f = flags
        this.g = displayUtil
    }

    /**
     * Mode 1 reports RTB_SIGNAL; every other mode reports AD_SIZE, matching the branch d() takes.
     */
    override fun a(): lw0 {
        return when (a) {
            1 -> lw0.RTB_SIGNAL
            else -> lw0.AD_SIZE
        }
    }

    /**
     * Mode 5 pairs a settable future with a zd record of the task and executor, which y later uses
     * to start work.
     */
    constructor(task: m7.z_2) : this(5) {
        // Packs two 32-bit counters into one long.
        val initial = Int.MIN_VALUE.toLong()
        // Both halves start at Int.MIN_VALUE: the low word 0x80000000 OR'd with the same value
        // shifted up gives 0x8000000080000000, where the high half is the generation y compares
        // and the low half is the count u increments.
        c = AtomicLong((initial and 0xffffffffL) or (initial shl 32))
        // d holds the latest gg request made by y, and e holds the future most recently handed out
        // by u; both start empty.
        d = AtomicReference<Any?>(null)
        e = AtomicReference<Any?>(null)
        val executor = m7.f0_2.INSTANCE
        f = m7.b1(executor)
        val settable: m7.r_2 = m7.c1_2()
        // g is the settable future that y falls back to when no task or executor is recorded, and
        // that u returns once it is done.
        g = settable
        val state = zd()
        state.b = task
        state.c = executor
        b_3 = state
        // The state record is attached to the settable future through its a method using the same
        // direct executor.
        settable.a(state, executor)
    }

    /**
     * Mode 9: b_3 is an unmodifiable view of the given items (empty when null), so later changes
     * to the caller's set show through b_3.
     */
    constructor(primary: String?, secondary: String?, items: Set<*>?) : this(9) {
        val itemSet: Set<*> = if (items == null) {
            Collections.EMPTY_SET
        } else {
            Collections.unmodifiableSet(items)
        }
        b_3 = itemSet
        // The map is always the empty map, so the iterator has no elements and the throw below is
        // never reached.
        val map: Map<*, *> = Collections.EMPTY_MAP
        this.d = primary
        this.e = secondary
        f = k5.a_2.b
        // c is built from a separate copy, so unlike b_3 it does not follow later changes to the
        // caller's set.
        val copy = HashSet<Any?>(itemSet)
        val iterator = map.values.iterator()
        if (iterator.hasNext()) {
            throw b.y4_2.g(iterator)
        }
        c = Collections.unmodifiableSet(copy)
    }

    /**
     * Mode 6 sorts the component's declared dependencies into five sets that the lookup methods
     * check before forwarding to the container.
     */
    constructor(component: l8.b_2, container: l8.c_2) : this(6) {
        val direct = HashSet<l8.r_2>()
        val provider = HashSet<l8.r_2>()
        val deferred = HashSet<l8.r_2>()
        val directSet = HashSet<l8.r_2>()
        val providerSet = HashSet<l8.r_2>()
        val dependencies = component.c as Set<l8.j>
        val published = component.g as Set<*>
        // Each dependency is classified by its injection code c and kind b_3; a dependency lands
        // in exactly one set.
        for (dependency in dependencies) {
            val injection = dependency.c
            val kind = dependency.b_3
            // Injection 0 is direct: kind 2 goes to the set-dependency set, any other kind to the
            // direct set.
            val isDirect = injection == 0
            val target = dependency.a
            if (isDirect) {
                if (kind == 2) {
                    directSet.add(target)
                    continue
                }
                direct.add(target)
                continue
            }
            // Injection 2 goes to the deferred set whatever its kind.
            if (injection == 2) {
                deferred.add(target)
                continue
            }
            // Any other injection code is a provider: kind 2 goes to the provider-of-set set,
            // otherwise to the provider set; for example c 1 with b_3 2 is allowed only through
            // g().
            if (kind == 2) {
                providerSet.add(target)
                continue
            }
            provider.add(target)
        }
        // When the component publishes anything, i9.a_2 is also allowed as a direct dependency,
        // which is the case a(Class) handles specially.
        if (!published.isEmpty()) {
            direct.add(l8.r_2.a(i9.a_2::class.java))
        }
        // Slot mapping used by the lookups: b_3 for a and d, c for c and f, d for h and l, e for
        // e, f for g; g is the container.
        this.b_3 = Collections.unmodifiableSet(direct)
        this.c = Collections.unmodifiableSet(provider)
        d = Collections.unmodifiableSet(deferred)
        e = Collections.unmodifiableSet(directSet)
        f = Collections.unmodifiableSet(providerSet)
        this.g = container
    }

    /**
     * Mode 7 stores six drawable id tables; n looks resource ids up in c, f and g by linear
     * search.
     */
    constructor() : this(7) {
        b_3 = intArrayOf(
            R.drawable.abc_textfield_search_default_mtrl_alpha, R.drawable.abc_textfield_default_mtrl_alpha,
            R.drawable.abc_ab_share_pack_mtrl_alpha
        )
        c = intArrayOf(
            R.drawable.abc_ic_commit_search_api_mtrl_alpha, R.drawable.abc_seekbar_tick_mark_material,
            R.drawable.abc_ic_menu_share_mtrl_alpha, R.drawable.abc_ic_menu_copy_mtrl_am_alpha,
            R.drawable.abc_ic_menu_cut_mtrl_alpha, R.drawable.abc_ic_menu_selectall_mtrl_alpha,
            R.drawable.abc_ic_menu_paste_mtrl_am_alpha
        )
        d = intArrayOf(
            R.drawable.abc_textfield_activated_mtrl_alpha,
            R.drawable.abc_textfield_search_activated_mtrl_alpha, R.drawable.abc_cab_background_top_mtrl_alpha,
            R.drawable.abc_text_cursor_material, R.drawable.abc_text_select_handle_left_mtrl,
            R.drawable.abc_text_select_handle_middle_mtrl, R.drawable.abc_text_select_handle_right_mtrl
        )
        e = intArrayOf(
            R.drawable.abc_popup_background_mtrl_mult, R.drawable.abc_cab_background_internal_bg,
            R.drawable.abc_menu_hardkey_panel_mtrl_mult
        )
        f = intArrayOf(R.drawable.abc_tab_indicator_material, R.drawable.abc_textfield_search_material)
        g = intArrayOf(
            R.drawable.abc_btn_check_material, R.drawable.abc_btn_radio_material,
            R.drawable.abc_btn_check_material_anim, R.drawable.abc_btn_radio_material_anim
        )
    }

    constructor(taskRunner: mc.d_2) : this(10) {
        this.b_3 = taskRunner
        g = qc.i_2.a
    }

    /**
     * Direct lookup by qualified key; it must be in b_3, the same set a(Class) checks.
     */
    override fun d(qualified: l8.r_2): Any? {
        if (!(b_3 as Set<*>).contains(qualified)) {
            throw b.o4_2("Attempting to request an undeclared dependency $qualified.", 5)
        }
        return (g as l8.c_2).d(qualified)
    }

    /**
     * Provider lookup; allowed only for keys sorted into the provider set c.
     */
    override fun c(qualified: l8.r_2): k9.b_2 {
        if (!(c as Set<*>).contains(qualified)) {
            throw b.o4_2("Attempting to request an undeclared dependency Provider<$qualified>.", 5)
        }
        return (g as l8.c_2).c(qualified)
    }

    /**
     * Set lookup; allowed only for keys whose dependency was direct with kind 2.
     */
    override fun e(qualified: l8.r_2): Set<Any?> {
        if (!(e as Set<*>).contains(qualified)) {
            throw b.o4_2("Attempting to request an undeclared dependency Set<$qualified>.", 5)
        }
        return (g as l8.c_2).e(qualified)
    }

    /**
     * Wraps the class with l8.r_2.a and applies the provider check.
     */
    override fun f(type: Class<*>): k9.b_2 {
        return c(l8.r_2.a(type))
    }

    /**
     * Provider-of-set lookup; allowed only for non-direct, non-deferred dependencies with kind 2.
     */
    override fun g(qualified: l8.r_2): k9.b_2 {
        if (!(f as Set<*>).contains(qualified)) {
            throw b.o4_2("Attempting to request an undeclared dependency Provider<Set<$qualified>>.", 5)
        }
        return (g as l8.c_2).g(qualified)
    }

    /**
     * Deferred lookup; allowed only for dependencies whose injection code was 2.
     */
    override fun h(qualified: l8.r_2): l8.p_2 {
        if (!(d as Set<*>).contains(qualified)) {
            throw b.o4_2("Attempting to request an undeclared dependency Deferred<$qualified>.", 5)
        }
        return (g as l8.c_2).h(qualified)
    }

    /**
     * Builds p7.l_2 from slots filled by o, p, q and s plus f and g; each missing value throws in
     * a fixed order, so the first missing one is reported.
     */
    @Throws(GeneralSecurityException::class)
    fun j(): p7.l_2 {
        if ((b_3 as Int?) == null) {
            throw GeneralSecurityException("AES key size is not set")
        }
        if ((c as Int?) == null) {
            throw GeneralSecurityException("HMAC key size is not set")
        }
        if ((d as Int?) == null) {
            throw GeneralSecurityException("iv size is not set")
        }
        val tagSize = this.e as Int?
        if (tagSize == null) {
            throw GeneralSecurityException("tag size is not set")
        }
        if ((this.f as p7.k_2?) == null) {
            throw GeneralSecurityException("hash type is not set")
        }
        if ((g as p7.k_2?) == null) {
            throw GeneralSecurityException("variant is not set")
        }
        // The tag size limit depends on the hash type; for example a 32-byte tag passes with
        // SHA256 but fails with SHA1, whose limit is 20.
        val hashType = this.f as p7.k_2
        if (hashType == p7.k_2.c) {
            if (tagSize > 20) {
                throw GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1", tagSize)
                )
            }
        } else if (hashType == p7.k_2.d) {
            if (tagSize > 28) {
                throw GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224", tagSize)
                )
            }
        } else if (hashType == p7.k_2.e) {
            if (tagSize > 32) {
                throw GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256", tagSize)
                )
            }
        } else if (hashType == p7.k_2.f) {
            if (tagSize > 48) {
                throw GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384", tagSize)
                )
            }
        } else {
            // Anything that is not one of the five named hash types is rejected before the SHA512
            // limit is checked.
            if (hashType != p7.k_2.g) {
                throw GeneralSecurityException("unknown hash type; must be SHA1, SHA224, SHA256, SHA384 or SHA512")
            }
            if (tagSize > 64) {
                throw GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512", tagSize)
                )
            }
        }
        // g (variant) is passed before f (hash type), so the argument order must follow p7.l_2's
        // parameters and not the slot order.
        return p7.l_2(b_3 as Int, c as Int, d as Int, this.e as Int, g as p7.k_2, this.f as p7.k_2)
    }

    /**
     * Wraps the class with l8.r_2.a and applies the deferred check of h.
     */
    fun l(type: Class<*>): l8.p_2 {
        return h(l8.r_2.a(type))
    }

    /**
     * Maps a drawable id to a tint list: a few ids are matched directly, then tables c, f and g
     * are searched, the spinner ids get their own list, and unknown ids return null.
     */
    fun n(context: Context, resId: Int): ColorStateList? {
        if (resId == R.drawable.abc_edit_text_material) {
            return u8.t1_2.v(context, R.color.abc_tint_edittext)
        }
        if (resId == R.drawable.abc_switch_track_mtrl_alpha) {
            return u8.t1_2.v(context, R.color.abc_tint_switch_track)
        }
        // The switch thumb list has three entries; ColorStateList uses the first entry whose state
        // matches, so the order of the state arrays decides which color shows.
        if (resId == R.drawable.abc_switch_thumb_material) {
            val states = arrayOfNulls<IntArray>(3)
            val colors = IntArray(3)
            val thumbColors = n.x2_2.d(context, R.attr.colorSwitchThumbNormal)
            // With a stateful thumb list, entries 0 and 2 come from that list; otherwise n.x2_2.b
            // and n.x2_2.c read colorSwitchThumbNormal from the theme.
            if (thumbColors != null && thumbColors.isStateful) {
                states[0] = n.x2_2.b
                colors[0] = thumbColors.getColorForState(states[0], 0)
                states[1] = n.x2_2.e
                colors[1] = n.x2_2.c(context, R.attr.colorControlActivated)
                states[2] = n.x2_2.f
                colors[2] = thumbColors.defaultColor
            } else {
                states[0] = n.x2_2.b
                colors[0] = n.x2_2.b(context, R.attr.colorSwitchThumbNormal)
                states[1] = n.x2_2.e
                colors[1] = n.x2_2.c(context, R.attr.colorControlActivated)
                states[2] = n.x2_2.f
                colors[2] = n.x2_2.c(context, R.attr.colorSwitchThumbNormal)
            }
            return ColorStateList(states, colors)
        }
        // The three button ids share k, differing only in the base color; the borderless one uses
        // 0.
        if (resId == R.drawable.abc_btn_default_mtrl_shape) {
            return k(context, n.x2_2.c(context, R.attr.colorButtonNormal))
        }
        if (resId == R.drawable.abc_btn_borderless_material) {
            return k(context, 0)
        }
        if (resId == R.drawable.abc_btn_colored_material) {
            return k(context, n.x2_2.c(context, R.attr.colorAccent))
        }
        // The spinner ids skip the table searches and fall through to the spinner tint at the end.
        if (resId != R.drawable.abc_spinner_mtrl_am_alpha && resId != R.drawable.abc_spinner_textfield_background_material) {
            if (i(c as IntArray, resId)) {
                return n.x2_2.d(context, R.attr.colorControlNormal)
            }
            if (i(f as IntArray, resId)) {
                return u8.t1_2.v(context, R.color.abc_tint_default)
            }
            if (i(g as IntArray, resId)) {
                return u8.t1_2.v(context, R.color.abc_tint_btn_checkable)
            }
            if (resId == R.drawable.abc_seekbar_thumb_material) {
                return u8.t1_2.v(context, R.color.abc_tint_seek_thumb)
            }
            // Ids in none of the tables and not the seekbar thumb have no tint list.
            return null
        }
        return u8.t1_2.v(context, R.color.abc_tint_spinner)
    }

    /**
     * Accepts only the three key sizes shown and stores the value in b_3 for j; 20, for example,
     * throws and leaves b_3 unchanged.
     */
    @Throws(InvalidAlgorithmParameterException::class)
    fun o(i: Int) {
        if (i != 16 && i != 24 && i != 32) {
            throw InvalidAlgorithmParameterException(
                String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", i)
            )
        }
        b_3 = i
    }

    /**
     * Stores the HMAC key size in c for j; any value of 16 or more is accepted, with no upper
     * bound here.
     */
    @Throws(InvalidAlgorithmParameterException::class)
    fun p(i: Int) {
        if (i < 16) {
            throw InvalidAlgorithmParameterException(
                String.format("Invalid key size in bytes %d; HMAC key must be at least 16 bytes", i)
            )
        }
        c = i
    }

    /**
     * Stores the IV size in d; the range is inclusive, so 12 and 16 pass while 11 and 17 throw.
     */
    @Throws(GeneralSecurityException::class)
    fun q(i: Int) {
        if (i < 12 || i > 16) {
            throw GeneralSecurityException(
                String.format("Invalid IV size in bytes %d; IV size must be between 12 and 16 bytes", i)
            )
        }
        d = i
    }

    /**
     * Stores the tag size in e; only the lower bound is checked here, and j applies the upper
     * limit for the chosen hash type.
     */
    @Throws(GeneralSecurityException::class)
    fun s(i: Int) {
        if (i < 10) {
            throw GeneralSecurityException(
                String.format("Invalid tag size in bytes %d; must be at least 10 bytes", i)
            )
        }
        e = i
    }

    /**
     * Mode 0: resolves each stored provider, adds the handler and executor from g0_2, and passes
     * all eight values to u_2 in its parameter order.
     */
    override fun zzb(): u_2 {
        // Each cast fixes the type expected from that provider; a provider of another type throws
        // ClassCastException.
        val application = (b_3 as j7_2).zzb() as Application
        val firstDependency = (f as h7_2).zzb() as s_2
        val handler = g0_2.a
        i0_2.c(handler)
        val executor = g0_2.b
        i0_2.c(executor)
        val secondDependency = (c as j7_2).zzb() as s0_2
        val thirdDependency = (d as f_2).zzb()
        val fourthDependency = (g as e6_2).zzb() as k_2
        val fifthDependency = (e as j7_2).zzb() as g_2
        return u_2(
            application, firstDependency, handler, executor, secondDependency, thirdDependency,
            fourthDependency, fifthDependency
        )
    }

    /**
     * Mode 5: once the settable future in g is done it is returned as is; otherwise a new chained
     * future is created and a fresh fg result is returned.
     */
    fun u(): m7.r_2 {
        val executor = m7.f0_2.INSTANCE
        val current: m7.r_2 = g as m7.c1_2
        // The compare-and-set loop increments the low half and keeps the high generation; for
        // example 0x8000000080000000 becomes 0x8000000080000001, and Int overflow wraps the low
        // half without touching the high one.
        if (!current.isDone) {
            var counter: AtomicLong
            var state: Long
            var generation: Int
            do {
                counter = c as AtomicLong
                state = counter.get()
                generation = (state ushr 32).toInt()
            } while (!counter.compareAndSet(
                    state,
                    ((state.toInt() + 1).toLong() and 0xffffffffL) or (generation.toLong() shl 32)
                )
            )
            // The new future replaces the pending one atomically, so each concurrent caller sees a
            // different previous future.
            val pending = e as AtomicReference<Any?>
            val next: m7.r_2 = m7.c1_2()
            val previous = pending.getAndSet(next) as ListenableFuture<*>?
            val task: m7.j0_2
            // With no pending future, a task built from i0_2 with this generation runs on the
            // direct executor.
            if (previous == null) {
                val callable = eh.a(com.google.android.gms.common.api.internal.i0_2(this, generation, 2))
                val futureTask = m7.e1_2()
                task = futureTask
                futureTask.h = m7.d1(futureTask, callable)
                executor.execute(futureTask)
            } else {
                // With a pending future, the task is derived from it through m7.p0_2.b with
                // Throwable as the type, an eg fallback and the f wrapper.
                val fallback = eg(this, generation)
                eh.a
                val exceptionType = Throwable::class.java
                val snapshot = ng.a()
                task = m7.p0_2.b(previous, exceptionType, fe(snapshot, 4, fallback), f as m7.b1)
            }
            // next is linked to the task before the completion callback is attached, so the
            // callback sees the linked future.
            next.o(task)
            // The caller gets fg for this generation, not next itself; the b3.d_2 callback ties
            // the two together.
            val result = fg(this, generation)
            next.a(b3.d_2(this, next, result, 7, false), executor)
            return result
        }
        return current
    }

    /**
     * Mode 4: the module must pass the pattern check named in the message and must not be in the
     * reserved set ff.c; for example "ad_cache" matches while "Ad" or "a__b" do not.
     */
    fun v(module: String) {
        com.google.android.gms.internal.measurement.h_2.e(
            ff.a.matcher(module).matches(),
            "Module must match [a-z]+(_[a-z]+)*: %s", module
        )
        com.google.android.gms.internal.measurement.h_2.e(
            !ff.c.contains(module),
            "Module name is reserved and cannot be used: %s", module
        )
        this.d = module
    }

    fun w(path: String) {
        // Only one leading slash is removed: "/a/b" becomes "a/b", but "//a" becomes "/a".
        val trimmed = if (path.startsWith("/")) path.substring(1) else path
        ff.a
        f = trimmed
    }

    fun x(): Uri {
        val directory = this.c as String
        val module = this.d as String
        cf.a
        val account = this.e as Account
        // The three checks keep ':' and '/' out of the account parts, so the account segment
        // cannot add path levels or an ambiguous separator.
        com.google.android.gms.internal.measurement.h_2.e(account.type.indexOf(':') == -1, "Account type contains ':'.")
        com.google.android.gms.internal.measurement.h_2.e(account.type.indexOf('/') == -1, "Account type contains '/'.")
        com.google.android.gms.internal.measurement.h_2.e(account.name.indexOf('/') == -1, "Account name contains '/'.")
        val accountSegment: String
        // The account equal to cf.a is written as "shared"; any other is "type:name", for example
        // "t:n".
        if (cf.a == account) {
            accountSegment = "shared"
        } else {
            val type = account.type
            val name = account.name
            val typeLength = type.toString().length + 1
            val nameLength = name.toString().length
            accountSegment = b.y4_2.i(StringBuilder(typeLength + nameLength), type, ":", name)
        }
        val file = this.f as String?
        val directoryEnd = directory.length + 2
        // The capacity sums the segment lengths plus one slash each; for "files", "common",
        // "shared" and "x.txt" it reaches 26, the exact length of "/files/common/shared/x.txt".
        val moduleEnd = module.length + directoryEnd + 1
        val accountEnd = accountSegment.length + moduleEnd + 1
        val fileLength = file.toString().length
        val builder = StringBuilder(accountEnd + fileLength)
        b.b_2.s(builder, "/", directory, "/", module)
        val path = builder.append("/").append(accountSegment).append("/").append(file).toString()
        // g's c() value is passed through of.a and set as an already-encoded fragment.
        val fragment = of.a((g as h7.o_2).c())
        // The authority is the package name stored in b_3 by the mode-4 constructor.
        return Uri.Builder().scheme("android").authority(b_3 as String).path(path).encodedFragment(fragment).build()
    }

    /**
     * Mode 5: returns a future for the given version; a version older than the current generation
     * gets the m7.q0_2 value at once.
     */
    fun y(version: Int): m7.r_2 {
        val counter = this.c as AtomicLong
        // The generation is the high 32 bits of the counter, the same half u copies unchanged.
        if ((counter.get() ushr 32).toInt() > version) {
            return m7.q0_2.h ?: m7.q0_2()
        }
        // The request is created up front and reused across retries of the compare-and-set loop.
        val request: m7.r_2 = gg(version)
        // The outer loop re-reads d whenever another thread replaced it between the read and the
        // swap.
        while (true) {
            val latest = this.d as AtomicReference<Any?>
            val current = latest.get() as gg?
            if (current != null && current.h > version) {
                return m7.q0_2.h ?: m7.q0_2()
            }
            // The inner loop repeats the swap while d still holds the value read, and falls back
            // to the outer loop once it changes.
            do {
                if (latest.compareAndSet(current, request)) {
                    // Re-checking after the swap catches a generation bump that raced with it; the
                    // request is then cancelled and returned cancelled.
                    if ((counter.get() ushr 32).toInt() > version) {
                        request.cancel(true)
                        // d is cleared only while it still holds this request, so a newer request
                        // stored by another thread is left in place.
                        while (!latest.compareAndSet(request, null) && latest.get() === request) {
                        }
                        return request
                    }
                    // With both a recorded task and an executor, the task runs fresh and the
                    // request follows it; otherwise the request follows the settable future in g.
                    val state = b_3 as zd
                    val task = state.b as m7.z_2?
                    if (task != null) {
                        val executor = state.c as m7.f0_2?
                        if (executor != null) {
                            val callable = eh.a(task)
                            val futureTask = m7.e1_2()
                            futureTask.h = m7.d1(futureTask, callable)
                            executor.execute(futureTask)
                            request.o(futureTask)
                            return request
                        }
                    }
                    request.o(g as m7.c1_2)
                    return request
                }
            } while (latest.get() === current)
        }
    }

    companion object {
        @JvmStatic
        fun i(values: IntArray, value: Int): Boolean {
            // Linear search; an empty array returns false.
            for (item in values) {
                if (item == value) {
                    return true
                }
            }
            return false
        }

        /**
         * Builds a four-entry button tint list in which the first matching state wins; entries 1
         * and 2 both blend the highlight with the given color through j0.a_2.b, and the last entry
         * is the plain color.
         */
        @JvmStatic
        fun k(context: Context, color: Int): ColorStateList {
            val colors = IntArray(4)
            val highlight = n.x2_2.c(context, R.attr.colorControlHighlight)
            colors[0] = n.x2_2.b(context, R.attr.colorButtonNormal)
            val states = arrayOfNulls<IntArray>(4)
            states[0] = n.x2_2.b
            states[1] = n.x2_2.d
            val secondColor = j0.a_2.b(highlight, color)
            states[2] = n.x2_2.c
            val thirdColor = j0.a_2.b(highlight, color)
            states[3] = n.x2_2.f
            colors[1] = secondColor
            colors[2] = thirdColor
            colors[3] = color
            return ColorStateList(states, colors)
        }

        /**
         * Builds a three-layer rating drawable with background, secondary progress and progress
         * ids, using stars sized to the given dimension.
         */
        @JvmStatic
        fun m(resourceManager: n.h2_2, context: Context, dimensionResId: Int): LayerDrawable {
            val size = context.resources.getDimensionPixelSize(dimensionResId)
            val star = resourceManager.c(context, R.drawable.abc_star_black_48dp)
            val halfStar = resourceManager.c(context, R.drawable.abc_star_half_black_48dp)
            val background: BitmapDrawable
            val progress: BitmapDrawable
            // A star that is already a BitmapDrawable of exactly the target size is reused for the
            // background; its bitmap is wrapped again for progress, so the tile mode below affects
            // only the progress layer.
            if (star is BitmapDrawable && star.intrinsicWidth == size && star.intrinsicHeight == size) {
                background = star
                progress = BitmapDrawable(star.bitmap)
            } else {
                // Otherwise the star is drawn into a size x size ARGB_8888 bitmap, for example 32
                // x 32 for a 16 dp dimension at density 2, and both layers share that bitmap.
                val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                star.setBounds(0, 0, size, size)
                star.draw(canvas)
                background = BitmapDrawable(bitmap)
                progress = BitmapDrawable(bitmap)
            }
            // Repeating only along X lets the progress layer tile stars horizontally across the
            // bar width.
            progress.setTileModeX(Shader.TileMode.REPEAT)
            val secondary: BitmapDrawable
            // The half star follows the same reuse-or-rasterize rule and is not tiled.
            if (halfStar is BitmapDrawable && halfStar.intrinsicWidth == size && halfStar.intrinsicHeight == size) {
                secondary = halfStar
            } else {
                val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                halfStar.setBounds(0, 0, size, size)
                halfStar.draw(canvas)
                secondary = BitmapDrawable(bitmap)
            }
            // The layer order and the ids set below must match, since index 0, 1 and 2 are given
            // the background, secondary and progress ids.
            val layers = LayerDrawable(arrayOf<Drawable>(background, secondary, progress))
            layers.setId(0, android.R.id.background)
            layers.setId(1, android.R.id.secondaryProgress)
            layers.setId(2, android.R.id.progress)
            return layers
        }

        @JvmStatic
        fun r(drawable: Drawable, color: Int, mode: PorterDuff.Mode?) {
            // mutate() keeps the filter from reaching other drawables that share the same constant
            // state; a null mode falls back to n.u_2.b.
            drawable.mutate().setColorFilter(n.u_2.c(color, mode ?: n.u_2.b))
        }
    }
}
