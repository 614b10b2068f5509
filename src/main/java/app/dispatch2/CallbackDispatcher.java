/*
 * Bundles many unrelated callback implementations into one class. Each instance keeps a kind code
 * and a target object, and each interface method casts target to the type that method expects, so
 * an instance must be built with the target its caller will use. Only toString, onAdLoaded and
 * onAdFailedToLoad branch on kind; every other interface method assumes its target type directly
 * and throws ClassCastException on a mismatch. Static helpers parse dotted version strings,
 * resolve HTTP flags into a kind-2 instance, and quote CSV fields, which exportFavourites uses to
 * write favourite verbs to a shared CSV file; importFavourites reads rows back whose first column
 * is a verb id.
 */
package app.dispatch2;

import ads_mobile_sdk.ai1;

import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.profileinstaller.ProfileInstallReceiver;

import c8.i_2;

import cd.v_2;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.itipton.englishverbs.pro.R;

import d2.c_2;

import session.k_2;

import app.flashcards.PracticeItem;

import app.ui2.HistoryFragment;

import app.util.AppHelper;
import app.core.StringUtils;
import app.ui.AdLifecycleCallback;

import i5.l4;
import i5.x0_2;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.NoSuchPaddingException;

import la.d_2;

import m.d0_2;
import m.j;
import m.l_2;
import m.n_2;
import m.w_2;

import n.b2_2;

import o1.g0_2;
import o1.s_2;
import o1.u_2;

import o8.f_2;

import p5.g_2;

import qb.m_2;

import r0.e_2;
import r0.o_2;
import r0.t_2;
import r0.x1_2;

import u7.p0_2;

import u8.p1_2;
import u8.t1_2;

import verbs.itipton.com.verbconjugationsandroid.IndexActivity;
import verbs.itipton.com.verbconjugationsandroid.SettingsActivity;
import verbs.itipton.com.verbconjugationsandroid.VerbContentProvider;

public final class CallbackDispatcher implements OnCompleteListener, w3.b_2, i_2, f_2, c_2, t_2, g_2, x0_2, b2_2, w_2, m.j, f.b_2, e_2, SuccessContinuation {
    // Selects which of the callback roles below this instance serves
    public final int kind;
    /**
     * Each method casts this to its own expected type. The constructors set it, except the
     * int-only one, which leaves it null.
     */
    public Object target;

    /**
     * Kind 11 keeps the flag in an AtomicBoolean as its target.
     */
    public CallbackDispatcher(boolean selected) {
        this.kind = 11;
        target = new AtomicBoolean(selected);
    }

    /**
     * Target is assigned before the listener is registered, so any event delivered through the
     * wrapper already finds the data store in place.
     */
    public CallbackDispatcher(AppMeasurementSdk measurementSdk, gd.e_2 dataStore) {
        this.kind = 19;
        target = dataStore;
        measurementSdk.registerOnMeasurementEventListener(new j8.b_2(1, this));
    }

    public CallbackDispatcher(TextView timerText) {
        this.kind = 21;
        target = new m1.g_2(timerText);
    }

    /**
     * Leaves target null, so only methods that never read target can be used until it is assigned.
     */
    public CallbackDispatcher(int i) {
        this.kind = i;
    }

    public CallbackDispatcher(ContentInfo contentInfo) {
        this.kind = 28;
        // getClass() throws NullPointerException on a null argument, so a null ContentInfo fails
        // here rather than later in d(), o(), q() or v().
        contentInfo.getClass();
        this.target = contentInfo;
    }

    public CallbackDispatcher(int category, Object target) {
        this.kind = category;
        this.target = target;
    }

    /**
     * Static and independent of kind; it only logs the failure at warning level under the VERBS
     * tag.
     */
    public static void logAdLoadFailure(p5.t_2 it) {
        Log.w("VERBS", "Native ad failed to load: " + it);
    }

