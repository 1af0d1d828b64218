// Stand-in for bShare's SDK (a vendor jar no registry serves): the platforms to share to.
package com.bshare.core;

public enum PlatformType {
	SOHUMINIBLOG;

	public String getPlatfromName() {
		return name();
	}
}
