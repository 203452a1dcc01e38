/*
 * Block parser for an indented container node that accepts child blocks and stays open while lines
 * are indented at least a fixed amount; a blank line keeps it open only once it has a child.
 */
package unnamed;

import org.commonmark.parser.block.BlockContinue;

public final class IndentedBlockParser extends BlockParserBase {
    public final ListItemNode container = new ListItemNode();
    public final int indent;
    public boolean lastIsLink;

    public IndentedBlockParser(int indent) {
        this.indent = indent;
    }

    @Override
    public final boolean canContinue() {
        return true;
    }

    @Override
    public final BlockNode getContainer() {
        return this.container;
    }

    @Override
    public final boolean onChildClosed(BlockNode child) {
        // lastIsLink records whether the active block at the last blank line was a paragraph or
        // list item; if so, a parent list node is marked not tight.
        if (this.lastIsLink) {
            BlockNode first = (BlockNode) this.container.parent;
            if (first instanceof ListBlockNode) ((ListBlockNode) first).tight = false;
        }

        return true;
    }

    @Override
    public final BlockContinue tryContinue(ParserState state) {
        if (state.blank) {
            // A blank line before any child exists closes the block.
            if (this.container.firstChild == null) return null;
            BlockNode firstChild = state.getActiveBlockParser().getContainer();
            this.lastIsLink = (firstChild instanceof ParagraphNode) || (firstChild instanceof ListItemNode);
            return BlockContinue.atIndex(state.nextNonSpaceIndex);
        } else {
            int indent = state.indent;
            int newIndent = this.indent;
            if (indent >= newIndent) {
                // Content resumes past the required indent, e.g. column 2 with indent 4 gives
                // index 6.
                int newIndex = state.column + this.indent;
                return new BlockContinue(-1, newIndex, false);
            } else return null;
        }
    }
}
