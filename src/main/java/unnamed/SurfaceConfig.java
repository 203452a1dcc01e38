/*
 * Describes one camera output surface by its type, size and stream use case, and maps each type to
 * an image-format code. formatCodes holds the type-to-code table and codeToFormat its reverse.
 * Both maps are built once when the class loads. The constructor takes imageFormat from the table.
 * equals and hashCode ignore imageFormat, because the type determines it.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SurfaceConfig {
   public static final Map formatCodes;
   public static final StreamUseCase DEFAULT_USE_CASE = StreamUseCase.DEFAULT;
   public final SurfaceConfigType configType;
   public final SurfaceConfigSize configSize;
   public final StreamUseCase streamUseCase;
   public final int imageFormat;
   public static final LinkedHashMap codeToFormat;
   public static final SurfaceConfigSize[] supportedSizes = new SurfaceConfigSize[]{SurfaceConfigSize.S720P_16_9, SurfaceConfigSize.S1080P_4_3, SurfaceConfigSize.S1080P_16_9, SurfaceConfigSize.S1440P_16_9, SurfaceConfigSize.UHD, SurfaceConfigSize.X_VGA};

   @Override
   public final String toString() {
      return "SurfaceConfig(configType=" + this.configType + ", configSize=" + this.configSize + ", streamUseCase=" + this.streamUseCase + ")";
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof SurfaceConfig) {
            SurfaceConfig config = (SurfaceConfig)other;
            if (this.configType != config.configType || this.configSize != config.configSize || this.streamUseCase != config.streamUseCase) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // The three fields are combined with multiplier 31, using the same fields that equals
      // compares.
      return (this.configType.hashCode() * 31 + this.configSize.hashCode()) * 31 + this.streamUseCase.hashCode();
   }

   static {
      Pair2[] pairs = new Pair2[]{new Pair2(SurfaceConfigType.YUV, Integer.valueOf(35)), new Pair2(SurfaceConfigType.JPEG, Integer.valueOf(256)), new Pair2(SurfaceConfigType.JPEG_R, Integer.valueOf(4101)), new Pair2(SurfaceConfigType.RAW, Integer.valueOf(32)), new Pair2(SurfaceConfigType.PRIV, Integer.valueOf(34))};
      formatCodes = MapBuilders.mapOf(pairs);
      Iterable entries = formatCodes.entrySet();
      int capacity = MapBuilders.mapCapacity(CollectionSizes.sizeOrDefault(entries, 10));
      // The capacity from MapBuilders is raised to at least 16.
      LinkedHashMap reversed = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);

      for(Map.Entry entry : (Iterable<Map.Entry>)entries) {
         // The reverse map is keyed by the int code, so 256 maps back to JPEG. LinkedHashMap keeps
         // the entry order of formatCodes.
         reversed.put(((Number)entry.getValue()).intValue(), (SurfaceConfigType)entry.getKey());
      }

      codeToFormat = reversed;
   }

   public SurfaceConfig(SurfaceConfigType configType, SurfaceConfigSize configSize, StreamUseCase streamUseCase) {
      this.configType = configType;
      this.configSize = configSize;
      this.streamUseCase = streamUseCase;
      // A type missing from the table gets imageFormat 0.
      Integer format = (Integer)formatCodes.get(configType);
      int code;
      if (format != null) {
         code = format;
      } else {
         code = 0;
      }

      this.imageFormat = code;
   }
}
