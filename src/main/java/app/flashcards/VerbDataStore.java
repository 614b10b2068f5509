/*
 * Holds a numeric kind tag and two untyped slots, first and second, which each constructor fills
 * with a particular pair of objects; every method then casts the slots to the types it expects, so
 * a method only works on an instance built by the matching constructor. The flashcard path runs as
 * follows: a shared progress store lazily loads a JSON file into a map kept in second,
 * parseProgressKeys turns its string keys into card keys, and countDueCards combines them with
 * verbs and tenses read from a content provider. Other pairings cover work-database queries and
 * migrations, saved-state restore and save, view bound checks, gradient stops, an elliptic-curve
 * private key check, task callbacks and a cross-process file lock. Only onComplete switches on
 * kind; the other methods rely on the caller having picked the right instance.
 */
package app.flashcards;

import ads_mobile_sdk.ae1;
import ads_mobile_sdk.b23;
import ads_mobile_sdk.bv0;
import ads_mobile_sdk.e7_2;
import ads_mobile_sdk.ek;
import ads_mobile_sdk.ev0;
import ads_mobile_sdk.hv0;
import ads_mobile_sdk.jr;
import ads_mobile_sdk.ki;
import ads_mobile_sdk.rl1;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.Xml;
import android.view.Choreographer;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.p_2;
import androidx.lifecycle.u_2;
import androidx.work.impl.WorkDatabase_Impl;

import app.core.m1_2;
import app.core.o6_2;
import app.core.v3_2;

import com.google.android.gms.common.api.internal.o_2;
import com.google.android.gms.internal.measurement.i7_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;

import d5.k_2;

import f2.k1_2;
import f2.l1_2;

import g2.j;

import i5.a4_2;
import i5.f1_2;
import i5.f2_2;
import i5.j2_2;
import i5.r1_2;
import i5.u2_2;
import i5.v0_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import k1.n_2;

import m7.c1_2;
import m7.d1;
import m7.e1_2;
import m7.f0_2;
import m7.g0_2;
import m7.h0_2;
import m7.i0_2;
import m7.m0;
import m7.s0_2;
import m7.z_2;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import qb.m_2;

import ra.l_2;

import u7.p0_2;

import u8.t1_2;

import app.core.StringUtils;
import app.ui.BaseActivity;
import app.util.AppHelper;
import verbs.itipton.com.verbconjugationsandroid.PracticeActivity;

/**
 * Implements several callback interfaces at once; only onComplete switches on kind, while the
 * other overrides assume the slot types of one specific constructor.
 */
public final class VerbDataStore implements OnCompleteListener, o6_2, m0, f2_2 {
    /**
     * Single progress store shared by the whole process; getInstance(BaseActivity) creates it on
     * first use.
     */
    public static VerbDataStore instance;

    /**
     * Progress JSON file name inside the app's files directory; saveProgress writes a sibling file
     * with ".tmp" appended, then renames it over this one.
     */
    private static final String PROGRESS_FILE = "flashcard_progress.json";

    /**
     * Set once by every constructor; onComplete reads it to tell case 4, case 11 and all other
     * kinds apart.
     */
    public final int kind;

    /**
     * Untyped slot; its type depends on which constructor ran, and each method casts it without
     * checking.
     */
    public Object first;

    /**
     * Second untyped slot; for the progress store it starts null and later caches the loaded
     * progress map.
     */
    public Object second;

    /**
     * Leaves both slots null; the char parameter only serves to tell this overload apart from the
     * others.
     */
    public VerbDataStore(char unused, int kind) {
        this.kind = kind;
    }

