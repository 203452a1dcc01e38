/*
 * Abstract base that implements DownloadCallback and adds no members.
 */
package unnamed;

public abstract class AbstractDownloadCallback implements DownloadCallback {
}
