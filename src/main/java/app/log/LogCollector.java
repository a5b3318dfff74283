/*
 * Receives each finished log entry with its tag, level, category and file name.
 */
package app.log;

/** 日志收集处理器 */
public interface LogCollector {

	public void collect(String sdkTag, int priority, int type, String fileName, String messages);
}
