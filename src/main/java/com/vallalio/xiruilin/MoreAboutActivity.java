/*
 * "Contact us" screen. On creation it posts an empty body to "admin/about" and puts the body's
 * "about" text into a TextView. Every failure path (a null result, the "fail" result, a reply that
 * cannot be parsed, or a header other than "200") ends in a toast, and the text view then keeps
 * its layout content.
 */
package com.vallalio.xiruilin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

public class MoreAboutActivity extends Activity {
	TextView txt_about;
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_about);
		TextView title = (TextView) findViewById(R.id.app_name);
		title.setText("联系我们");
				
		txt_about = (TextView)findViewById(R.id.txt_about);
		
		HttpConnection.CallbackListener callbacklistener = new HttpConnection.CallbackListener() {
    		public void callBack(String result) {
    			// This is the only screen here that checks for a null result before comparing it
    			// to "fail".
    			if(result != null && !result.equals("fail")){
    				
    				Map<String,Object> ary = BaseApp.getMap(result);
        			if(ary == null){
        				BaseApp.showToast(R.string.net_error);    
        			}else{
        				if(ary.get("header").toString().equals("200")){
        					
        					// The "body" is a nested serialized map that is parsed a second time
        					// before "about" is read from it.
        					Map<String,Object> body = BaseApp.getMap(ary.get("body").toString());
        					
        					txt_about.setText(body.get("about").toString());
        					
        				}else{
        					BaseApp.showToast(ary.get("msg").toString());
        				}
        			}
        			
    			}else{
    				BaseApp.showToast(R.string.net_error);      			
    			}
    		}
    	};
    	
    	HttpConnection httpconnection=new HttpConnection();
    	// This endpoint needs no parameters, so an empty form body is sent.
    	String postData="";
    	
    	httpconnection.post("admin/about",postData,callbacklistener);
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
