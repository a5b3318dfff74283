/*
 * Keeps one logger per tag and turns debug, info, warn and error calls into text handed to a log
 * collector, not to the platform log. Each level method checks the global disabled switch, formats
 * its message or renders a stack trace, and calls printLog, which prefixes process and thread
 * details and delivers the entry to the logger's own collector or else the global one. Loading the
 * class installs the crash handler.
 */
package app.log;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.HashMap;

/**
 * 日志打印工具
 * 
 */
public abstract class Logger {
	/**
	 * Global switch for every logger; when true each output method returns 0 before formatting
	 * anything.
	 */
	public static boolean disabled;
	public static LogCollector globalCollector;
	public static HashMap<String, Logger> loggers = new HashMap<String, Logger>();

	// 线程异常捕捉
	static {
		// Runs once when Logger is first loaded, so any code that touches a logger also gets
		// uncaught exceptions routed through CrashHandler.
		CrashHandler.install();
	}

	public LogCollector collector;

	public Logger() {
	}

	// ============================================================================
	/**
	 * 用于设置当前标签的日志收集器
	 * 
	 * @param sdkTag
	 *            标签
	 * @param collector
	 *            日志收集器
	 */
	public static void withCollector(String sdkTag, LogCollector collector) {
		// Creates the tagged logger first if needed, so the collector can be set before any
		// message is logged.
		getLogger(sdkTag).setCollector(collector);
	}

	/**
	 * 设置一个全局日志收集器
	 * 
	 * @param collector
	 *            日志收集器
	 */
	public static <Collector extends LogCollector> Collector setGlobalCollector(Collector collector) {
		// Returning the argument with its own type lets a caller create, register and keep a
		// collector in one expression.
		globalCollector = collector;
		return collector;
	}

	/**
	 * 获取指定标签的日志对象
	 * 
	 * @param sdkTag
	 *            标签
	 * @param exkOn
	 *            未使用
	 * @return 日志对象
	 */
	public static Logger acquire(String sdkTag, boolean exkOn) {
		return getLogger(sdkTag);
	}

	/**
	 * 获取指定标签的日志对象，不存在时创建
	 * 
	 * @param sdkTag
	 *            标签
	 */
	public static Logger getLogger(String sdkTag) {
		// Locking the map makes lookup and creation one step, so two threads asking for a new tag
		// share a single instance and a collector set on it stays for later callers.
		synchronized (loggers) {
			Logger logger = loggers.get(sdkTag);
			if (logger == null) {
				// The anonymous subclass captures the tag so getSdkTag reports it for every entry
				// this logger prints.
				logger = new Logger() {
					@Override
					public String getSdkTag() {
						return sdkTag;
					}
				};
				loggers.put(sdkTag, logger);
			}
			return logger;
		}
	}

	public Logger setCollector(LogCollector collector) {
		this.collector = collector;
		return this;
	}

	/**
	 * 获取当前日志标签
	 */
	public abstract String getSdkTag();

	// ============================================================================

	public final int debugThrowable(Throwable e) {
		return disabled ? 0 : printLog(Log.DEBUG, 0, stackTraceOf(e));
	}

	public final int debugFormat(Object messages, Object... arguments) {
		if (disabled) {
			return 0;
		}
		// Formatting happens only with arguments: debugFormat("%d items", 3) yields "3 items",
		// while debugFormat("100%") passes through unchanged.
		if (arguments.length > 0) {
			messages = String.format(messages.toString(), arguments);
		}
		return printLog(Log.DEBUG, 0, messages.toString());
	}

	public final int debugThrowableFormat(Throwable e, Object messages, Object... arguments) {
		if (disabled) {
			return 0;
		}
		// The entry is the formatted message, a newline, then the stack trace text.
		StringBuilder sb = new StringBuilder();
		if (arguments.length > 0) {
			messages = String.format(messages.toString(), arguments);
		}
		sb.append(messages.toString());
		sb.append('\n');
		sb.append(stackTraceOf(e));
		return printLog(Log.DEBUG, 0, sb.toString());
	}

	// ============================================================================

	public final int infoThrowable(Throwable e) {
		return disabled ? 0 : printLog(Log.INFO, 0, stackTraceOf(e));
	}

	public final int infoFormat(Object messages, Object... arguments) {
		if (disabled) {
			return 0;
		}

		if (arguments.length > 0) {
			messages = String.format(messages.toString(), arguments);
		}

		return printLog(Log.INFO, 0, messages.toString());
	}

	// ============================================================================

	public final int warnThrowable(Throwable e) {
		return disabled ? 0 : printLog(Log.WARN, 0, stackTraceOf(e));
	}

