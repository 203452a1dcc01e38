// Stand-in for coil's built-in mappers (ByteArrayMapper, FileUriMapper, HttpUrlMapper,
// ResourceIntMapper, ResourceUriMapper, StringMapper), chosen by kind; each hands on to coil's own.
package unnamed;

import coil.map.ByteArrayMapper;
import coil.map.FileUriMapper;
import coil.map.HttpUrlMapper;
import coil.map.ResourceIntMapper;
import coil.map.ResourceUriMapper;
import coil.map.StringMapper;
import coil.request.Options;
import android.net.Uri;
import okhttp3.HttpUrl;

public final class BuiltinMapper {
    public final int kind;

    public BuiltinMapper(int kind) {
        this.kind = kind;
    }

    public Object map(Object data, Options options) {
        switch (kind) {
            case 0:
                return new ByteArrayMapper().map((byte[]) data, options);
            case 1:
                return new FileUriMapper().map((Uri) data, options);
            case 2:
                return new HttpUrlMapper().map((HttpUrl) data, options);
            case 3:
                return new ResourceIntMapper().map((Integer) data, options);
            case 4:
                return new ResourceUriMapper().map((Uri) data, options);
            default:
                return new StringMapper().map((String) data, options);
        }
    }
}
