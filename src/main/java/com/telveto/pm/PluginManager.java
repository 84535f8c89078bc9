/*
 * Singleton that builds plugins from the asset pm.json and routes calls and lifecycle events to
 * them. onApplicationCreate stores the Application, reads the "plugins" array, instantiates each
 * named class, then forwards the create hook. onActivityCreate stores the Activity that exec later
 * needs to post work to the UI thread. exec looks the plugin up by alias on the UI thread and
 * reports a missing plugin or a thrown exception through a PluginResult built from callbackId.
 */
package com.telveto.pm;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 插件管理器
 */
public class PluginManager
{
	private static final PluginManager _instance = new PluginManager();

	private Activity _activity = null;
	private Application _application = null;
	private HashMap<String, Plugin> _plugins = new HashMap<>();

	private PluginManager() { }

	/**
	 * 初始化
	 */
	private void _initialize()
	{
		try
		{
			// If pm.json is missing or unreadable, _loadConfig returns an empty object,
			// getJSONArray throws, and no plugins are registered.
			JSONArray jsonPlugins = _loadConfig().getJSONArray("plugins");

			for (int i = 0; i < jsonPlugins.length(); i++)
			{
				// Each entry has its own catch, so a bad class name is printed and skipped and
				// later entries still load. A duplicate alias replaces the earlier plugin.
				try
				{
					String rawname = jsonPlugins.getString(i);
					String alias = rawname;
					String name = rawname;

					// "alias:Name" registers NamePlugin under alias, e.g. "ads:AdMob" gives
					// com.telveto.pm.plugins.AdMobPlugin keyed "ads". Any other colon count uses
					// the whole string as both alias and name.
					String[] arr = rawname.split(":");

					if (arr.length == 2)
					{
						alias = arr[0];
						name = arr[1];
					}

					String className = String.format("com.telveto.pm.plugins.%1$sPlugin", name);

					// The class needs a public no-argument constructor and must extend Plugin;
					// otherwise instantiation or the cast fails and the entry is skipped.
					_plugins.put(alias, (Plugin) Class.forName(className).newInstance());
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 加载配置
	 */
	private JSONObject _loadConfig()
	{
		JSONObject jsonResult = new JSONObject();

		try (InputStream is = _application.getAssets().open("pm.json"))
		{
			// available() is taken as the whole asset size and one read fills the buffer; reading
			// zero bytes leaves the empty object.
			byte[] buffer = new byte[is.available()];

			if (is.read(buffer) > 0)
			{
				jsonResult = new JSONObject(new String(buffer, "UTF-8"));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return jsonResult;
	}

	// <editor-fold desc="Public">

	/**
	 * 执行方法
	 */
	public static void exec(final String pluginName, final String method, final String optionsJson, final int callbackId)
	{
		// Needs onActivityCreate first; before that _activity is null and this throws
		// NullPointerException on the caller's thread.
		PluginManager.getInstance()._activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				PluginManager pm = PluginManager.getInstance();
				PluginResult result = new PluginResult(callbackId);
				PluginOption option = new PluginOption(optionsJson);
				Plugin plugin = pm._plugins.get(pluginName);

				if (plugin != null) {
					try {
						plugin.exec(method, option, result);
					} catch (Exception e) {
						// Reflection wraps an exception thrown by the plugin method in
						// InvocationTargetException, so that wrapper is what reaches result.error.
						result.error(e);
					}
				} else {
					result.error("Plugin not found with: " + pluginName);
				}
			}
		});
	}

	/**
	 * 获取单例
	 */
	public static PluginManager getInstance()
	{
		return _instance;
	}

	/**
	 * 获取指定插件
	 */
	public Plugin getPlugin(String name)
	{
		return _plugins.get(name);
	}

	/**
	 * 生命周期
	 */
	public void onActivityCreate(Activity activity)
	{
		_activity = activity;

		for (Plugin p : _plugins.values())
		{
			p.onActivityCreate(activity);
		}
	}

	/**
	 * 生命周期
	 */
	public void onActivityPause()
	{
		for (Plugin p : _plugins.values())
		{
			p.onActivityPause();
		}
	}

	/**
	 * 生命周期
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		for (Plugin p : _plugins.values())
		{
			p.onActivityResult(requestCode, resultCode, intent);
		}
	}

	/**
	 * 生命周期
	 */
	public void onActivityResume()
	{
		for (Plugin p : _plugins.values())
		{
			p.onActivityResume();
		}
	}

	/**
	 * 生命周期
	 */
	public void onApplicationCreate(Application application)
	{
		_application = application;

		// Plugins are created only here, so lifecycle calls made before onApplicationCreate reach
		// none.
		_initialize();

		for (Plugin p : _plugins.values())
		{
			p.onApplicationCreate(application);
		}
	}

	// </editor-fold>
}
