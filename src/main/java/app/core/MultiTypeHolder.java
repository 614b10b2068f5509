/*
 * Bundles unrelated callback implementations behind one class whose int type code, fixed at
 * construction, picks the branch taken by findByNumber and readFlag, while the other instance
 * methods ignore it. The static constants carry type codes 15 through 29, one per measurement
 * flag, so calling readFlag on a constant returns that flag's current value. Static helpers look
 * up enum values by number and turn ad load results into reporting statuses. The instance methods
 * cover view model creation, binder wrapping, byte copying, component wrapping and profile
 * installer logging.
 */
package app.core;

import ads_mobile_sdk.bv0;
import ads_mobile_sdk.dv0;
import ads_mobile_sdk.g40;
import ads_mobile_sdk.hv0;
import ads_mobile_sdk.iv0;
import ads_mobile_sdk.mw0;
import ads_mobile_sdk.q9_2;
import ads_mobile_sdk.rm0;

import android.os.IBinder;
import android.os.IInterface;

import androidx.lifecycle.w0_2;
import androidx.lifecycle.y0_2;

import app.ads.LoadCallback;
import app.ads.LoadError;
import app.components.RegisteredComponent;
import app.dispatch.IndexedCall;
import app.extras.ModelExtras;
import app.hpoa.HpoaProxy;
import app.hpoa.HpoaService;
import app.hpoa.HpoaStub;
import app.internal.Strings;
import app.internal.TypeReference;
import app.ipc.ResultDispatcher;
import app.loaded.LoadedAd;
import app.measurement.FlagSource;
import app.measurement.MeasurementFlags;
import app.reflect.ClassMapping;
import app.viewmodel.ViewModels;

import com.google.android.gms.internal.measurement.k3;
import com.google.android.gms.internal.measurement.m3_2;
import com.google.android.gms.internal.measurement.u3_2;
import com.google.android.gms.internal.measurement.v3_2;
import com.google.android.gms.internal.measurement.w3_2;
import com.google.android.gms.internal.measurement.w4_2;
import com.google.android.gms.internal.measurement.y4_2;
import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import session.InstallDiagnostics;

/** Groups several small callbacks, lookups and flag readers under a single type; {@code type} selects the behaviour. */
public class MultiTypeHolder implements y0_2, NumberLookup, ResultDispatcher, InstallDiagnostics, ByteCopier, LoadCallback, FlagSource {

    public static MultiTypeHolder INSTANCE;
    /**
     * Each flag constant's type code, 15 through 29, selects the matching readFlag case; 29 lands
     * in the default branch, so these codes must stay in step with that switch.
     */
    public static final MultiTypeHolder booleanFlagDefault = new MultiTypeHolder(15);
    public static final MultiTypeHolder edpbEventsCachedFlag = new MultiTypeHolder(16);
    public static final MultiTypeHolder maxPublicEventsPerDay = new MultiTypeHolder(17);
    public static final MultiTypeHolder sgtmGoogleSignalUrl = new MultiTypeHolder(18);
    public static final MultiTypeHolder sgtmRetryMaxWait = new MultiTypeHolder(19);
    public static final MultiTypeHolder sgtmBatchesRetrievalLimit = new MultiTypeHolder(20);
    public static final MultiTypeHolder configCacheTime = new MultiTypeHolder(21);
    public static final MultiTypeHolder debugUploadInterval = new MultiTypeHolder(22);
    public static final MultiTypeHolder initialUploadDelayTime = new MultiTypeHolder(23);
    public static final MultiTypeHolder googleSignalMaxQueueTime = new MultiTypeHolder(24);
    public static final MultiTypeHolder testBooleanFlag = new MultiTypeHolder(25);
    public static final MultiTypeHolder testIntFlag = new MultiTypeHolder(26);
    public static final MultiTypeHolder maxBundlesPerIteration = new MultiTypeHolder(27);
    public static final MultiTypeHolder maxDailyDcuRealtimeEvents = new MultiTypeHolder(28);
    public static final MultiTypeHolder attributionAppAllowlist = new MultiTypeHolder(29);


    /**
     * findByNumber and readFlag branch on this code, while every other instance method behaves the
     * same whatever its value.
     */
    public final int type;

    public MultiTypeHolder(int type) {
        this.type = type;
    }

    /**
     * Looks the number up in q9_2's table c; a missing entry raises a checked Exception naming
     * this class and the number instead of returning null, so callers get either a valid value or
     * a failure.
     */
    public static q9_2 getEnumForNumber(int number) throws Exception {
        q9_2 code = (q9_2) q9_2.c.get(number);
        if (code == null) {
            throw new Exception(
                "Invalid for value enum "
                        + MultiTypeHolder.class.getName()
                    + ": " + number);
        }
        return code;
    }

