package app.network;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store kept in the app's SharedPreferences, so its values survive restarts.
 */
public class PersistentStore {

	public final Context context;
	public SharedPreferences prefs;

	public PersistentStore(Context context) {
		this.context = context;
	}

	/** Opens (or creates) the store of this name and version. */
	public void open(String name, int version) {
		prefs = context.getSharedPreferences(name + "_" + version, Context.MODE_PRIVATE);
	}

	public void putString(String key, String value) {
		prefs.edit().putString(key, value).apply();
	}

	public String getString(String key) {
		return prefs.getString(key, null);
	}

	public void clear() {
		prefs.edit().clear().apply();
	}
}
