/*
 * Plain data holder for one product. Its fields mirror the product table's columns and add a
 * type_id that the table does not have. Every field has a default (zero or an empty string), so an
 * object made with the no-argument constructor never returns null from its getters until a setter
 * passes null.
 */
package com.vallalio.xiruilin;

public class ModProduct {
	private int id = 0;
	private int admin_id = 0;
	private int user_id = 0;
	private int type_id = 0;
	private String name = "";
	/**
	 * The prices are kept as strings, not numbers, in the same way the database stores them as
	 * varchar text.
	 */
	private String market_price = "";
	private String user_price = "";
	private String jj = "";	
	private String content = "";
	private String img_urls = "";
	private String add_time = "";
	private int is_sale = 0;
	public ModProduct(){
		super();
	}
	
	/**
	 * The parameter order differs from the field order: user_id comes before admin_id, and jj
	 * comes before the two prices. Callers must pass arguments in this order. For example, new
	 * ModProduct(5, 9, 1, …) sets user_id to 9 and admin_id to 1.
	 */
	public ModProduct(int id,	int user_id, int admin_id, int type_id, String name, String jj,
			String market_price, String user_price, String content,
			String img_urls, String add_time, int is_sale) {
		super();
		this.id = id;
		this.user_id = user_id;
		this.admin_id = admin_id;
		this.type_id = type_id;
		this.name = name;		
		this.market_price = market_price; 
		this.user_price = user_price; 
		this.jj = jj;
		this.content = content;
		this.img_urls = img_urls;		
		this.add_time = add_time;
		this.is_sale = is_sale;
	}
	
	/**
	 * The int-backed getters return Integer through autoboxing, so the value is never null.
	 */
	public Integer getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	} 
	public Integer getAdmin_id() {
		return admin_id;
	}
	public void setAdmin_id(int admin_id) {
		this.admin_id = admin_id;
	} 
	public Integer getUser_id() {
		return user_id;
	} 
	public void setUser_id(int user_id) {
		this.user_id = user_id;
	} 
	public Integer getType_id() {
		return type_id;
	} 
	public void setType_id(int type_id) {
		this.type_id = type_id;
	} 
	public String getName() {
		return name;
	}	
	public void setName(String name) {
		this.name = name;
	} 
	public String getJj() {
		return jj;
	}	
	public void setJj(String jj) {
		this.jj = jj;
	}	
	public String getMarket_price() {
		return market_price;
	} 
	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	} 
	public String getUser_price() {
		return user_price;
	} 
	public void setUser_price(String user_price) {
		this.user_price = user_price;
	} 
	public String getContent() {
		return content;
	} 
	public void setContent(String content) {
		this.content = content;
	} 
	public String getImg_urls() {
		return img_urls;
	}	
	public void setImg_urls(String img_urls) {
		this.img_urls = img_urls;
	}
	public String getAdd_time() {
		return add_time;
	}	
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}	 
	/**
	 * is_sale is returned as a boxed integer flag rather than a boolean.
	 */
	public Integer getIs_sale() {
		return is_sale;
	}
	public void setIs_sale(int is_sale) {
		this.is_sale = is_sale;
	} 
	
	
}