    /**
     * Converts a {@link AdLoadResult} to a {@link rm0} for analytics reporting.
     */
    public static rm0 toResultStatus(final AdLoadResult result) {
        // Rejects a null result before any type test; the branches test the concrete subtype in
        // order, and a result matching none of them falls through to ERROR.
        Strings.checkParameter(result, "result");
        if (result instanceof hv0) {
            return rm0.FILL;
        } else if (result instanceof iv0) {
            return rm0.TIMEOUT;
        } else if (result instanceof bv0) {
            // A bv0 result whose c is a CancellationException reports CANCELLED; any other value
            // in c reports EXCEPTION.
            return ((bv0) result).c instanceof CancellationException ?
                    rm0.CANCELLED : rm0.EXCEPTION;
        } else if (result instanceof dv0) {
            // Only codes 3 and 7 from the dv0 result get their own statuses; a dv0 with code 0,
            // say, breaks out of the switch and is reported as ERROR.
            switch (((dv0) result).c.C()) {
                case 3: return rm0.NO_FILL;
                case 7: return rm0.NOT_FOUND;
                default: break;
            }
        }
        return rm0.ERROR;
    }

    // Wraps each named component so that its factory goes through an IndexedCall.
    public List processComponents(ComponentRegistrar componentRegistrar) {
        // The registrar's components are copied into a new list of the same order and size, and
        // the returned list is that copy.
        List<RegisteredComponent> components = (List<RegisteredComponent>) componentRegistrar.getComponents();
        List<RegisteredComponent> result = new ArrayList<>();

        for (RegisteredComponent component : components) {
            String componentName = component.name;
            // Components with a null name pass through unchanged; named ones are rebuilt with
            // every field kept except the factory, which becomes an IndexedCall holding the name,
            // the value 2 and the original component.
            if (componentName != null) {
                IndexedCall lambda = new IndexedCall(componentName, 2, component);
                component = new RegisteredComponent(component.name, component.interfaces, component.dependencies, component.instantiation, component.kind, lambda, component.events);
            }
            result.add(component);
        }

        return result;
    }

    @Override
    public Object findByNumber(int number) {
        // The default label comes first but still catches only types other than 4; a holder of
        // type 4 maps number 0 to TAG_UNKNOWN and every other number to UNRECOGNIZED.
        switch (type) {
            default:
                g40 any = g40.UNSPECIFIED;
                // Numbers 1 to 5 select a tailored warning kind; 0 and any number outside that
                // range, such as 9 or -1, give UNSPECIFIED.
                switch (number) {
                    case 0: return any;
                    case 1: return g40.TAILORED_WARNING_CT_BASE;
                    case 2: return g40.TAILORED_WARNING_CT;
                    case 3: return g40.TAILORED_WARNING_CT_ACCOUNT_INFO;
                    case 4: return g40.TAILORED_WARNING_SUSPICIOUS_BASE;
                    case 5: return g40.TAILORED_WARNING_SUSPICIOUS;
                    default: return any;
                }
            case 4:
                return number == 0 ? mw0.TAG_UNKNOWN : mw0.UNRECOGNIZED;
        }
    }

    @Override
    public w0_2 a(Class cls) {
        // Creation is delegated to ViewModels; d and e both funnel into this method, so the extras
        // passed to them are not consulted.
        return ViewModels.instantiate(cls);
    }

    @Override
    public void onAdLoaded(Object ad) {
        // The cast throws ClassCastException if the object is not a LoadedAd; on success nothing
        // further is done.
        LoadedAd loadedAd = (LoadedAd) ad;
    }

    @Override
    public void onAdFailedToLoad(LoadError adError) {
    }

    @Override
    public byte[] copyRange(byte[] bytes, int offset, int length) {
        // Returns a new array of exactly length bytes; System.arraycopy throws
        // IndexOutOfBoundsException when offset plus length passes the source end, and a negative
        // length fails earlier at allocation. With a 10-byte source, offset 4 and length 3, the
        // copy holds elements 4, 5 and 6.
        byte[] copy = new byte[length];
        System.arraycopy(bytes, offset, copy, 0, length);
        return copy;
    }

    @Override
    public Object asInterface(IBinder binder) {
        int stubCode = HpoaStub.code;
        // A null binder yields null rather than a proxy.
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHpoaService");
        // In the same process queryLocalInterface returns the service object itself, which is used
        // directly; otherwise calls go through an HpoaProxy built over the raw binder and the same
        // descriptor.
        if (local instanceof HpoaService) {
            return (HpoaService) local;
        }
        return new HpoaProxy(binder, "com.google.android.play.core.hsdp.protocol.IHpoaService", 4);
    }

    @Override
    public w0_2 d(Class cls, ModelExtras extras) {
        return a(cls);
    }

    @Override
    public w0_2 e(TypeReference kClass, ModelExtras extras) {
        // Converts the type reference to its Java class and reuses d, and through it a.
        return d(ClassMapping.toJavaClass(kClass), extras);
    }

