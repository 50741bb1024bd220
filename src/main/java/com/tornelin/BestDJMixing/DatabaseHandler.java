/*
 * Owns the SQLite file news.db at version 1, which has one News table, and appends one News row
 * per call to a named table.
 */
package com.tornelin.BestDJMixing;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHandler extends SQLiteOpenHelper {

	public DatabaseHandler(Context context) {
		super(context, "news.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// id is INTEGER PRIMARY KEY, so SQLite assigns it on insert, and addNews never sets it.
		db.execSQL("CREATE TABLE News (id INTEGER PRIMARY KEY, title TEXT, message TEXT, link TEXT, emotion TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * table names the target table, and onCreate creates only News; each call opens the writable
	 * database, inserts one row and closes it again.
	 */
	public void addNews(News news, String table) {
		ContentValues values = new ContentValues();
		values.put("title", news.title);
		values.put("message", news.message);
		values.put("link", news.link);
		values.put("emotion", news.emotion);
		SQLiteDatabase db = getWritableDatabase();
		db.insert(table, null, values);
		db.close();
	}
}
