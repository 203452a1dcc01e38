/*
 * Holds the parts of one doctype token: its name, the text buffers for the identifiers, a pending
 * system id, and the force-quirks and public-id flags. reset clears all of these and sets both
 * positions back to -1.
 */
package unnamed;

public final class DoctypeToken extends CursorBase {
	public final SizedMemoryCache name = new SizedMemoryCache(20, false);

	public String pendingSystemId = null;

	public final SizedMemoryCache publicIdBuffer = new SizedMemoryCache(20, false);

	public final SizedMemoryCache systemIdBuffer = new SizedMemoryCache(20, false);

	public final SizedMemoryCache systemIdBuffer2 = new SizedMemoryCache(20, false);

	public boolean forceQuirks = false;
	public boolean hasPublicId = false;

	public DoctypeToken() {
		super(1);
	}

	@Override
	public final void reset() {
		this.startPos = -1;
		this.endPos = -1;
		this.name.clear();
		this.pendingSystemId = null;
		this.publicIdBuffer.clear();
		this.systemIdBuffer.clear();
		this.systemIdBuffer2.clear();
		this.forceQuirks = false;
		this.hasPublicId = false;
	}

	@Override
	public final String toString() {
		// Only the name is printed; the identifiers and flags are left out.
		return "<!doctype " + this.name
			.text() + ">";
	}
}
