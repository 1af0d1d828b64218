// Stand-in for bShare's SDK (a vendor jar no registry serves): hands the item's text to the system share.
package com.bshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bshare.core.BSShareItem;
import com.bshare.core.DefaultHandler;
import com.bshare.core.ShareResult;

public class BShare {
	public static BShare instance(Context context) {
		return new BShare();
	}

	public void showShareList(Activity activity, BSShareItem item, DefaultHandler handler) {
		handler.onShareStart(item.getPlatform(), item);
		boolean success = true;
		try {
			Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, item.getText());
			activity.startActivity(Intent.createChooser(send, null));
		} catch (RuntimeException e) {
			success = false;
		}
		handler.onShareComplete(item.getPlatform(), new ShareResult(success));
	}
}
