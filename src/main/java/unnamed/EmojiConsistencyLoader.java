/*
 * Reads the platform's emoji consistency set through reflection. It returns an empty set when the
 * API is missing, the call fails, the result is null, or any element is not an int array.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Set;

public abstract class EmojiConsistencyLoader {
    public static Set loadEmojiSet() {
        try {
            // Reflection lets the code run on platform versions without this class. The resulting
            // ClassNotFoundException falls into the catch below.
            Class emojiConsistencyClass = Class.forName("android.text.EmojiConsistency");
            Method officialMethod = emojiConsistencyClass.getMethod("getEmojiConsistencySet", new Class[0]);

            // The method is static, so the call passes a null receiver.
            Object rawResult = officialMethod.invoke(null, new Object[0]);

            // Null safety
            if (rawResult == null) return Collections.EMPTY_SET;

            Set result = (Set) rawResult;

            // Only accept the set when every element is an int array
            for (Object item : result) {
                if (!(item instanceof int[])) {
                    return Collections.EMPTY_SET;
                }
            }
            return result;
        } catch (Throwable ignored) {
        }
        return Collections.EMPTY_SET;
    }
}
