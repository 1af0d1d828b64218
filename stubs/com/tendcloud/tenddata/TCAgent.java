// Stand-in for TalkingData's analytics SDK (a vendor jar no registry serves): the calls the app makes, doing nothing.
package com.tendcloud.tenddata;

import android.app.Activity;

public class TCAgent {
	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}
}
