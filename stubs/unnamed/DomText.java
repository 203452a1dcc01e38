// Stand-in for jsoup's TextNode in the decompiled text-extraction code.
package unnamed;

public class DomText extends DomNode {
    public final String text;

    public DomText(String text) {
        this.text = text;
    }

    public String text() {
        return text;
    }

    public static boolean endsWithSpace(StringBuilder sb) {
        return sb.length() != 0 && sb.charAt(sb.length() - 1) == ' ';
    }
}
