/*
 * Checks that logException writes exactly two entries under the crash log tag: the message first,
 * then an entry carrying the exception itself.
 */
package app.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

    @Test
    public void theMessageAndTheExceptionAreLogged() {
        IllegalStateException failure = new IllegalStateException("broken");
        new CrashReporter().logException(failure, "while saving");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Crashlytics");
        assertEquals(2, logs.size());
        assertEquals("while saving", logs.get(0).msg);
        assertSame(failure, logs.get(1).throwable);
    }
}
