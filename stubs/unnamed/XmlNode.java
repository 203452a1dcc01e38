// Stand-in for the jsoup node base the library's XML-declaration copy extends (library code, not
// rebuilt): only the members it calls or overrides.
package unnamed;

public abstract class XmlNode {
    public final int id;
    public final ParseSettings settings;
    public Attributes attributes;
    public String name = "";

    public XmlNode(int id, ParseSettings settings) {
        this.id = id;
        this.settings = settings;
    }

    public void finishNode() {
    }

    public XmlNode end() {
        return this;
    }

    public String nodeName() {
        return name;
    }
}
