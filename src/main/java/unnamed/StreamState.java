/*
 * Two-value state: idle or streaming; no other states exist.
 */
package unnamed;

public enum StreamState {
   IDLE,
   STREAMING
}
