/*
 * Connects the game's MofangAPI callbacks to the NdCommplatform SDK. onCreate sets up the SDK
 * toolbar and the switch-account listener, then registers this activity as the login, common,
 * events and pay handler. Login, account-manage and login-error events all open the SDK login, and
 * its result goes to ChannelSDKUtils.doChannelLogin. Pay events become an NdBuyInfo for
 * ndUniPayAsyn, and exit runs through ndExit. The isAppForeground field links onStop and onResume
 * so that ndPause is called once after the app has been in the background.
 */
package com.zalrilin.daltalin;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.mofang.api.ICommonHandler;
import com.mofang.api.IEventsHandler;
import com.mofang.api.ILoginHandler;
import com.mofang.api.IPayHandler;
import com.mofang.api.MofangAPI;
import com.morningglory.shell.Config;
import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.NdMiscCallbackListener;
import com.nd.commplatform.NdPageCallbackListener;
import com.nd.commplatform.entry.NdBuyInfo;
import com.nd.commplatform.gc.widget.NdToolBar;

import java.util.List;
import java.util.Random;

import org.cocos2dx.realtyplute.BaseActivity;
import org.cocos2dx.realtyplute.ChannelSDKUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Ixbetro_Game_91Activity extends BaseActivity  implements 
ILoginHandler, ICommonHandler, IEventsHandler, IPayHandler {
	/**
	 * Created in initSDK during onCreate. onDestroy recycles it and sets it to null, and its null
	 * check skips this if it was never created.
	 */
	private NdToolBar toolBar;
	/**
	 * Starts true. onStop clears it only when no process of this package is in the foreground.
	 * onResume then calls ndPause once and sets it back to true.
	 */
	private boolean isAppForeground = true;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		this.initSDK();
		this.initSwitchAccountListener();
		MofangAPI.setLoginHandler(this);
		MofangAPI.setCommonHandler(this);
		MofangAPI.setEventsHandler(this);
		MofangAPI.setPayHandler(this);
		Log.i("game123", "oncreate finish");
	}
	
	@Override
	public void onEvent(IEventsHandler.EventArgs args) {

	}

	@Override
	public void onExit(com.mofang.api.EventArgs args) {

	}

	@Override
	public void onExitCanceled(com.mofang.api.EventArgs args) {

	}

	@Override
	public void showExitDlg() {
		  // When the exit page completes, the SDK instance is destroyed first, and only then is
		  // the channel exit signalled.
		  NdCommplatform.getInstance().ndExit(new 
	                NdPageCallbackListener.OnExitCompleteListener(this){
	                    @Override 
	                    public void onComplete() {
	                    	NdCommplatform.getInstance().destory();
	                    	ChannelSDKUtils.doChannelExit();
	                    }
	                }
	            );
	}

	@Override
	public boolean isAccountManager() {
		// Always reports that account management is supported; account-manage requests then reopen
		// the SDK login.
		return true;
	}

	@Override
	public void onAccountManage(com.mofang.api.EventArgs args) {
		login();
	}

	@Override
	public void onLoginCompleted(com.mofang.api.EventArgs args) {
	}

	@Override
	public void onLogin(com.mofang.api.EventArgs args) {
		login();
	}

	@Override
	public void onLoginError(com.mofang.api.EventArgs args) {
		// A login error retries by opening the login page again.
		login();
	}

	/**
	 * Shows the SDK login page. On code 0 it passes the session id, the current Unix time in
	 * seconds (1234567 ms becomes "1234"), the uin and status 0 to doChannelLogin. On -12 it
	 * passes empty strings with status 1. Any other code sends nothing to the channel.
	 */
	private void login(){
		NdCommplatform.getInstance().ndLogin(this, new NdMiscCallbackListener.OnLoginProcessListener() {
			
			@Override
			public void finishLoginProcess(int code) {
				Log.i("game123","code = "+code);
				if(code == 0){
					//正式登录
					String uin = NdCommplatform.getInstance().getLoginUin();
					String sessionId = NdCommplatform.getInstance().getSessionId();
					ChannelSDKUtils.doChannelLogin(sessionId,System.currentTimeMillis()/1000+"",uin,"",0);
				}else if(code == -12){
					//登录取消
					
					ChannelSDKUtils.doChannelLogin("","","","",1);
				}
			}
		});
	
	}
	
	@Override
	public void onPay(com.mofang.api.EventArgs args) {
		// If the player is not logged in, the pay request is dropped and only the login is
		// started, so the game must send the payment again.
		if (!NdCommplatform.getInstance().isLogined()) {
			login();
		}else{
			// The "money" event value is in hundredths: "600" becomes 6.0.
			double money = Double.valueOf(args.getEventData("money"))/100;
			String serverid = args.getEventData("serverid_id");
			String gameUserId = args.getEventData("gameUserId");
			String extraData = args.getEventData("extraData");
			// Builds server, user and time parts joined by underscores. For example, server "3",
			// user "42", millis 1000 and random 500 give "3_42_1500". nextInt(1000) adds 0 to 999.
			String transactionId = ""+serverid+"_"+gameUserId+"_"+(System.currentTimeMillis()+new Random().nextInt(1000));
			// An amount under one hundredth (money below 1 before dividing) stops here with only a
			// log entry and no result callback.
			if(money<0.01){
				Log.i("game123","pay error, money<0.01");
				return;
			}
			// The default name is kept if extraData is missing, is not valid JSON or lacks "count" or
			// "name", since getInt throws before "name" is read.
			String productName = "钻石";
			try{
				JSONObject extraDataObj = new JSONObject(extraData == null ? "{}" : extraData);
				int count = extraDataObj.getInt("count");
				productName = extraDataObj.getString("name");
			}catch(JSONException e){
				e.printStackTrace();
			}
			NdBuyInfo buyInfo = new NdBuyInfo();
			buyInfo.setSerial(transactionId);
			// Product id is fixed at "1" and count at 1, so the whole amount is the price, and the
			// description carries the server id.
			buyInfo.setProductId("1");
			buyInfo.setProductName(productName);
			buyInfo.setProductPrice(money);
			buyInfo.setCount(1);
			buyInfo.setPayDescription(serverid);
			NdCommplatform.getInstance().ndUniPayAsyn(buyInfo, this, new
					NdMiscCallbackListener.OnPayProcessListener() {
						
						@Override
						public void finishPayProcess(int code) {
							// Every result code is only logged; nothing here reports the payment
							// outcome back to the channel.
							if (code == 0) {
								Log.i("game123","购买成功");
							}else if (code == -18003) {
								Log.i("game123","购买失败");
							}else if (code == -18004) {
								Log.i("game123","购买取消");
							}else if (code == -6004) {
								Log.i("game123","订单已提交，短信已发送");
							}else if (code == -4004) {
								Log.i("game123","订单已提交");
							}else {
								Log.i("game123","购买失败");
							}
						}
					});
		}

	}
	
	@Override
	public void onNewRole(String arg0) {
		
	}

	@Override
	public void onEnterGame(String arg0) {
	}

	@Override
	public void setFloatBtnVisible(boolean bVisible) {
	}
	
	@Override
	public boolean needShowUserCenter(){
		return false;
	}
	
	@Override
	public void showUserCenter(){
		// Opens the SDK user settings page, although needShowUserCenter reports false.
		NdCommplatform.getInstance().ndEnterUserSetting(0, this);
	}

	@Override
	public void logout() {

	}
	
	@Override
	protected void onPause(){
	    super.onPause();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (!isAppForeground) {
			NdCommplatform.getInstance().ndPause(new 
					NdPageCallbackListener.OnPauseCompleteListener(this) {
						
						@Override
						public void onComplete() {
							
						}
					});
			isAppForeground = true;
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Checks the real process importance instead of assuming the app is in the background
		// whenever this activity stops.
		if (!isAppOnForeground()) {
			isAppForeground = false;
		}
	}
	
	@Override
	protected void onDestroy(){
		Log.i("game123","onDestroy");
		if(toolBar != null){
			toolBar.recycle();
			toolBar = null;
		}
		super.onDestroy();
	}
	
	@Override
	public boolean needShowCustomTopupView(){
		// Boolean.valueOf is true only for "true" in any letter case; a missing key defaults to
		// "false".
		return Boolean.valueOf(Config.instance().getString("Is_ShowCustomTopupView","false"));
	}
	
	
	private void initSDK(){
	    toolBar = NdToolBar.create(this, 4);
		toolBar.show();
	}

	/**
	 * 检测当前应用是否处于前台
	 * return true 在前台运行，false反之
	 */
	public boolean isAppOnForeground() {
		// Scans running processes for one whose name equals this package name and whose importance
		// is IMPORTANCE_FOREGROUND. It returns false when the list is null or no process matches.
		ActivityManager activityManager = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		if (appProcesses == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// The name of the process that this object is associated with.
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance 
					== ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}
	
	private void initSwitchAccountListener(){
		// Enables restart on account switch before the listener is set.
		NdCommplatform.getInstance().
		setRestartWhenSwitchAccount(true);
		
		NdCommplatform.getInstance().setOnSwitchAccountListener(
				new NdMiscCallbackListener.OnSwitchAccountListener() {
            @Override
            public void onSwitchAccount(
            		int type) {
        		// Only type -50 triggers ChannelSDKUtils.switchUser; every other type is only
        		// logged.
        		if (type == 
        				-50) {
        			Log.i("game123","switch account");
        			ChannelSDKUtils.switchUser();
        		}else if (type == 
        				-51) {
        			Log.i("game123","switch restart");
        		}else if (type == 
        				0) {
        			Log.i("game123","switch success");
        		}else if (type ==
        				-12){
        			Log.i("game123","switch Cancel");
        		}else{
        			Log.i("game123","swicch other code = "+type);
        		}
        	}
		});
	}
}
