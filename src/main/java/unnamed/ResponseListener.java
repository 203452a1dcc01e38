/*
 * Receives a response as an id, status, error, data bytes and extras map.
 */
package unnamed;

import java.util.Map;

public interface ResponseListener {
   void onResponse(String id, int status, Throwable error, byte[] data, Map extras);
}
