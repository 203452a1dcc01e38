/*
 * Interface for anything that can supply a metadata Database on request.
 */
package unnamed;

public interface MetadataProvider {
    Database getMetadata();
}
