/*
 * Replacement for the Mofang API's EventArgs, which no registry serves: the data of one request
 * from the game, key to value.
 */
package com.mofang.api;

import java.util.Map;

public class EventArgs {
	private final Map<String, String> eventData;

	public EventArgs(Map<String, String> eventData) {
		this.eventData = eventData;
	}

	/** The value under key, or null where there is none. */
	public String getEventData(String key) {
		return eventData.get(key);
	}
}
