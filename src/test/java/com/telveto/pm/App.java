package com.telveto.pm;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telveto.cocosnativeboilerplate.cocos.AppActivity;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as the host does and reads the answers the game's JS receives.
 */
public class App
{
	private static int _callbackId = 0;

	public static AppActivity start()
	{
		ShadowLog.clear();
		return Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	public static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Calls a plugin through PluginManager.exec and returns its answer, or null when none came yet.
	 */
	public static String exec(String plugin, String method, String options)
	{
		PluginManager.exec(plugin, method, options, ++_callbackId);
		return answer();
	}

	/**
	 * The answer to the last exec.
	 */
	public static String answer()
	{
		idle();
		String prefix = "pm.PluginManager.onResult(" + _callbackId + ", ";
		String found = null;

		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG))
		{
			if (item.msg.startsWith(prefix))
			{
				found = item.msg;
			}
		}

		return found;
	}

	public static JSONObject data(String answer) throws Exception
	{
		return new JSONObject(_successData(answer));
	}

	public static JSONArray list(String answer) throws Exception
	{
		return new JSONArray(_successData(answer));
	}

	private static String _successData(String answer)
	{
		if (answer == null || !answer.contains(", true, "))
		{
			throw new AssertionError("not a success: " + answer);
		}

		return answer.substring(answer.indexOf(", true, ") + 8, answer.length() - 2);
	}
}
