// Stand-in for kotlinx-serialization-json's internal JsonException (serialization-json is not served).
package unnamed;

import kotlinx.serialization.SerializationException;

public class DuplicateNameException extends SerializationException {
    public DuplicateNameException(String message) {
        super(message);
    }
}
