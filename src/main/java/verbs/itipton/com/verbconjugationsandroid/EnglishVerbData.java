/*
 * Builds the app's verb database by joining bundled raw resource parts into one file, and keeps a
 * single connection to it. It does not let SQLiteOpenHelper create the schema. Callers must first
 * call createDataBase. When no openable file exists yet, it saves user data from older database
 * files through DatabaseMigration, writes the parts in order, and deletes every other file in the
 * folder. openDataBase then opens the file read-write and re-inserts the saved data. The
 * overridden database getters hand back that one connection.
 */
package verbs.itipton.com.verbconjugationsandroid;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import verbs.itipton.com.verbconjugationsandroid.utils.DatabaseMigration;

public class EnglishVerbData extends SQLiteOpenHelper {

    /**
     * Whether this exact file name opens decides if a copy runs. After a copy, every other file in
     * the folder is deleted, so a new name here makes the next start re-copy and migrate.
     */
    private static final String DB_NAME = "verbs34.db";
    private final Context context;
    private SQLiteDatabase dataBase;
    /**
     * Only createDataBase sets this, and only when it copies. openDataBase reads it, so both calls
     * must happen on the same instance, in that order, for user data to be restored.
     */
    private DatabaseMigration.DatabaseMigrationSettings migrationSettings = null;

