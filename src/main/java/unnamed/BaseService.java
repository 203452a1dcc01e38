/*
 * Empty abstract base for the app's Android services.
 */
package unnamed;

import android.app.Service;

public abstract class BaseService extends Service {
}
