/*
 * An Okio sink that feeds every byte written through it into a SHA-256 digest and passes the bytes
 * on unchanged to the wrapped sink. Each write hashes the first byteCount bytes by walking the
 * buffer's segment chain, then hands the same buffer to the delegate.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Sha256Sink extends okio.ForwardingSink {

    public final MessageDigest digest;

    public Sha256Sink(okio.Sink sink) throws NoSuchAlgorithmException {
        super(sink);
        MessageDigest algorithm = MessageDigest.getInstance("SHA-256");
        this.digest = algorithm;
    }

    // Feeds the written bytes into the digest segment by segment, then forwards them.
    @Override
    public final void write(okio.Buffer source, long byteCount) throws java.io.IOException {
        ByteChecks.checkOffsetAndCount(source.size(), 0L, byteCount);
        okio.Segment offset = source.head;
        long outputStream = 0L;

        while (outputStream < byteCount) {
            // The last segment hashes only what remains of byteCount: with 10 bytes left and a
            // full 8192-byte segment, only 10 bytes are hashed.
            int length = (int)Math.min(byteCount - outputStream, offset.limit - offset.pos);
            this.digest.update(offset.data, offset.pos, length);
            outputStream += length;
            offset = offset.next;
        }

        // Hashing must come first, because Okio's write removes the bytes from the source buffer.
        delegate().write(source, byteCount);
    }
}
