/*
 * Keeps the list in one SQLite table, apps, in appdata.db at schema version 1, with all four
 * fields stored as text. open() must run before getall() or replaceAll(), since both use the db it
 * sets. replaceAll clears and refills the table, and getall reads it back in the same order.
 */
package obdalio.appdata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

/** The stored "more apps" list. */
public class AppDatabase extends SQLiteOpenHelper {
	static final String TABLE = "apps";
	static final String[] COLUMNS = { "no", "name", "link", "image" };
	SQLiteDatabase db;

	public AppDatabase(Context context) {
		super(context, "appdata.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE apps (no TEXT, name TEXT, link TEXT, image TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void open() {
		db = getWritableDatabase();
	}

	/** no, name, link, image of every stored app, in the order stored. */
	public Cursor getall() {
		// Ordering by rowid returns rows in insert order, which replaceAll keeps the same as the
		// list's order.
		return db.query(TABLE, COLUMNS, null, null, null, null, "rowid");
	}

	/** Replaces the stored list with apps. */
	public void replaceAll(List<Apppojo> apps) {
		db.beginTransaction();
		try {
			db.delete(TABLE, null, null);
			for (Apppojo app : apps) {
				ContentValues values = new ContentValues();
				values.put("no", app.no);
				values.put("name", app.name);
				values.put("link", app.link);
				values.put("image", app.image);
				db.insert(TABLE, null, values);
			}
			// If anything throws before this call, endTransaction rolls the delete back and the
			// old list stays stored.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
}
