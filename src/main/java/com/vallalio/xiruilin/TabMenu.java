/*
 * Tab host with two tabs tagged "msg" and "more" whose contents are MsgActivity and MoreActivity;
 * MsgTest looks up these tags and labels.
 */
package com.vallalio.xiruilin;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

public class TabMenu extends TabActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("msg").setIndicator("信息").setContent(new Intent(this, MsgActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("more").setIndicator("更多").setContent(new Intent(this, MoreActivity.class)));
	}
}
