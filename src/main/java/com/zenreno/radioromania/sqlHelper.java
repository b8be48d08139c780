/*
 * Serves radio station lists, single stations, categories and favorite toggles from an existing
 * SQLite file in the app's database directory. Each public data method opens the connection
 * itself, runs one statement, copies the rows into RadioObject instances and closes the connection
 * before returning, so callers need no open/close sequence. The shared db field holds only the
 * connection of the call in progress. Listing methods page through rows 50 at a time using a
 * 1-based page number.
 */
package com.zenreno.radioromania;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class sqlHelper {
	private static String DATABASE_PATH;
	private static final String DATABASE_NAME = "datax.db";

	private Context context;
	/**
	 * Null until openDatabase first runs, and left pointing at a closed connection after each
	 * method finishes.
	 */
	public SQLiteDatabase db;

	public sqlHelper(Context _context) {
		this.context = _context;

	}

	public void openDatabase() throws SQLiteException {
		DATABASE_PATH = context.getDatabasePath(DATABASE_NAME).toString();
		// OPEN_READWRITE without CREATE means opening throws SQLiteException if datax.db is not
		// already present.
		this.db = SQLiteDatabase.openDatabase(DATABASE_PATH, null, SQLiteDatabase.OPEN_READWRITE);

	}

	public void closeDatabse() {
		this.db.close();

	}

	public boolean addToFavorite(int id_radio) {

		this.openDatabase();
		// Adding the same station twice stores two favorite rows, and the LEFT JOIN in
		// getRadioList then returns that station once per row.
		String query = "INSERT INTO favorite ('id','radio_id') VALUES (NULL,'"
				+ id_radio + "');";

		this.db.execSQL(query);
		this.closeDatabse();

		// The result is true whenever the method returns; a failed statement surfaces as an
		// exception from execSQL.
		return true;
	}

	public boolean removeFromFavorite(int id_radio) {

		this.openDatabase();
		// Deletes every favorite row for the station, so duplicates from repeated adds all go at
		// once.
		String query = "DELETE FROM favorite WHERE radio_id IN('" + id_radio
				+ "') ";

		this.db.execSQL(query);
		this.closeDatabse();

		return true;
	}

	public List<RadioObject> getRadioList(int page, Boolean favorites_only,
			Boolean popular_only) {

		this.openDatabase();
		int perPage = 50;
		// Converts the page to a row offset: page 1 gives 0, and page 3 gives 100, which returns
		// rows 101 to 150.
		int start = ((page - 1) * perPage);
		List<RadioObject> radioList = new ArrayList<RadioObject>();
		// favorite is 1 when the LEFT JOIN found a favorite row for the station, otherwise 0.
		String query = "SELECT r.id, r.name, r.description, r.url, r.icon, r.frequency, (CASE WHEN f.id IS NULL THEN 0 ELSE 1 END ) AS favorite FROM  radio r  ";

		query = query + " LEFT JOIN favorite f ON f.radio_id=r.id ";
		query = query + "  WHERE r.status=1  ";

		// Both flags are unboxed, so a null argument throws NullPointerException; when both are
		// true, both filters apply together.
		if (favorites_only) {

			query += " AND r.id IN (SELECT f.radio_id FROM favorite f) ";
		}

		if (popular_only) {

			query += " AND r.id IN (SELECT p.radio_id FROM popular p) ";
		}

		// SQLite's two-argument LIMIT takes the offset first, then the row count.
		query += "  LIMIT " + start + "," + perPage + " ";

		Cursor cursor = this.db.rawQuery(query, null);
		if (cursor.moveToFirst()) {
			do {
				RadioObject template = new RadioObject();

				// Ids come back as text and are parsed, so a non-numeric value throws
				// NumberFormatException.
				template.setId(Integer.parseInt(cursor.getString(0)));
				template.setName(cursor.getString(1));
				template.setDescription(cursor.getString(2));
				template.setUrl(cursor.getString(3));
				template.setIcon(cursor.getString(4));
				template.setFrequency(cursor.getString(5));
				template.setFavorite(Integer.parseInt(cursor.getString(6)));
				template.setNativeAd(0);

				radioList.add(template);
			} while (cursor.moveToNext());
		}

		cursor.close();
		this.closeDatabse();

		return radioList;
	}

	/**
	 * Returns an empty list when no station has that id; the favorite flag is not read here.
	 */
	public List<RadioObject> getRadio(int radio_id) {

		this.openDatabase();
		List<RadioObject> radioList = new ArrayList<RadioObject>();
		String query = "SELECT id,name,description,url,icon,frequency FROM  radio WHERE id='"
				+ radio_id + "'  ";

		Cursor cursor = this.db.rawQuery(query, null);
		if (cursor.moveToFirst()) {
			do {
				RadioObject template = new RadioObject();

				template.setId(Integer.parseInt(cursor.getString(0)));
				template.setName(cursor.getString(1));
				template.setDescription(cursor.getString(2));
				template.setUrl(cursor.getString(3));
				template.setIcon(cursor.getString(4));
				template.setFrequency(cursor.getString(5));

				radioList.add(template);
			} while (cursor.moveToNext());
		}

		cursor.close();
		this.closeDatabse();

		return radioList;
	}

	public List<RadioObject> getRadioByCategory(int page, String category) {

		this.openDatabase();
		int perPage = 50;
		int start = ((page - 1) * perPage);
		List<RadioObject> radioList = new ArrayList<RadioObject>();
		// the category is bound as an argument instead of being pasted into the SQL
		String query = "SELECT id,name,description,url,icon,frequency FROM  radio WHERE category LIKE ?  LIMIT "
				+ start + "," + perPage + "  ";

		Log.d("d_debug", query);

		// The wildcards on both sides match the category anywhere in the column, and any % or _
		// inside the argument also acts as a wildcard.
		Cursor cursor = this.db.rawQuery(query, new String[] { "%" + category + "%" });
		if (cursor.moveToFirst()) {
			do {
				RadioObject template = new RadioObject();

				template.setId(Integer.parseInt(cursor.getString(0)));
				template.setName(cursor.getString(1));
				template.setDescription(cursor.getString(2));
				template.setUrl(cursor.getString(3));
				template.setIcon(cursor.getString(4));
				template.setFrequency(cursor.getString(5));
				template.setIsFiltred(true);

				radioList.add(template);
			} while (cursor.moveToNext());
		}

		cursor.close();
		this.closeDatabse();

		return radioList;
	}

	public List<RadioObject> getRadioCategory() {

		this.openDatabase();
		List<RadioObject> radioList = new ArrayList<RadioObject>();
		String query = "SELECT * FROM  radio_category  ORDER BY name ASC ";

		Cursor cursor = this.db.rawQuery(query, null);
		if (cursor.moveToFirst()) {
			do {
				RadioObject template = new RadioObject();

				// SELECT * relies on column order: the first column is read as the id and the
				// second as the name.
				template.setId(Integer.parseInt(cursor.getString(0)));
				template.setName(cursor.getString(1));
				template.setIsCategory(1);

				radioList.add(template);
			} while (cursor.moveToNext());
		}

		cursor.close();
		this.closeDatabse();

		return radioList;
	}
}
