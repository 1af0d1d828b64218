// Stand-in for bShare's SDK (a vendor jar no registry serves): the item to share.
package com.bshare.core;

public class BSShareItem {
	private PlatformType platform;
	private String text;

	public BSShareItem(PlatformType platform, String text, String url, String imageUrl) {
		this.platform = platform;
		this.text = text;
	}

	public PlatformType getPlatform() {
		return platform;
	}

	public String getText() {
		return text;
	}
}
