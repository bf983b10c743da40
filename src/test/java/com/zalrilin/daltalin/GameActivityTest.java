/*
 * Drives the game activity through the handlers it registers with MofangAPI, and checks what it
 * logs: NdCommplatform calls under "NdCommplatform" and channel reports under "game123". Each test
 * starts the launcher first, then builds the game from the intent that the launcher sent.
 * NdCommplatform is a single shared instance, so the loginCode set here decides the answer the
 * activity gets from ndLogin. Order lines are read back in the format that ndUniPayAsyn logs, and
 * login reports in the format of ChannelSDKUtils.doChannelLogin.
 */
package com.zalrilin.daltalin;

import static com.zalrilin.daltalin.StartGameTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.mofang.api.EventArgs;
import com.mofang.api.MofangAPI;
import com.morningglory.shell.Config;
import com.nd.commplatform.NdCommplatform;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/** Jobs 2 to 10: the game activity that the launcher starts, asked by the game through MofangAPI. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	private ActivityController<Ixbetro_Game_91Activity> game;
	private final NdCommplatform platform = NdCommplatform.getInstance();

	@Before
	public void startGame() throws Exception {
		// destory clears the uin and session left by an earlier test, so every test begins logged
		// out; payWithoutLoginOnlyLogsIn relies on this.
		platform.destory();
		platform.loginCode = 0;
		// With the default settings, the launcher's ndInit succeeds and the launcher starts the
		// game, so getNextStartedActivity returns that intent.
		Activity launcher = StartGameTest.startLauncher();
		Intent next = shadowOf(launcher).getNextStartedActivity();
		game = Robolectric.buildActivity(Ixbetro_Game_91Activity.class, next).setup();
	}

	@After
	public void restore() {
		// Config and the platform are single instances, so the values a test changes are put back
		// to their defaults here.
		platform.loginCode = 0;
		Config.instance().setProperty("Is_ShowCustomTopupView", "false");
	}

	/**
	 * Reads keys and values in turn: event("a", "1", "b", "2") gives {a=1, b=2}, and event() gives
	 * an empty map. An odd count reads past the end of the array and throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static EventArgs event(String... keysAndValues) {
		Map<String, String> data = new HashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			data.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return new EventArgs(data);
	}

	/**
	 * money is in hundredths, so the tests expect price 6.0 for "600". serverid_id and gameUserId
	 * open the order's serial, and extraData carries the product's JSON.
	 */
	private static EventArgs order(String money, String extraData) {
		return event("money", money, "serverid_id", "3", "uid", "u1", "channel", "91", "gameUserId", "77",
				"extraData", extraData, "gameUserName", "hero", "level", "10");
	}

	private static List<String> orders() {
		// Keeps only the order lines, each one written by ndUniPayAsyn, in the order they were
		// placed.
		return logs("NdCommplatform").stream().filter(line -> line.startsWith("ndUniPayAsyn")).toList();
	}

	private static List<String> channelLogins() {
		return logs("game123").stream().filter(line -> line.startsWith("doChannelLogin")).toList();
	}

	@Test
	public void setUpShowsTheToolbarAndRegistersTheActivity() {
		Ixbetro_Game_91Activity activity = game.get();
		List<String> calls = logs("NdCommplatform");
		assertTrue(calls.contains("toolbar show place=4"));
		assertTrue(calls.contains("setRestartWhenSwitchAccount true"));
		assertNotNull(platform.getOnSwitchAccountListener());
		assertSame(activity, MofangAPI.getLoginHandler());
		assertSame(activity, MofangAPI.getCommonHandler());
		assertSame(activity, MofangAPI.getEventsHandler());
		assertSame(activity, MofangAPI.getPayHandler());
	}

	@Test
	public void loginReportsTheSessionToTheChannel() {
		// The report's time is in seconds, so the bounds are taken in seconds on both sides of the
		// call.
		long before = System.currentTimeMillis() / 1000;
		MofangAPI.getLoginHandler().onLogin(event());
		long after = System.currentTimeMillis() / 1000;

		assertTrue(platform.isLogined());
		String report = channelLogins().get(0);
		String prefix = "doChannelLogin sessionId=" + platform.getSessionId() + " time=";
		assertTrue(report, report.startsWith(prefix));
		// Splitting at the first space puts the time in rest[0] and "uid=... extension= status=0"
		// in rest[1].
		String[] rest = report.substring(prefix.length()).split(" ", 2);
		long time = Long.parseLong(rest[0]);
		assertTrue(time >= before && time <= after);
		assertEquals("uid=" + platform.getLoginUin() + " extension= status=0", rest[1]);
	}

	@Test
	public void loginErrorAndAccountManageLogInAgain() {
		// Each call is expected to log in again. The platform keeps the uin across logins, so both
		// reports carry the same uid.
		MofangAPI.getLoginHandler().onLoginError(event());
		MofangAPI.getLoginHandler().onAccountManage(event());
		List<String> reports = channelLogins();
		assertEquals(2, reports.size());
		String uid = " uid=" + platform.getLoginUin() + " ";
		assertTrue(reports.get(0).contains(uid) && reports.get(1).contains(uid));
	}

	@Test
	public void cancelledLoginReportsStatusOneAndOtherCodesNothing() {
		// With -12, the report has status 1 and empty fields rather than "null", because the
		// platform holds no session.
		platform.loginCode = -12;
		MofangAPI.getLoginHandler().onLogin(event());
		assertEquals(List.of("doChannelLogin sessionId= time= uid= extension= status=1"), channelLogins());

		ShadowLog.clear();
		// Any other failure code is only logged as "code = <n>", and no report is sent.
		platform.loginCode = -100;
		MofangAPI.getLoginHandler().onLogin(event());
		assertTrue(logs("game123").contains("code = -100"));
		assertTrue(channelLogins().isEmpty());
	}

	@Test
	public void payPlacesAnOrderWithTheGamesData() {
		MofangAPI.getLoginHandler().onLogin(event());
		// Traced: 600 hundredths gives price 6.0. serverid 3 and gameUserId 77 open the serial,
		// and productName comes from the JSON's name. count stays 1 even though the JSON says 60.
		MofangAPI.getPayHandler().onPay(order("600", "{\"count\":60,\"name\":\"gold\"}"));

		String line = orders().get(0);
		assertTrue(line, line.matches("ndUniPayAsyn serial=3_77_\\d+ productId=1 productName=gold price=6.0"
				+ " count=1 description=3"));
		// ndUniPayAsyn always answers -18003, so the text that the activity logs for that answer
		// is expected under game123.
		assertTrue(logs("game123").contains("购买失败"));
	}

	@Test
	public void payWithoutLoginOnlyLogsIn() {
		// @Before left the platform logged out, so pay is expected to start a login, which gives
		// one report, and to place no order.
		MofangAPI.getPayHandler().onPay(order("600", "{}"));
		assertTrue(orders().isEmpty());
		assertEquals(1, channelLogins().size());
	}

	@Test
	public void payUnderOneHundredthPlacesNoOrder() {
		MofangAPI.getLoginHandler().onLogin(event());
		// "0.5" hundredths is 0.005, which is under the 0.01 floor, so no order is placed.
		MofangAPI.getPayHandler().onPay(order("0.5", "{}"));
		assertTrue(orders().isEmpty());
		assertTrue(logs("game123").contains("pay error, money<0.01"));
	}

	@Test
	public void payKeepsTheDefaultNameWithoutCountOrJsonOrExtraData() {
		MofangAPI.getLoginHandler().onLogin(event());
		// The name stays the default in three cases: the JSON has no "count", extraData is not
		// JSON, or there is no extraData. 100 hundredths gives price 1.0.
		MofangAPI.getPayHandler().onPay(order("100", "{\"name\":\"gold\"}"));
		MofangAPI.getPayHandler().onPay(order("100", "gold"));
		MofangAPI.getPayHandler().onPay(order("100", null));
		List<String> orders = orders();
		assertEquals(3, orders.size());
		for (String line : orders) {
			assertTrue(line, line.contains(" productName=钻石 price=1.0 "));
		}
	}

	@Test
	public void exitDestroysThePlatformThenEndsTheGame() {
		MofangAPI.getLoginHandler().onLogin(event());
		// Clearing drops the lines from setup and login, so the log holds only the exit's calls,
		// in order.
		ShadowLog.clear();
		ShadowProcess.clearKilledProcesses();
		MofangAPI.getCommonHandler().showExitDlg();

		// ndExit must come before destory, and destory also ends the login, which isLogined
		// checks.
		assertEquals(List.of("ndExit", "destory"), logs("NdCommplatform"));
		assertFalse(platform.isLogined());
		assertTrue(logs("game123").contains("doChannelExit"));
		// doChannelExit kills the app's own process, and Robolectric records the kill so the test
		// can check it.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void userCenterOpensTheUserSettings() {
		MofangAPI.getCommonHandler().showUserCenter();
		assertTrue(logs("NdCommplatform").contains("ndEnterUserSetting 0"));
	}

	@Test
	public void switchAccountTellsTheGameOnlyOnMinusFifty() {
		// Nearby codes and 0 must not reach the game; only -50 does.
		for (int type : new int[] {-51, 0, -12, 7}) {
			platform.getOnSwitchAccountListener().onSwitchAccount(type);
		}
		assertFalse(logs("game123").contains("switchUser"));

		platform.getOnSwitchAccountListener().onSwitchAccount(-50);
		assertTrue(logs("game123").contains("switchUser"));
	}

	@Test
	public void returnFromTheBackgroundShowsThePausePageOnce() {
		ActivityManager manager = (ActivityManager) game.get().getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
		process.processName = game.get().getPackageName();
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
		// Marking the app's process as background makes the next return count as a return from the
		// background.
		shadowOf(manager).setProcesses(Collections.singletonList(process));

		// A stop followed by a return from the background shows the pause page. The pause and
		// resume after it have no stop, so the count stays at 1.
		game.pause().stop().restart().start().resume();
		game.pause().resume();
		assertEquals(1, logs("NdCommplatform").stream().filter("ndPause"::equals).count());
	}

	@Test
	public void stopInTheForegroundShowsNoPausePage() {
		// The process is not marked as background here, so the stop is not followed by a pause
		// page.
		game.pause().stop().restart().start().resume();
		assertFalse(logs("NdCommplatform").contains("ndPause"));
	}

	@Test
	public void customTopupViewOnlyWhenTheSettingIsTrue() {
		// The setting is false by default. "TRUE" in capitals still turns it on, so the comparison
		// ignores case.
		assertFalse(MofangAPI.getPayHandler().needShowCustomTopupView());
		Config.instance().setProperty("Is_ShowCustomTopupView", "TRUE");
		assertTrue(MofangAPI.getPayHandler().needShowCustomTopupView());
	}

	@Test
	public void closingRecyclesTheToolbarOnce() {
		// Destroying the activity must recycle the toolbar shown in setup exactly once.
		game.pause().stop().destroy();
		assertEquals(1, logs("NdCommplatform").stream().filter("toolbar recycle"::equals).count());
	}
}
