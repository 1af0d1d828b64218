/*
 * Screen with one checkbox that mirrors the dingyue flag kept in the "isalon" preferences. A click
 * posts the saved mobile and the new state to user/dingyue. Only a reply whose header is "200"
 * stores the flag; any other reply, or a network failure, puts the box back so that box and saved
 * flag agree again. The server's msg, or net_error, is shown as a toast.
 */
package com.vallalio.xiruilin;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

public class MoreDingyueActivity extends Activity {
	CheckBox chb_dingyue;
	SharedPreferences pf;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_dingyue);
		TextView title = (TextView) findViewById(R.id.app_name);
		title.setText("订阅");

		pf = getSharedPreferences("isalon", MODE_PRIVATE);
		chb_dingyue = (CheckBox)findViewById(R.id.chb_dingyue);
		chb_dingyue.setChecked(pf.getBoolean("dingyue", false));
		chb_dingyue.setOnClickListener(dingyue_listener);
	}

	private View.OnClickListener dingyue_listener = new View.OnClickListener() {
		public void onClick(View v) {
			// The click has already toggled the box, so this is the state being requested; it is
			// held final for the callback.
			final boolean checked = chb_dingyue.isChecked();
			HttpConnection.CallbackListener callbacklistener = new HttpConnection.CallbackListener() {
				public void callBack(String result) {
					Map<String,Object> ary = BaseApp.getMap(result);
					if(ary != null && ary.get("header").toString().equals("200")){
						pf.edit().putBoolean("dingyue", checked).commit();
						BaseApp.showToast(ary.get("msg").toString());
					}else{
						// Reverts to the state before the click and leaves the preference
						// untouched; in MoreTest the flag is true, the click unchecks, the server
						// refuses, and the box ends checked.
						chb_dingyue.setChecked(!checked);
						BaseApp.showToast(ary == null ? getString(R.string.net_error) : ary.get("msg").toString());
					}
				}
			};

			HttpConnection httpconnection=new HttpConnection();
			String postData="mobile=" + pf.getString("mobile", "") + "&dingyue=" + (checked ? 1 : 0);
			httpconnection.post("user/dingyue",postData,callbacklistener);
		}
	};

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
