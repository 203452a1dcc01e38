package unnamed;

import org.mozilla.javascript.Token;

/**
 * A node made of a token and a child expression. With {@code leftAnchored} set, its range runs
 * from the child's start to two characters past {@code pos}; otherwise from {@code pos} to the
 * child's end.
 */
public final class TokenWrapperNode extends ContainerBase {

    public final ContainerBase child;
    public final boolean leftAnchored;

    public TokenWrapperNode(int token, int pos, ContainerBase child, boolean leftAnchored) {
        assertNotNull(child);
        int start =
                leftAnchored
                        ? child.position
                        : pos;
        int end =
                leftAnchored
                        ? (pos + 2)
                        : child.position + child.length;
        position = start;
        length = end - start;

        if (!Token.isValidToken(token)) {
            ExceptionThrower.throwIllegalArgument(CodeUtils.join(token, "Invalid token: "));
            throw null;
        }
        setType(token);
        this.child = child;
        child.setParent(this);
        this.leftAnchored = leftAnchored;
    }

    @Override
    public final void accept(LruMemoryCache v) {
        v.visit(this);
        child.accept(v);
    }
}
