/*
 * Reads and writes the msg table through DbHelper and maps each row to a ModMsg. Every call closes
 * the helper when it is done, and the next call opens the database again.
 */
package com.vallalio.xiruilin;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class ServiceMsg {
	private DbHelper dbHelper;

	public ServiceMsg(Context context) {
		dbHelper = new DbHelper(context);
	}

	public void add(ModMsg msg) {
		ContentValues values = new ContentValues();
		values.put("id", msg.getId());
		values.put("parent_id", msg.getParent_id());
		values.put("msg_type", msg.getMsg_type());
		values.put("admin_id", msg.getAdmin_id());
		values.put("user_id", msg.getUser_id());
		values.put("title", msg.getTitle());
		values.put("content", msg.getContent());
		values.put("img_urls", msg.getImg_urls());
		values.put("add_time", msg.getAdd_time());
		values.put("read_time", msg.getRead_time());
		dbHelper.getWritableDatabase().insert("msg", null, values);
		dbHelper.close();
	}

	// newest first; the where clause takes its values as ? with args
	public List<ModMsg> getList(String where, String... args) {
		List<ModMsg> list = new ArrayList<ModMsg>();
		// With null columns every column comes back in table order, and the index reads below rely
		// on that order: 0 is id, 1 parent_id, and so on through 9 read_time. A null where returns
		// all rows, as MsgTest's getList(null) does.
		Cursor c = dbHelper.getReadableDatabase().query("msg", null, where, args, null, null, "id desc");
		while (c.moveToNext()) {
			list.add(new ModMsg(c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3), c.getInt(4),
					c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9)));
		}
		c.close();
		dbHelper.close();
		return list;
	}
}
