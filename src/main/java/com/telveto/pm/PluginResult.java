/*
 * Sends one plugin call's outcome to the game's JS by building a
 * pm.PluginManager.onResult(callbackId, success, data) call and running it on the GL thread. The
 * data goes in as raw JavaScript, so JSON values are inserted as their text and error messages are
 * quoted first. Null data appears as the literal null.
 */
package com.telveto.pm;

import java.lang.reflect.InvocationTargetException;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 插件回调结果
 */
public class PluginResult
{
	private int _callbackId;

	public PluginResult(int callbackId)
	{
		_callbackId = callbackId;
	}

	public void success()
	{
		_callback(true, null);
	}

	public void success(JSONObject data)
	{
		_callback(true, String.valueOf(data));
	}

	public void success(JSONArray data)
	{
		_callback(true, String.valueOf(data));
	}

	public void error()
	{
		_callback(false, null);
	}

	public void error(String message)
	{
		_callback(false, message == null ? null : JSONObject.quote(message));
	}

	public void error(Exception e)
	{
		// Reflective calls wrap the thrown exception, so the message of its cause is reported
		// instead.
		Throwable cause = e instanceof InvocationTargetException && e.getCause() != null ? e.getCause() : e;
		error(cause.getLocalizedMessage() != null ? cause.getLocalizedMessage() : cause.toString());
	}

	/**
	 * 在GL线程回调JS
	 */
	private void _callback(boolean success, String data)
	{
		final String js = String.format(Locale.ROOT, "pm.PluginManager.onResult(%d, %b, %s);", _callbackId, success, data);

		Cocos2dxHelper.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString(js);
			}
		});
	}
}
