/*
 * JumpNode with a mutable label. Its constructor fixes type at 146 and sets state and edgeId, and
 * accept passes the node to the cache's visit.
 */
package unnamed;

public final class ValueNode extends JumpNode {
	
	public String label;

    public ValueNode(int state, int edgeId) {
        this.type = 146;
        this.state = state;
        this.edgeId = edgeId;
    }
	
	@Override
	public final void accept(LruMemoryCache cache) {
		cache.visit(this);
	}
}