    /**
     * Splits on dots and parses each piece as an int, e.g. "1.2.3" gives {1, 2, 3}.
     * StringTokenizer skips empty pieces, so "1..2" gives {1, 2}. A piece such as "x" ends in an
     * IllegalArgumentException that quotes the whole string and keeps the parse error as its
     * cause.
     */
    public static int[] parseVersionParts(String token) {
        try {
            // IllegalArgumentException is a RuntimeException, so the catch below re-wraps this one
            // with the parse message as well.
            if (token.isEmpty()) {
                throw new IllegalArgumentException("Version string is empty");
            }
            StringTokenizer stringTokenizer = new StringTokenizer(token, ".");
            int[] versionParts = new int[stringTokenizer.countTokens()];
            for (int i = 0; i < versionParts.length; i++) {
                versionParts[i] = Integer.parseInt(stringTokenizer.nextToken());
            }
            return versionParts;
        } catch (RuntimeException e) {
            throw new IllegalArgumentException(StringUtils.concat3("Unable to parse HTTP flags version string: `", token, "`"), e);
        }
    }

    /**
     * Validates the version first, so a malformed version fails before any flag is resolved. Each
     * entry of manager.e is resolved with isGoogle, and the resulting map becomes the target of a
     * kind-2 instance. One failing flag aborts the whole resolve, with the flag's name in the
     * message.
     */
    public static CallbackDispatcher resolveFlags(bd.f_2 manager, String token, boolean isGoogle) {
        zc.a_2.d("Cronet ResolvedFlags#resolve");
        try {
            // The returned parts are ignored; the call serves only to throw on a malformed
            // version.
            parseVersionParts(token);
            HashMap hashMap = new HashMap();
            for (Map.Entry it : Collections.unmodifiableMap(manager.e).entrySet()) {
                try {
                    hashMap.put(it.getKey(), bd.g_2.a((bd.c_2) it.getValue(), isGoogle));
                } catch (RuntimeException e) {
                    throw new IllegalArgumentException("Unable to resolve HTTP flag `" + ((String) it.getKey()) + "`", e);
                }
            }
            return new CallbackDispatcher(2, hashMap);
        } finally {
            // Runs in finally, so the trace section is ended on both the normal and the throwing
            // path.
            Trace.endSection();
        }
    }

    /**
     * Doubles every quote character and then wraps the field in quotes, e.g. a"b becomes "a""b"
     * including the outer quotes. A null token throws NullPointerException at replace.
     */
    public static String quoteCsvField(String token) {
        return StringUtils.concat3("\"", token.replace("\"", "\"\""), "\"");
    }

    public void notifyFragmentManager() {
        ((u_2) this.target).f.O();
    }

    @Override
    public final void a(l_2 menu, boolean closeAll) {
        // A d0_2 menu first has c(false) called on the object returned by z.k(). The close is then
        // forwarded to the presenter's callback e if one is set.
        if (menu instanceof d0_2) {
            ((d0_2) menu).z.k().c(false);
        }
        w_2 callback = ((n.l_2) this.target).e;
        if (callback != null) {
            callback.a(menu, closeAll);
        }
    }

    /**
     * b, c, k, u and w each return one File field of the same target, and s returns one through
     * its field a; none of them checks for null.
     */
    @Override
    public final File b() {
        return ((com.google.firebase.crashlytics.ndk.f_2) this.target).d;
    }

    @Override
    public final File c() {
        return ((com.google.firebase.crashlytics.ndk.f_2) this.target).f;
    }

