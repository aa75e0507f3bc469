// Stand-in for an outside library's interface that app.collage.CrashReporter implements.
package logging;

public interface ExceptionLogger {
    void logException(Throwable tr, String message);
}
