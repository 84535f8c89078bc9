package com.telveto.pm;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The example start: mvn -B -q test -Dtest=ExampleRun -Dplugin=device -Dmethod=getSystemInfo -Doptions='{}'
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun
{
	@Test
	public void run()
	{
		App.start();
		PluginManager.exec(System.getProperty("plugin"), System.getProperty("method"), System.getProperty("options", "{}"), 1);
		App.idle();

		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG))
		{
			System.out.println(item.msg);
		}
	}
}
