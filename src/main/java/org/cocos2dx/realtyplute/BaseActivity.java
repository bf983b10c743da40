package org.cocos2dx.realtyplute;

import android.app.Activity;

/**
 * The base of the game's activity.
 */
public class BaseActivity extends Activity {
}
