/*
 * Checks that a Logger starts disabled, writes every level under the tag "Logger" once enabled,
 * and goes silent again when disabled. Its format calls must ignore the default locale: with
 * Germany set, "%,d" of 12345 must still come out as "12,345", not "12.345", and 0.5 as "0.50%",
 * not "0,50%".
 */
package app.logging;

import static org.junit.Assert.*;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    private static List<String> logAll(Logger logger) {
        // Clearing first makes each returned list hold only this call's lines.
        ShadowLog.clear();
        logger.debugFormat("%,d ms", 12345);
        logger.errorFormat("%.2f%%", 0.5);
        logger.infoFormat("%s=%,.1f", "x", 1234.5);
        logger.verboseFormat("%d", 7);
        logger.debug("d");
        logger.error("e");
        logger.info("i");
        logger.verbose("v");
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Logger")) {
            // Each line is the numeric log priority and the message, e.g. "3 d" for debug.
            lines.add(item.type + " " + item.msg);
        }
        return lines;
    }

    @Test
    public void enabledLoggerWritesEnglishLinesAndDisabledWritesNone() {
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            Logger logger = new Logger(LogSink.getDefault());
            assertEquals(0, logAll(logger).size());

            logger.setEnabled(true);
            int d = Log.DEBUG, e = Log.ERROR, i = Log.INFO, v = Log.VERBOSE;
            assertEquals(Arrays.asList(d + " 12,345 ms", e + " 0.50%", i + " x=1,234.5", v + " 7",
                    d + " d", e + " e", i + " i", v + " v"), logAll(logger));

            logger.setEnabled(false);
            assertEquals(0, logAll(logger).size());
        } finally {
            // Restores the default locale so that later tests in the same JVM do not run under the
            // German locale.
            Locale.setDefault(saved);
        }
    }
}
