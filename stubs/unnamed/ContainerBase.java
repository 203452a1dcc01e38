// Stand-in for Rhino's ast.AstNode, copied into this code under an invented name with LruMemoryCache as its
// visitor: only the members this code calls.
package unnamed;

import org.mozilla.javascript.Kit;
import org.mozilla.javascript.Token;

public abstract class ContainerBase {
    public int type = -1;
    public int position = -1;
    public int length = 1;
    public ContainerBase parent;

    public ContainerBase() {
    }

    public ContainerBase(int pos) {
        this.position = pos;
    }

    public ContainerBase(int pos, int len) {
        this.position = pos;
        this.length = len;
    }

    public static void assertNotNull(Object arg) {
        if (arg == null) {
            throw new IllegalArgumentException("arg cannot be null");
        }
    }

    public int getType() {
        return type;
    }

    public ContainerBase setType(int type) {
        this.type = type;
        return this;
    }

    public void setParent(ContainerBase parent) {
        if (parent == this.parent) {
            return;
        }
        // Positions are kept relative to the parent.
        if (this.parent != null) {
            position += this.parent.getAbsolutePosition();
        }
        this.parent = parent;
        if (parent != null) {
            position -= parent.getAbsolutePosition();
        }
    }

    /** Makes kid a child: this node's length grows to cover it and kid's position becomes relative to this. */
    public void addChild(ContainerBase kid) {
        assertNotNull(kid);
        int end = kid.position + kid.length;
        length = end - position;
        // Unlike Rhino's AstNode.addChild, which also appends kid to this node's child list, this
        // stub only changes the length and kid's parent, so kid is never linked in as a child.
        kid.setParent(this);
    }

    public int getAbsolutePosition() {
        int pos = position;
        for (ContainerBase p = parent; p != null; p = p.parent) {
            pos += p.position;
        }
        return pos;
    }

    public int getDepth() {
        return parent == null ? 0 : 1 + parent.getDepth();
    }

    public ScopeNode getScope() {
        throw Kit.codeBug();
    }

    public void setScope(ScopeNode scope) {
        throw Kit.codeBug();
    }

    public boolean hasSideEffects() {
        switch (type) {
            case Token.ASSIGN:
            case Token.ASSIGN_ADD:
            case Token.ASSIGN_BITAND:
            case Token.ASSIGN_BITOR:
            case Token.ASSIGN_BITXOR:
            case Token.ASSIGN_DIV:
            case Token.ASSIGN_LSH:
            case Token.ASSIGN_MOD:
            case Token.ASSIGN_MUL:
            case Token.ASSIGN_RSH:
            case Token.ASSIGN_SUB:
            case Token.ASSIGN_URSH:
            case Token.BLOCK:
            case Token.BREAK:
            case Token.CALL:
            case Token.CATCH:
            case Token.CATCH_SCOPE:
            case Token.CONST:
            case Token.CONTINUE:
            case Token.DEC:
            case Token.DELPROP:
            case Token.DEL_REF:
            case Token.DO:
            case Token.ELSE:
            case Token.ENTERWITH:
            case Token.ERROR:
            case Token.EXPORT:
            case Token.EXPR_RESULT:
            case Token.FINALLY:
            case Token.FUNCTION:
            case Token.FOR:
            case Token.GOTO:
            case Token.IF:
            case Token.IFEQ:
            case Token.IFNE:
            case Token.IMPORT:
            case Token.INC:
            case Token.JSR:
            case Token.LABEL:
            case Token.LEAVEWITH:
            case Token.LET:
            case Token.LETEXPR:
            case Token.LOCAL_BLOCK:
            case Token.LOOP:
            case Token.NEW:
            case Token.REF_CALL:
            case Token.RETHROW:
            case Token.RETURN:
            case Token.RETURN_RESULT:
            case Token.SEMI:
            case Token.SETELEM:
            case Token.SETELEM_OP:
            case Token.SETNAME:
            case Token.SETPROP:
            case Token.SETPROP_OP:
            case Token.SETVAR:
            case Token.SET_REF:
            case Token.SET_REF_OP:
            case Token.SWITCH:
            case Token.TARGET:
            case Token.THROW:
            case Token.TRY:
            case Token.VAR:
            case Token.WHILE:
            case Token.WITH:
            case Token.WITHEXPR:
            case Token.YIELD:
                return true;
            default:
                return false;
        }
    }

    public abstract void accept(LruMemoryCache visitor);
}
