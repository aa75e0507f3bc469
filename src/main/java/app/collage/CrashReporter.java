package app.collage;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import logging.ExceptionLogger;
import reporting.ExceptionReporter;
import tracking.ExceptionTracker;

/**
 * Forwards exceptions reported through the library logger interfaces to Firebase Crashlytics.
 */
public class CrashReporter implements ExceptionLogger, ExceptionReporter, ExceptionTracker {
    @Override
    public void logException(Throwable tr, String message) {
        // Logging before recording keeps the message with this exception's Crashlytics report.
        FirebaseCrashlytics f = FirebaseCrashlytics.getInstance();
        f.log(message);
        f.recordException(tr);
    }
}
