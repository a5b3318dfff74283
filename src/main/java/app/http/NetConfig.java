package app.http;

/**
 * Network settings of the support packages.
 */
public class NetConfig {

	/** 连接和读取超时（毫秒） */
	public static class Config {
		public int connectTimeout;
		public int readTimeout;
	}
}