    @Override
    public final ClipData d() {
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public final boolean e(l_2 menu, MenuItem menuItem) {
        // Always returns false, so no item selection is consumed here.
        return false;
    }

    @Override
    public final void f(l_2 menu, n_2 item) {
        // Matches the menu by reference against each entry's b field, yielding -1 when there is no
        // match, in which case nothing is posted. Otherwise the task gets the following entry,
        // e.g. a match at index 2 of 3 entries gives i2 = 3 and a null next entry. It runs 200 ms
        // later with menu as its token, so t() can cancel it.
        m.f_2 popup = (m.f_2) this.target;
        Handler handler = popup.f;
        // A null token removes every pending callback and message, so a delayed task queued for
        // another menu is dropped before the new one is posted.
        handler.removeCallbacksAndMessages(null);
        ArrayList arrayList = popup.h;
        int i = 0;
        while (true) {
            if (i >= arrayList.size()) {
                i = -1;
                break;
            } else if (menu == ((m.e_2) arrayList.get(i)).b) {
                break;
            } else {
                i++;
            }
        }
        if (i != -1) {
            int i2 = i + 1;
            handler.postAtTime(new k_2(this, i2 < arrayList.size() ? (m.e_2) arrayList.get(i2) : null, item, menu, 11), menu, SystemClock.uptimeMillis() + 200);
        }
    }

    @Override
    public final void g(Object obj) {
        // Pairs the result with the oldest queued request from C, so results must arrive in the
        // order the requests were started. With no pending request, or with an unknown fragment
        // id, the result is only logged and dropped.
        f.a_2 result = (f.a_2) obj;
        g0_2 fragmentManager = (g0_2) this.target;
        o1.d0_2 request = (o1.d0_2) fragmentManager.C.pollFirst();
        if (request == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
        }
        String who = request.a;
        int requestCode = request.b;
        s_2 fragment = fragmentManager.c.l(who);
        if (fragment != null) {
            fragment.D(requestCode, result.a, result.b);
            return;
        } else {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who);
            return;
        }
    }

