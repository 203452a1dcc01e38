/*
 * Returns an ss0 adapter only when the requested raw type is exactly Date; any other type, Date
 * subclasses included, gets null.
 */
package unnamed;

import java.util.Date;

public class DefaultDateTypeAdapterFactory implements vk4 {
    @Override
    public final uk4 a(bq1 gson, dm4 typeToken) {
        if (typeToken.getRawType() == Date.class) {
            return new ss0(rs0.b, 2, 2);
        }
        return null;
    }

    @Override
    public final String toString() {
        return "DefaultDateTypeAdapter#DEFAULT_STYLE_FACTORY";
    }
}
