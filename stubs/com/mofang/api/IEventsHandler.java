/* Replacement for the Mofang API: the game's events that it tells the channel of. */
package com.mofang.api;

import java.util.Map;

public interface IEventsHandler {
	/** The data of one game event. */
	class EventArgs extends com.mofang.api.EventArgs {
		public EventArgs(Map<String, String> eventData) {
			super(eventData);
		}
	}

	void onEvent(EventArgs args);

	void onNewRole(String role);

	void onEnterGame(String role);
}
