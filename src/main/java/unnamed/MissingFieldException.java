/*
 * Exception carrying the missing field names. With exactly one name, the list constructor writes
 * "Field 'id' is required for type with serial name 'User', but it was missing" for ["id"] and
 * "User"; any other count uses the plural form.
 */
package unnamed;

import java.util.ArrayList;

public final class MissingFieldException extends InvalidArgumentError {
    public final ArrayList missingFields;

    public MissingFieldException(ArrayList list, String str, MissingFieldException missingFieldException) {
        super(str, missingFieldException);
        this.missingFields = list;
    }

    public MissingFieldException(String str, ArrayList arrayList) {
        super(arrayList.size() == 1 ? "Field '" + ((String) arrayList.get(0)) + "' is required for type with serial name '" + str + "', but it was missing" : "Fields " + arrayList + " are required for type with serial name '" + str + "', but they were missing", null);
        this.missingFields = arrayList;
    }
}
