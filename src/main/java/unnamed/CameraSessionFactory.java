/*
 * Wraps the camera2 SessionConfiguration constructor in one static helper that forwards the
 * session type, output list, executor and state callback unchanged.
 */
package unnamed;

import android.hardware.camera2.params.SessionConfiguration;

import java.util.ArrayList;
import java.util.concurrent.Executor;

// 创建相机会话配置。
public abstract class CameraSessionFactory {
    public static SessionConfiguration createSessionConfiguration(int sessionType,
                                                                  ArrayList outputConfigs,
                                                                  Executor executor,
                                                                  SessionStateCallback callback) {
        // The raw ArrayList goes where a list of OutputConfiguration is expected, so its element
        // type is not checked at compile time.
        return new SessionConfiguration(sessionType, outputConfigs, executor, callback);
    }
}
