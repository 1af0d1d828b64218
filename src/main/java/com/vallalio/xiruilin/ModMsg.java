/*
 * Immutable row of the msg table: ServiceMsg writes every field as a column and reads rows back
 * through the constructor, whose parameter order must match the table's column order.
 */
package com.vallalio.xiruilin;

public class ModMsg {
	private int id = 0;
	private int parent_id = 0;
	private int msg_type = 0;
	private int admin_id = 0;
	private int user_id = 0;
	private String title = "";
	private String content = "";
	private String img_urls = "";
	private String add_time = "";
	private String read_time = "";

	public ModMsg(int id, int parent_id, int msg_type, int admin_id, int user_id, String title,
			String content, String img_urls, String add_time, String read_time) {
		super();
		this.id = id;
		this.parent_id = parent_id;
		this.msg_type = msg_type;
		this.admin_id = admin_id;
		this.user_id = user_id;
		this.title = title;
		this.content = content;
		this.img_urls = img_urls;
		this.add_time = add_time;
		this.read_time = read_time;
	}

	/**
	 * Boxed return types let ServiceMsg pass these straight to the Integer overload of
	 * ContentValues.put.
	 */
	public Integer getId() {
		return id;
	}
	public Integer getParent_id() {
		return parent_id;
	}
	public Integer getMsg_type() {
		return msg_type;
	}
	public Integer getAdmin_id() {
		return admin_id;
	}
	public Integer getUser_id() {
		return user_id;
	}
	public String getTitle() {
		return title;
	}
	public String getContent() {
		return content;
	}
	public String getImg_urls() {
		return img_urls;
	}
	public String getAdd_time() {
		return add_time;
	}
	public String getRead_time() {
		return read_time;
	}
}
