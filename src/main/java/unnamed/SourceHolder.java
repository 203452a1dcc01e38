/*
 * Exposes a source together with its metadata through two getters.
 */
package unnamed;

public interface SourceHolder {
    SourceMetadata getMetadata();

    SourceInfo getSource();
}
