/*
 * Declares one Boolean-typed ValueVisitor, keyed do_not_log_to_logcat.
 */
package unnamed;

public abstract class LoggingFlags {
   public static final ValueVisitor doNotLogToLogcat = new ValueVisitor("do_not_log_to_logcat", Boolean.class, false, false);
}
