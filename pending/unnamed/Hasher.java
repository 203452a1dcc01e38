/*
 * Holds one of three values, and the constructor used is recorded in kind: 0 from the no-arg
 * constructor, 1 for a MAC built from an algorithm name and key, 2 for an HttpClient. hash encodes
 * a string with the given charset and hashes its bytes, treating value as a MessageDigest for kind
 * 0 and as a MacEngine for any other kind. getValue and toString expose the HttpClient.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Hasher implements Serializable, ValueProvider {
   public final int kind;
   public Object value;

   public Hasher() {
      this.kind = 0;
   }

   public Hasher(HttpClient httpClient) {
      this.kind = 2;
      this.value = httpClient;
   }

   public Hasher(String str, byte[] bArr) throws InvalidKeyException, NoSuchAlgorithmException {
      this.kind = 1;
      SecretKeySpec spec = new SecretKeySpec(bArr, str);
      Object result;
      // The algorithm name is compared ignoring case, so "hmacsm3" also takes the Sm3Utils path
      // with the key's encoded bytes.
      if (str.equalsIgnoreCase("HmacSM3")) {
         result = Sm3Utils.newSm3Hasher(spec.getEncoded());
      } else {
         ValueBox box = new ValueBox(24, false);

         try {
            // When ProviderSource yields no provider, Mac.getInstance picks one from the installed
            // providers.
            Provider provider = ProviderSource.DEFAULT.get();
            Mac mac;
            try {
               if (provider == null) {
                  mac = Mac.getInstance(str);
               } else {
                  mac = Mac.getInstance(str, provider);
               }
            } catch (NoSuchAlgorithmException e) {
               throw new ErrorWithCode((Throwable)e);
            }

            box.content = mac;
            // A bad key makes init throw, and the catch below wraps that failure, like a missing
            // algorithm, in ErrorWithCode.
            mac.init(spec);
            result = box;
         } catch (Exception e) {
            throw new ErrorWithCode((Throwable)e);
         }
      }

      this.value = result;
   }

   public final byte[] hash(final String str, Charset charset) {
      switch(this.kind) {
      case 0: {
         // The first input slot is null and skipped, so only the encoded string is fed to the
         // digest.
         byte[][] inputs = new byte[][]{null, StringCodec.encode(str, charset)};

         for(int i = 0; i < 2; ++i) {
            byte[] input = inputs[i];
            if (input != null) {
               ((MessageDigest)this.value).update(input);
            }
         }

         byte[] digest = ((MessageDigest)this.value).digest();
         // rounds is max(1, 0) = 1, so the loop below runs zero times and the result is a single
         // digest of the input.
         int rounds = Math.max(1, 0);
         ((MessageDigest)this.value).reset();

         for(int i = 0; i < rounds - 1; ++i) {
            byte[] input = (new byte[][]{digest})[0];
            if (input != null) {
               ((MessageDigest)this.value).update(input);
            }

            digest = ((MessageDigest)this.value).digest();
            ((MessageDigest)this.value).reset();
         }

         return digest;
      }
      default: {
         byte[] bytes = StringCodec.encode(str, charset);
         InputStream stream = new ByteArrayInputStream(bytes);
         MacEngine engine = (MacEngine)this.value;
         // Input is fed in chunks of up to 8192 bytes; for 20000 bytes the reads return 8192,
         // 8192, 3616, then -1 ends the loop.
         byte[] buffer = new byte[8192];

         byte[] result;
         try {
            for(int read = stream.read(buffer, 0, 8192); read > -1; read = stream.read(buffer, 0, 8192)) {
               engine.update(read, buffer);
            }

            result = engine.doFinal();
         } catch (IOException e) {
            throw new ErrorWithCode((Throwable)e);
         } finally {
            // Resetting in finally leaves the engine ready for the next call even when reading or
            // doFinal fails.
            engine.reset();
         }

         return result;
      }
      }
   }

   @Override
   public final Object getValue() {
      return (HttpClient)this.value;
   }

   @Override
   public final String toString() {
      // Only kind 2 prints its HttpClient; the other kinds use Object's default form.
      switch(this.kind) {
      case 2:
         return String.valueOf((HttpClient)this.value);
      default:
         return super.toString();
      }
   }
}
