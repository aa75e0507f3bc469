// Stand-in for an outside library's interface that app.collage.CrashReporter implements.
package tracking;

public interface ExceptionTracker {
    void logException(Throwable tr, String message);
}
