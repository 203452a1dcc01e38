/*
 * A contract for reading and writing one value over streams through Continuation-taking calls,
 * plus a default value.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;
import kotlin.coroutines.Continuation;

public interface StreamCodec {

    Object getDefaultValue();

    Object readFrom(InputStream input, Continuation continuation);

    Object writeTo(Object input, OutputStream output, Continuation continuation);
}
