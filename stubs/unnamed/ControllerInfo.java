// Stand-in for media3-session's MediaSessionManager.RemoteUserInfo: the calling package, pid and uid.
package unnamed;

public class ControllerInfo {
    public final String packageName;
    public final int pid;
    public final int uid;

    public ControllerInfo(String packageName, int pid, int uid) {
        this.packageName = packageName;
        this.pid = pid;
        this.uid = uid;
    }
}
