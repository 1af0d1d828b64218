/*
 * Creates the app's local SQLite file with three tables, msg, news and product, at schema version
 * 1. The tables are created only in onCreate, and onUpgrade just runs that same creation code
 * again.
 */
package com.vallalio.xiruilin;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {
    private static final String NAME = "xiruilin.db";	
	private static final int version = 1;
	
    public DbHelper(Context context) {
		super(context, NAME, null, version);
	}

	public void onCreate(SQLiteDatabase db) {
		// Columns have no primary key or unique constraint. The times are kept as text of up to 20
		// characters, not as SQLite date values.
		String sql = "CREATE TABLE msg (id integer , parent_id integer, msg_type integer, admin_id integer, user_id integer, title varchar(200), content text, img_urls text, add_time varchar(20), read_time varchar(20) )";
		db.execSQL(sql);
		sql = "CREATE TABLE news (id integer, admin_id integer, user_id integer, title varchar(200), jj varchar(200), content text, img_urls text, add_time varchar(20) ) ";
		db.execSQL(sql);
		// Prices are text of up to ten characters, matching the String price fields of ModProduct,
		// and is_sale is a plain integer flag.
		sql = "CREATE TABLE product (id integer, admin_id integer, user_id integer, name varchar(200), market_price varchar(10), user_price varchar(10), jj varchar(200), content text, img_urls text, add_time varchar(20), is_sale integer ) ";
		db.execSQL(sql);
	}	
		
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {		
		onCreate(db);		
	}
}