	public final int warnFormat(Object messages, Object... arguments) {
		if (disabled) {
			return 0;
		}

		if (arguments.length > 0) {
			messages = String.format(messages.toString(), arguments);
		}

		return printLog(Log.WARN, 0, messages.toString());
	}

	public final int warnThrowableFormat(Throwable e, Object messages, Object... arguments) {
		if (disabled) {
			return 0;
		}
		StringBuilder sb = new StringBuilder();
		if (arguments.length > 0) {
			messages = String.format(messages.toString(), arguments);
		}
		sb.append(messages.toString());
		sb.append('\n');
		sb.append(stackTraceOf(e));
		return printLog(Log.WARN, 0, sb.toString());
	}

	/**
	 * 警告消息
	 * 
	 * @param messages
	 *            所需要输出的信息
	 * @return 始终为0
	 */
	public final int warnMessage(String messages) {
		return disabled ? 0 : printLog(Log.WARN, 0, messages);
	}

	// ============================================================================

	/**
	 * 输出异常信息
	 * 
	 * @param e
	 *            异常
	 * @return 始终为0
	 */
	public final int errorThrowable(Throwable e) {
		return disabled ? 0 : printLog(Log.ERROR, 0, stackTraceOf(e));
	}

	public final int errorFormat(Object messages, Object... arguments) {
		if (disabled) {
			return 0;
		}

		if (arguments.length > 0) {
			messages = String.format(messages.toString(), arguments);
		}

		return printLog(Log.ERROR, 0, messages.toString());
	}

	public final int errorThrowableFormat(Throwable e, Object messages, Object... arguments) {
		if (disabled) {
			return 0;
		}
		StringBuilder sb = new StringBuilder();
		if (arguments.length > 0) {
			messages = String.format(messages.toString(), arguments);
		}
		sb.append(messages.toString());
		sb.append('\n');
		sb.append(stackTraceOf(e));
		return printLog(Log.ERROR, 0, sb.toString());
	}

	public int reportError(Throwable e) {
		return disabled ? 0 : printLog(Log.ERROR, 0, stackTraceOf(e));
	}

	/**
	 * 以日志大类型1输出错误级别的异常信息
	 * 
	 * @param e
	 *            异常
	 * @return 始终为0
	 */
	public final int wtf(Throwable e) {
		// The only method here that passes category 1 to printLog; the others pass 0.
		return disabled ? 0 : printLog(Log.ERROR, 1, stackTraceOf(e));
	}

	// ============================================================================
	/**
	 * 将异常栈转为错误信息
	 * 
	 * @param throwable
	 *            异常
	 * @return 错误信息
	 */
	public final String stackTraceOf(Throwable throwable) {
		if (throwable == null) {
			return "";
		}
		try {
			Throwable theThrowable = throwable;
			// Walks the whole cause chain; if any link is an UnknownHostException the trace is
			// dropped and an empty string returned.
			while (theThrowable != null) {
				if (theThrowable instanceof UnknownHostException) {
					return "";
				}
				theThrowable = theThrowable.getCause();
			}

			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			throwable.printStackTrace(pw);
			pw.flush();
			final String stracktrace = sw.toString();
			sw.close();
			return stracktrace;
		} catch (Throwable err) {
			// If rendering fails, an OutOfMemoryError yields a fixed marker and any other error
			// yields that error's message, which may be null.
			if (err instanceof OutOfMemoryError) {
				return "getStackTraceString oom";
			}
			return err.getMessage();
		}
	}

	/**
	 * 打印日志
	 * 
	 * @param type
	 *            日志类型
	 * @param logType
	 *            日志大类型
	 * @param messages
	 */
	public final int printLog(final int type, final int logType, final String messages) {
		// No file name is ever filled in, so collectors always receive null here.
		String fileName = null;
		String msg = messages;
		try {
			// With pid 1234, tid 1240 on thread main, message hi becomes "1234-1240(main) hi"; if
			// these calls throw, the message stays unprefixed.
			msg = android.os.Process.myPid() + "-" + android.os.Process.myTid() + "(" + Thread.currentThread().getName() + ") " + messages;
		} catch (Throwable e) {
		}

		String sdkTag = getSdkTag();
		// 采集日志
		LogCollector collector = this.collector;
		if (collector == null) {
			// 如果log作用域的log收集器为空使用全局的收集器
			collector = globalCollector;
		}
		if (collector != null) {
			// The level constant goes in as the collector's priority and the category as its type;
			// with no collector at either level the entry is dropped.
			collector.collect(sdkTag, type, logType, fileName, msg);
		}
		// Always 0, so every level method returns 0 whether or not anything was collected.
		return 0;

	}
}
