/*
 * Read-only list of items, printed joined by commas inside brackets. The list is an unmodifiable
 * view of the given ArrayList, so later changes to that ArrayList still show.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public final class StringList {
  public static final Pattern commaPattern = Pattern.compile("\\s*,\\s*");
  
  public final List items;
  
  public StringList(ArrayList items) {
    this.items = Collections.unmodifiableList(items);
  }
  
  @Override
  public final String toString() {
    return "[" + TextJoiner.join(",", "", this.items) + "]";
  }
}
