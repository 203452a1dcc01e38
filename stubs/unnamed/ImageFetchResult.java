// Stand-in for coil's SourceResult as the library copies name it (library code, not rebuilt): the
// fetched source, its MIME type and where it came from.
package unnamed;

import coil.decode.DataSource;

public final class ImageFetchResult {
    public final ImageRequest source;
    public final String mimeType;
    public final DataSource dataSource;

    public ImageFetchResult(ImageRequest source, String mimeType, DataSource dataSource) {
        this.source = source;
        this.mimeType = mimeType;
        this.dataSource = dataSource;
    }
}
