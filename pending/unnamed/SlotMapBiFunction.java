/*
 * Captures a slot computer, key, index, operation map and owner when built, and on each apply
 * passes them together with the incoming map key and existing value to HashSlotMap.c, returning
 * whatever that call returns.
 */
package unnamed;

import java.util.function.BiFunction;

import org.mozilla.javascript.CompoundOperationMap;
import org.mozilla.javascript.HashSlotMap;
import org.mozilla.javascript.Slot;
import org.mozilla.javascript.SlotMap;
import org.mozilla.javascript.SlotMapOwner;

public final class SlotMapBiFunction implements BiFunction {
    public final SlotMap.SlotComputer computer;
    public final Object key;
    public final int index;
    public final CompoundOperationMap operations;
    public final SlotMapOwner owner;

    public SlotMapBiFunction(SlotMapOwner owner, CompoundOperationMap operations, Object key, int index, SlotMap.SlotComputer computer) {
        this.computer = computer;
        this.key = key;
        this.index = index;
        this.operations = operations;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object mapKey, Object existing) {
        SlotMapOwner owner = this.owner;
        // The existing value must be a Slot or null, because any other type fails this cast.
        Slot slot = (Slot) existing;
        return HashSlotMap.c(this.computer, this.key, this.index, this.operations, owner, mapKey, slot);
    }
}
