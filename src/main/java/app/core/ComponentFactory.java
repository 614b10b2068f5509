/*
 * Maps an integer kind to a product: get() switches on the kind fixed at construction, so one
 * factory instance always yields the same sort of thing. Most kinds construct a new object on
 * every call. Kinds 11, 14 and 22 return constant values, kinds 19 and 21 read device build
 * strings, kinds 20, 23 and 24 hand out existing static fields of io0, and kind 26 makes a fresh
 * random identifier. The return type is Object, so each caller must cast to whatever its chosen
 * kind yields.
 */
package app.core;

import ads_mobile_sdk.cu2;
import ads_mobile_sdk.da3;
import ads_mobile_sdk.f63;
import ads_mobile_sdk.gp3;
import ads_mobile_sdk.i41;
import ads_mobile_sdk.io0;
import ads_mobile_sdk.k13;
import ads_mobile_sdk.kv2;
import ads_mobile_sdk.ql2;
import ads_mobile_sdk.rh0;
import ads_mobile_sdk.rn3;
import ads_mobile_sdk.s02;
import ads_mobile_sdk.vq;
import ads_mobile_sdk.wq;
import ads_mobile_sdk.y61;

import android.app.Activity;
import android.content.Context;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.InputEvent;
import android.view.MotionEvent;
import android.view.View;

import lists.ItemList;
import runtime.Strings;
import streams.StreamFactory;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.UUID;

public final class ComponentFactory implements ScopedHandler {
    /**
     * Set once by the constructor and never changed. Values 0 through 28 each select their own
     * case, and any other value, negative ones included, falls to the default branch.
     */
    public final int kind;

