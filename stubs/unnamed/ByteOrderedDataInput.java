// Stand-in for exifinterface's ExifInterface.ByteOrderedDataInputStream (library code, not rebuilt):
// only the members the library copies in unnamed call. Counts the bytes read in position.
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class ByteOrderedDataInput extends InputStream {
    public final DataInputStream input;
    public int position;

    public ByteOrderedDataInput(byte[] bytes) {
        this(new ByteArrayInputStream(bytes));
    }

    public ByteOrderedDataInput(InputStream in) {
        this.input = new DataInputStream(in);
    }

    @Override
    public int available() throws IOException {
        return input.available();
    }

    @Override
    public int read() throws IOException {
        position++;
        return input.read();
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int n = input.read(b, off, len);
        position += n;
        return n;
    }

    public void skipBytes(int n) throws IOException {
        int total = 0;
        while (total < n) {
            int skipped = (int) input.skip(n - total);
            if (skipped <= 0) {
                throw new EOFException("Reached EOF while skipping " + n + " bytes.");
            }
            total += skipped;
        }
        position += total;
    }
}