    @Override
    public Object readFlag() {
        // Each case reads one measurement flag and returns it boxed as Boolean, String, Long or
        // Integer; the default covers type 29 and also any type with no case, so a holder of type
        // 4 would read the attribution allowlist here.
        switch (type) {
            case 15: {
                v3_2 flags = (v3_2) u3_2.b.a.a;
                // The value comes from w3_2.a and is rewrapped in a new Boolean box.
                boolean value = (Boolean) w3_2.a.get();
                return new Boolean(value);
            }
            case 16: {
                // Every case after 15 first reads MeasurementFlags.all and calls get on k3.b, or
                // on w4_2.b for the two test flags, before reading its own flag.
                List registered = MeasurementFlags.all;
                k3.b.get();
                return (String) m3_2.a.h(14, "measurement.edpb.events_cached_in_no_data_mode", "_f,_v,_cmp").get();
            }
            case 17: {
                List registered = MeasurementFlags.all;
                k3.b.get();
                // Long flags returned as int are narrowed with a plain cast; the default 50000
                // fits, but a stored value above Integer.MAX_VALUE would be truncated and could
                // turn negative.
                return (int) ((Long) m3_2.a.f(72, 50000L, "measurement.upload.max_public_events_per_day").get()).longValue();
            }
            case 18: {
                List registered = MeasurementFlags.all;
                k3.b.get();
                return (String) m3_2.a.h(16, "measurement.sgtm.google_signal.url", "https://app-measurement.com/s/d").get();
            }
            case 19: {
                List registered = MeasurementFlags.all;
                k3.b.get();
                // Cases 19 and 21 to 24 return the Long unchanged instead of narrowing it.
                return (Long) m3_2.a.f(52, 21600000L, "measurement.sgtm.upload.retry_max_wait").get();
            }
            case 20: {
                List registered = MeasurementFlags.all;
                k3.b.get();
                return (int) ((Long) m3_2.a.f(46, 5L, "measurement.sgtm.upload.batches_retrieval_limit").get()).longValue();
            }
            case 21: {
                List registered = MeasurementFlags.all;
                k3.b.get();
                return (Long) m3_2.a.f(5, 86400000L, "measurement.config.cache_time").get();
            }
            case 22: {
                List registered = MeasurementFlags.all;
                k3.b.get();
                return (Long) m3_2.a.f(9, 1000L, "measurement.upload.debug_upload_interval").get();
            }
            case 23: {
                List registered = MeasurementFlags.all;
                k3.b.get();
                return (Long) m3_2.a.f(64, 15000L, "measurement.upload.initial_upload_delay_time").get();
            }
            case 24: {
                List registered = MeasurementFlags.all;
                k3.b.get();
                return (Long) m3_2.a.f(15, 605000L, "measurement.upload.google_signal_max_queue_time").get();
            }
            case 25: {
                List registered = MeasurementFlags.all;
                w4_2.b.get();
                // The test boolean flag is read from y4_2 through b rather than f, with false as
                // its default.
                return (Boolean) y4_2.a.b("measurement.test.boolean_flag", false, 0).get();
            }
            case 26: {
                List registered = MeasurementFlags.all;
                w4_2.b.get();
                // The test int flag defaults to -2, which the int cast keeps as -2.
                return (int) ((Long) y4_2.a.f(3, -2L, "measurement.test.int_flag").get()).longValue();
            }
            case 27: {
                List registered = MeasurementFlags.all;
                k3.b.get();
                return (int) ((Long) m3_2.a.f(3, 100L, "measurement.max_bundles_per_iteration").get()).longValue();
            }
            case 28: {
                List registered = MeasurementFlags.all;
                k3.b.get();
                return (int) ((Long) m3_2.a.f(18, 1L, "measurement.dma_consent.max_daily_dcu_realtime_events").get()).longValue();
            }
            default: {
                List registered = MeasurementFlags.all;
                k3.b.get();
                return (String) m3_2.a.h(32, "measurement.rb.attribution.app_allowlist", "").get();
            }
        }
    }

    @Override
    public void onDiagnostic() {
        // Takes no detail and logs the same debug line under the ProfileInstaller tag on every
        // call.
        android.util.Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void onResult(int code, Object error) {
        String str = "";
        // Codes without a case, such as 0 or 9, leave str as initialised and that is what gets
        // logged at debug level.
        switch (code) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Codes 6, 7 and 8 go to the error log with error cast to Throwable, so for them the
        // argument must be a Throwable or null; every other code is logged at debug level and
        // error is ignored.
        if (code != 6 && code != 7 && code != 8) {
            android.util.Log.d("ProfileInstaller", str);
        } else {
            android.util.Log.e("ProfileInstaller", str, (Throwable) error);
        }
    }
}
