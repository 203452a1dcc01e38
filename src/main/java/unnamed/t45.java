/*
 * Abstract writer for a varint-based encoding. Subclasses implement the per-type write methods,
 * most of which take a field number and a value, and any of these methods may throw IOException.
 * The static helpers compute unsigned varint sizes.
 */
package unnamed;

import java.io.IOException;

public abstract class t45 {
   public static final boolean b = a75.d;
   public e53 a;

   // Number of bytes needed to encode the value as an unsigned varint.
   public static int a(int value) {
      // Each 7 significant bits need one byte. For value 300 there are 23 leading zeros, giving
      // (352 - 207) >>> 6 = 145/64 = 2 bytes. Zero gives 1 byte and a negative int gives 5.
      return 352 - Integer.numberOfLeadingZeros(value) * 9 >>> 6;
   }

   // Number of bytes needed to encode the value as an unsigned varint.
   public static int b(long value) {
      // The same scheme applied to longs: 0 needs 1 byte, and a negative long needs 640/64 = 10
      // bytes.
      return 640 - Long.numberOfLeadingZeros(value) * 9 >>> 6;
   }

   public abstract void c(byte[] bytes, int offset, int length) throws IOException;

   public abstract void d(int fieldNumber, int value) throws IOException;

   public abstract void e(int fieldNumber, int value) throws IOException;

   public abstract void f(int fieldNumber, int value) throws IOException;

   public abstract void g(int fieldNumber, int value) throws IOException;

   public abstract void h(int fieldNumber, long value) throws IOException;

   public abstract void i(int fieldNumber, long value) throws IOException;

   public abstract void j(int fieldNumber, boolean value) throws IOException;

   public abstract void k(int fieldNumber, String value) throws IOException;

   public abstract void l(int fieldNumber, gk5 message) throws IOException;

   public abstract void m(gk5 message) throws IOException;

   public abstract void n(int fieldNumber, byte[] value) throws IOException;

   public abstract void o(a45 value) throws IOException;

   public abstract void p(byte value) throws IOException;

   public abstract void q(int value) throws IOException;

   public abstract void r(int value) throws IOException;

   public abstract void s(int value) throws IOException;

   public abstract void t(long value) throws IOException;

   public abstract void u(long value) throws IOException;

   public abstract void v(String value) throws IOException;
}
