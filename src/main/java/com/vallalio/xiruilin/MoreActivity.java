/*
 * "More" menu screen with five entries: logout, about, subscriptions, update and share. Logout,
 * about, subscriptions and update each start another activity. Share opens the bShare share list.
 * Share events come back through ShareHandler on its own callbacks and are posted to the
 * activity's Handler as the codes 1 to 4, which the handler turns into toasts on the main thread.
 */
package com.vallalio.xiruilin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bshare.BShare;
import com.bshare.core.BSShareItem;
import com.bshare.core.Config;
import com.bshare.core.DefaultHandler;
import com.bshare.core.PlatformType;
import com.bshare.core.ShareResult;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class MoreActivity extends Activity {
	TextView txt_logout,txt_about,txt_dingyue,txt_update,txt_share;
	BShare bshare; 
	Context context;
	/**
	 * Codes: 1 = share succeeded, 2 = share failed, 3 = share started. Any other code, which
	 * ShareHandler sends as 4 on a verification error, shows the authentication-failed toast.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				Toast.makeText(MoreActivity.this, "分享成功,谢谢!", Toast.LENGTH_SHORT).show();
			} else if (msg.what == 2) {
				Toast.makeText(MoreActivity.this, "分享失败,请重试.",Toast.LENGTH_SHORT).show();
			} else if (msg.what == 3) {
				Toast.makeText(MoreActivity.this, "正在分享,请稍后...",Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(MoreActivity.this, "认证失败,请重试.",Toast.LENGTH_SHORT).show();
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);
		
		context = this;
		
		// The bShare settings are set on a shared Config object, so they apply to every later
		// share from the app, not just to this screen.
		Config.configObject().setAutoCloseShareList(true);
		// setShouldTrackBackClick is called twice, and the later call with false is the value that
		// takes effect.
		Config.configObject().setShouldTrackBackClick(true);
		Config.configObject().setPublisherUUID("YOUR_BSHARE_PUBLISHER_UUID");
		
		Config.configObject().setShouldDisplayMore(true);
		Config.configObject().setShouldTrackBackClick(false);
		// The share list is copied into a new ArrayList and set back, which leaves its platforms
		// and their order unchanged.
		List<PlatformType> platforms = new ArrayList<PlatformType>	(Config.configObject().getShareList());
		
		Config.configObject().setShareList(platforms);
		
		txt_logout = (TextView)findViewById(R.id.txt_logout);
		txt_about = (TextView)findViewById(R.id.txt_about);
		txt_dingyue =(TextView)findViewById(R.id.txt_dingyue);
		txt_update =(TextView)findViewById(R.id.txt_update);
		txt_share =(TextView)findViewById(R.id.txt_share);
		
		txt_logout.setOnClickListener(logout_listener);
		txt_about.setOnClickListener(about_listener);
		txt_dingyue.setOnClickListener(dingyue_listener);
		txt_update.setOnClickListener(update_listener);
		txt_share.setOnClickListener(share_listener);
		
		TextView title = (TextView) findViewById(R.id.app_name);
		title.setText("更多...");
	}
	
	/**
	 * Logout clears only mobile and password and leaves uid in place. Because MainActivity checks
	 * only "mobile", the next start goes to LoginActivity.
	 */
	private View.OnClickListener logout_listener = new View.OnClickListener() {
	    public void onClick(View v) {
	    	SharedPreferences pf = getSharedPreferences("isalon", MODE_PRIVATE);
		    SharedPreferences.Editor editor = pf.edit();
		    editor.putString("mobile", "");
		    editor.putString("password", "");
		    editor.commit();
		    
		    Intent intent = new Intent(MoreActivity.this,LoginActivity.class);
			startActivity(intent);
			// Finishing keeps Back on the login screen from returning to this menu.
			finish();		    
	    }
	};
	
	private View.OnClickListener about_listener = new View.OnClickListener() {
	    public void onClick(View v) {
	    	Intent intent = new Intent(MoreActivity.this,MoreAboutActivity.class);
			startActivity(intent);
	    }
	};
	
	private View.OnClickListener dingyue_listener = new View.OnClickListener() {
	    public void onClick(View v) {
	    	Intent intent = new Intent(MoreActivity.this,MoreDingyueActivity.class);
			startActivity(intent);
	    }
	};
	
	private View.OnClickListener update_listener = new View.OnClickListener() {
	    public void onClick(View v) {
	    	Intent intent = new Intent(MoreActivity.this,MoreUpdateActivity.class);
			startActivity(intent);
	    }
	};
	
	private View.OnClickListener share_listener = new View.OnClickListener() {
	    public void onClick(View v) {	    	
	    	// BShare.instance is called on each tap, using the context saved in onCreate.
	    	bshare=BShare.instance(context);
			// The item is built with SOHUMINIBLOG as its platform and a fixed promotional text.
			// The last two arguments are empty strings.
			BSShareItem shareItem = new BSShareItem(PlatformType.SOHUMINIBLOG,"我正在试用示例客户端!最新产品、资讯、服务、优惠活动一手掌握，爱美的你也来了解一下吧！下载: http://downloads.example/api/?tcode/down/sid/7","","");
	    	bshare.showShareList(MoreActivity.this,shareItem,new ShareHandler(handler));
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
	/**
	 * Adapter from bShare's callbacks to the activity's Handler. It sends codes instead of
	 * touching views, so the toasts run on the Handler's thread.
	 */
	private class ShareHandler extends DefaultHandler {
		private Handler handler;

		public ShareHandler(Handler handler) {
			this.handler = handler;
		}

		@Override
		public void onShareComplete(PlatformType p, ShareResult sr) {
			System.out.println(p.getPlatfromName());
			// The ShareResult is attached as the message object, but handleMessage looks only at
			// msg.what.
			Message msg = handler.obtainMessage(sr.isSuccess() ? 1 : 2, sr);
			handler.sendMessage(msg);
		}

		@Override
		public void onShareStart(PlatformType p, BSShareItem shareItem) {
			handler.sendEmptyMessage(3);
		}

		@Override
		public void onVerifyError(PlatformType p) {
			handler.sendEmptyMessage(4);
		}
	}

}
