/*
 * Mutable holder for two Rhino Slot references, both null until assigned.
 */
package unnamed;

import org.mozilla.javascript.Slot;

public final class SlotPair {
   public Slot first;
   public Slot second;
}
