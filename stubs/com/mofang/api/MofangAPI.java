/*
 * Replacement for the Mofang API's MofangAPI, which no registry serves: it keeps the channel's
 * handlers, and the game reaches them through its getters.
 */
package com.mofang.api;

public class MofangAPI {
	private static ILoginHandler loginHandler;
	private static ICommonHandler commonHandler;
	private static IEventsHandler eventsHandler;
	private static IPayHandler payHandler;

	public static void setLoginHandler(ILoginHandler handler) {
		loginHandler = handler;
	}

	public static ILoginHandler getLoginHandler() {
		return loginHandler;
	}

	public static void setCommonHandler(ICommonHandler handler) {
		commonHandler = handler;
	}

	public static ICommonHandler getCommonHandler() {
		return commonHandler;
	}

	public static void setEventsHandler(IEventsHandler handler) {
		eventsHandler = handler;
	}

	public static IEventsHandler getEventsHandler() {
		return eventsHandler;
	}

	public static void setPayHandler(IPayHandler handler) {
		payHandler = handler;
	}

	public static IPayHandler getPayHandler() {
		return payHandler;
	}
}
