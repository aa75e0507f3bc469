// Stand-in for an outside library's interface that app.collage.CrashReporter implements.
package reporting;

public interface ExceptionReporter {
    void logException(Throwable tr, String message);
}
