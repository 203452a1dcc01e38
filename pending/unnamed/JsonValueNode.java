/*
 * Holds a filter value either as a ready object or as JSON text that is parsed on demand.
 * resolveValue returns the object directly for the literal form and parses the text again on every
 * call for the text form. valueType and toNodeList both build on it. toNodeList turns a list value
 * into a NodeList whose elements become typed value nodes, and strings that look like paths or
 * JSON become those kinds of node.
 */
package unnamed;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class JsonValueNode extends ValueNode {
    public final Object value;
    /**
     * True when value is the object itself; false when value holds JSON text from the CharSequence
     * constructor.
     */
    public final boolean literal;

    public JsonValueNode(Object obj) {
        this.value = obj;
        this.literal = true;
    }

    public JsonValueNode(CharSequence charSequence) {
        this.value = charSequence.toString();
        this.literal = false;
    }

    @Override
    public final JsonValueNode unwrap() {
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        // Only value is compared, not literal, so a literal String and a text node with the same
        // characters count as equal.
        if (this != obj) {
            return (obj instanceof JsonValueNode) && (this.value != null ? this.value.equals(((JsonValueNode) obj).value) : ((JsonValueNode) obj).value == null);
        }
        return true;
    }

    @Override
    public final Class valueType(FilterContext context) {
        // Each branch calls resolveValue again, so a text node can be parsed up to five times. A
        // value matching none of the listed types, including null, reports Void.
        return resolveValue() instanceof List ? List.class : resolveValue() instanceof Map ? Map.class : resolveValue() instanceof Number ? Number.class : resolveValue() instanceof String ? String.class : resolveValue() instanceof Boolean ? Boolean.class : Void.class;
    }

    public final ValueNode toNodeList() {
        // Non-list values give UNDEFINED. Otherwise each element is converted in order by the
        // first rule that matches: null, an existing node, a class, a path string, a JSON string,
        // then a plain scalar.
        if (!(resolveValue() instanceof List)) {
            return ValueNodes.UNDEFINED;
        }
        Collection items = Collections.unmodifiableList((List) resolveValue());
        NodeList nodeList = new NodeList();
        nodeList.nodes = new ArrayList();
        Iterator it = items.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            ArrayList arrayList = nodeList.nodes;
            ValueNode literalNode;
            resolved: {
                if (next == null) {
                    literalNode = ValueNodes.NULL_NODE;
                } else if (next instanceof ValueNode) {
                    literalNode = (ValueNode) next;
                } else if (next instanceof Class) {
                    literalNode = new ClassNode((Class) next);
                } else {
                    // Strings that parse as a path become path nodes.
                    pathCheck: {
                        // A string becomes a path node only if its trimmed form starts with @ or $
                        // and PathParser accepts it. A parse failure falls through to the JSON
                        // check, and the node keeps the untrimmed text.
                        if (next instanceof String) {
                            String trimmed = next.toString().trim();
                            if (trimmed.length() > 0) {
                                char first = trimmed.charAt(0);
                                if (first == '@' || first == '$') {
                                    try {
                                        PathParser.parse(trimmed);
                                    } catch (Exception unused) {
                                        break pathCheck;
                                    }
                                    literalNode = new PathNode(next.toString(), false);
                                    break resolved;
                                }
                            }
                        }
                    }
                    // Strings that parse as a JSON array or object become JSON nodes.
                    jsonCheck: {
                        if (next instanceof String) {
                            String trimmed2 = next.toString().trim();
                            // The trimmed string needs at least two characters with matching
                            // brackets, for example "[1,2]" or "{}". It is parsed here only to
                            // check it, and is then stored unparsed as a new text node.
                            if (trimmed2.length() > 1) {
                                char first2 = trimmed2.charAt(0);
                                char last2 = trimmed2.charAt(trimmed2.length() - 1);
                                if ((first2 == '[' && last2 == ']') || (first2 == '{' && last2 == '}')) {
                                    try {
                                        JsonTextParser parser = new JsonTextParser(-8193);
                                        StringParser stringParser = parser.stringParser;
                                        if (stringParser == null) {
                                            stringParser = new StringParser(-8193);
                                            parser.stringParser = stringParser;
                                        }
                                        stringParser.parse(trimmed2, (ValueMapper) JsonDefaults.reader.defaultMapper);
                                    } catch (Exception unused2) {
                                        break jsonCheck;
                                    }
                                    literalNode = new JsonValueNode(next.toString());
                                    break resolved;
                                }
                            }
                        }
                    }
                    // Strings that are neither paths nor JSON, and characters, both become string
                    // literals; they differ only in the boolean flag.
                    if (next instanceof String) {
                        literalNode = new StringLiteral(next.toString(), true);
                    } else if (next instanceof Character) {
                        literalNode = new StringLiteral(next.toString(), false);
                    } else if (next instanceof Number) {
                        literalNode = new NumberNode(next.toString());
                    } else if (next instanceof Boolean) {
                        literalNode = Boolean.parseBoolean(next.toString().toString()) ? ValueNodes.TRUE_NODE : ValueNodes.FALSE_NODE;
                    } else if (next instanceof Pattern) {
                        literalNode = new RegexLiteral((Pattern) next);
                    } else {
                        // Any other element type fails the whole conversion with error code 11.
                        if (!(next instanceof OffsetDateTime)) {
                            throw new ErrorWithCode("Could not determine value type", 11);
                        }
                        literalNode = new DateTimeNode(next.toString());
                    }
                }
            }
            arrayList.add(literalNode);
        }
        return nodeList;
    }

    /**
     * A literal value is returned as it is, even null. For text, a parse error surfaces as an
     * IllegalArgumentException that wraps the JsonParseError.
     */
    public final Object resolveValue() {
        try {
            if (this.literal) {
                return this.value;
            }
            JsonTextParser parser = new JsonTextParser(-8193);
            String string = this.value.toString();
            StringParser stringParser = parser.stringParser;
            if (stringParser == null) {
                stringParser = new StringParser(-8193);
                parser.stringParser = stringParser;
            }
            return stringParser.parse(string, (ValueMapper) JsonDefaults.reader.defaultMapper);
        } catch (JsonParseError e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public final String toString() {
        // For a literal null value this throws NullPointerException.
        return this.value.toString();
    }
}
