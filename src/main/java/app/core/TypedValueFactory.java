/*
 * One class implements three callback interfaces, and the kind fixed at construction picks its
 * behaviour. forNumber maps wire numbers to enum constants for kinds 5, 6 and every other kind,
 * asInterface turns a binder into an HsdpService, and getValue reads one measurement flag per kind
 * from 15 to 29, each with its own name and built-in default. The static helpers map ints to ak2
 * strategies or w1_2 values and test whether the caller is on the main thread. Each public
 * constant is an instance bound to one flag kind for getValue.
 */
package app.core;

import ads_mobile_sdk.ak2;
import ads_mobile_sdk.gw0;
import ads_mobile_sdk.km1;
import ads_mobile_sdk.lq;
import ads_mobile_sdk.w1_2;

import analytics.FlagSupplier;
import analytics.MeasurementFlags;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.internal.measurement.a4_2;
import com.google.android.gms.internal.measurement.b4_2;
import com.google.android.gms.internal.measurement.c4_2;
import com.google.android.gms.internal.measurement.jd_2;
import com.google.android.gms.internal.measurement.k3;
import com.google.android.gms.internal.measurement.l6;
import com.google.android.gms.internal.measurement.m3_2;
import com.google.android.gms.internal.measurement.md;
import com.google.android.gms.internal.measurement.u6_2;
import com.google.android.gms.internal.measurement.w4_2;
import com.google.android.gms.internal.measurement.x3_2;
import com.google.android.gms.internal.measurement.y3;
import com.google.android.gms.internal.measurement.y4_2;
import com.google.android.gms.internal.measurement.z3_2;

import config.FlagContext;

import hsdp.HsdpService;
import hsdp.HsdpServiceProxy;
import hsdp.HsdpServiceStub;

import ipc.BinderAdapter;

