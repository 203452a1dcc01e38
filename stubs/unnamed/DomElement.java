// Stand-in for jsoup's Element in the decompiled text-extraction code.
package unnamed;

public class DomElement extends DomNode {
    public final ElementTag tag;
    public final java.util.Map<String, String> attributes = new java.util.LinkedHashMap<>();

    public DomElement(ElementTag tag) {
        this.tag = tag;
    }

    public boolean hasAttribute(String key) {
        return attributes.containsKey(key);
    }

    /** The attribute's value, or "" when it is not set. */
    public String getAttribute(String key) {
        String value = attributes.get(key);
        return value != null ? value : "";
    }

    /** Position among the parent's children; 0 without a parent. */
    public int siblingIndex() {
        return parentNode == null ? 0 : parentNode.childNodes.indexOf(this);
    }

    public boolean isBlock() {
        return tag.hasFlag(4);
    }

    public boolean nameIs(String name) {
        return tag.name.equals(name);
    }

    /** Appends the text with runs of whitespace collapsed to one space, none doubled at the join. */
    public static void appendText(StringBuilder sb, DomText text) {
        String s = text.text();
        boolean lastWasWhite = DomText.endsWithSpace(sb);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isWhitespace(c)) {
                if (!lastWasWhite) {
                    sb.append(' ');
                    lastWasWhite = true;
                }
            } else {
                sb.append(c);
                lastWasWhite = false;
            }
        }
    }
}