    @Override
    public final Object get() {
        // Reads the package name from the provided Context and refuses to return null, throwing
        // NullPointerException instead.
        String packageName = ((Context) ((qa.a_2) this.target).get()).getPackageName();
        if (packageName != null) {
            return packageName;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final x1_2 h(View bottomSheet, x1_2 insets) {
        // On every inset change, removes the previous f_2 from the behavior's list Y, builds a new
        // one from dialog.i and the new insets, and applies it to the window. The contains check
        // keeps the list free of duplicates. The insets are returned unchanged.
        f6.g_2 dialog = (f6.g_2) this.target;
        f6.f_2 oldCallback = dialog.m;
        if (oldCallback != null) {
            dialog.f.Y.remove(oldCallback);
        }
        dialog.m = new f6.f_2(dialog.i, insets);
        dialog.m.e(dialog.getWindow());
        f6.f_2 newCallback = dialog.m;
        BottomSheetBehavior bottomSheetBehavior = dialog.f;
        ArrayList arrayList = bottomSheetBehavior.Y;
        if (!arrayList.contains(newCallback)) {
            arrayList.add(newCallback);
        }
        return insets;
    }

    @Override
    public final void i(String str, int i, Throwable th, byte[] bArr, Map map) {
        ((l4) this.target).B(str, i, th, bArr, map);
    }

    @Override
    public final void j(l_2 menu) {
        // Providers are notified only when the toolbar has no presenter or its g() is false, while
        // toolbar.O is called whenever it is set. Iterating the CopyOnWriteArrayList lets
        // providers be added or removed mid-loop without ConcurrentModificationException.
        Toolbar toolbar = (Toolbar) this.target;
        n.l_2 presenter = toolbar.a.t;
        if (presenter == null || !presenter.g()) {
            for (o_2 provider : (CopyOnWriteArrayList<o_2>) toolbar.G.c) {
                provider.i(menu);
            }
        }
        j callback = toolbar.O;
        if (callback != null) {
            callback.j(menu);
        }
    }

    @Override
    public final File k() {
        return ((com.google.firebase.crashlytics.ndk.f_2) this.target).e;
    }

    @Override
    public final p1_2 l() {
        // Returns null when the target has no a object; otherwise returns its field d cast to
        // p1_2.
        p0_2 history = ((com.google.firebase.crashlytics.ndk.f_2) this.target).a;
        if (history != null) {
            return (p1_2) history.d;
        }
        return null;
    }

    @Override
    public final boolean m(l_2 menu) {
        // Returns false and records nothing when the opened menu is the presenter's own menu c.
        // Otherwise it stores the id from A.a in presenter.y and returns the callback's answer, or
        // false when there is no callback.
        n.l_2 presenter = (n.l_2) this.target;
        if (menu == presenter.c) {
            return false;
        }
        presenter.y = ((d0_2) menu).A.a;
        w_2 callback = presenter.e;
        if (callback != null) {
            return callback.m(menu);
        }
        return false;
    }

    @Override
    public final Object n(String str) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // Tries the named security providers in array order, skipping any that are not installed;
        // the first provider for which factory.a succeeds wins. If all of them fail, or none is
        // installed, factory.a runs with a null provider and its exceptions reach the caller.
        c8.k_2 factory = (c8.k_2) this.target;
        String[] strArr = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
        ArrayList<Provider> arrayList = new ArrayList<>();
        for (int i2 = 0; i2 < 2; i2++) {
            Provider provider = Security.getProvider(strArr[i2]);
            if (provider != null) {
                arrayList.add(provider);
            }
        }
        Exception e = null;
        for (Provider provider : arrayList) {
            try {
                return factory.a(str, provider);
            } catch (Exception e2) {
                if (e == null) {
                    e = e2;
                }
            }
        }
        return factory.a(str, null);
    }

    @Override
    public final int o() {
        // Kind-28 accessor; o, q, v and d all read from the same wrapped ContentInfo.
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public final void onAdFailedToLoad(p5.t_2 it) {
        // Kinds 10 and 12 log the error text and clear the stored ad object. Every other kind, 11
        // included, casts target to HistoryFragment and clears its adLoaded flag.
        switch (this.kind) {
            case 10:
                Log.i("VERB", it.C());
                IndexActivity indexActivity = (IndexActivity) this.target;
                indexActivity.interstitialAd = null;
                return;
            case 11:
            default:
                ((HistoryFragment) this.target).adLoaded = false;
                return;
            case 12:
                Log.i("PracticeAdCoordinator", it.C());
                PracticeItem practiceItem = (PracticeItem) this.target;
                practiceItem.adState = null;
                return;
        }
    }

    @Override
    public final void onAdLoaded(Object source) {
        // Kind 10 stores the ad on the activity and attaches an AdLifecycleCallback only when the
        // ad is non-null. Kind 12 attaches one without a null check, passing this dispatcher as
        // owner. Other kinds ignore the ad object and just set adLoaded.
        switch (this.kind) {
            case 10:
                v5.a_2 adState = (v5.a_2) source;
                IndexActivity indexActivity = (IndexActivity) this.target;
                indexActivity.interstitialAd = adState;
                if (adState != null) {
                    AdLifecycleCallback callback = new AdLifecycleCallback(0, indexActivity);
                    ai1 adBase = (ai1) adState;
                    // The callback is installed through the ad's delegate c, keyed by ai1.e[0].
                    adBase.c.setValue(adBase, ai1.e[0], callback);
                }
                return;
            case 11:
            default:
                o5.c_2 loadedAd = (o5.c_2) source;
                HistoryFragment fragment = (HistoryFragment) this.target;
                fragment.adLoaded = true;
                return;
            case 12:
                v5.a_2 adState2 = (v5.a_2) source;
                PracticeItem practiceItem = (PracticeItem) this.target;
                practiceItem.adState = adState2;
                AdLifecycleCallback callback2 = new AdLifecycleCallback(1, this);
                ai1 adBase2 = (ai1) adState2;
                adBase2.c.setValue(adBase2, ai1.e[0], callback2);
                return;
        }
    }

    @Override
    public final void onComplete(Task task) {
        // Checks the exception first, because getResult throws on a failed task; a failure resumes
        // with t1_2.o(exception). Cancellation is checked before getResult for the same reason and
        // is reported through m(null).
        m_2 continuation = (m_2) this.target;
        Exception exception = task.getException();
        if (exception == null) {
            if (task.isCanceled()) {
                continuation.m(null);
                return;
            }
            continuation.resumeWith(task.getResult());
            return;
        }
        continuation.resumeWith(t1_2.o(exception));
    }

    @Override
    public final void p() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final ContentInfo q() {
        return (ContentInfo) this.target;
    }

    @Override
    public final void r(int i, Object arg) {
        // Maps the result code to its name for logging, e.g. 3 logs RESULT_UNSUPPORTED_ART_VERSION
        // at debug level. Code 9 and unknown codes log an empty message.
        String str;
        switch (i) {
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
            case 9:
            default:
                str = "";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Codes 6, 7 and 8 are logged as errors with arg cast to Throwable, so callers must pass a
        // Throwable or null with them. The receiver's result code is set to i for every code.
        if (i != 6 && i != 7 && i != 8) {
            Log.d("ProfileInstaller", str);
        } else {
            Log.e("ProfileInstaller", str, (Throwable) arg);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(i);
    }

    @Override
    public final File s() {
        return (File) ((com.google.firebase.crashlytics.ndk.f_2) this.target).a.b_3;
    }

    @Override
    public final void t(l_2 menu, MenuItem menuItem) {
        ((m.f_2) this.target).f.removeCallbacksAndMessages(menu);
    }

    @Override
    public final String toString() {
        // Only kind 28 prints its wrapped ContentInfo; all other kinds fall back to
        // Object.toString.
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 28:
                return "ContentInfoCompat{" + ((ContentInfo) obj) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public final Task then(Object param) {
        // Null settings only log a warning. Otherwise it calls r8.m_2.a on the controller, then p
        // on controller.m with controller.e.a, and then completes controller.q with null. Both
        // paths return an already-completed task holding null.
        z8.a_2 settings = (z8.a_2) param;
        q4.m_2 owner = (q4.m_2) this.target;
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return Tasks.forResult(null);
        }
        r8.m_2 controller = (r8.m_2) owner.b_3;
        r8.m_2.a(controller);
        controller.m.p(null, controller.e.a);
        controller.q.trySetResult(null);
        return Tasks.forResult(null);
    }

    @Override
    public final File u() {
        return ((com.google.firebase.crashlytics.ndk.f_2) this.target).c;
    }

    @Override
    public final int v() {
        return ((ContentInfo) this.target).getSource();
    }

    @Override
    public final File w() {
        return ((com.google.firebase.crashlytics.ndk.f_2) this.target).b;
    }

    public final void exportFavourites() throws IOException {
        // Queries favourites sorted by the default-language column, writes a header line plus one
        // quoted row per verb, and then offers the file through a share chooser.
        SettingsActivity settingsActivity = (SettingsActivity) this.target;
        String defaultLanguageName = AppHelper.getDefaultLanguageName(settingsActivity);
        SharedPreferences sharedPreferences = settingsActivity.getSharedPreferences("com.example.ev", Context.MODE_PRIVATE);
        String str;
        // The empty default matches none of the codes below, so without a saved preference the
        // device language decides.
        String string = sharedPreferences.getString("translation_language", "");
        // Translation column: the saved preference first, then the device language, else English
        if ("en".equals(string)) {
            str = "english";
        } else if ("fr".equals(string)) {
            str = "french";
        } else if ("de".equals(string)) {
            str = "german";
        } else if ("es".equals(string)) {
            str = "spanish";
        } else if ("pt".equals(string)) {
            str = "portuguese";
        } else if ("it".equals(string)) {
            str = "italian";
        } else if ("nl".equals(string)) {
            str = "dutch";
        } else if ("ar".equals(string)) {
            str = "arabic";
        } else if ("tr".equals(string)) {
            str = "turkish";
        } else if (v_2.q(Locale.getDefault().getLanguage(), "pt")) {
            str = "portuguese";
        } else if (v_2.q(Locale.getDefault().getLanguage(), "fr")) {
            str = "french";
        } else if (v_2.q(Locale.getDefault().getLanguage(), "de")) {
            str = "german";
        } else if (v_2.q(Locale.getDefault().getLanguage(), "nl")) {
            str = "dutch";
        } else if (v_2.q(Locale.getDefault().getLanguage(), "it")) {
            str = "italian";
        } else if (v_2.q(Locale.getDefault().getLanguage(), "ar")) {
            str = "arabic";
        } else if (v_2.q(Locale.getDefault().getLanguage(), "tr")) {
            str = "turkish";
        } else if (v_2.q(Locale.getDefault().getLanguage(), "es")) {
            str = "spanish";
        } else {
            str = "english";
        }
        Uri favouritesUri = Uri.parse("content://" + StringUtils.concat2(settingsActivity.getPackageName(), ".VerbContentProvider") + "/verbs/favourites");
        // distinct returns each verb id once, and the ID alias is the name read back from the
        // cursor below.
        String[] projection = {"distinct verb._id as ID", defaultLanguageName, str};
        File file = new File(settingsActivity.getFilesDir(), "favourites.csv");
        // The default-language name doubles as the sort order. A null cursor leaves the file
        // holding only the header.
        try (Cursor cursor = settingsActivity.getContentResolver().query(favouritesUri, projection, null, null, defaultLanguageName);
             FileOutputStream fileOutputStream = new FileOutputStream(file);
             OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream)) {
            outputStreamWriter.write(String.join(", ", quoteCsvField(settingsActivity.getString(R.string.settings_export_file_id)), quoteCsvField(settingsActivity.getString(R.string.settings_export_file_verb)), quoteCsvField(settingsActivity.getString(R.string.settings_export_file_translation))) + "\n");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    outputStreamWriter.write(String.join(", ", quoteCsvField(String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow("ID")))), quoteCsvField(cursor.getString(cursor.getColumnIndexOrThrow(defaultLanguageName))), quoteCsvField(cursor.getString(cursor.getColumnIndexOrThrow(str)))) + "\n");
                }
            }
            Uri uriForFile = FileProvider.d(settingsActivity, file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            // The read grant lets the receiving app read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("text/csv");
            intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
            settingsActivity.startActivity(Intent.createChooser(intent, "Share File"));
        }
    }

