package app.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void crashIsLoggedThenPassedOnAndASecondInstallChangesNothing() {
        // installed at the app's start: BaseApplication -> AppLog.init -> Logger -> CrashHandler.install
        assertTrue(CrashHandler.installed);
        Thread.UncaughtExceptionHandler appHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.UncaughtExceptionHandler appPrevious = CrashHandler.defaultHandler;
        final List<Throwable> passedOn = new ArrayList<>();
        Thread.UncaughtExceptionHandler previous = (t, e) -> passedOn.add(e);
        try {
            CrashHandler.installed = false;
            Thread.setDefaultUncaughtExceptionHandler(previous);
            CrashHandler.install();
            CrashHandler.install();
            assertSame(previous, CrashHandler.defaultHandler);

            RuntimeException crash = new RuntimeException("boom");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

            assertEquals(1, passedOn.size());
            assertSame(crash, passedOn.get(0));
            // AppLog's collector writes the Log2 tag to logcat
            assertTrue(ShadowLog.getLogsForTag("Log2").get(0).msg.contains("java.lang.RuntimeException: boom"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(appHandler);
            CrashHandler.defaultHandler = appPrevious;
            CrashHandler.installed = true;
        }
    }
}