    public EnglishVerbData(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    /**
     * The same folder is used to look for older databases, as the copy target and for deleting
     * leftovers.
     */
    public File getDatabaseFolder() {
        return getDatabaseFilePath().getParentFile();
    }

    public File getDatabaseFilePath() {
        return context.getDatabasePath(DB_NAME);
    }

    /**
     * Copies the bundled database into place if it doesn't exist yet.
     */
    public void createDataBase() throws IOException {
        boolean dbExist = checkDataBase();

        if (!dbExist) {
            // If moving from older versions, store the user data
            migrationSettings = DatabaseMigration.userDataFromOldDatabase(getDatabaseFolder(), DB_NAME);

            // Create the database since the current version doesn't exist
            copyDataBase();

            // The delete comes after the migration step, so the old files have been read before
            // they go. It removes any file not named DB_NAME, including side files such as a
            // "-journal" file for this name.
            deleteOldDatabase();
        }
    }

    public void openDataBase() throws SQLException {
        dataBase = SQLiteDatabase.openDatabase(getDatabaseFilePath().getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE);

        // Restore any user data from old database that has been stored
        if (migrationSettings != null) {
            // migrationSettings is not reset afterwards, so calling openDataBase again on this
            // instance runs the insert again.
            DatabaseMigration.insertUserData(migrationSettings, dataBase);
        }
    }

    @Override
    public synchronized void close() {
        // dataBase is still null when openDataBase was never called or threw.
        if (dataBase != null)
            dataBase.close();

        super.close();

    }

    /**
     * onCreate and onUpgrade are never reached because the overridden getters do not call the
     * superclass implementations, so version 1 in the constructor has no effect.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {
        // Returns the connection from openDataBase. It is null before that call, and it is closed
        // once close() has run.
        return dataBase;
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        return dataBase;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Check if the database already exists.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {

        // A path that is missing, or that does not open as a database, raises SQLiteException,
        // which counts as "doesn't exist" and leads to a fresh copy. The error is logged even on a
        // first install.
        SQLiteDatabase checkDB = null;

        try {
            String myPath = getDatabaseFilePath().getAbsolutePath();
            checkDB = SQLiteDatabase
                    .openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

        } catch (SQLiteException e) {
            // database doesn't exist yet.
            Log.e("samplemaker", "Unable to check for DB");
            e.printStackTrace();
        }

        // The test connection is closed at once; only the result of the open attempt matters.
        if (checkDB != null) {
            checkDB.close();
        }

        return checkDB != null;
    }

    /**
     * Delete all the old database
     */
    private void deleteOldDatabase() {
        // Try to delete the old database
        for (String file : getDatabaseFolder().list()) {
            if (!DB_NAME.equals(file)) {
                // Each name from list() is resolved against the folder again. The boolean result
                // of delete is ignored.
                new File(getDatabaseFolder(), file).delete();
            }
        }
    }

    /**
     * Copies the database from the raw resources into the system database folder,
     * from where it can be accessed and handled.
     * This is done by transferring byte stream.
     */
    private void copyDataBase() throws IOException {

        // Make the folder if it doesn't exist
        File databaseFolder = getDatabaseFolder();
        if (!databaseFolder.exists()) {
            // mkdir creates only the last directory level, so the parent directory must already
            // exist.
            databaseFolder.mkdir();
        }

        // Open the empty db as the output stream
        OutputStream myOutput = Files.newOutputStream(getDatabaseFilePath().toPath());

        // The parts are written back to back in array order, 91 resources in all, so the order
        // here must match the order in which the file was split.
        int[] parts = new int[]{
                R.raw.verb_aa,
                R.raw.verb_ab,
                R.raw.verb_ac,
                R.raw.verb_ad,
                R.raw.verb_ae,
                R.raw.verb_af,
                R.raw.verb_ag,
                R.raw.verb_ah,
                R.raw.verb_ai,
                R.raw.verb_aj,
                R.raw.verb_ak,
                R.raw.verb_al,
                R.raw.verb_am,
                R.raw.verb_an,
                R.raw.verb_ao,
                R.raw.verb_ap,
                R.raw.verb_aq,
                R.raw.verb_ar,
                R.raw.verb_as,
                R.raw.verb_at,
                R.raw.verb_au,
                R.raw.verb_av,
                R.raw.verb_aw,
                R.raw.verb_ax,
                R.raw.verb_ay,
                R.raw.verb_az,

                R.raw.verb_ba,
                R.raw.verb_bb,
                R.raw.verb_bc,
                R.raw.verb_bd,
                R.raw.verb_be,
                R.raw.verb_bf,
                R.raw.verb_bg,
                R.raw.verb_bh,
                R.raw.verb_bi,
                R.raw.verb_bj,
                R.raw.verb_bk,
                R.raw.verb_bl,
                R.raw.verb_bm,
                R.raw.verb_bn,
                R.raw.verb_bo,
                R.raw.verb_bp,
                R.raw.verb_bq,
                R.raw.verb_br,
                R.raw.verb_bs,
                R.raw.verb_bt,
                R.raw.verb_bu,
                R.raw.verb_bv,
                R.raw.verb_bw,
                R.raw.verb_bx,
                R.raw.verb_by,
                R.raw.verb_bz,

                R.raw.verb_ca,
                R.raw.verb_cb,
                R.raw.verb_cc,
                R.raw.verb_cd,
                R.raw.verb_ce,
                R.raw.verb_cf,
                R.raw.verb_cg,
                R.raw.verb_ch,
                R.raw.verb_ci,
                R.raw.verb_cj,
                R.raw.verb_ck,
                R.raw.verb_cl,
                R.raw.verb_cm,
                R.raw.verb_cn,
                R.raw.verb_co,
                R.raw.verb_cp,
                R.raw.verb_cq,
                R.raw.verb_cr,
                R.raw.verb_cs,
                R.raw.verb_ct,
                R.raw.verb_cu,
                R.raw.verb_cv,
                R.raw.verb_cw,
                R.raw.verb_cx,
                R.raw.verb_cy,
                R.raw.verb_cz,

                R.raw.verb_da,
                R.raw.verb_db,
                R.raw.verb_dc,
                R.raw.verb_dd,
                R.raw.verb_de,
                R.raw.verb_df,
                R.raw.verb_dg,
                R.raw.verb_dh,
                R.raw.verb_di,
                R.raw.verb_dj,
                R.raw.verb_dk,
                R.raw.verb_dl,
                R.raw.verb_dm,
        };


        // transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        for (int partId : parts) {
            InputStream myInput = context.getResources().openRawResource(partId);
            // Each part is copied in blocks of up to 1024 bytes. read returns -1 at the end of a
            // part, which ends the loop, and the next part is appended after it.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myInput.close();
        }

        // Close the streams
        myOutput.flush();
        myOutput.close();
    }

}