import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class TypedValueFactory implements EnumMapper, BinderAdapter, FlagSupplier {

   /**
    * Selects the branch taken in forNumber and getValue; asInterface does not read it.
    */
   public final int kind;

   public static final TypedValueFactory BOOLEAN_FLAG = new TypedValueFactory(15);
   public static final TypedValueFactory STRING_FLAG = new TypedValueFactory(16);
   public static final TypedValueFactory MAX_CONVERSIONS_PER_DAY_FLAG = new TypedValueFactory(17);
   public static final TypedValueFactory UPLOAD_APPS_LIST_FLAG = new TypedValueFactory(18);
   public static final TypedValueFactory BATCH_RETRY_INTERVAL_FLAG = new TypedValueFactory(19);
   public static final TypedValueFactory UPLOAD_MIN_DELAY_FLAG = new TypedValueFactory(20);
   public static final TypedValueFactory UPLOAD_BACKOFF_PERIOD_FLAG = new TypedValueFactory(21);
   public static final TypedValueFactory UPLOAD_MINIMUM_DELAY_FLAG = new TypedValueFactory(22);
   public static final TypedValueFactory URL_SCHEME_FLAG = new TypedValueFactory(23);
   public static final TypedValueFactory MAX_CURRENCY_FLAG = new TypedValueFactory(24);
   public static final TypedValueFactory TEST_STRING_FLAG = new TypedValueFactory(25);
   public static final TypedValueFactory TEST_DOUBLE_FLAG = new TypedValueFactory(26);
   public static final TypedValueFactory ATTRIBUTION_CACHE_TTL_FLAG = new TypedValueFactory(27);
   public static final TypedValueFactory ATTRIBUTION_URI_SCHEME_FLAG = new TypedValueFactory(28);
   public static final TypedValueFactory ATTRIBUTION_USER_PROPERTIES_FLAG = new TypedValueFactory(29);

   public TypedValueFactory(int kind) {
      this.kind = kind;
   }

   /**
    * Maps 0 to UNKNOWN and 2 to ECPM; 1 and every other value, including negatives, map to FIFO,
    * so 7 gives FIFO.
    */
   public static ak2 toStrategy(int value) {
      return value != 0 ? (value != 1 ? (value != 2 ? ak2.FIFO : ak2.ECPM) : ak2.FIFO) : ak2.UNKNOWN;
   }

   /**
    * Looks the value up in w1_2.c. A missing value throws a checked Exception, passed out
    * unchanged by sneakyThrow, whose message names this class and the value, for example ending in
    * ": 42".
    */
   public static w1_2 fromValue(int value) {
      try {
         w1_2 result = (w1_2)w1_2.c.get(value);
         if (result == null) {
            throw new Exception("Invalid value for enum " + TypedValueFactory.class.getName() + ": " + value);
         } else {
            return result;
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public static final boolean isMainThread() {
      // True only when the calling thread's looper is the main looper; a thread with no looper
      // gets null from myLooper, which does not match.
      return Looper.myLooper() == Looper.getMainLooper();
   }

   @Override
   public Object forNumber(int number) {
      Object result;
      // Every branch returns a non-null constant, because a number with no match falls back to
      // lq.UNKNOWN, km1.UNRECOGNIZED or gw0.UNRECOGNIZED respectively.
      switch (this.kind) {
         case 5:
            // 0 maps to UNKNOWN and 1 to COLLECTED_BIDDING_SIGNAL; any other number, for example
            // 2, leaves signal null and then returns UNKNOWN through the null check below.
            lq fallback = lq.UNKNOWN;

            lq signal;
            resolve: {
               if (number != 0) {
                  if (number != 1) {
                     signal = null;
                     break resolve;
                  }

                  signal = lq.COLLECTED_BIDDING_SIGNAL;
               } else {
                  signal = fallback;
               }
            }

            result = signal;
            if (signal == null) {
               return fallback;
            }
            break;
         case 6:
            // Delegates to km1.a and replaces a null result with UNRECOGNIZED.
            result = km1.a(number);
            if (result == null) {
               return km1.UNRECOGNIZED;
            }
            break;
         default:
            gw0 format;
            // Numbers 0 to 8 map one to one onto ad formats, so 3 is FORMAT_REWARDED; 9 or a
            // negative number yields UNRECOGNIZED.
            switch (number) {
               case 0:
                  format = gw0.FORMAT_UNKNOWN;
                  break;
               case 1:
                  format = gw0.FORMAT_BANNER;
                  break;
               case 2:
                  format = gw0.FORMAT_INTERSTITIAL;
                  break;
               case 3:
                  format = gw0.FORMAT_REWARDED;
                  break;
               case 4:
                  format = gw0.FORMAT_REWARDED_INTERSTITIAL;
                  break;
               case 5:
                  format = gw0.FORMAT_APP_OPEN;
                  break;
               case 6:
                  format = gw0.FORMAT_NATIVE;
                  break;
               case 7:
                  format = gw0.FORMAT_ICON;
                  break;
               case 8:
                  format = gw0.FORMAT_SWIPEABLE_INTERSTITIAL;
                  break;
               default:
                  format = null;
            }

            result = format;
            if (format == null) {
               return gw0.UNRECOGNIZED;
            }
      }

      return result;
   }

   @Override
   public Object asInterface(IBinder binder) {
      int marker = HsdpServiceStub.marker;
      // A null binder yields null rather than a proxy.
      if (binder == null) {
         return null;
      } else {
         // When the binder is in this process and already implements HsdpService, it is returned
         // directly; otherwise calls go through a proxy holding the binder and the descriptor.
         IInterface local = binder.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHsdpService");
         return local instanceof HsdpService ? (HsdpService)local : new HsdpServiceProxy(binder, "com.google.android.play.core.hsdp.protocol.IHsdpService", 4);
      }
   }

   @Override
   public Object getValue() {
      // Each case reads one flag and returns it boxed; integer-valued flags are stored as Long and
      // narrowed to int.
      switch (this.kind) {
         case 15: {
            b4_2 flags = (b4_2)a4_2.b.a.a;
            // Kind 15 reads the boolean flag from c4_2 and boxes it in a new Boolean.
            boolean enabled = (Boolean)c4_2.a.get();
            return new Boolean(enabled);
         }
         case 16: {
            List flagList = MeasurementFlags.flags;
            y3 flags = (y3)x3_2.b.a.a;
            return (String)z3_2.a.get();
         }
         case 17: {
            List flagList = MeasurementFlags.flags;
            // For the m3_2 flags, k3.b.get() is called before each lookup and its result is
            // discarded.
            k3.b.get();
            // Reads max_conversions_per_day with default 10000; the int cast keeps only the low 32
            // bits of the stored long.
            return (int)((Long)m3_2.a.f(68, 10000L, "measurement.upload.max_conversions_per_day").get()).longValue();
         }
         case 18: {
            List flagList = MeasurementFlags.flags;
            k3.b.get();
            // String flags call h with slot, name and default, while numeric ones call f with
            // slot, default and name, so the argument order differs between the two.
            return (String)m3_2.a.h(44, "measurement.sgtm.service_upload_apps_list", "").get();
         }
         case 19: {
            List flagList = MeasurementFlags.flags;
            k3.b.get();
            return (Long)m3_2.a.f(41, 1800000L, "measurement.sgtm.batch.retry_interval").get();
         }
         case 20: {
            List flagList = MeasurementFlags.flags;
            k3.b.get();
            return (Long)m3_2.a.f(50, 5000L, "measurement.sgtm.upload.min_delay_after_startup").get();
         }
         case 21: {
            List flagList = MeasurementFlags.flags;
            k3.b.get();
            return (Long)m3_2.a.f(63, 43200000L, "measurement.upload.backoff_period").get();
         }
         case 22: {
            List flagList = MeasurementFlags.flags;
            k3.b.get();
            return (Long)m3_2.a.f(28, 500L, "measurement.upload.minimum_delay").get();
         }
         case 23: {
            List flagList = MeasurementFlags.flags;
            k3.b.get();
            return (String)m3_2.a.h(8, "measurement.config.url_scheme", "https").get();
         }
         case 24: {
            List flagList = MeasurementFlags.flags;
            k3.b.get();
            // The same narrowing as kind 17 is applied here, with default 4.
            return (int)((Long)m3_2.a.f(17, 4L, "measurement.lifetimevalue.max_currency_tracked").get()).longValue();
         }
         case 25: {
            List flagList = MeasurementFlags.flags;
            w4_2.b.get();
            // The test flags come from y4_2 after w4_2.b is read, not from m3_2.
            return (String)y4_2.a.h(5, "measurement.test.string_flag", "---").get();
         }
         case 26: {
            List flagList = MeasurementFlags.flags;
            w4_2.b.get();
            // Kind 26 creates its flag lazily in slot 2 of the registry's array instead of going
            // through f or h.
            l6 registry = y4_2.a;
            AtomicReferenceArray slots = (AtomicReferenceArray)registry.b;
            md flag = (md)slots.get(2);
            if (flag == null) {
               FlagContext context = (FlagContext)((u6_2)registry.c).b;
               flag = new jd_2("measurement.test.double_flag", context);
               // publish the lazily created flag unless another thread stored one first
               do {
                  // The loop retries only while the slot still reads null. If compareAndSet fails
                  // because another thread stored a flag, the loop exits and that stored flag is
                  // read and used in place of the new one.
                  if (slots.compareAndSet(2, null, flag)) {
                     return (Double)flag.get();
                  }
               } while (slots.get(2) == null);
               flag = (md)slots.get(2);
               flag.getClass();
            }

            return (Double)flag.get();
         }
         case 27: {
            List flagList = MeasurementFlags.flags;
            k3.b.get();
            return (Long)m3_2.a.f(61, 604800000L, "measurement.sdk.attribution.cache.ttl").get();
         }
         case 28: {
            List flagList = MeasurementFlags.flags;
            k3.b.get();
            return (String)m3_2.a.h(60, "measurement.rb.attribution.uri_scheme", "https").get();
         }
         default: {
            List flagList = MeasurementFlags.flags;
            k3.b.get();
            // Kind 29 and any kind not listed above read this flag, since it is the default
            // branch.
            return (String)m3_2.a.h(80, "measurement.rb.attribution.user_properties", "_npa,npa|_fot,fot").get();
         }
      }
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The same rethrow helper is used by fromValue; the cast to T is erased, so the original
      // throwable propagates without being wrapped.
      throw (T)thrown;
   }
}
