/*
 * Wraps a JSON object of call options and reads typed values from it. The constructor never
 * throws: text that does not parse gives an empty object, so every key then reads as missing.
 * Getters without a default throw JSONException on a missing or mistyped key, while those with a
 * default fall back silently. The array, object and Bundle readers copy a nested value into Java
 * collections.
 */
package com.telveto.pm;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插件参数
 */
public class PluginOption
{
	private JSONObject _options;

	public PluginOption(String optionsJson)
	{
		try
		{
			_options = new JSONObject(optionsJson);
		}
		catch (Exception e)
		{
			// An unparsable string therefore behaves like "{}", and has() is false for every key.
			_options = new JSONObject();
		}
	}

	public boolean has(String key)
	{
		return _options.has(key);
	}

	public String getString(String key) throws JSONException
	{
		return _options.getString(key);
	}

	public String getString(String key, String defaultValue)
	{
		return _options.optString(key, defaultValue);
	}

	public int getInteger(String key) throws JSONException
	{
		return _options.getInt(key);
	}

	public int getInteger(String key, int defaultValue)
	{
		return _options.optInt(key, defaultValue);
	}

	public boolean getBoolean(String key) throws JSONException
	{
		return _options.getBoolean(key);
	}

	public boolean getBoolean(String key, boolean defaultValue)
	{
		return _options.optBoolean(key, defaultValue);
	}

	public List<String> getArrayString(String key) throws JSONException
	{
		JSONArray array = _options.getJSONArray(key);
		List<String> list = new ArrayList<>();

		for (int i = 0; i < array.length(); i++)
		{
			list.add(array.getString(i));
		}

		return list;
	}

	public List<String> getArrayString(String key, List defaultValue) throws JSONException
	{
		// Only a missing key takes the default; a key that is present but not an array still
		// throws.
		return _options.has(key) ? getArrayString(key) : defaultValue;
	}

	public Map<String, Object> getObject(String key) throws JSONException
	{
		JSONObject object = _options.getJSONObject(key);
		Map<String, Object> map = new HashMap<>();

		for (Iterator<String> keys = object.keys(); keys.hasNext(); )
		{
			String k = keys.next();
			// Values are stored as org.json returns them, so nested objects and arrays stay
			// JSONObject and JSONArray.
			map.put(k, object.get(k));
		}

		return map;
	}

	public Map<String, String> getObjectString()
	{
		// Reads the whole option object, with each value in its string form.
		return _toStringMap(_options);
	}

	public Map<String, String> getObjectString(String key) throws JSONException
	{
		return _toStringMap(_options.getJSONObject(key));
	}

	public Bundle getBundle(String key) throws JSONException
	{
		Bundle bundle = new Bundle();

		for (Map.Entry<String, Object> entry : getObject(key).entrySet())
		{
			Object value = entry.getValue();

			// Only String, Integer, Double and Float values are copied; booleans, nested objects,
			// arrays and other number types are dropped without an error.
			if (value instanceof String)
			{
				bundle.putString(entry.getKey(), (String) value);
			}
			else if (value instanceof Integer)
			{
				bundle.putInt(entry.getKey(), (Integer) value);
			}
			else if (value instanceof Double)
			{
				bundle.putDouble(entry.getKey(), (Double) value);
			}
			else if (value instanceof Float)
			{
				bundle.putFloat(entry.getKey(), (Float) value);
			}
		}

		return bundle;
	}

	private static Map<String, String> _toStringMap(JSONObject object)
	{
		Map<String, String> map = new HashMap<>();

		for (Iterator<String> keys = object.keys(); keys.hasNext(); )
		{
			String k = keys.next();
			// optString gives the value's string form, so 7 becomes "7" and a nested object
			// becomes its JSON text.
			map.put(k, object.optString(k));
		}

		return map;
	}
}