    public VerbDataStore(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The argument order is reversed here: the first parameter is stored in second and the second
     * parameter in first.
     */
    public VerbDataStore(Object second, Object first, int kind, boolean unused) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 6 pairs the app state with a flag, so that b() decrements the shared counter at most
     * once per instance.
     */
    public VerbDataStore(ek appState, AtomicBoolean isLiveCountDecremented) {
        this.kind = 6;
        fb.i_2.e(appState, "appState");
        fb.i_2.e(isLiveCountDecremented, "isLiveCountDecremented");
        this.first = appState;
        this.second = isLiveCountDecremented;
    }

    /**
     * Kind 2 builds first from the given value and second from zero, both through the same v3_2.W
     * call.
     */
    public VerbDataStore(int value) {
        this.kind = 2;
        this.first = v3_2.W(value);
        this.second = v3_2.W(0);
    }

    /**
     * Kind selects which pair of objects to create; the byte parameter only distinguishes this
     * overload from VerbDataStore(int, int).
     */
    public VerbDataStore(int kind, byte unused) {
        this.kind = kind;
        switch (kind) {
            case 10:
                this.first = new Rect();
                this.second = new Rect();
                return;
            case 14:
                this.first = new SparseIntArray();
                this.second = new SparseIntArray();
                return;
            case 23:
                // Kind 23 must be constructed on a thread that has a Looper:
                // Choreographer.getInstance throws otherwise, and Looper.myLooper would return
                // null.
                this.first = Choreographer.getInstance();
                this.second = Looper.myLooper();
                return;
            case 28:
                // The starting value must be a ListenableFuture, because chainFuture swaps it out
                // and attaches the first task to it.
                this.first = new AtomicReference<>(s0_2.b);
                this.second = new n_2(3);
                return;
            default: {
                // The second object of the default pair receives the first as a constructor
                // argument.
                e7_2 head = new e7_2(16, (byte) 0);
                this.first = head;
                this.second = new e7_2(4, head);
                return;
            }
        }
    }

    /**
     * Kind 3 fills only second, so first stays null.
     */
    public VerbDataStore(a4.d_2 owner) {
        this.kind = 3;
        this.second = owner;
    }

    /**
     * Kind 24 keeps the registry in first, which performRestore and saveState read, and keeps an
     * object built from that registry in second.
     */
    public VerbDataStore(k2.a_2 registry) {
        this.kind = 24;
        this.first = registry;
        this.second = new p0_2(registry);
    }

    public VerbDataStore(WorkDatabase_Impl database, int kind) {
        this.kind = kind;
        // Kind 19 builds the helper with argument 5 and every other kind uses 1; runInTransaction
        // calls into that helper through second.
        switch (kind) {
            case 19:
                this.first = database;
                this.second = new h3.b_2(database, 5);
                return;
            default:
                this.first = database;
                this.second = new h3.b_2(database, 1);
                return;
        }
    }

    /**
     * Kind 0 is the progress store; second stays null until loadProgressMap reads the file and
     * caches the map there.
     */
    public VerbDataStore(File progressFile) {
        this.kind = 0;
        this.first = progressFile;
    }

    /**
     * Kind 17 keeps the application context rather than the activity, plus the store returned by
     * getInstance, which countDueCards locks and reads.
     */
    public VerbDataStore(PracticeActivity activity) {
        this.kind = 17;
        VerbDataStore progressStore = getInstance(activity);
        this.first = activity.getApplicationContext();
        this.second = progressStore;
    }

    /**
     * Kind 15 keeps one bound-check object that findChildView and isViewFullyVisible reuse; both
     * overwrite its four bounds and flags before each test.
     */
    public VerbDataStore(l1_2 callback) {
        this.kind = 15;
        this.first = callback;
        k1_2 boundFlags = new k1_2();
        boundFlags.a = 0;
        this.second = boundFlags;
    }

    /**
     * Copies the two lists into parallel arrays of the size of colors; positions must have at
     * least that many elements, or get throws IndexOutOfBoundsException.
     */
    public VerbDataStore(ArrayList<Integer> colors, ArrayList<Float> positions) {
        this.kind = 20;
        int size = colors.size();
        this.first = new int[size];
        this.second = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.first)[i] = colors.get(i);
            ((float[]) this.second)[i] = positions.get(i);
        }
    }

    /**
     * Two stops at positions 0 and 1 give a plain start-to-end gradient.
     */
    public VerbDataStore(int startColor, int endColor) {
        this.kind = 20;
        this.first = new int[]{startColor, endColor};
        this.second = new float[]{0.0f, 1.0f};
    }

    /**
     * Three stops put the center color exactly halfway, at position 0.5.
     */
    public VerbDataStore(int startColor, int centerColor, int endColor) {
        this.kind = 20;
        this.first = new int[]{startColor, centerColor, endColor};
        this.second = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * Kind 27 attaches a text watcher to the field and installs an editable factory shared by the
     * whole process.
     */
    public VerbDataStore(EditText editText) {
        this.kind = 27;
        this.first = editText;
        m1.i_2 watcher = new m1.i_2(editText);
        this.second = watcher;
        editText.addTextChangedListener(watcher);
        // Double-checked locking creates the shared factory once; the second null test inside the
        // lock stops two threads from both creating it.
        if (m1.a_2.b == null) {
            synchronized (m1.a_2.a) {
                if (m1.a_2.b == null) {
                    m1.a_2 factory = new m1.a_2();
                    try {
                        // Passing false loads the class without running its static initializers;
                        // any failure leaves c unset but does not stop the factory from being
                        // published.
                        m1.a_2.c = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, m1.a_2.class.getClassLoader());
                    } catch (Throwable ignored) {
                        // the watcher class is optional
                    }
                    // The factory is assigned only after the lookup attempt, so other threads see
                    // a fully set up factory.
                    m1.a_2.b = factory;
                }
            }
        }
        editText.setEditableFactory(m1.a_2.b);
    }

    /**
     * Takes an exclusive lock on a shared lock file so that only one process at a time holds it;
     * the caller must later call releaseLock on the returned instance.
     */
    public static VerbDataStore getInstance(Context context) {
        FileChannel channel = null;
        FileLock lock = null;
        try {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            // Mode "rw" creates the lock file when it does not exist yet.
            channel = new RandomAccessFile(file, "rw").getChannel();
            // FileChannel.lock blocks until the lock is free; it throws
            // OverlappingFileLockException when this JVM already holds an overlapping lock on the
            // same file.
            lock = channel.lock();
            return new VerbDataStore(channel, 26, lock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException ignored) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            // Callers get null instead of an exception and must check for it before calling
            // releaseLock.
            return null;
        }
    }

    /**
     * Synchronized, so concurrent first calls cannot create two stores that would each hold their
     * own copy of the progress map.
     */
    public static synchronized VerbDataStore getInstance(BaseActivity activity) {
        if (instance == null) {
            instance = new VerbDataStore(new File(activity.getApplicationContext().getFilesDir(), PROGRESS_FILE));
        }
        return instance;
    }

    /**
     * Skips the in-memory name ":memory:" and blank paths; a failed delete is only logged, never
     * thrown.
     */
    public static void deleteDatabaseFile(String path) {
        if (!path.equalsIgnoreCase(":memory:") && path.trim().length() != 0) {
            Log.w("SupportSQLite", "deleting the database file: ".concat(path));
            try {
                SQLiteDatabase.deleteDatabase(new File(path));
            } catch (Exception e) {
                Log.w("SupportSQLite", "delete failed: ", e);
            }
        }
    }

    // Counts the rows needed to lay out the given number of items with at most max per row.
    public static int countGroups(int count, int max) {
        // Worked example: count 7 with max 3 closes one group after items 3 and 6, and the one
        // item left over makes a third group, giving 3.
        int inGroup = 0;
        int groups = 0;

        for (int i = 0; i < count; i++) {
            inGroup++;
            if (inGroup == max) {
                groups++;
                inGroup = 0;
            } else if (inGroup > max) {
                groups++;
                inGroup = 1;
            }
        }
        // A partly filled last group still counts as one group.
        if (inGroup > 0) {
            groups++;
        }
        return groups;
    }

    /**
     * Requires first to hold a List, as the constructor taking two objects can provide.
     */
    public void addEntry(m1_2 entry) {
        ((List) this.first).add(entry);
    }

    /**
     * Both slots must hold lists; they are handed to b23 as they are.
     */
    public b23 build() {
        return new b23((List) this.first, (List) this.second);
    }

    @Override
    public Object b(va.c_2 continuation) {
        // getAndSet(true) returns false only on the first call, so the shared counter is
        // decremented once however often b() runs.
        if (!((AtomicBoolean) this.second).getAndSet(true)) {
            ((ek) this.first).getClass();
            rl1.b = rl1.a.decrementAndGet();
        }
        // Returns the same l_2.a value whether or not the decrement ran.
        return l_2.a;
    }

    /**
     * Creates the master table if needed; INSERT OR REPLACE on the fixed id 42 keeps exactly one
     * row however often this runs, and onMigrate calls it after a successful migration.
     */
    public void createSchema(m2.b_2 db) {
        db.o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
    }

    public Uri getVerbsUri() {
        return Uri.parse("content://" + StringUtils.concat(((Context) this.first).getPackageName(), ".VerbContentProvider") + "/verbs");
    }

    /**
     * Turns null into "" so callers never store null names or forms.
     */
    private static String orEmpty(String str) {
        if (str == null || str.isEmpty()) {
            return "";
        }
        return str;
    }

    /**
     * Synchronized on the store, which is the same monitor countDueCards locks; the key map is
     * rebuilt from the cached string map on every call.
     */
    public synchronized HashMap<CardKey, CardSchedule> parseProgressKeys() {
        HashMap<CardKey, CardSchedule> map = new HashMap<>();
        for (Map.Entry<String, CardSchedule> entry : loadProgressMap().entrySet()) {
            String key = entry.getKey();
            CardKey parseKey = null;
            if (key != null) {
                // The limit of 3 keeps any further pipes in the last part: "12|a|b|c" splits into
                // "12", "a" and "b|c"; keys with fewer than three parts are dropped.
                String[] parts = key.split("\\|", 3);
                if (parts.length == 3) {
                    try {
                        parseKey = new CardKey(Integer.parseInt(parts[0]), parts[1], parts[2]);
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
            if (parseKey != null) {
                map.put(parseKey, entry.getValue());
            }
        }
        return map;
    }

    /**
     * Accepts the private value only when it lies strictly between 0 and the group order, the
     * curve is one of the three named specs, and multiplying the generator by it reproduces the
     * stored public point.
     */
    public a8.d_2 buildPrivateKey() throws GeneralSecurityException {
        a8.e_2 publicKey = (a8.e_2) this.first;
        if (publicKey == null) {
            throw new GeneralSecurityException("Cannot build without a ecdsa public key");
        }
        SecretValue privateValue = (SecretValue) this.second;
        if (privateValue == null) {
            throw new GeneralSecurityException("Cannot build without a private value");
        }
        // The private value's payload is cast to BigInteger, so it must hold one.
        BigInteger secret = (BigInteger) privateValue.value;
        ECPoint publicPoint = publicKey.e;
        a8.a_2 parameters = publicKey.d.b;
        BigInteger order = parameters.b.getOrder();
        // Valid scalars run from 1 to order minus 1; zero, negative values and values equal to or
        // above the order are rejected.
        if (secret.signum() <= 0 || secret.compareTo(order) >= 0) {
            throw new GeneralSecurityException("Invalid private value");
        }
        ECParameterSpec spec = parameters.b;
        // The curve parameters must match one of the three specs held in u7.f_2; any other curve
        // fails here.
        if (!u7.f_2.f(spec, u7.f_2.a) && !u7.f_2.f(spec, u7.f_2.b) && !u7.f_2.f(spec, u7.f_2.c)) {
            throw new GeneralSecurityException("spec must be NIST P256, P384 or P521");
        }
        if (secret.signum() != 1) {
            throw new GeneralSecurityException("k must be positive");
        }
        if (secret.compareTo(spec.getOrder()) >= 0) {
            throw new GeneralSecurityException("k must be smaller than the order of the generator");
        }
        EllipticCurve curve = spec.getCurve();
        ECPoint generator = spec.getGenerator();
        u7.f_2.b(generator, curve);
        BigInteger coefficientA = spec.getCurve().getA();
        BigInteger modulus = u7.f_2.d(curve);
        // Montgomery ladder computing secret * generator in projective coordinates
        u7.e_2 low = u7.f_2.g(ECPoint.POINT_INFINITY, modulus);
        u7.e_2 high = u7.f_2.g(generator, modulus);
        // The loop runs from bitLength down to 0, and bit bitLength is always clear; both branches
        // make the same two kinds of call and differ only in which variable gets which result.
        for (int bit = secret.bitLength(); bit >= 0; bit--) {
            if (secret.testBit(bit)) {
                low = u7.f_2.a(low, high, coefficientA, modulus);
                high = u7.f_2.c(high, coefficientA, modulus);
            } else {
                high = u7.f_2.a(low, high, coefficientA, modulus);
                low = u7.f_2.c(low, coefficientA, modulus);
            }
        }
        ECPoint derived;
        // A zero third coordinate marks the point at infinity.
        if (low.c.equals(BigInteger.ZERO)) {
            derived = ECPoint.POINT_INFINITY;
        } else {
            // Converts back to affine form: x is a times Z inverse squared and y is b times Z
            // inverse cubed, all modulo the field modulus.
            BigInteger zInverse = low.c.modInverse(modulus);
            BigInteger zInverseSquared = zInverse.multiply(zInverse).mod(modulus);
            derived = new ECPoint(low.a.multiply(zInverseSquared).mod(modulus),
                    low.b.multiply(zInverseSquared).mod(modulus).multiply(zInverse).mod(modulus));
        }
        // The derived point must lie on the curve and equal the stored public point, so a value
        // that passes the range check but belongs to another key still fails.
        u7.f_2.b(derived, curve);
        if (!derived.equals(publicPoint)) {
            throw new GeneralSecurityException("Invalid private value");
        }
        // The key is built from the same two slot objects that were checked above.
        return new a8.d_2((a8.e_2) this.first, (SecretValue) this.second);
    }

    /**
     * Returns tense name mapped to a list of {pronoun, form} pairs for one tense id, caching the
     * result per id; rows whose type id was not requested, or whose form is empty, are skipped.
     */
    public Map loadConjugations(int tenseId, ArrayList<Verb> tenses, HashMap<Integer, Map> cache) {
        Map cached = cache.get(tenseId);
        if (cached != null) {
            return cached;
        }

        HashMap<String, Verb> tensesByType = new HashMap<>();
        // Builds one placeholder per tense, so three tenses give "conjugation_type_id IN (?,?,?)",
        // with the ids supplied through selectionArgs.
        StringBuilder selection = new StringBuilder("conjugation_type_id IN (");
        String[] selectionArgs = new String[tenses.size()];
        for (int i = 0; i < tenses.size(); i++) {
            Verb verb = tenses.get(i);
            // If two tenses share a type id, the later one wins, so rows of that type are filed
            // under its name.
            tensesByType.put(verb.conjugationTypeId, verb);
            selection.append(i == 0 ? "?" : ",?");
            selectionArgs[i] = verb.conjugationTypeId;
        }

        selection.append(")");

        String[] projection = {"_id", "pronoun", "verb", "conjugation_type_id"};

        // The tense id becomes a path segment, so id 7 queries .../verbs/7.
        Uri uri = Uri.withAppendedPath(getVerbsUri(), Long.toString(tenseId));
        HashMap<String, List<String[]>> conjugations = new HashMap<>();
        try (Cursor cursor = ((Context) this.first).getContentResolver().query(uri, projection, selection.toString(), selectionArgs, null)) {
            if (cursor != null) {
                int pronounIndex = cursor.getColumnIndex("pronoun");
                int verbIndex = cursor.getColumnIndex("verb");
                int typeIndex = cursor.getColumnIndex("conjugation_type_id");
                while (cursor.moveToNext()) {
                    // A type id that is not in the requested set gives a null verb, and that row
                    // is ignored.
                    Verb verb = tensesByType.get(cursor.getString(typeIndex));
                    String form = null;
                    if (verbIndex >= 0) {
                        form = cursor.getString(verbIndex);
                    }

                    if (verb != null) {
                        String tenseName = verb.name;
                        if (!(form == null || form.isEmpty())) {
                            String pronoun = "";
                            if (pronounIndex >= 0) {
                                // A missing pronoun column or a null pronoun value leaves an empty
                                // pronoun, and the form is still kept.
                                pronoun = orEmpty(cursor.getString(pronounIndex));
                            }
                            List<String[]> list = conjugations.get(tenseName);
                            if (list == null) {
                                list = new ArrayList<>();
                                conjugations.put(tenseName, list);
                            }
                            list.add(new String[]{pronoun, form});
                        }
                    }
                }
            }
        }
        // The map is cached even when it is empty or the cursor was null, so later calls for this
        // id return it without querying again.
        cache.put(tenseId, conjugations);
        return conjugations;
    }

    /**
     * Counts progress entries that are due at or before now, belong to an enabled tense and,
     * unless mode is 2, belong to a verb that queryVerbs returns for this mode.
     */
    public int countDueCards(int mode, double now) {
        Set<Integer> verbIds;
        if (mode == 2) {
            // Mode 2 applies no verb filter, so any verb id counts.
            verbIds = null;
        } else {
            HashSet<Integer> ids = new HashSet<>();
            for (Integer verbId : queryVerbs(mode).keySet()) {
                ids.add(verbId);
            }
            verbIds = ids;
        }

        HashSet<String> tenseNames = new HashSet<>();
        // Tense names are collected so that card keys can be matched against them by name.
        for (Verb tense : getEnabledTenses()) {
            tenseNames.add(tense.name);
        }

        VerbDataStore progressStore = (VerbDataStore) this.second;
        int count;
        // Locks the same monitor as the synchronized parseProgressKeys, so the map cannot be
        // reloaded or replaced while it is counted.
        synchronized (progressStore) {
            count = 0;
            for (Map.Entry<CardKey, CardSchedule> entry : progressStore.parseProgressKeys().entrySet()) {
                CardKey key = entry.getKey();
                CardSchedule schedule = entry.getValue();
                // Due is compared inclusively: a card with due exactly equal to now counts.
                if (schedule.due <= now
                        && tenseNames.contains(key.tense)
                        && (verbIds == null || verbIds.contains(key.verbId))) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Returns verb id mapped to {name, translation}, where the two language names are used
     * directly as column names. Mode 1 reads favourites, mode 3 keeps only rows with is_regular=0,
     * and other modes read all verbs.
     */
    public LinkedHashMap<Integer, String[]> queryVerbs(int operationMode) {
        Context context = (Context) this.first;
        String nameColumn = AppHelper.getDefaultLanguageName(context);
        String translationColumn = AppHelper.getTranslationLanguageName(context);

        Uri uri = operationMode == 1 ? Uri.withAppendedPath(getVerbsUri(), "favourites") : getVerbsUri();
        String selection = operationMode == 3 ? "is_regular=0" : null;

        // The alias makes the id column readable as "_id" through getColumnIndex.
        String[] projection = {"verb._id AS _id", nameColumn, translationColumn};

        LinkedHashMap<Integer, String[]> map = new LinkedHashMap<>();
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, null, null)) {
            if (cursor != null) {
                int idIndex = cursor.getColumnIndex("_id");
                int nameIndex = cursor.getColumnIndex(nameColumn);
                int translationIndex = cursor.getColumnIndex(translationColumn);
                while (cursor.moveToNext()) {
                    // A missing name or translation column yields "", and orEmpty turns null
                    // values into "" as well.
                    String name = nameIndex >= 0 ? cursor.getString(nameIndex) : "";
                    String translation = "";
                    if (translationIndex >= 0) {
                        translation = cursor.getString(translationIndex);
                    }
                    // A repeated id replaces the stored pair but keeps the position of its first
                    // insertion, as LinkedHashMap does.
                    map.put(cursor.getInt(idIndex), new String[]{orEmpty(name), orEmpty(translation)});
                }
            }
        }
        return map;
    }

    /**
     * Walks child indices from fromIndex toward toIndex, excluding toIndex, in either direction;
     * it returns at once on the first view that passes the preferred flags, otherwise the last
     * view that passed the acceptable flags, or null.
     */
    public View findChildView(int fromIndex, int toIndex, int preferredFlags, int acceptableFlags) {
        k1_2 boundFlags = (k1_2) this.second;
        l1_2 callback = (l1_2) this.first;
        int parentStart = callback.o();
        int parentEnd = callback.d();

        View res = null;

        int inc = toIndex > fromIndex ? 1 : -1;
        // With fromIndex 5 and toIndex 0 the step is -1, so indices 5, 4, 3, 2 and 1 are visited.
        for (int i = fromIndex; i != toIndex; i += inc) {
            View view = callback.m(i);
            int childStart = callback.i(view);
            int childEnd = callback.p(view);
            boundFlags.b = parentStart;
            boundFlags.c = parentEnd;
            boundFlags.d = childStart;
            boundFlags.e = childEnd;
            // Passing 0 for either flag set skips that test entirely.
            if (preferredFlags != 0) {
                boundFlags.a = preferredFlags;
                if (boundFlags.a()) {
                    return view;
                }
            }

            if (acceptableFlags != 0) {
                boundFlags.a = acceptableFlags;
                // Later matches overwrite res, so among acceptable views the one reached last
                // wins.
                if (boundFlags.a()) {
                    res = view;
                }
            }
        }
        return res;
    }

    /**
     * Returns null both when no row has this key and when the stored long_value is NULL.
     */
    public Long getLongPreference(String key) {
        g2.h_2 database = (WorkDatabase_Impl) this.first;
        j query = j.f(1, "SELECT long_value FROM Preference where `key`=?");
        query.k(1, key);
        database.b();
        Cursor cursor = database.g(query);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            // The cursor and the query object are both released in finally, even if reading the
            // row throws.
            cursor.close();
            query.o();
        }
    }

    public ArrayList getTagsForWork(String workSpecId) {
        g2.h_2 database = (WorkDatabase_Impl) this.first;
        j query = j.f(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
        // A null id takes the h binding call instead of k.
        if (workSpecId == null) {
            query.h(1);
        } else {
            query.k(1, workSpecId);
        }
        database.b();
        Cursor cursor = database.g(query);
        ArrayList tags;
        try {
            // The list is presized to the row count; DISTINCT already removes duplicate tags.
            tags = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                tags.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
            query.o();
        }
        return tags;
    }

    /**
     * h is reached only when the helper call returns normally, while f runs in finally whether or
     * not an exception was thrown.
     */
    public void runInTransaction(h3.c_2 item) {
        g2.h_2 database = (WorkDatabase_Impl) this.first;
        database.b();
        database.c();
        try {
            ((h3.b_2) this.second).e(item);
            database.h();
        } finally {
            database.f();
        }
    }

    /**
     * A RemoteException from the interceptor is logged and not rethrown; when no measurement
     * object is present it is dropped without a log.
     */
    public void logEvent(String origin, String name, Bundle params, long timestamp) {
        try {
            ((i7_2) this.first).e(origin, name, params, timestamp);
        } catch (RemoteException e) {
            r1_2 measurement = ((AppMeasurementDynamiteService) this.second).a;
            if (measurement != null) {
                v0_2 logger = measurement.f;
                r1_2.l(logger);
                logger.i.c(e, "Event interceptor threw exception");
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        switch (this.kind) {
            // Kind 4 resumes the waiting continuation with one of three results: success,
            // cancellation or failure.
            case 4: {
                m_2 continuation = (m_2) this.second;
                ki source = (ki) this.first;
                fb.i_2.e(task, "appSetIdInfoTask");
                if (task.isSuccessful()) {
                    m4.b_2 result = (m4.b_2) task.getResult();
                    int i = pb.a_2.d;
                    source.c.getClass();
                    // elapsedRealtime counts time since boot, including deep sleep, and is
                    // converted here through the MILLISECONDS unit.
                    long elapsed = w4.a_2.Z(SystemClock.elapsedRealtime(), pb.c_2.MILLISECONDS);
                    continuation.resumeWith(new hv0(new jr(result, elapsed)));
                } else if (task.isCanceled()) {
                    source.b.a("AppSet Id task was cancelled", (Throwable) new CancellationException("AppSet Id task was cancelled"));
                    continuation.resumeWith(new ev0("Gms Task for getting AppSetId was cancelled", ae1.INTERNAL_ERROR));
                } else {
                    Exception exception = task.getException();
                    // A failed task with no exception still gets one, so the logger and the
                    // continuation always receive a non-null cause.
                    if (exception == null) {
                        exception = new Exception("AppSet Id task wasn't successful or cancelled, but had no exception.");
                    }
                    source.b.a("Task failed while getting AppSet Id", (Throwable) exception);
                    continuation.resumeWith(new bv0(exception, null, null, 6));
                }
                return;
            }
            case 11:
                ((o_2) this.second).b.remove((TaskCompletionSource) this.first);
                return;
            // Every kind other than 4 and 11 removes the completion source from the registry's
            // collection while holding the registry's lock object f.
            default: {
                k_2 registry = (k_2) this.first;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.second;
                synchronized (registry.f) {
                    registry.e.remove(taskCompletionSource);
                }
                return;
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        u2_2 scion = (u2_2) this.second;
        scion.g();
        r1_2 measurement = (r1_2) scion.a;
        scion.i = false;
        scion.E().add((a4_2) this.first);
        int maxDelay = (Integer) i5.g0_2.v0.a(null);
        // With a maximum of 4 the retries wait 1, 2 and 4 seconds; the next failure sees 8, which
        // is more than 4, so it resets and stops.
        if (scion.j_2 > maxDelay) {
            scion.j_2 = 1;
            v0_2 logger = measurement.f;
            r1_2.l(logger);
            logger.i.d("registerTriggerAsync failed. May try later. App ID, throwable", v0_2.o(measurement.q().m()), v0_2.o(throwable.toString()));
            return;
        }
        v0_2 logger = measurement.f;
        r1_2.l(logger);
        logger.i.e("registerTriggerAsync failed. App ID, delay in seconds, throwable", v0_2.o(measurement.q().m()), v0_2.o(String.valueOf(scion.j_2)), v0_2.o(throwable.toString()));
        int delaySeconds = scion.j_2;
        // The retry runnable is created once and reused for every later retry.
        if (scion.k == null) {
            scion.k = new j2_2(scion, measurement, 1);
        }
        // The delay is stored in seconds and converted to milliseconds here.
        scion.k.b(delaySeconds * 1000L);
        int current = scion.j_2;
        // Doubling is done by adding the value to itself, so 3 becomes 6.
        scion.j_2 = current + current;
    }

    @Override
    public void onSuccess(Object obj) {
        u2_2 scion = (u2_2) this.second;
        scion.g();
        r1_2 measurement = (r1_2) scion.a;
        f1_2 storage = measurement.e;
        r1_2.j(storage);
        SparseArray sources = storage.m();
        a4_2 trigger = (a4_2) this.first;
        // Putting an existing key replaces its timestamp, so each source id keeps only its latest
        // value.
        sources.put(trigger.f, trigger.e);
        f1_2 storage2 = measurement.e;
        r1_2.j(storage2);
        // Index i of both arrays describes the same source, so the reader can pair them up again.
        int[] sourceIds = new int[sources.size()];
        long[] timestamps = new long[sources.size()];
        for (int i = 0; i < sources.size(); i++) {
            sourceIds[i] = sources.keyAt(i);
            timestamps[i] = (Long) sources.valueAt(i);
        }
        Bundle bundle = new Bundle();
        bundle.putIntArray("uriSources", sourceIds);
        bundle.putLongArray("uriTimestamps", timestamps);
        storage2.n.L(bundle);
        scion.i = false;
        // After a success the next failure starts from a 1-second delay again.
        scion.j_2 = 1;
        v0_2 logger = measurement.f;
        r1_2.l(logger);
        logger.m.c(trigger.d, "Successfully registered trigger URI");
        scion.F();
    }

    /**
     * Requires first to be a SparseIntArray, as kind 14 creates.
     */
    public void clearCache() {
        ((SparseIntArray) this.first).clear();
    }

    /**
     * Tests one view against the parent bounds with a fixed flag mask; it fills the same four
     * bound fields as findChildView.
     */
    public boolean isViewFullyVisible(View view) {
        k1_2 boundFlags = (k1_2) this.second;
        l1_2 callback = (l1_2) this.first;
        int parentStart = callback.o();
        int parentEnd = callback.d();
        int childStart = callback.i(view);
        int childEnd = callback.p(view);
        boundFlags.b = parentStart;
        boundFlags.c = parentEnd;
        boundFlags.d = childStart;
        boundFlags.e = childEnd;
        boundFlags.a = 24579;
        return boundFlags.a();
    }

    /**
     * Reads the file only once and caches the map in second; later calls return that same map, so
     * changes made by callers are what saveProgress writes.
     */
    public Map<String, CardSchedule> loadProgressMap() {
        File file = (File) this.first;
        HashMap<String, CardSchedule> map = (HashMap<String, CardSchedule>) second;
        if (map != null) {
            return map;
        }

        HashMap<String, CardSchedule> progress = new HashMap<>();
        // A missing file gives an empty map, which is cached like a loaded one.
        if (file.exists()) {
            try {
                JSONObject root = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                Iterator<String> keys = root.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONObject entry = root.getJSONObject(key);
                    // Each entry needs integer box and numeric lastReviewed and due fields; a
                    // single bad entry throws JSONException.
                    progress.put(key, new CardSchedule(entry.getInt("box"), entry.getDouble("lastReviewed"), entry.getDouble("due")));
                }
            } catch (IOException | JSONException e) {
                Log.w("FlashcardProgressStore", "Unable to read progress file, starting fresh", e);
                // On any read or parse error all entries read so far are discarded, so progress
                // starts empty rather than partly loaded.
                progress.clear();
            }
        }
        second = progress;
        return progress;
    }

    /**
     * Forwards a message that has a name to one of two listeners, chosen by the "_o" value in its
     * params; messages without a name are only logged.
     */
    public void onAnalyticsMessage(int messageId, Bundle bundle) {
        String format = String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", Integer.valueOf(messageId), bundle);
        // The message text is written only when verbose logging is enabled for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", format, null);
        }
        String name = bundle.getString("name");
        if (name != null) {
            Bundle params = bundle.getBundle("params");
            // Missing params are replaced by an empty bundle, so the "_o" lookup and the listener
            // never see null.
            if (params == null) {
                params = new Bundle();
            }
            p8.b_2 listener;
            // Origin "clx" goes to the listener in first; any other origin, including a missing
            // one, goes to second.
            if ("clx".equals(params.getString("_o"))) {
                listener = (n_2) this.first;
            } else {
                listener = (nc.l_2) this.second;
            }
            if (listener != null) {
                listener.a(params, name);
            }
        }
    }

    /**
     * Tries to find a chain of registered migrations from oldVersion to newVersion and run it;
     * when none exists and the configuration allows it, drops all work tables instead.
     */
    public void onMigrate(m2.b_2 db, int oldVersion, int newVersion) {
        s4.b_2 delegate = (s4.b_2) this.second;
        g2.a_2 configuration = (g2.a_2) this.first;
        if (configuration != null) {
            q9.c_2 migrationContainer = configuration.d;
            migrationContainer.getClass();
            List migrations;
            search:
            {
                if (oldVersion != newVersion) {
                    // Upgrades search target keys from highest to lowest and take the highest step
                    // that does not pass newVersion; for 1 to 4, with steps 1→2, 1→3 and 3→4
                    // registered, the path becomes 1→3, then 3→4.
                    boolean upgrade = newVersion > oldVersion;
                    ArrayList path = new ArrayList();
                    int current = oldVersion;
                    while (upgrade ? current < newVersion : current > newVersion) {
                        // No migrations registered for the current version means no path, which
                        // falls through to the destructive branch.
                        TreeMap targets = (TreeMap) ((HashMap) migrationContainer.b).get(current);
                        if (targets == null) {
                            migrations = null;
                            break search;
                        }
                        boolean found = false;
                        // Downgrades walk keys in ascending order and take the lowest target still
                        // at or above newVersion, which is the largest step down.
                        Iterator iterator = (upgrade ? targets.descendingKeySet() : targets.keySet()).iterator();
                        while (iterator.hasNext()) {
                            Integer target = (Integer) iterator.next();
                            int targetVersion = target;
                            if (upgrade ? targetVersion <= newVersion && targetVersion > current : targetVersion >= newVersion && targetVersion < current) {
                                path.add(targets.get(target));
                                found = true;
                                current = targetVersion;
                                break;
                            }
                        }
                        if (!found) {
                            migrations = null;
                            break search;
                        }
                    }
                    migrations = path;
                } else {
                    // Equal versions yield an empty list, so triggers are still dropped, the
                    // schema is validated and createSchema still runs.
                    migrations = Collections.EMPTY_LIST;
                }
            }
            if (migrations != null) {
                ArrayList<String> triggers = new ArrayList<>();
                // Trigger names are collected and the cursor closed before any DROP statement runs
                // against sqlite_master.
                Cursor cursor = db.s("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (cursor.moveToNext()) {
                        triggers.add(cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                }
                for (String trigger : triggers) {
                    // Only triggers with this prefix are dropped; other triggers stay in place.
                    if (trigger.startsWith("room_fts_content_sync_")) {
                        db.o("DROP TRIGGER IF EXISTS ".concat(trigger));
                    }
                }
                for (h2.a_2 migration : (List<h2.a_2>) migrations) {
                    migration.a(db);
                }
                g2.i_2 validation = s4.b_2.d(db);
                // The schema check runs after all migrations; if it fails, the exception names
                // what was not handled, and createSchema is not reached.
                if (!validation.b) {
                    throw new IllegalStateException("Migration didn't properly handle: " + validation.a);
                }
                createSchema(db);
                return;
            }
        }
        g2.a_2 config = (g2.a_2) this.first;
        // Proceeds to drop tables only when a configuration exists and either this is a downgrade
        // with f set or e is false; with old 3, new 2 and f true, the tables are dropped.
        if (config == null || !((oldVersion > newVersion && config.f) || !config.e)) {
            throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion + " was required but not found. Please provide the necessary Migration path via RoomDatabase.Builder.addMigration(Migration ...) or allow for destructive migrations via one of the RoomDatabase.Builder.fallbackToDestructiveMigration* methods.");
        }
        db.o("DROP TABLE IF EXISTS `Dependency`");
        db.o("DROP TABLE IF EXISTS `WorkSpec`");
        db.o("DROP TABLE IF EXISTS `WorkTag`");
        db.o("DROP TABLE IF EXISTS `SystemIdInfo`");
        db.o("DROP TABLE IF EXISTS `WorkName`");
        db.o("DROP TABLE IF EXISTS `WorkProgress`");
        db.o("DROP TABLE IF EXISTS `Preference`");
        g2.h_2 database = (WorkDatabase_Impl) delegate.b;
        List callbacks = database.g;
        if (callbacks != null) {
            int size = callbacks.size();
            for (int i = 0; i < size; i++) {
                ((z2.f_2) database.g.get(i)).getClass();
            }
        }
        // Dropping runs first, and then db is passed to s4.b_2.c.
        s4.b_2.c(db);
    }

    /**
     * Uses the first "id" attribute to pick the key, parses constraint elements until the end of
     * the set, and stores the resulting set in the SparseArray in second; without an id attribute
     * nothing is stored.
     */
    public void parseConstraintSet(Context context, XmlResourceParser parser) {
        b0.o_2 constraintSet = new b0.o_2();
        int attributeCount = parser.getAttributeCount();
        for (int i = 0; i < attributeCount; i++) {
            String attributeName = parser.getAttributeName(i);
            String attributeValue = parser.getAttributeValue(i);
            if (attributeName != null && attributeValue != null && "id".equals(attributeName)) {
                int identifier;
                if (attributeValue.contains("/")) {
                    // For a reference such as "@+id/name" the part after the slash is looked up as
                    // an id resource in this package.
                    identifier = context.getResources().getIdentifier(attributeValue.substring(attributeValue.indexOf('/') + 1), "id", context.getPackageName());
                } else {
                    identifier = -1;
                }
                if (identifier == -1) {
                    if (attributeValue.length() > 1) {
                        // Without a slash, everything after the first character is parsed as an
                        // integer; a value that is not numeric throws NumberFormatException.
                        identifier = Integer.parseInt(attributeValue.substring(1));
                    } else {
                        Log.e("ConstraintLayoutStates", "error in parsing id");
                    }
                }
                try {
                    int eventType = parser.getEventType();
                    b0.j constraint = null;
                    parsing:
                    for (; eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                        if (eventType == XmlPullParser.START_DOCUMENT) {
                            parser.getName();
                        } else if (eventType == XmlPullParser.START_TAG) {
                            switch (parser.getName()) {
                                case "Layout":
                                    // Layout, Motion, PropertySet, Transform and the custom tags
                                    // fill parts of the current constraint, so they must appear
                                    // after a constraint start tag.
                                    if (constraint == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                    }
                                    constraint.d.a(context, Xml.asAttributeSet(parser));
                                    continue;
                                case "Motion":
                                    if (constraint == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                    }
                                    constraint.c.a(context, Xml.asAttributeSet(parser));
                                    continue;
                                case "ConstraintOverride":
                                    // Only ConstraintOverride passes true here; Guideline, Barrier
                                    // and Constraint pass false and then set their own marker
                                    // fields.
                                    constraint = b0.o_2.d(context, Xml.asAttributeSet(parser), true);
                                    continue;
                                case "PropertySet":
                                    if (constraint == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                    }
                                    constraint.b.a(context, Xml.asAttributeSet(parser));
                                    continue;
                                case "Transform":
                                    if (constraint == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                    }
                                    constraint.e.a(context, Xml.asAttributeSet(parser));
                                    continue;
                                case "Guideline":
                                    constraint = b0.o_2.d(context, Xml.asAttributeSet(parser), false);
                                    constraint.d.a = true;
                                    continue;
                                case "Barrier":
                                    constraint = b0.o_2.d(context, Xml.asAttributeSet(parser), false);
                                    constraint.d.h0 = 1;
                                    continue;
                                case "Constraint":
                                    constraint = b0.o_2.d(context, Xml.asAttributeSet(parser), false);
                                    continue;
                                case "CustomMethod":
                                case "CustomAttribute":
                                    if (constraint == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                    }
                                    b0.b_2.a(context, parser, constraint.f);
                                    continue;
                                default:
                                    continue;
                            }
                        } else if (eventType == XmlPullParser.END_TAG) {
                            // End tags are compared in lower case, so "Constraint" and
                            // "constraint" close the same way.
                            switch (parser.getName().toLowerCase(Locale.ROOT)) {
                                case "guideline":
                                case "constraint":
                                case "constraintoverride":
                                    break;
                                case "constraintset":
                                    // Leaves the labelled loop, so tags after the closing set tag
                                    // are not read.
                                    break parsing;
                                default:
                                    continue;
                            }
                            // Each finished guideline, constraint or override is stored under its
                            // own id and the slot is cleared for the next element.
                            constraintSet.c.put(constraint.a, constraint);
                            constraint = null;
                        }
                    }
                } catch (XmlPullParserException e) {
                    Log.e("ConstraintSet", "Error parsing XML resource", e);
                } catch (IOException e) {
                    Log.e("ConstraintSet", "Error parsing XML resource", e);
                }
                ((SparseArray) this.second).put(identifier, constraintSet);
                return;
            }
        }
    }

    /**
     * Restores saved state once, and only before the owner reaches STARTED; when flag e is false,
     * registry.a() runs first.
     */
    public void performRestore(Bundle bundle) {
        k2.a_2 registry = (k2.a_2) this.first;
        u_2 owner = registry.a;
        if (!registry.e) {
            registry.a();
        }
        if (owner.n().c.compareTo(p_2.STARTED) >= 0) {
            throw new IllegalStateException(("performRestore cannot be called when owner is " + owner.n().c).toString());
        }
        if (!registry.g) {
            // The nested bundle is read from the fixed key; when the bundle is null or lacks that
            // key, f is set to null.
            registry.f = (bundle == null || !bundle.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) ? null : y4.e_2.v(bundle, "androidx.lifecycle.BundlableSavedStateRegistry.key");
            registry.g = true;
            return;
        }
        // A second restore on the same registry is rejected because g is already true.
        throw new IllegalStateException("SavedStateRegistry was already restored.");
    }

    /**
     * Starts from the restored bundle f, then adds each provider's output, so a provider's bundle
     * replaces a restored entry with the same key.
     */
    public void saveState(Bundle bundle) {
        k2.a_2 registry = (k2.a_2) this.first;
        Bundle state = t1_2.f(Arrays.copyOf(new ra.e_2[0], 0));
        Bundle restored = registry.f;
        if (restored != null) {
            state.putAll(restored);
        }
        // Providers are read under the registry's lock object c, so the map cannot change during
        // the loop.
        synchronized (registry.c) {
            for (Map.Entry entry : (Set<Map.Entry>) registry.d.entrySet()) {
                String key = (String) entry.getKey();
                Bundle saved = ((j2.c_2) entry.getValue()).a();
                fb.i_2.e(key, "key");
                state.putBundle(key, saved);
            }
        }
        // An empty state adds nothing to the output bundle, so performRestore later sets f to
        // null.
        if (!state.isEmpty()) {
            bundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", state);
        }
    }

    public ArrayList<Verb> getEnabledTenses() {
        // The set is copied because the set returned by SharedPreferences.getStringSet must not be
        // modified.
        HashSet<String> set = new HashSet<>(
                ((Context) this.first).getSharedPreferences("com.example.ev", Context.MODE_PRIVATE)
                        .getStringSet("excluded_tenses", new HashSet<>())
        );
        ArrayList<Verb> enabled = new ArrayList<>();
        for (Verb tense : (List<Verb>) TenseTable.tenses) {
            // Tenses are excluded by key but the result keeps TenseTable's order; countDueCards
            // then matches them by name.
            if (!set.contains(tense.key)) {
                enabled.add(tense);
            }
        }
        return enabled;
    }

    /**
     * Releases the lock and then closes the channel; an IOException is logged and not thrown.
     */
    public void releaseLock() {
        try {
            ((FileLock) this.second).release();
            ((FileChannel) this.first).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /**
     * Does nothing until loadProgressMap has filled second; it writes the same box, lastReviewed
     * and due layout that the loader reads.
     */
    public void saveProgress() {
        File file = (File) this.first;
        HashMap<String, CardSchedule> map = (HashMap<String, CardSchedule>) second;
        if (map != null) {
            try {
                JSONObject root = new JSONObject();
                for (Map.Entry<String, CardSchedule> entry : map.entrySet()) {
                    JSONObject card = new JSONObject();
                    card.put("box", entry.getValue().box);
                    card.put("lastReviewed", entry.getValue().lastReviewed);
                    card.put("due", entry.getValue().due);
                    root.put(entry.getKey(), card);
                }
                // The temporary file sits in the same directory as the target, so the rename stays
                // on one file system.
                File tempFile = new File(file.getParentFile(), "flashcard_progress.json.tmp");
                try (FileOutputStream stream = new FileOutputStream(tempFile)) {
                    stream.write(root.toString().getBytes(StandardCharsets.UTF_8));
                }
                // If the rename fails, only a warning is logged and the previous progress file
                // remains.
                if (!tempFile.renameTo(file)) {
                    Log.w("FlashcardProgressStore", "Unable to move progress file into place");
                }
            } catch (IOException | JSONException e) {
                Log.w("FlashcardProgressStore", "Unable to write progress file", e);
            }
        }
    }

    /**
     * Runs tasks one after another: each call swaps a fresh future into first and attaches the new
     * task to the future it replaced, so a task starts only after the previous one completes.
     */
    public ListenableFuture chainFuture(z_2 task, Executor executor) {
        // getClass() makes a null executor fail at once rather than when the task is scheduled.
        executor.getClass();
        i0_2 taskExecutor = new i0_2(h0_2.NOT_RUN);
        taskExecutor.b = executor;
        taskExecutor.a = this;
        p0_2 callable = new p0_2(taskExecutor, task, 24, false);
        c1_2 newFuture = new c1_2();
        // getAndSet swaps atomically, so two concurrent calls each get a distinct predecessor and
        // still form one chain.
        ListenableFuture oldFuture = (ListenableFuture) ((AtomicReference) this.first).getAndSet(newFuture);
        e1_2 trustedTask = new e1_2();
        trustedTask.h = new d1(trustedTask, callable);
        oldFuture.a(trustedTask, taskExecutor);
        ListenableFuture outputFuture = m7.p0_2.f(trustedTask);
        g0_2 listener = new g0_2(trustedTask, newFuture, oldFuture, outputFuture, taskExecutor);
        f0_2 directExecutor = f0_2.INSTANCE;
        // The same listener is registered on both the output future and the task, running on the
        // direct executor.
        outputFuture.a(listener, directExecutor);
        trustedTask.a(listener, directExecutor);
        return outputFuture;
    }
}
