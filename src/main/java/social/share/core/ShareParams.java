package social.share.core;

import app.network.JsonCodec;
import social.share.core.log.BBLogHandler;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Map;

/** Base class used to transfer share parameters. */
public abstract class ShareParams {

	public HashMap<String, Object> params = new HashMap<String, Object>();

	/**
	 * Insert a value into the map. The value can be any Object or null.
	 * 
	 * @param key a String, or null
	 * @param value an Object, or null
	 */
	public void put(String key, Object value) {
		params.put(key, value);
	}

	/** Returns the stored value, or a zero/false/empty default for primitive, boolean and map types. */
	public <T> T getValue(String key, Class<T> type) {
		// A key mapped to null is treated the same as a missing key.
		Object value = params.get(key);
		if (value != null) {
			// A stored value of a different type throws ClassCastException here instead of falling
			// back to a default.
			return castValue(type, value);
		} else {
			if (Byte.class.equals(type) || byte.class.equals(type)) {
				return castValue(type, new Byte((byte) 0));
			} else if (Short.class.equals(type) || short.class.equals(type)) {
				return castValue(type, new Short((short) 0));
			} else if (Integer.class.equals(type) || int.class.equals(type)) {
				return castValue(type, new Integer(0));
			} else if (Long.class.equals(type) || long.class.equals(type)) {
				return castValue(type, new Long(0));
			} else if (Float.class.equals(type) || float.class.equals(type)) {
				return castValue(type, new Float(0));
			} else if (Double.class.equals(type) || double.class.equals(type)) {
				return castValue(type, new Double(0));
			} else if (Boolean.class.equals(type) || boolean.class.equals(type)) {
				return castValue(type, false);
			} else if (HashMap.class.equals(type) || Map.class.equals(type)) {
				return castValue(type, new HashMap<String, Object>());
			} else {
				// Strings, arrays and all other types default to null, so getTitleUrl and getUrl
				// return null when unset.
				return null;
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> T castValue(Class<T> type, Object value) {
		if (type.isPrimitive()) {
			return (T) Array.get(Array.newInstance(type, 1), 0).getClass().cast(value);
		}
		return type.cast(value);
	}

	public HashMap<String, Object> getParams() {
		// The params field is public and may be set to null. The empty map returned then is not
		// stored, so writes to it are lost.
		return params!=null?params:new HashMap<String, Object>();
	}

	/** Retrieve parameters by Json format */
	public String toString() {
		try {
			JsonCodec g = new JsonCodec();
			// The whole map is encoded as JSON. Any failure is logged and gives null, never an
			// exception.
			return g.toJson(params);
		} catch (Throwable e) {
			BBLogHandler.getInstance().logError(e);
		}
		return null;
	}

	/** Set the URL of the title-head picture. */
	public void setTitleUrl(String value) {
		put("titleUrl", value);
	}

	public String getTitleUrl() {
		return getValue("titleUrl", String.class);
	}

	/**
	 * Set the URL for users to view the shared content.
	 */
	public void setUrl(String value) {
		put("url", value);
	}

	public String getUrl() {
		return getValue("url", String.class);
	}

	public String[] getCustomFlag() {
		return getValue("customFlag", String[].class);
	}
	
	public HashMap<String, Object> getLoopshareParams() {
		// A missing key gives an empty map, not null.
		return getValue("loopshare_params_mobid", HashMap.class);
	}

}
