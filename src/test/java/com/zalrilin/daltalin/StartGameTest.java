/*
 * Checks the launcher that the manifest names. It sets the platform's screen orientation and calls
 * ndInit with the app's settings. On success it starts the game activity, and it finishes itself
 * in either case. The platform and the log are reset before each test, and settings that a test
 * changes are restored afterwards from a copy.
 */
package com.zalrilin.daltalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.morningglory.shell.Config;
import com.nd.commplatform.NdCommplatform;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Job 1: the launcher that the manifest names initialises the 91 platform and starts the game. */
@RunWith(RobolectricTestRunner.class)
public class StartGameTest {

	/** The launcher as Android starts it: the activity that the manifest's launcher intent resolves to. */
	static Activity startLauncher() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		// The launch intent comes from the manifest's launcher entry. A manifest without one gives
		// null here, and the next line then throws.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher =
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup runs create, start and resume, so everything the launcher does on start has
		// happened by the time this returns.
		return Robolectric.buildActivity(launcher, launch).setup().get();
	}

	static List<String> logs(String tag) {
		// Returns the messages of one tag, oldest first.
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	private final Map<Object, Object> settings = new HashMap<>(Config.instance());

	@Before
	public void resetPlatform() {
		NdCommplatform.getInstance().destory();
		// The log is cleared after destory, so destory's own line is dropped too.
		ShadowLog.clear();
	}

	@After
	public void restoreSettings() {
		Config.instance().clear();
		Config.instance().putAll(settings);
	}

	@Test
	public void launcherInitialisesThePlatformAndStartsTheGame() throws Exception {
		Activity launcher = startLauncher();

		assertEquals(Start_91Activity.class, launcher.getClass());
		List<String> platform = logs("NdCommplatform");
		assertTrue(platform.contains("ndSetScreenOrientation 6"));
		assertTrue(platform.contains("ndInit appId=100001 appKey=sample-app-key versionCheck=0"));
		// With no IS_DEBUG setting, debug mode is left untouched.
		assertTrue(platform.stream().noneMatch(line -> line.startsWith("ndSetDebugMode")));
		Intent next = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Ixbetro_Game_91Activity.class.getName(), next.getComponent().getClassName());
		assertTrue(launcher.isFinishing());
		Robolectric.buildActivity(Ixbetro_Game_91Activity.class, next).setup();
	}

	@Test
	public void debugModeFollowsTheSettingInAnyCase() throws Exception {
		// "True" in mixed case still turns debug mode on, and it is passed to the platform as 0.
		Config.instance().setProperty("IS_DEBUG", "True");
		startLauncher();
		assertTrue(logs("NdCommplatform").contains("ndSetDebugMode 0"));
	}

	@Test
	public void refusedInitClosesTheLauncherWithoutTheGame() throws Exception {
		// Without QD_Property1, the expected appId is 0. The platform's ndInit refuses it because
		// it needs an id above 0, so no game intent is sent.
		Config.instance().remove("QD_Property1");
		Activity launcher = startLauncher();

		assertTrue(logs("NdCommplatform").contains("ndInit appId=0 appKey=sample-app-key versionCheck=0"));
		assertNull(shadowOf(launcher).getNextStartedActivity());
		assertTrue(launcher.isFinishing());
	}
}
