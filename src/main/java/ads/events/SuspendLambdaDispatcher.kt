package ads.events

import ads_mobile_sdk.e3_2
import ads_mobile_sdk.s52
import ads_mobile_sdk.vq
import ads_mobile_sdk.wq
import android.content.SharedPreferences
import ads.events.d0_2
import java.io.IOException

// Removes the migrated keys and deletes the SharedPreferences file once it is empty
suspend fun migrateKeys(migration: e1.d_2) {
    val editor: SharedPreferences.Editor =
        (migration.e.value as SharedPreferences).edit()
    val keys = migration.f
    if (keys == null) {
        editor.clear() // clear everything in SharedPreferences file
    } else {
        keys.forEach(editor::remove)
    }
    // commit writes synchronously and returns false on failure; throwing here leaves the file and
    // the key set untouched.
    if (!editor.commit()) {
        throw IOException("Unable to delete migrated keys from SharedPreferences.")
    }

    val prefs: SharedPreferences = migration.e.value
    if (prefs.all.isEmpty()) { // delete the SharedPreferences file if it is empty
        // Without both a context and a name, the empty file is kept.
        migration.c?.let { context ->
            migration.d?.let { sharedPreferencesName ->
                e1.b_2.a(context, sharedPreferencesName)
            }
        }
    }
    // The key set is emptied only after a successful commit; a null set means everything was
    // cleared instead.
    keys?.clear()
}

suspend fun runM(x: qb.i0_2): Any? {
    return x.m()
}

suspend fun runW(x: e3_2): Any? {
    return x.l.w()
}

// Runs the background block on v.d and then notifies v.i; skipped under Robolectric tests
suspend fun runRobolectricSignals(
    v: s52,
) {
    if (vq.a == wq.ROBOLECTRIC_TEST) {
        return
    }
    qb.e0_2.G()
    qb.e0_2.D(
        v.d,
        z9.o_2(v, null, 8),
    )
    v.i.X()
}

suspend fun runInvoke(v: d0_2): Any? {
    return v.invoke()
}
