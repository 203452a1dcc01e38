/*
 * Collects a pipe table's body lines and builds the table node tree from them. Header cells and
 * alignments arrive through the constructor. addLine drops the first line it receives and stores
 * the rest. build turns the headers into a head section and each stored line into a body row with
 * the header's column count.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import org.commonmark.parser.block.BlockContinue;
import org.commonmark.parser.InlineParser;

public final class TablePlugin2 extends BlockParserBase {
    public final TableNode rootNode = new TableNode();

    public final ArrayList headers;
    public final ArrayList bodyLines = new ArrayList();
    public final ArrayList alignments;

    /**
     * Makes addLine discard exactly the first line it receives.
     */
    public boolean skipHeader = true;

    /**
     * Splits on unescaped pipes after trimming and dropping one leading pipe; a backslash before a
     * pipe yields a literal pipe, and any other backslash is kept. Example: "| a | b\|c |" yields
     * " a " and " b|c ", with no empty cell after the final pipe.
     */
    public static ArrayList splitRow(CharSequence row) {
        String str = row.toString().trim();
        if (str.startsWith("|")) str = str.substring(1);

        ArrayList result = new ArrayList();
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);

            if (c == '\\') {
                // 检查反斜杠后面是否紧跟 |
                if (i + 1 < str.length() && str.charAt(i + 1) == '|') {
                    sb.append('|'); // \| → 输出 |
                    i++; // 跳过下一个 |
                } else {
                    // 单独的反斜杠，原样输出（不是转义 |）
                    sb.append('\\');
                }
            } else if (c == '|') {
                result.add(sb.toString());
                sb.setLength(0);
            } else {
                sb.append(c);
            }
        }

        // Text after the last pipe becomes a cell only when non-empty, so "a||" gives "a" and ""
        // but "a|" gives only "a".
        if (sb.length() > 0) {
            result.add(sb.toString());
        }

        return result;
    }

    public TablePlugin2(ArrayList alignments, ArrayList headers) {
        this.alignments = alignments;
        this.headers = headers;
    }

    @Override
    public final void addLine(CharSequence line) {
        if (this.skipHeader) {
            this.skipHeader = false;
        } else {
            this.bodyLines.add(line);
        }

    }

    @Override
    public final BlockNode getContainer() {
        return this.rootNode;
    }

    @Override
    public final void build(InlineParser inlineParserContext) {
        ArrayList headers = this.headers;
        int columnCount = headers.size();

        MarkdownNode section1 = new TableHeadNode();
        this.rootNode.appendChild(section1);
        MarkdownNode headerRow = new TableRowNode();
        section1.appendChild(headerRow);

        for (int i = 0; i < columnCount; ++i) {
            String content = (String) headers.get(i);
            TableCellNode cell = new TableCellNode();
            // Alignments may be shorter than headers; cells past its end keep their default
            // alignment.
            if (i < this.alignments.size()) {
                cell.alignment = (CellAlignment) this.alignments.get(i);
            }
            inlineParserContext.parse(content.trim(), cell);
            cell.header = true;
            headerRow.appendChild(cell);
        }

        MarkdownNode section2 = null;
        Iterator bodyItr = this.bodyLines.iterator();

        while (bodyItr.hasNext()) {
            ArrayList cells = splitRow((CharSequence) bodyItr.next());
            MarkdownNode bodyRow = new TableRowNode();

            // Each body row gets exactly columnCount cells: missing cells are parsed as empty text
            // and extra cells are dropped.
            for (int i = 0; i < columnCount; ++i) {
                String rawCell = "";
                if (i < cells.size()) {
                    rawCell = (String) cells.get(i);
                }

                TableCellNode cell = new TableCellNode();
                if (i < this.alignments.size()) {
                    cell.alignment = (CellAlignment) this.alignments.get(i);
                }

                inlineParserContext.parse(rawCell.trim(), cell);
                bodyRow.appendChild(cell);
            }

            // The body section is created lazily, so a table with no body lines has only a head.
            if (section2 == null) {
                section2 = new TableBodyNode();
                this.rootNode.appendChild(section2);
            }

            section2.appendChild(bodyRow);
        }

    }

    @Override
    public final BlockContinue tryContinue(ParserState state) {
        CharSequence line = state.line;
        // Any line containing a pipe, escaped or not, keeps the table open.
        if (line.toString().contains("|")) return BlockContinue.atIndex(state.index);
        return null;
    }
}
