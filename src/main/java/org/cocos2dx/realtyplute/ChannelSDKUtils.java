package org.cocos2dx.realtyplute;

import android.os.Process;
import android.util.Log;

/**
 * The channel layer: hands the channel SDK's answers to the game. The game's scripts that act on
 * them are not part of this project, so each report is written to the log.
 */
public class ChannelSDKUtils {

	/** status is 0 after a login and 1 after a cancel. */
	public static void doChannelLogin(String sessionId, String time, String uid, String extension, int status){
		Log.i("game123", "doChannelLogin sessionId=" + sessionId + " time=" + time + " uid=" + uid
				+ " extension=" + extension + " status=" + status);
	}

	public static void doChannelExit(){
		Log.i("game123", "doChannelExit");
		Process.killProcess(Process.myPid());
	}

	public static void switchUser(){
		Log.i("game123", "switchUser");
	}
}
