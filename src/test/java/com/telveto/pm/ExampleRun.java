/*
 * Starts the app under Robolectric and replays the calls given in the calls system property, one
 * per line as alias, method and optional JSON options. After each call it prints every bridge
 * evaluation logged since the previous call, and any activity started for result.
 */
package com.telveto.pm;

import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;

import com.telveto.cocosnativeboilerplate.cocos.AppActivity;

import java.util.List;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * The example start, one call of the game's JS a line:
 * mvn -B -q test -Dtest=ExampleRun -Dcalls=$'alias method {"option":1}\nalias method'
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun
{
	@Test
	public void run()
	{
		// A random 16-hex-digit ANDROID_ID gives each run a fresh device id.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
				UUID.randomUUID().toString().replace("-", "").substring(0, 16));
		AppActivity activity = App.start();
		int printed = 0;

		for (String call : System.getProperty("calls", "").split("\n"))
		{
			// Splitting into at most three parts keeps the spaces inside the JSON options; for
			// "ads init" parts has length 2 and the options default to {}.
			String[] parts = call.trim().split(" ", 3);

			if (parts.length < 2)
			{
				continue;
			}

			App.exec(parts[0], parts[1], parts.length > 2 ? parts[2] : "{}");
			List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG);

			for (; printed < items.size(); printed++)
			{
				System.out.println(items.get(printed).msg);
			}

			ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();

			if (started != null)
			{
				System.out.println("Started for result: " + started.intent);
			}
		}
	}
}
