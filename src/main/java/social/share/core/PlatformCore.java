package social.share.core;

/**
 * A platform's state: its stored values (WeiboDatabase) and whether it is active.
 */
public class PlatformCore {

	public final Platform platform;
	public WeiboDatabase database;
	public boolean active;
	public boolean customFlag;

	public PlatformCore(Platform platform) {
		this.platform = platform;
	}

	/** The platform's store, opened under its name and version on first use. */
	public WeiboDatabase getDatabase() {
		if (database == null) {
			database = new WeiboDatabase(platform.getPlatformName(), platform.getVersion());
		}
		return database;
	}

	public void initialize() {
		active = true;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/** Clears the stored values of the platform of this name. */
	public void reset(String platformName) {
		new WeiboDatabase(platformName, platform.getVersion()).database.clear();
	}

	/** 1 while active, 0 after reset. */
	public int getStatus() {
		return active ? 1 : 0;
	}

	public boolean getCustomFlag() {
		return customFlag;
	}

	/** The account name, read back by WeiboDatabase.getUserId when no "userID" is stored. */
	public void setAccountName(String account) {
		getDatabase().putValue("weibo", account);
	}
}