    public final void importFavourites(boolean clearExisting, Uri uri) throws IOException {
        // Runs in a fixed order: open the file, optionally clear favourites, read every row, write
        // the rows, then notify observers.
        SettingsActivity settingsActivity = (SettingsActivity) this.target;
        try {
            ParcelFileDescriptor openFileDescriptor = settingsActivity.getContentResolver().openFileDescriptor(uri, "r");
            // A null descriptor logs and returns before any favourite is touched.
            if (openFileDescriptor == null) {
                Log.e("MainActivity", "File not found.");
                return;
            }
            try {
                FileDescriptor fileDescriptor = openFileDescriptor.getFileDescriptor();
                // Clearing happens only after the file opened, so a failed open leaves existing
                // favourites intact.
                if (clearExisting) {
                    settingsActivity.getContentResolver().delete(VerbContentProvider.favouritesUri, null, null);
                }
                d_2 reader = new d_2(new FileReader(fileDescriptor));
                // The row from this first read is discarded; only rows from later reads are kept.
                reader.E(false);
                LinkedList<String[]> linkedList = new LinkedList<>();
                // All rows are gathered in memory before the first database write.
                while (reader.d) {
                    String[] row = reader.E(true);
                    if (row != null) {
                        linkedList.add(row);
                    }
                }
                for (String[] row : linkedList) {
                    // Only the first field is used. E.g. "12" stores verb 12, while an empty,
                    // non-numeric or negative value stays below zero and the row is skipped.
                    if (row.length >= 1) {
                        String idText = row[0];
                        Integer verbId = -1;
                        if (idText != null && !idText.trim().isEmpty()) {
                            try {
                                verbId = Integer.parseInt(idText);
                            } catch (NumberFormatException unused) {
                            }
                        }
                        if (verbId.intValue() < 0) {
                            continue;
                        } else {
                            // Deleting before inserting means a duplicate id in the file still
                            // ends up as a single favourite.
                            settingsActivity.getContentResolver().delete(VerbContentProvider.favouritesUri, "verbid=?", new String[]{String.valueOf(verbId)});
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("verbid", verbId);
                            settingsActivity.getContentResolver().insert(VerbContentProvider.favouritesUri, contentValues);
                        }
                    }
                }
                // A single notification after all writes means observers refresh once rather than
                // once per row.
                settingsActivity.getContentResolver().notifyChange(VerbContentProvider.favouritesUri, null);
            } catch (Throwable th) {
                try {
                    openFileDescriptor.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }
            openFileDescriptor.close();
            return;
        } catch (FileNotFoundException e) {
            Log.e("MainActivity", "File not found.", e);
            return;
        }
    }
}
