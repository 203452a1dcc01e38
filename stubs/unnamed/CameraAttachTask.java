// Stand-in for ProcessCameraProvider's task that attaches a camera presence session to the provider: only the members this code calls.
package unnamed;

public class CameraAttachTask implements Runnable {
    private final CameraPresenceSession session;
    private final ActivityBinding provider;

    public CameraAttachTask(CameraPresenceSession session, ActivityBinding provider) {
        this.session = session;
        this.provider = provider;
    }

    @Override
    public void run() {
        session.attachedTo = provider;
    }
}
