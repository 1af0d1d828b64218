/*
 * Message inbox screen. It first shows the top-level messages cached in the local database, then
 * posts the largest known message id to "msg/list". Each returned item is converted into a ModMsg
 * and stored through ServiceMsg. The refresh button repeats the same request with the same
 * callback, and whenever a reply brings new items the list is rebuilt from the database. The
 * database is the single source for what is displayed, and the network reply only adds rows to it.
 */
package com.vallalio.xiruilin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgActivity extends Activity {
	public Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.msg);
		
		TextView title = (TextView) findViewById(R.id.app_name);
		title.setText("信息");
		
		// context must be set before read_from_db runs, because that method builds ServiceMsg and
		// the adapter from it.
		context = this;
		
		//读取数据库
		read_from_db();
				
		HttpConnection httpConnection = new HttpConnection();
		// The id comes from BaseApp.getMaxMsgId at request time. The refresh button reads it
		// again, so it reflects rows saved by earlier replies.
		String postdata="id="+BaseApp.getMaxMsgId();			    	
    	httpConnection.post("msg/list",postdata,callbackListener);
    	
    	ImageView btn_refresh = (ImageView)findViewById(R.id.btn_refresh);
    	btn_refresh.setVisibility(View.VISIBLE);
    			
    	btn_refresh.setOnClickListener(new View.OnClickListener() {
    		@Override
    		public void onClick(View arg0) {   			
    			BaseApp.showToast("正在刷新...");
    			HttpConnection httpConnection = new HttpConnection();
    			String postdata="id="+BaseApp.getMaxMsgId();			    	
    	    	httpConnection.post("msg/list",postdata,callbackListener);
    		}
    	});	
    		 		
	}
	
	/**
	 * One callback instance serves both the first load and every refresh.
	 */
	HttpConnection.CallbackListener callbackListener = new HttpConnection.CallbackListener() {
		public void callBack(String result) {

			if (result != null && !result.equals("fail")) {
				Map<String, Object> ary = BaseApp.getMap(result);
				// When the reply cannot be parsed, nothing happens and no toast is shown, unlike
				// the other failure branches.
				if (ary != null) {
					if (ary.get("header").toString().equals("200")) {
						List<Map<String, Object>> list = BaseApp.getList(ary.get("body").toString());
						// Every field must be present in each item. The ids must be numeric
						// strings, because Integer.parseInt throws on anything else, which stops
						// the rest of the loop.
						for(int i=0;i<list.size();i++){
							Map<String,Object> tm = list.get(i);
							
							ModMsg modMsg = new ModMsg(Integer.parseInt(tm.get("id").toString()), Integer.parseInt(tm.get("parent_id").toString()),Integer.parseInt(tm.get("msg_type").toString()),
															Integer.parseInt(tm.get("admin_id").toString()),Integer.parseInt(tm.get("user_id").toString()),
															tm.get("title").toString(),									
															tm.get("content").toString(),tm.get("img_urls").toString(),
															tm.get("add_time").toString(),tm.get("read_time").toString());
							
							// A new ServiceMsg is created for every item and the rows are added
							// one at a time.
							ServiceMsg serviceMsg = new ServiceMsg(context);
							serviceMsg.add(modMsg);
						}
						// The list is rebuilt and the toast shown only when at least one item
						// arrived, so an empty reply leaves the screen as it was.
						if(list.size() > 0){
							BaseApp.showToast(R.string.update_toast_msg);
							read_from_db();
														
						}
						
					} else {
						BaseApp.showToast(R.string.data_error);
					}
				}

			} else {
				BaseApp.showToast(R.string.net_error);
			}
		}
	};
	
	public void read_from_db(){
		
		ServiceMsg serviceMsg = new ServiceMsg(context);
		List<Map<String, Object>> dblist = new ArrayList<Map<String, Object>>();
		// Only rows with parent_id=0 are listed, so replies to a message never appear as separate
		// entries.
		List<ModMsg> msgs = serviceMsg.getList("parent_id=0");
		
		
		// With no cached messages no adapter is set, and the ListView keeps whatever it showed
		// before.
		if(!msgs.isEmpty()){				
			Map<String, Object> map;
			
			for(ModMsg msg:msgs){
				// The ids are stored as strings so the adapter can bind them to a text view and
				// the click handler can read them back with toString.
				map = new HashMap<String, Object>();
				map.put("id", String.valueOf(msg.getId()));
				map.put("title", msg.getTitle());
				map.put("content", msg.getContent());
				map.put("add_time", msg.getAdd_time());
				dblist.add(map);
			}
			
			SearchAdapter adapter = new SearchAdapter(
			        context,
			        dblist, 
			        R.layout.msg_list_item,
			        new String[]{"title", "content","add_time","img_status","id"},
			        new int[]{R.id.item_title,R.id.item_content,R.id.item_time,R.id.img_status,R.id.msg_id});
			ListView lv = (ListView)findViewById(R.id.msg_list);
			lv.setAdapter(adapter);
			
			// The click listener is set again on every reload, which replaces the earlier one.
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			        // The clicked row's map gives the message id, which is passed to
			        // MsgViewActivity as the String extra "msg_id".
			        String msg_id = ((HashMap<String, Object>) parent.getItemAtPosition(position)).get("id").toString();
			        
					Intent intent = new Intent(MsgActivity.this,MsgViewActivity.class);
					intent.putExtra("msg_id", msg_id);
					
					startActivity(intent);
			    }
		    });			
		}		
	}
	@Override
	protected void onResume() {
	    super.onResume();
	    TCAgent.onResume(this);
	}

	@Override
	protected void onPause() {
	    super.onPause();
	    TCAgent.onPause(this);
	}
	
}
