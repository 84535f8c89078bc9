/*
 * Base class for plugins that receive calls by method name and Android lifecycle callbacks, and
 * that keep the Activity and Application they were handed so subclasses can reach them. exec looks
 * up a public method taking (PluginOption, PluginResult) and invokes it. onActivityCreate and
 * onApplicationCreate store their arguments, and the other hooks do nothing unless overridden. The
 * getters return null until the matching create hook has run.
 */
package com.telveto.pm;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.lang.reflect.Method;

public abstract class Plugin
{
	private Activity _activity = null;
	private Application _application = null;


	// <editor-fold desc="Public">

	/**
	 * 调用插件方法
	 */
	public void exec(String method, PluginOption option, PluginResult result) throws Exception
	{
		// getMethod finds only public methods, inherited ones included, whose parameters are
		// exactly PluginOption and PluginResult; an unknown name throws NoSuchMethodException to
		// the caller.
		Method m = this.getClass().getMethod(method, PluginOption.class, PluginResult.class);
		m.invoke(this, option, result);
	}


	public void onActivityCreate(Activity activity)
	{
		_activity = activity;
	}

	public void onActivityPause()
	{

	}

	public void onActivityResult(int requestCode, int resultCode, Intent intent)
	{

	}

	public void onActivityResume()
	{

	}

	/**
	 * Subclasses that override this must call super, or getApplication and getApplicationMetaData
	 * lose the Application.
	 */
	public void onApplicationCreate(Application application)
	{
		_application = application;
	}

	// </editor-fold>


	// <editor-fold desc="Protected">

	/**
	 * 获取Activity
	 */
	protected Activity getActivity()
	{
		return _activity;
	}

	/**
	 * 获取Application
	 */
	protected Application getApplication()
	{
		return _application;
	}

	/**
	 * 获取application元数据
	 */
	protected Bundle getApplicationMetaData()
	{
		Bundle bundle = new Bundle();

		try
		{
			// Needs onApplicationCreate to have run; with _application null this throws, the
			// exception is swallowed, and an empty Bundle is returned.
			ApplicationInfo ai = _application.getPackageManager().getApplicationInfo(_application.getPackageName(), PackageManager.GET_META_DATA);

			if (ai.metaData != null)
			{
				bundle = ai.metaData;
			}
		}
		catch (Exception e)
		{
		}

		return bundle;
	}

	// </editor-fold>

}
