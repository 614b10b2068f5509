/*
 * Writes the favourite verbs to a CSV file in the app's files directory and offers it through a
 * share chooser, and reads such a file back into the favourites table. Export queries the
 * favourites through VerbContentProvider and quotes every field with quoteCsvField. Import parses
 * the chosen document with the nested CsvReader, skips its header row, and re-inserts each verb id
 * found in the first column. Both work through the SettingsActivity held in target, which supplies
 * the content resolver, the strings and the files directory.
 */
package app.ui;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.itipton.englishverbs.pro.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedList;

import app.util.AppHelper;

import verbs.itipton.com.verbconjugationsandroid.SettingsActivity;
import verbs.itipton.com.verbconjugationsandroid.VerbContentProvider;

/**
 * Export of the favourites to files/favourites.csv (shared through the app's FileProvider) and
 * import of favourites from a CSV document, for SettingsActivity. This is the app's case of the
 * merged app.dispatch2.CallbackDispatcher (kind 9 and quoteCsvField), which stays out of the build.
 */
public final class FavouritesCsv {
    public final SettingsActivity target;

    public FavouritesCsv(SettingsActivity activity) {
        this.target = activity;
    }

    /**
     * Wraps the token in double quotes and doubles any quote inside it. For example, say "hi"
     * becomes "say ""hi""", which CsvReader reads back as the same text.
     */
    public static String quoteCsvField(String token) {
        return "\"" + token.replace("\"", "\"\"") + "\"";
    }

