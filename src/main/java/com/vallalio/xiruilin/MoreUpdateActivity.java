/*
 * Version-check screen: on creation it posts an empty form to admin/version. On a "200" header it
 * parses the nested body for version and url and writes the outcome into txt_about. A null reply
 * toasts net_error, and any other header toasts the server's msg.
 */
package com.vallalio.xiruilin;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

public class MoreUpdateActivity extends Activity {
	TextView txt_about;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_about);
		TextView title = (TextView) findViewById(R.id.app_name);
		title.setText("检查更新");

		txt_about = (TextView)findViewById(R.id.txt_about);

		HttpConnection.CallbackListener callbacklistener = new HttpConnection.CallbackListener() {
			public void callBack(String result) {
				Map<String,Object> ary = BaseApp.getMap(result);
				if(ary == null){
					BaseApp.showToast(R.string.net_error);
				}else if(ary.get("header").toString().equals("200")){
					// getMap leaves body as a nested JSONObject, so it is turned back into JSON
					// text and parsed again.
					Map<String,Object> body = BaseApp.getMap(ary.get("body").toString());
					String version = body.get("version").toString();
					try {
						// Only an exact string match with the installed versionName counts as
						// current; any other version text is shown as new together with its url.
						if(version.equals(getPackageManager().getPackageInfo(getPackageName(), 0).versionName)){
							txt_about.setText("已是最新版本");
						}else{
							txt_about.setText("发现新版本: " + version + "\n下载: " + body.get("url"));
						}
					} catch (PackageManager.NameNotFoundException e) {
						BaseApp.showToast(R.string.data_error);
					}
				}else{
					BaseApp.showToast(ary.get("msg").toString());
				}
			}
		};

		HttpConnection httpconnection=new HttpConnection();
		httpconnection.post("admin/version","",callbacklistener);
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
