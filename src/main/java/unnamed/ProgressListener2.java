/*
 * Callback that receives a ProgressInfo together with an int value.
 */
package unnamed;

public interface ProgressListener2 {
    void notifyProgress(ProgressInfo progressInfo, int i);
}
