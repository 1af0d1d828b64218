// Stand-in for bShare's SDK (a vendor jar no registry serves): whether a share worked.
package com.bshare.core;

public class ShareResult {
	private boolean success;

	public ShareResult(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return success;
	}
}
