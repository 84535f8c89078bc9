/*
 * Checks that plugin aliases resolve to their plugin classes, and that answers, error answers
 * included, reach the JS bridge through PluginManager.
 */
package com.telveto.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telveto.pm.plugins.DevicePlugin;
import com.telveto.pm.plugins.NotificationPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HostTest
{
	@Test
	public void registersAliasesFromConfigAndAnswersThroughTheBridge() throws Exception
	{
		App.start();

		assertTrue(PluginManager.getInstance().getPlugin("device") instanceof DevicePlugin);
		assertTrue(PluginManager.getInstance().getPlugin("notification") instanceof NotificationPlugin);
		// App.data parses the success data as JSON, so this line also fails if the call did not
		// succeed.
		assertEquals(3, App.data(App.exec("device", "getAppTrackingStatus", "{}")).getInt("status"));
	}

	@Test
	public void answersErrors()
	{
		App.start();

		assertTrue(App.exec("nope", "init", "{}").endsWith(", false, \"Plugin not found with: nope\");"));
		// Only checks that the error text names the missing method.
		assertTrue(App.exec("device", "noSuchMethod", "{}").contains("noSuchMethod"));
		assertTrue(App.exec("notification", "add", "{}").endsWith(", false, \"No value for id\");"));
	}
}