    public final void exportFavourites() throws IOException {
        SettingsActivity settingsActivity = this.target;
        // This column name serves both as the verb column of the projection and as the sort order
        // of the query, so rows come out alphabetical in the default language.
        String defaultLanguageName = AppHelper.getDefaultLanguageName(settingsActivity);
        // Translation column: the saved preference first, then the device language, else the
        // app's own language.
        String translationColumn = AppHelper.getTranslationLanguageName(settingsActivity);
        Uri uri = Uri.parse("content://" + settingsActivity.getPackageName() + ".VerbContentProvider" + "/verbs/favourites");
        // The alias ID is the name that getColumnIndexOrThrow looks up for each row below.
        String[] projection = {"distinct verb._id as ID", defaultLanguageName, translationColumn};
        // The same file name is used for every export, so each export overwrites the previous
        // file.
        File file = new File(settingsActivity.getFilesDir(), "favourites.csv");
        try (Cursor cursor = settingsActivity.getContentResolver().query(uri, projection, null, null, defaultLanguageName);
             FileOutputStream fileOutputStream = new FileOutputStream(file);
             OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream)) {
            // The header holds localised column titles joined by a comma and a space. CsvReader
            // drops the blanks before an opening quote, so a file exported here imports back
            // cleanly.
            outputStreamWriter.write(String.join(", ", quoteCsvField(settingsActivity.getString(R.string.settings_export_file_id)), quoteCsvField(settingsActivity.getString(R.string.settings_export_file_verb)), quoteCsvField(settingsActivity.getString(R.string.settings_export_file_translation))) + "\n");
            // A null cursor still yields a file with the header row alone, and that file is
            // shared.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    outputStreamWriter.write(String.join(", ", quoteCsvField(String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow("ID")))), quoteCsvField(cursor.getString(cursor.getColumnIndexOrThrow(defaultLanguageName))), quoteCsvField(cursor.getString(cursor.getColumnIndexOrThrow(translationColumn)))) + "\n");
                }
            }
            // The authority must match the one the FileProvider is declared with, or getUriForFile
            // throws IllegalArgumentException.
            Uri uriForFile = FileProvider.getUriForFile(settingsActivity, settingsActivity.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the
            // content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("text/csv");
            intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
            settingsActivity.startActivity(Intent.createChooser(intent, "Share File"));
        }
    }

    /**
     * clearExisting empties the favourites before the import. uri is the document to read, opened
     * read-only through the content resolver.
     */
    public final void importFavourites(boolean clearExisting, Uri uri) throws IOException {
        SettingsActivity settingsActivity = this.target;
        try {
            ParcelFileDescriptor openFileDescriptor = settingsActivity.getContentResolver().openFileDescriptor(uri, "r");
            if (openFileDescriptor == null) {
                Log.e("MainActivity", "File not found.");
                return;
            }
            try {
                FileDescriptor fileDescriptor = openFileDescriptor.getFileDescriptor();
                if (clearExisting) {
                    settingsActivity.getContentResolver().delete(VerbContentProvider.CONTENT_URI_FAVOURITES, null, null);
                }
                CsvReader reader = new CsvReader(new FileReader(fileDescriptor));
                // Drops the first record, the header row that exportFavourites writes.
                reader.readNext();
                // Every record is read before any favourite is written, so an unterminated quote
                // throws before the per-row inserts.
                LinkedList<String[]> rows = new LinkedList<>();
                while (reader.hasNext) {
                    String[] row = reader.readNext();
                    // hasNext turns false only inside the call that hits the end of the file, so
                    // the last call returns null and is skipped here.
                    if (row != null) {
                        rows.add(row);
                    }
                }
                for (String[] row : rows) {
                    if (row.length >= 1) {
                        String idText = row[0];
                        // -1 marks an id that is missing or unparseable. For example, "12" becomes
                        // 12, while "abc" or " 12" fail parseInt and stay -1, so those rows are
                        // skipped at the check below.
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
                            // Deleting before inserting means an id that is already a favourite,
                            // or that appears twice in the file, ends up as a single row.
                            settingsActivity.getContentResolver().delete(VerbContentProvider.CONTENT_URI_FAVOURITES, "verbid=?", new String[]{String.valueOf(verbId)});
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("verbid", verbId);
                            settingsActivity.getContentResolver().insert(VerbContentProvider.CONTENT_URI_FAVOURITES, contentValues);
                        }
                    }
                }
                // A single notification after all rows are written, so observers of the favourites
                // reload once rather than once per row.
                settingsActivity.getContentResolver().notifyChange(VerbContentProvider.CONTENT_URI_FAVOURITES, null);
            } catch (Throwable e) {
                // On any failure the descriptor is closed before the exception is rethrown. A
                // failure while closing is attached as suppressed so the first error is kept.
                try {
                    openFileDescriptor.close();
                } catch (Throwable closeError) {
                    e.addSuppressed(closeError);
                }
                throw e;
            }
            openFileDescriptor.close();
            return;
        } catch (FileNotFoundException e) {
            Log.e("MainActivity", "File not found.", e);
            return;
        }
    }

    /**
     * Reads CSV records: fields split by commas, optionally in double quotes (a doubled quote
     * inside stands for one, and a quoted field may span lines), blanks before an opening quote
     * ignored. readNext returns null at the end and clears hasNext; a quote left open at the end
     * of the file is an IOException.
     */
    static final class CsvReader {
        final BufferedReader reader;
        /**
         * Starts true and turns false once readLine returns null, either at the start of a record
         * or inside an open quoted field.
         */
        boolean hasNext = true;

        CsvReader(Reader reader) {
            this.reader = new BufferedReader(reader);
        }

        String[] readNext() throws IOException {
            String line = this.reader.readLine();
            if (line == null) {
                this.hasNext = false;
                return null;
            }
            ArrayList<String> fields = new ArrayList<>();
            StringBuilder field = new StringBuilder();
            boolean quoted = false;
            boolean wasQuoted = false;
            int i = 0;
            while (true) {
                // At the end of a line, an open quoted field continues on the next line with a
                // newline in its text. Outside quotes, the line ends the record.
                if (i >= line.length()) {
                    if (!quoted) {
                        break;
                    }
                    line = this.reader.readLine();
                    if (line == null) {
                        this.hasNext = false;
                        throw new IOException("Un-terminated quoted field at end of CSV file");
                    }
                    field.append('\n');
                    i = 0;
                    continue;
                }
                char c = line.charAt(i++);
                if (quoted) {
                    if (c != '"') {
                        field.append(c);
                    } else if (i < line.length() && line.charAt(i) == '"') {
                        field.append('"');
                        i++;
                    } else {
                        // A lone quote closes the field. Any characters after it, up to the next
                        // comma, are appended as plain text.
                        quoted = false;
                    }
                } else if (c == ',') {
                    fields.add(field.toString());
                    field.setLength(0);
                    wasQuoted = false;
                } else if (c == '"' && !wasQuoted && field.toString().trim().isEmpty()) {
                    field.setLength(0);
                    quoted = true;
                    wasQuoted = true;
                } else {
                    field.append(c);
                }
            }
            // The last field is added even when empty, so an empty line gives one empty field and
            // a,b, gives three fields.
            fields.add(field.toString());
            return fields.toArray(new String[0]);
        }
    }
}
