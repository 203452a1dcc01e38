// Stand-in for play-services' internal BaseGmsClient under another name (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

import android.os.Handler;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class GmsClientBase {
    public final Object stateLock = new Object();
    public final Object brokerLock = new Object();
    public int connectionState;
    public boolean bindingFailed;
    public Handler handler;
    public final AtomicInteger sessionCounter = new AtomicInteger();
    public ServiceBrokerProxy serviceBroker;
}
