package app.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.itipton.englishverbs.pro.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import app.flashcards.MigrationData;

/**
 * VerbDatabaseHelper
 * <p>
 * This is the class that manages the verb database.
 *
 *
 * VerbDatabaseHelper
 *
 * Questa è la classe che gestisce il database dei verbi.
 */
public class VerbDatabaseHelper extends SQLiteOpenHelper {
  /**
   * The context in which the database lives.
   *
   *
   * Il contesto in cui vive il database.
   */
  public final Context context;

  /**
   * The open database, or null.
   *
   *
   * Il database aperto, oppure null.
   */
  public SQLiteDatabase database;

  /**
   * Initialises the class.
   * @param context a context within which the database lives.
   *
   *
   * Inizializza la classe.
   * @param context un contesto all'interno del quale vive il database.
   */
  public VerbDatabaseHelper(Context context) {
    // The version is fixed at 1 and onCreate and onUpgrade are empty, so the file's contents come
    // only from copyDatabaseFromRaw().
    super(context, "verbs37.db", null, 1);
    this.context = context;
  }

  /**
   * Does nothing; the database file is written from raw resources.
   *
   *
   * Non fa nulla; il file del database viene scritto dalle risorse raw.
   */
  @Override
  public void onCreate(SQLiteDatabase db) {}

  /**
   * Does nothing.
   *
   *
   * Non fa nulla.
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

  /**
   * Returns the held database.
   * @return the held database.
   *
   *
   * Restituisce il database mantenuto.
   * @return il database mantenuto.
   */
  @Override
  public synchronized SQLiteDatabase getReadableDatabase() {
    // Neither getter opens anything through SQLiteOpenHelper. Both return the held field, which is
    // null until assigned.
    return this.database;
  }

  /**
   * Returns the held database.
   * @return the held database.
   *
   *
   * Restituisce il database mantenuto.
   * @return il database mantenuto.
   */
  @Override
  public synchronized SQLiteDatabase getWritableDatabase() {
    return this.database;
  }

  /**
   * Closes the database.
   *
   *
   * Chiude il database.
   */
  @Override
  public synchronized void close() {
    if (this.database != null) {
      this.database.close();
    }
    // The held database is closed before the base helper closes its own state.
    super.close();
  }

  /**
   * Writes the database file by concatenating the raw verb resources in order.
   *
   *
   * Scrive il file del database concatenando in ordine le risorse raw dei verbi.
   */
  public void copyDatabaseFromRaw() throws IOException {

    // On a fresh install the databases directory may not exist yet. mkdir() creates only that last
    // directory.
    File path = context.getDatabasePath("verbs37.db").getParentFile();
    OutputStream dst;
    InputStream src;
    if (!path.exists()) {
      path.mkdir();
    }
    // Files.newOutputStream truncates any existing file by default, so every run rewrites the
    // whole database.
    dst = Files.newOutputStream(context.getDatabasePath("verbs37.db").toPath());

    // The 91 raw resources are concatenated into one file in this order. Reordering or dropping
    // one changes the bytes of the result.
    int[] sources = new int[] {
      R.raw.verb_aa, R.raw.verb_ab, R.raw.verb_ac, R.raw.verb_ad, R.raw.verb_ae, R.raw.verb_af, R.raw.verb_ag, R.raw.verb_ah, R.raw.verb_ai, R.raw.verb_aj, R.raw.verb_ak, R.raw.verb_al, R.raw.verb_am, R.raw.verb_an, R.raw.verb_ao, R.raw.verb_ap, R.raw.verb_aq, R.raw.verb_ar, R.raw.verb_as, R.raw.verb_at, R.raw.verb_au, R.raw.verb_av, R.raw.verb_aw, R.raw.verb_ax, R.raw.verb_ay, R.raw.verb_az, R.raw.verb_ba, R.raw.verb_bb, R.raw.verb_bc, R.raw.verb_bd, R.raw.verb_be, R.raw.verb_bf, R.raw.verb_bg, R.raw.verb_bh, R.raw.verb_bi, R.raw.verb_bj, R.raw.verb_bk, R.raw.verb_bl, R.raw.verb_bm, R.raw.verb_bn, R.raw.verb_bo, R.raw.verb_bp, R.raw.verb_bq, R.raw.verb_br, R.raw.verb_bs, R.raw.verb_bt, R.raw.verb_bu, R.raw.verb_bv, R.raw.verb_bw, R.raw.verb_bx, R.raw.verb_by, R.raw.verb_bz, R.raw.verb_ca, R.raw.verb_cb, R.raw.verb_cc, R.raw.verb_cd, R.raw.verb_ce, R.raw.verb_cf, R.raw.verb_cg, R.raw.verb_ch, R.raw.verb_ci, R.raw.verb_cj, R.raw.verb_ck, R.raw.verb_cl, R.raw.verb_cm, R.raw.verb_cn, R.raw.verb_co, R.raw.verb_cp, R.raw.verb_cq, R.raw.verb_cr, R.raw.verb_cs, R.raw.verb_ct, R.raw.verb_cu, R.raw.verb_cv, R.raw.verb_cw, R.raw.verb_cx, R.raw.verb_cy, R.raw.verb_cz, R.raw.verb_da, R.raw.verb_db, R.raw.verb_dc, R.raw.verb_dd, R.raw.verb_de, R.raw.verb_df, R.raw.verb_dg, R.raw.verb_dh, R.raw.verb_di, R.raw.verb_dj, R.raw.verb_dk, R.raw.verb_dl, R.raw.verb_dm
    };
    byte[] buffer = new byte[1024];

    for (int source : sources) {
      src = context.getResources().openRawResource(source);
      int length;
      // read() returns -1 at end of stream. Each pass appends up to 1024 bytes.
      while ((length = src.read(buffer)) > 0) {
        dst.write(buffer, 0, length);
      }
      src.close();
    }

    dst.flush();
    dst.close();
  }

  /**
   * Favourites and history carried over from an older database; null until set.
   *
   *
   * Preferiti e cronologia ripresi da un database precedente; null finché non viene impostato.
   */
  public MigrationData migration = null;
}
