/*
 * Wraps an ArrayList as an expression value that reports the List type. Iteration and equality go
 * straight to items, snapshot hands back this same instance, and toString joins the items between
 * square brackets.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ObservableArrayList extends AbstractValue implements Iterable {
  public ArrayList items;

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof ObservableArrayList)) {
      return false;
    } else {
      ObservableArrayList list = (ObservableArrayList) other;
      return this.items.equals(list.items);
    }
  }

  @Override
  public final Iterator iterator() {
    return this.items.iterator();
  }

  @Override
  public final ObservableArrayList snapshot() {
    // No copy is made, so later changes to items show through the returned snapshot.
    return this;
  }

  @Override
  public final Class getType(ExpressionContext context) {
    return List.class;
  }

  @Override
  public final String toString() {
    return "[" + StringUtil
        .join(",", "", this.items) + ']';
  }
}
