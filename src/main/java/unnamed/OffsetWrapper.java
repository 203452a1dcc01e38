/*
 * OffsetProvider that reads its owner's offset field afresh on every getOffset call.
 */
package unnamed;

public final class OffsetWrapper extends OffsetProvider {
	public final OffsetOwner owner;

	public OffsetWrapper(OffsetOwner id, OffsetScope base) {
		super(base);
		this.owner = id;
	}

	@Override
	public final long getOffset() {
		return this.owner.offset;
	}
}
