/*
 * Per-thread factory whose kind decides what a thread gets on its first get(): an AES cipher in
 * CTR, GCM, GCM-SIV or ECB mode, a SecureRandom, a Random, a strict HTTP date formatter, a Long
 * zero, or a small state record. ThreadLocal keeps the first result per thread, so objects unfit
 * for sharing, such as Cipher and SimpleDateFormat, are built once per thread and reused. Kinds 0
 * and 4 also record their new object in a shared WeakHashMap keyed by the current thread.
 */
package app.core;

import ads_mobile_sdk.gh3;
import ads_mobile_sdk.hh3;

import android.os.SystemClock;

import ciphers.SivSupport;

import com.google.android.gms.internal.measurement.ch;
import com.google.android.gms.internal.measurement.f0_2;
import com.google.android.gms.internal.measurement.ng;
import com.google.android.gms.internal.measurement.qb_2;

import engines.EngineFactories;

import http.HttpDates;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;
import java.util.WeakHashMap;

import javax.crypto.Cipher;

import providers.ProviderLookup;

public final class CryptoThreadLocal extends ThreadLocal {

    /**
     * Fixed at construction; 0 to 11 each pick a named case, and any other value, negatives
     * included, yields the AES/ECB cipher.
     */
    public final int kind;

    public CryptoThreadLocal(int kind) {
        this.kind = kind;
    }

    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        SecureRandom secureRandom;
        Provider provider = null;
        switch (this.kind) {
            case 0:
                WeakHashMap weakHashMap = hh3.a;
                // The gh3 record is built from this thread's CPU time in milliseconds at its first
                // get(), not from wall-clock time.
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                gh3 entry = new gh3(currentThreadTimeMillis);
                Thread currentThread = Thread.currentThread();
                WeakHashMap threadEntries = hh3.a;
                // All threads share the map, so the put runs under the map's lock; weak keys let
                // entries of finished threads be dropped.
                synchronized (threadEntries) {
                    threadEntries.put(currentThread, entry);
                }
                return entry;
            case 1:
                try {
                    // A GeneralSecurityException is wrapped in IllegalStateException; since
                    // ThreadLocal stores nothing when initialValue throws, the next get() on this
                    // thread tries again.
                    return (Cipher) EngineFactories.CIPHER.factory.getInstance("AES/CTR/NoPadding");
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            case 2:
                try {
                    return (Cipher) EngineFactories.CIPHER.factory.getInstance("AES/CTR/NOPADDING");
                } catch (GeneralSecurityException e2) {
                    throw new IllegalStateException(e2);
                }
            case 3:
                f0_2 holder = new f0_2();
                holder.a = 0;
                return holder;
            case 4:
                // qb_2.e receives the thread before the ch record is created and registered in
                // ng.c.
                qb_2.e(Thread.currentThread());
                ch state = new ch();
                state.a = false;
                state.b = null;
                Thread thread = Thread.currentThread();
                WeakHashMap states = ng.c;
                synchronized (states) {
                    states.put(thread, state);
                }
                return state;
            case 5:
                return new Random();
            case 6:
                return new Random();
            case 7:
                // Uses English day and month names; setLenient(false) makes parse reject
                // out-of-range fields, such as day 32, instead of rolling them over.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                simpleDateFormat.setLenient(false);
                simpleDateFormat.setTimeZone(HttpDates.GMT);
                return simpleDateFormat;
            case 8:
                try {
                    return (Cipher) EngineFactories.CIPHER.factory.getInstance("AES/GCM/NoPadding");
                } catch (GeneralSecurityException e3) {
                    throw new IllegalStateException(e3);
                }
            case 9:
                try {
                    Cipher cipher = (Cipher) EngineFactories.CIPHER.factory.getInstance("AES/GCM-SIV/NoPadding");
                    // When SivSupport rejects the cipher this returns null, and ThreadLocal keeps
                    // that null, so later get() calls on the thread also return null without
                    // retrying.
                    if (SivSupport.isSupported(cipher)) {
                        return cipher;
                    }
                    return null;
                } catch (GeneralSecurityException e4) {
                    throw new IllegalStateException(e4);
                }
            case 10:
                Provider preferredProvider = ProviderLookup.findProvider();
                if (preferredProvider != null) {
                    try {
                        // Providers are tried in order: the one from ProviderLookup, then
                        // Conscrypt created by reflection, then the platform default; a failing
                        // getInstance moves on to the next.
                        secureRandom = SecureRandom.getInstance("SHA1PRNG", preferredProvider);
                        // Drawing one long right away makes the generator seed itself now rather
                        // than on its first real use.
                        secureRandom.nextLong();
                        return secureRandom;
                    } catch (GeneralSecurityException ignored) {
                    }
                }
                try {
                    // Any Throwable from the reflective call, such as the class being absent,
                    // leaves provider null, so the default SecureRandom is used.
                    provider = (Provider) Class.forName("org.conscrypt.Conscrypt").getMethod("newProvider", null).invoke(null, null);
                } catch (Throwable ignored2) {
                }
                if (provider != null) {
                    try {
                        secureRandom = SecureRandom.getInstance("SHA1PRNG", provider);
                        secureRandom.nextLong();
                        return secureRandom;
                    } catch (GeneralSecurityException ignored3) {
                    }
                }
                secureRandom = new SecureRandom();
                secureRandom.nextLong();
                return secureRandom;
            case 11:
                return 0L;
            default:
                try {
                    return (Cipher) EngineFactories.CIPHER.factory.getInstance("AES/ECB/NoPadding");
                } catch (GeneralSecurityException e5) {
                    throw new IllegalStateException(e5);
                }
        }
    }
}