    public ComponentFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        // Nothing is cached here. Two calls with the same kind give two separate objects in every
        // case that uses new.
        switch (this.kind) {
            case 0:
                return new y61();
            case 1:
                return StreamFactory.create(0, 7, null);
            case 2:
                return new StateHolder();
            case 3:
                return new SwitchedComponent(12, (byte) 0);
            case 4:
                return new ComponentRegistry();
            case 5:
                return new cu2();
            case 6:
                return new da3();
            case 7:
                return new ComponentCache();
            case 8:
                return new ComponentTracker();
            case 9:
                // Kind 9 builds sixteen f63 descriptors. Each takes two string arguments followed
                // by zero or more Class objects, and the Class lists differ in length and order
                // from one descriptor to the next.
                f63 contextSpec = new f63("aLUX/dMFntePVq3QIx1WET/bS9p4xlVnd2kC6rxQEHnrSSa5XvJ2HDIzxEARka7Z", "hktcy+P+GCzQWpCatbgRVno/M8IlfKh6+qufDLwVHGc=", Context.class);
                f63 noArgSpec = new f63("xI+soVUvakjZ7fBH82y4smAFVcUDbK3tMXs6IrzHdvqpYWb+C188JnsH2eTWKUUg", "sS5raJ4cUkGRGNJs53IfqKxpEnkn9WioahZ/i1GLQj0=");
                f63 networkSpec = new f63("fk3bZnxQs3kvmUZ6PwIEInYsE7wLWgMA8HVLohg8a6PaG7nYidSNhFnU0XHcvcWN", "K+fP7dtQb96Yjfwn0cgXJRGv6irP20bl2loHFIlYt8x=", NetworkCapabilities.class, Long.class, Long.class);
                f63 stringSpec = new f63("lk2M40aDCQVE1PniBXExEN4rsdExdX/OR55hoOsKh12DCVQ+eDAF3razZ7KSgOSq", "4hbv0YVcD1R5lKxYgI+whW6NQ8mIZFYSKt+2ooXXD+0=", String.class);
                f63 viewSpec = new f63("liL+8OEeIGGPzaVgOHCmbw9xPNICi+/u1sHxRjeFm7VZ9ZZVA86XfYrEDJW52OqQ", "9Nnuh5aXL/R20p8Jw4UcAGpdSMZw1/MlRG58ae9XCgA=", View.class, Activity.class);
                f63 metricsSpec = new f63("v4sv91b6hPwyqnl6oWqgV5IvfBfKUzYsCSRI7X43aaF1Ugm6ElQCi/hAMP8GQGeS", "S/bnGM9lvXgLYN9+iI1s6H/IFmyt2HDF4gMdveMKH+I=", DisplayMetrics.class, View.class);
                // ItemList.of receives the six named descriptors first and the ten inline ones
                // after them, in the order written.
                ItemList items = ItemList.of(contextSpec, noArgSpec, networkSpec, stringSpec, viewSpec, metricsSpec, new f63("1aWNFX04tKhc9VIvlot9bFvnZP9TrVbjwzpBa5LcHsvZwVyrZSukSCZTs3sAlGxM", "lGNAu01LhqpwOwpveriVUAhWh08jumDHhg/iHz8fqTS=", Long[].class, Integer.class), new f63("Wq96GEft9HPPySIdpzQUGcP5JpbGtqyrmyZSYVo+bXbizY71QisjenGAvWOGArjE", "PDga+ZS0d45vpkJCaQdV20tkVqlIikxvVGOvC67y1zk="), new f63("sQl0r6fAFbuiRCcit5u5BHDOrR2XPZLb0v619n7yDveBTFBh0qsw2WRwS5lJ8qr1", "CPQiu73CLonc3lGeiRp23+ISWS6rqGbqbNJZ6z/wx88=", Context.class, Integer.class), new f63("+WjzebUp9O+QeVe9sbyi7I17QSWBSrVnDBWJFSc/zWOeUVG23wfwTV5OksHaGN5b", "FfXlM/pO94ZSvey9yAFafYrgUWzew4mCeSewfwPSAGc=", Integer.class, Context.class, Boolean.class), new f63("3Hq2IU5mhv9St9nToMJhTWF+rjncU6KPYnd582AuE1LMR6EvuAkJTmO10cFr0jUs", "JTwts1qvBLRA2gEhwDy4HWQfu27VrFpinTd1febJHbI=", Context.class), new f63("d6SJyweUOXsjsi4aee6h6AAdieq+jqRoZfr9biT0bL0UclMoo9mI2gDnl4h6MJeY", "1NxUkpAFhaaVn5V2bAXZA+C2b2LfoxxmH7kOIwJoWjw=", Context.class), new f63("AmCDGlYUx8QbmZLPnXYxhv06vZOHtwtR2lWKdexpdQNMpIZfy20ers8uu8GCqPS8", "bxx6Bepzo9f0DPqYyu62437n3VbrjsAfBv7M5O4IVCA=", MotionEvent.class, DisplayMetrics.class), new f63("qz70LvEMWwA/oESn2omLoGWX+s/H2a0b13zhMi7X4CPkcTh//Th6SuwIqjIRsue1", "kjQA84n6DyJsYsBofiQuDEkTPi4LyN53TbhS5Rux4VQ=", MotionEvent.class, DisplayMetrics.class), new f63("S4AR3OeuN/Yo69kGM4HOqEHHfZaTMYg+jcDsGiFRwDcioI1BR0L1HkqYT3mECLzx", "RM+moMh3DHLW8TUhlphDanXPS8nJKX54iOjQmirmtWY=", List.class), new f63("9OLgRWURAjERXNfE9YD6Kb9gkOrgrw7O+LzKfM7w7rlXLi0E+kvfTvhhPB8sdrNQ", "LMqM+IKs2vJaq6zCN0r68vtNI1bYT5i2X9oszD+EM80=", InputEvent.class, Context.class));
                TextCodec.checkNotNull(items);
                return items;
            case 10:
                return new gp3();
            case 11:
                // Read only for its class initialization.
                wq config = vq.a;
                // The int literal is autoboxed because get() returns Object, so kinds 11 and 22
                // both come back as Integer.
                return 300000000;
            case 12:
                return new i41();
            case 13:
                return new ComponentMonitor();
            case 14:
                // Read only for its class initialization.
                wq versionConfig = vq.a;
                return "1.3.1";
            case 15:
                return new k13();
            case 16:
                return new ads_mobile_sdk.g9_2();
            case 17:
                return new kv2();
            case 18:
                return new ComponentStore();
            case 19:
                // Build.FINGERPRINT and Build.HOST (kind 21) are static values of the running
                // device's build, so repeated calls return the same string within a process.
                String fingerprint = Build.FINGERPRINT;
                TextCodec.checkNotNull(fingerprint);
                return fingerprint;
            case 20:
                // Kinds 20, 23 and 24 return existing static fields rather than new objects, so
                // all their callers share the same values.
                return io0.a$1;
            case 21:
                String host = Build.HOST;
                TextCodec.checkNotNull(host);
                return host;
            case 22:
                return 1;
            case 23:
                return io0.a$2;
            case 24:
                return io0.a;
            case 25:
                return new ql2();
            case 26:
                // Unlike the other string kinds, kind 26 differs on every call, because a new
                // random UUID is generated each time and turned into its standard text form.
                String uuid = UUID.randomUUID().toString();
                Strings.checkNotNullValue(uuid, "toString(...)");
                return uuid;
            case 27:
                return new rh0();
            case 28:
                return new rn3();
            default:
                // Each of the four fields gets its own empty WeakReference rather than null. Code
                // can call get() on any of them at once and receive null without first checking
                // the reference itself.
                s02 refs = new s02();
                refs.a = new WeakReference(null);
                refs.b = new WeakReference(null);
                refs.c = new WeakReference(null);
                refs.d = new WeakReference(null);
                return refs;
        }
    }
}
