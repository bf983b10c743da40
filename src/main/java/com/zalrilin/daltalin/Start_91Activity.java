/*
 * Launch screen that configures and initialises the NdCommplatform SDK using the app id and key
 * from Config. On init result 0 it opens Ixbetro_Game_91Activity; any other result closes the app
 * without starting the game.
 */
package com.zalrilin.daltalin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.morningglory.shell.Config;
import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.OnInitCompleteListener;
import com.nd.commplatform.entry.NdAppInfo;

/**
 * 游戏启动Activity， 并且初始化SDK
 */

public class Start_91Activity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initSDK();
	}
	
	private void initSDK(){
		// Debug mode is set only when the IS_DEBUG value is "true" in any letter case.
		boolean isDebug =Boolean.valueOf(Config.instance().getString("IS_DEBUG","false"));
		if(isDebug){
			NdCommplatform.getInstance().ndSetDebugMode(0);
		}
		NdCommplatform.getInstance().ndSetScreenOrientation(6);

		OnInitCompleteListener onInitCompleteListener = new OnInitCompleteListener(){
			@Override
			protected void onComplete(int ndFlag) {
				switch(ndFlag){
				case 0:
					startActivity(new Intent(Start_91Activity.this, Ixbetro_Game_91Activity.class));
					// Finished in both branches, so this screen never stays on the back stack.
					finish();
					break;
				default:
					finish();
					break;
				}
			}
			
		};
		NdAppInfo info = new NdAppInfo();
		info.setCtx(this);
		// Without config entries these fall back to id 0 and an empty key.
		info.setAppId(Config.instance().getInt("QD_Property1", 0));
		info.setAppKey(Config.instance().getString("QD_Property2", ""));
		info.setNdVersionCheckStatus(0);
		NdCommplatform.getInstance().ndInit(this, info, onInitCompleteListener);
	}

}
