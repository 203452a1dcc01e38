/*
 * Adapts one field of an object being encoded to the single-value encoder interface. Each add
 * overload first enforces that only one value is written, then forwards the value to the encoder
 * cast to one of three concrete types chosen by mode. fieldDescriptor and inlineFlag are read from
 * the fields at call time; the constructor leaves them null and false.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

public final class FieldValueEncoderContext implements ValueEncoderContext {
   /**
    * Selects the encoder cast: 0 for ProtoEncoderContext, 1 for ProtoEncoderSession, any other
    * value for ProtoEncoderStream; a mismatch with the actual encoder type throws
    * ClassCastException on the first add.
    */
   public final int mode;
   public final ObjectEncoderContext encoder;
   /**
    * Field the next value is written under; read on every add.
    */
   public FieldDescriptor fieldDescriptor;
   /**
    * Set by the first add; a later add on this context throws EncodingException while it stays
    * true.
    */
   public boolean valueWritten;
   /**
    * Passed unchanged as the last argument of every encoder call.
    */
   public boolean inlineFlag;

   /**
    * The check runs before the write, so a write that throws still leaves valueWritten set.
    */
   public void markOneValueWritten() {
      if (this.valueWritten) {
         throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
      }
      this.valueWritten = true;
   }

   /**
    * Same guard as markOneValueWritten; each mode calls its own copy, and all three behave
    * identically.
    */
   public void markSecondValueWritten() {
      if (this.valueWritten) {
         throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
      }
      this.valueWritten = true;
   }

   public void markThirdValueWritten() {
      if (this.valueWritten) {
         throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
      }
      this.valueWritten = true;
   }

   /**
    * Starts with no value written and inlineFlag false; fieldDescriptor stays null until assigned.
    */
   public FieldValueEncoderContext(ObjectEncoderContext encoder, int mode) {
      this.mode = mode;
      this.valueWritten = false;
      inlineFlag = false;
      this.encoder = encoder;
   }

   @Override
   public final ValueEncoderContext add(String string) throws IOException {
      int currentMode = this.mode;
      ObjectEncoderContext subEncoder = encoder;
      switch (currentMode) {
         // Mode 0 example: add("x") checks the flag, calls
         // ProtoEncoderContext.addString(fieldDescriptor, "x", inlineFlag), and returns this for
         // chaining.
         case 0:
            this.markThirdValueWritten();
            ((ProtoEncoderContext) subEncoder).addString(fieldDescriptor, string, inlineFlag);
            return this;
         case 1:
            this.markOneValueWritten();
            ((ProtoEncoderSession) subEncoder).addString(fieldDescriptor, string, inlineFlag);
            return this;
         // The default branch covers every mode other than 0 and 1, including negative values.
         default:
            this.markSecondValueWritten();
            ((ProtoEncoderStream) subEncoder).addString(fieldDescriptor, string, inlineFlag);
            return this;
      }
   }

   /**
    * Booleans are sent as int: true becomes 1 and false 0, through the same addInt path as
    * add(int).
    */
   @Override
   public final ValueEncoderContext add(boolean bl) throws IOException {
      int currentMode = this.mode;
      ObjectEncoderContext subEncoder = encoder;
      switch (currentMode) {
         case 0:
            this.markThirdValueWritten();
            ((ProtoEncoderContext) subEncoder).addInt(fieldDescriptor, bl ? 1 : 0, inlineFlag);
            return this;
         case 1:
            this.markOneValueWritten();
            ((ProtoEncoderSession) subEncoder).addInt(fieldDescriptor, bl ? 1 : 0, inlineFlag);
            return this;
         default:
            this.markSecondValueWritten();
            ((ProtoEncoderStream) subEncoder).addInt(fieldDescriptor, bl ? 1 : 0, inlineFlag);
            return this;
      }
   }

   /**
    * The array reference is passed straight to addBytes.
    */
   @Override
   public final ValueEncoderContext add(byte[] byArray) throws IOException {
      int currentMode = this.mode;
      ObjectEncoderContext subEncoder = encoder;
      switch (currentMode) {
         case 0:
            this.markThirdValueWritten();
            ((ProtoEncoderContext) subEncoder).addBytes(fieldDescriptor, byArray, inlineFlag);
            return this;
         case 1:
            this.markOneValueWritten();
            ((ProtoEncoderSession) subEncoder).addBytes(fieldDescriptor, byArray, inlineFlag);
            return this;
         default:
            this.markSecondValueWritten();
            ((ProtoEncoderStream) subEncoder).addBytes(fieldDescriptor, byArray, inlineFlag);
            return this;
      }
   }

   /**
    * int values go to addInt; long, double and float each have their own encoder method.
    */
   @Override
   public final ValueEncoderContext add(int value) throws IOException {
      int currentMode = this.mode;
      ObjectEncoderContext subEncoder = encoder;
      switch (currentMode) {
         case 0:
            this.markThirdValueWritten();
            ((ProtoEncoderContext) subEncoder).addInt(fieldDescriptor, value, inlineFlag);
            return this;
         case 1:
            this.markOneValueWritten();
            ((ProtoEncoderSession) subEncoder).addInt(fieldDescriptor, value, inlineFlag);
            return this;
         default:
            this.markSecondValueWritten();
            ((ProtoEncoderStream) subEncoder).addInt(fieldDescriptor, value, inlineFlag);
            return this;
      }
   }

   @Override
   public final ValueEncoderContext add(long l) throws IOException {
      int currentMode = this.mode;
      ObjectEncoderContext subEncoder = encoder;
      switch (currentMode) {
         case 0:
            this.markThirdValueWritten();
            ((ProtoEncoderContext) subEncoder).addLong(fieldDescriptor, l, inlineFlag);
            return this;
         case 1:
            this.markOneValueWritten();
            ((ProtoEncoderSession) subEncoder).addLong(fieldDescriptor, l, inlineFlag);
            return this;
         default:
            this.markSecondValueWritten();
            ((ProtoEncoderStream) subEncoder).addLong(fieldDescriptor, l, inlineFlag);
            return this;
      }
   }

   @Override
   public final ValueEncoderContext add(double value) throws IOException {
      int currentMode = this.mode;
      ObjectEncoderContext subEncoder = encoder;
      switch (currentMode) {
         case 0:
            this.markThirdValueWritten();
            ((ProtoEncoderContext) subEncoder).addDouble(fieldDescriptor, value, inlineFlag);
            return this;
         case 1:
            this.markOneValueWritten();
            ((ProtoEncoderSession) subEncoder).addDouble(fieldDescriptor, value, inlineFlag);
            return this;
         default:
            this.markSecondValueWritten();
            ((ProtoEncoderStream) subEncoder).addDouble(fieldDescriptor, value, inlineFlag);
            return this;
      }
   }

   /**
    * The float is passed to addFloat without widening to double.
    */
   @Override
   public final ValueEncoderContext add(float value) throws IOException {
      int currentMode = this.mode;
      ObjectEncoderContext subEncoder = encoder;
      switch (currentMode) {
         case 0:
            this.markThirdValueWritten();
            ((ProtoEncoderContext) subEncoder).addFloat(fieldDescriptor, value, inlineFlag);
            return this;
         case 1:
            this.markOneValueWritten();
            ((ProtoEncoderSession) subEncoder).addFloat(fieldDescriptor, value, inlineFlag);
            return this;
         default:
            this.markSecondValueWritten();
            ((ProtoEncoderStream) subEncoder).addFloat(fieldDescriptor, value, inlineFlag);
            return this;
      }
   }
}
