package social.share.core;

import android.text.TextUtils;

import app.SdkRuntime;
import app.network.PersistentStore;

public class WeiboDatabase {
	
	public PersistentStore database;
	
	public WeiboDatabase(String sns, int v){
		database = new PersistentStore(SdkRuntime.getContext());
		// Each sns value opens its own store under this prefix, with v as the version.
		database.open("cn_sharesdk_weibodb_" + sns, v);
	}
	
	/** means key-value pairs deposited in the database */
	public void putValue(String key, String value) {
		database.putString(key, value);
	}
	
	/** means key read values */
	public String getValue(String key) {
		return database.getString(key);
	}
	
	/** Returns the value of "userID", or the value of "weibo" if that is empty */
	public String getUserId() {
		String id = database.getString("userID");
		// An empty string counts the same as a missing value before falling back to "weibo".
		if (TextUtils.isEmpty(id)) {
			id = database.getString("weibo");
		}
		return id;
	}
	
	/** Maps the stored "gender" value: "0" gives "m", "1" gives "f", anything else null */
	public String getGender() {
		String g = database.getString("gender");
		if ("0".equals(g)) {
			return "m";
		} else if ("1".equals(g)) {
			return "f";
		}
		return null;
	}
	
}
