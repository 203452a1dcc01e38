package unnamed;

import java.util.ArrayList;
import java.util.Spliterators;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;
import javax.xml.xpath.XPathFactoryConfigurationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Runs XPath queries over a W3C DOM built from a jsoup node tree.
 */
public abstract class JsoupXPath {
    /**
     * Retrieve a list of all matching nodes using the specified XPath query, evaluated against a W3C DOM built from
     * the provided {@code source}.
     * @param xpath       the xpath query string. <b>Note</b> that certain aspects of the supplied string are not sanitized,
     *                    and should not be trusted if the string is taken from a (potentially malicious) user.
     * @param source      the node to query against.
     * @param targetNodes limit the matches to only this class of node.
     * @return a list of all matching nodes, or an empty list if no results.
     * @throws QueryException if the provided {@code xpath} query was unable to execute. The cause of the thrown
     *                        exception may be an {@link XPathExpressionException}.
     */
    public static ArrayList selectNodes(String xpath, NodeVisitor source, Class targetNodes) {
        Validate.notEmpty(xpath);
        Validate.notNull(source);
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        // The later call wins, so the factory is not namespace-aware, which matches the DomBuilder
        // setting below.
        factory.setNamespaceAware(false);

        Document document;
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            DOMImplementation domImplementation = builder.getDOMImplementation();
            document = builder.newDocument();
            JsoupDocument ownerDocument = source.ownerDocument();
            TerminalNode doctype;
            // Only leading leaf nodes are searched for the doctype.
            findDoctype:
            {
                if(ownerDocument != null) {
                    ArrayList children = ownerDocument.childNodes;
                    int size = children.size();
                    int index = 0;
                    JsoupNode child;
                    do {
                        if(index >= size) {
                            break;
                        }

                        child = (JsoupNode)children.get(index);
                        ++index;
                        if(child instanceof DocumentTypeNode) {
                            doctype = (DocumentTypeNode)child;
                            break findDoctype;
                        }
                    } while(child instanceof TerminalNode);
                }

                // Reached when there is no owner document, when the children run out, or when a
                // non-leaf child comes before any doctype.
                doctype = null;
            }

            if(doctype != null) {
                try {
                    document.appendChild(domImplementation.createDocumentType(doctype.attr("name"), doctype.attr("publicId"), doctype.attr("systemId")));
                } catch (DOMException ignored) {
                }
            }

            document.setXmlStandalone(true);
            // The whole owner document is converted below, so the query context is recorded
            // separately; for a document, its root element is used.
            document.setUserData("jsoupContextSource", source instanceof JsoupDocument ? source.rootElement() : source, null);
            if(ownerDocument != null) {
                // Walking the owner document keeps ancestors and siblings of the source visible to
                // the XPath query.
                source = ownerDocument;
            }

            DomBuilder domBuilder = new DomBuilder(document);
            domBuilder.namespaceAware = false;
            JsoupDocument contextDocument = source.ownerDocument();
            if(contextDocument != null) {
                String location = contextDocument.location;
                if(!TextChecks.isBlank(location)) {
                    document.setDocumentURI(location);
                }

                domBuilder.syntax = contextDocument.outputSettings.syntax;
            }

            NodeWalker.traverse(domBuilder, source instanceof JsoupDocument ? source.rootElement() : source);
        } catch (ParserConfigurationException e) {
            throw new IllegalStateException(e);
        }

        // The context node is read back after traversal; if it is null, notNullParam fails.
        Node contextNode = (Node)document.getUserData("jsoupContextNode");
        Validate.notEmptyParam(xpath, "xpath");
        Validate.notNullParam(contextNode, "contextNode");

        NodeList nodes;
        try {
            XPath query;
            // A factory registered for the "jsoup" object model is used only when this system
            // property is set; otherwise the platform default is used.
            if(System.getProperty("javax.xml.xpath.XPathFactory:jsoup") != null) {
                query = XPathFactory.newInstance("jsoup").newXPath();
            } else {
                query = XPathFactory.newInstance().newXPath();
            }

            nodes = (NodeList)query.compile(xpath).evaluate(contextNode, XPathConstants.NODESET);
            Validate.notNull(nodes);
        } catch (XPathExpressionException e) {
            throw new QueryException("Could not evaluate XPath query [" + xpath + "]: " + e.getMessage(), e);
        } catch (XPathFactoryConfigurationException e) {
            throw new QueryException("Could not evaluate XPath query [" + xpath + "]: " + e.getMessage(), e);
        }

        // Only result nodes whose jsoupSource is an instance of targetNodes are kept, so the list
        // may be shorter than the node set or empty.
        ArrayList matches = new ArrayList(nodes.getLength());

        for(int i = 0; i < nodes.getLength(); ++i) {
            Object sourceNode = nodes.item(i).getUserData("jsoupSource");
            if(targetNodes.isInstance(sourceNode)) {
                matches.add((JsoupNode)targetNodes.cast(sourceNode));
            }
        }

        return matches;
    }

    public static Stream streamElements(final JsoupNode source, final Class targetClazz) {
        // Builds a lazy, sequential stream over the iterator's matches.
        return StreamSupport.stream(Spliterators.spliteratorUnknownSize(new XPathNodeIterator(source, targetClazz), 273), false);
    }
}
