/*
 * Holds view models by key in insertion order and can clear them all at once.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ViewModelStore {

  public final LinkedHashMap viewModels = new LinkedHashMap<>();

  /**
   * The map is copied and emptied before any view model is cleared, so a clear that reads or
   * changes the store finds it already empty and cannot disturb this loop.
   */
  public final void clear() {
    LinkedHashMap v0 = this.viewModels;
    Map dest = MapUtils2.copyOf(v0);
    v0.clear();
    for (ManagedViewModel viewModel : (Collection<ManagedViewModel>) dest.values()) {
      viewModel.clear();
    }
  }

  /**
   * Prints the simple name, the hash in signed hex and the key set, e.g.
   * ViewModelStore@1a2b(keys=[a, b]); a negative hash prints with a minus sign.
   */
  @Override
  public final String toString() {
    String simpleName = ClassReferences.of(ViewModelStore.class).getSimpleName();
    if (simpleName == null) {
      simpleName = "ViewModelStore";
    }
    int hashCode = hashCode();
    RadixUtils.checkRadix(16);
    String hexString = Integer.toString(hashCode, 16);
    StringBuilder sb = new StringBuilder();
    sb.append(simpleName);
    sb.append("@");
    sb.append(hexString);
    sb.append("(keys=");
    sb.append(CollectionUtils.toSet(this.viewModels.keySet()));
    sb.append(")");
    return sb.toString();
  }
}
