// Stand-in for bShare's SDK (a vendor jar no registry serves): keeps the settings it is given.
package com.bshare.core;

import java.util.Arrays;
import java.util.List;

public class Config {
	private static Config config = new Config();
	private boolean autoCloseShareList, shouldTrackBackClick, shouldDisplayMore;
	private String publisherUUID;
	private List<PlatformType> shareList = Arrays.asList(PlatformType.values());

	public static Config configObject() {
		return config;
	}

	public void setAutoCloseShareList(boolean autoCloseShareList) {
		this.autoCloseShareList = autoCloseShareList;
	}

	public void setShouldTrackBackClick(boolean shouldTrackBackClick) {
		this.shouldTrackBackClick = shouldTrackBackClick;
	}

	public void setPublisherUUID(String publisherUUID) {
		this.publisherUUID = publisherUUID;
	}

	public void setShouldDisplayMore(boolean shouldDisplayMore) {
		this.shouldDisplayMore = shouldDisplayMore;
	}

	public List<PlatformType> getShareList() {
		return shareList;
	}

	public void setShareList(List<PlatformType> shareList) {
		this.shareList = shareList;
	}
}
