/*
 * Login screen that sends the typed mobile number and password to the server, either to log in or
 * to register. Both click handlers check that the two fields are filled in, post a form body
 * through HttpConnection, and handle the reply in a callback that parses it with BaseApp.getMap. A
 * reply whose "header" is "200" saves the credentials and the returned user id in the "isalon"
 * preferences and opens TabMenu. After registration these are always saved; after login they are
 * saved only when the auto-login box is ticked. MainActivity later reads "mobile" from those
 * preferences to skip this screen.
 */
package com.vallalio.xiruilin;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

public class LoginActivity extends Activity {
	Button btn_login;
	EditText edt_mobile,edt_pwd;
	TextView txt_reg;
	CheckBox chb_login;
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		
		btn_login = (Button)findViewById(R.id.btn_login);
		txt_reg = (TextView)findViewById(R.id.txt_reg);		
		edt_mobile = (EditText)findViewById(R.id.edt_mobile);
		edt_pwd = (EditText)findViewById(R.id.edt_pwd);
		chb_login = (CheckBox)findViewById(R.id.chb_auto_login);
		
		
		btn_login.setOnClickListener(clickListener);
				
		txt_reg.setText(Html.fromHtml("还没有账号？" + "<font color='#ffffff'>立即注册</font>"));
		txt_reg.setOnClickListener(reglistener);		 		
	}
	private View.OnClickListener clickListener = new View.OnClickListener() {
	    public void onClick(View v) {	    	
	    	
	    // The callback is built on every click, so it reads the checkbox and the field values as
	    // they are when the reply arrives, not when the request was sent.
	    HttpConnection.CallbackListener callbackListener = new HttpConnection.CallbackListener() {
    		public void callBack(String result) {
    			// The button is enabled again before any branch runs, so the user can retry after
    			// a failure as well as after success.
    			btn_login.setEnabled(true);
    			btn_login.setText("会员登录");
    			    			
    			// The string "fail" is what HttpConnection hands back for a failed request, and it
    			// is shown as the generic network error.
    			if(result.equals("fail")){
    				BaseApp.showToast(R.string.net_error);        		
        		}else{        			
        			Map<String,Object> ary = BaseApp.getMap(result);
        			if(ary == null){
        				BaseApp.showToast(R.string.net_error);
        			}else{
        				// The reply is a map whose "header" holds the status, "body" holds the
        				// payload and "msg" holds a message to show the user when the status is
        				// not "200".
        				if( ary.get("header").toString().equals("200")){        					
        					if(chb_login.isChecked()){
        						// The body is a second serialized map that is parsed again. Its
        						// "id" becomes the stored uid.
        						Map<String,Object> users = BaseApp.getMap(ary.get("body").toString());
        						SharedPreferences pf = getSharedPreferences("isalon", MODE_PRIVATE);
        						SharedPreferences.Editor editor = pf.edit();
        						editor.putString("mobile", edt_mobile.getText().toString().trim());
        						editor.putString("password", edt_pwd.getText().toString().trim());
        						editor.putString("uid", users.get("id").toString());
        						// commit writes synchronously, so the values are on disk before
        						// TabMenu starts.
        						editor.commit();
        					}
        					Intent intent = new Intent(LoginActivity.this,TabMenu.class);				        		
        	        		startActivity(intent);
        	        		// Finishing removes the login screen from the back stack, so Back from
        	        		// TabMenu does not return here.
        	        		finish();
        					
        				}else{
        					BaseApp.showToast(ary.get("msg").toString());
        				}
        			}        			
        		}	
    		}
        };
	    	    	        
		// An empty mobile field is checked first, so only one field shows an error at a time.
		if(edt_mobile.getText().toString().equals("")){
			edt_mobile.setError("请输入手机号"); 
    	}
		else if(edt_pwd.getText().toString().equals("")){
			edt_pwd.setError("请输入密码"); 
    	}
		else{
			HttpConnection httpConnection = new HttpConnection();
			// The password goes through Uri.encode so characters such as & or = cannot split the
			// form body. The mobile number is appended exactly as typed.
			String postdata="mobile="+edt_mobile.getText() + "&password=" + Uri.encode(edt_pwd.getText().toString()) ;
	    	httpConnection.post("user/login",postdata,callbackListener);
	    	// The button is disabled until the callback runs, so repeated taps cannot send several
	    	// login requests at once.
	    	btn_login.setEnabled(false);
	    	btn_login.setText("正在登录...");
		}
	    }
	  };
	  
	/**
	 * Registration reuses the login fields instead of having a separate form, and it posts the
	 * same body to "user/register".
	 */
	private View.OnClickListener reglistener = new View.OnClickListener() {
		public void onClick(View v) {						
			
	    	if(edt_mobile.getText().toString().equals("")){
				edt_mobile.setError("请输入手机号");
				return;
	    	}
			if(edt_pwd.getText().toString().equals("")){
				edt_pwd.setError("请输入密码");
				return;
	    	}
			// The link's listener is removed while the request runs and restored in the callback,
			// which stops duplicate registrations.
			txt_reg.setOnClickListener(null);
	    	txt_reg.setText(Html.fromHtml("<font color='#a7004a'>"+ "正在联网注册账号,请稍后...</font>"));
			
			HttpConnection.CallbackListener callbackListener = new HttpConnection.CallbackListener() {
	    		public void callBack(String result) {
	    			txt_reg.setOnClickListener(reglistener);
	    			txt_reg.setText(Html.fromHtml("还没有账号？" + "<font color='#a7004a'>立即注册</font>"));
	    			if(result.equals("fail")){
	    				BaseApp.showToast(R.string.net_error);        		
	        		}else{        			
	        			Map<String,Object> ary = BaseApp.getMap(result);
	        			if(ary == null){
	        				BaseApp.showToast(R.string.net_error);
	        			}else{
	        				if( ary.get("header").toString().equals("200")){        					
	        					// Unlike login, a successful registration always stores the
	        					// credentials, whatever the auto-login box says.
	        					Map<String,Object> users = BaseApp.getMap(ary.get("body").toString());
        						SharedPreferences pf = getSharedPreferences("isalon", MODE_PRIVATE);
        						SharedPreferences.Editor editor = pf.edit();
        						editor.putString("mobile", edt_mobile.getText().toString().trim());
        						editor.putString("password", edt_pwd.getText().toString().trim());
        						editor.putString("uid", users.get("id").toString());
        						editor.commit();
	        					
	        					Intent intent = new Intent(LoginActivity.this,TabMenu.class);				        		
	        	        		startActivity(intent);
	        	        		finish();
	        					
	        				}else{
	        					BaseApp.showToast(ary.get("msg").toString());
	        				}
	        			}        			
	        		}	
	    			
	    		}
	    	};
	    	
	    	HttpConnection httpConnection = new HttpConnection();	    	
			String postdata="mobile="+edt_mobile.getText() + "&password=" + Uri.encode(edt_pwd.getText().toString()) ;
			
	    	httpConnection.post("user/register",postdata,callbackListener);
		}
    };
    
    @Override
	protected void onResume() {
	    super.onResume();
	    // The TCAgent calls are paired with the lifecycle callbacks so that each visible session
	    // of this screen is reported.
	    TCAgent.onResume(this);	    
	}

	@Override
	protected void onPause() {
	    super.onPause();
	    TCAgent.onPause(this);	 
	}
}
