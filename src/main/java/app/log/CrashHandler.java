/*
 * Installs one process-wide uncaught-exception handler that logs each crash through Log2, with an
 * extra report in debug mode, then passes it on to whatever default handler was in place before
 * install.
 */
package app.log;

import app.Log2;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	public static boolean installed;
	public static Thread.UncaughtExceptionHandler defaultHandler;

	public static void install() {
		// 已经安装过了直接返回
		if (installed) {
			return;
		}
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
		installed = true;
	}

	/** debug 模式下额外输出异常信息 */
	public static boolean debugEnabled = false;

	public CrashHandler() {
	}

	@Override
	public void uncaughtException(Thread t, Throwable e) {
		if (debugEnabled) {
			Log2.getInstance().reportError(e);
		}
		Log2.getInstance().wtf(e);
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(t, e);
		}
	}

}
