package unnamed;

public final class ArgSlots {
    public final Object[] values;
    public final SlotEntry[] slots;
    public final Continuation3 scope;
    public int index;

    /**
     * Both arrays get the same length i, so values and slots stay index-aligned.
     */
    public ArgSlots(int i, Continuation3 continuation3) {
        this.scope = continuation3;
        this.values = new Object[i];
        this.slots = new SlotEntry[i];
    }
}
