// Stand-in for the CameraX holder of the binding that receives camera logs: only the members this code calls.
package unnamed;

public final class LogSink2 {
    public static ActivityBinding2 activeBinding;

    private LogSink2() {
    }
}
