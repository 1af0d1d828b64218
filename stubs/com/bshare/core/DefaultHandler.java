// Stand-in for bShare's SDK (a vendor jar no registry serves): what a share reports; by default nothing is done.
package com.bshare.core;

public class DefaultHandler {
	public void onShareStart(PlatformType p, BSShareItem shareItem) {
	}

	public void onShareComplete(PlatformType p, ShareResult sr) {
	}

	public void onVerifyError(PlatformType p) {
	}
}
