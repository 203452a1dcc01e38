/*
 * JSON adapter that reads any scalar token as a String and writes values back as strings. A
 * boolean token becomes "true" or "false", a null token becomes null, and any other token goes
 * through nextString.
 */
package unnamed;

import java.io.IOException;

public class LenientObjectAdapter extends JsonValueAdapter {
   @Override
   public final Object read(JsonTokenReader reader) {
      Object result;
      switch (reader.peek()) {
         // Token code 8 is read with nextBoolean and code 9 with nextNull, so each token is
         // consumed before the method returns.
         case 8:
            result = Boolean.toString(reader.nextBoolean());
            break;
         case 9:
            reader.nextNull();
            result = null;
            break;
         default:
            result = reader.nextString();
      }

      return result;
   }

   @Override
   public final void write(JsonTokenWriter writer, Object value) throws IOException {
      // The value is cast to String, so a non-String value throws ClassCastException.
      writer.value((String) value);
   }
}
