package unnamed;

import android.content.ServiceConnection;

/**
 * 服务连接
 */
public abstract class BaseServiceConnection implements ServiceBinder, ServiceConnection {
    // 定义服务连接抽象类
}
