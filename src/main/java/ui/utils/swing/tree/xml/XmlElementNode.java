package ui.utils.swing.tree.xml;

import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

import ui.utils.Strings;

/**
 * The {@link javax.swing.tree.DefaultMutableTreeNode} implementation which
 * holds an {@link org.w3c.dom.Element}.
 *
 *
 */
public class XmlElementNode extends DefaultMutableTreeNode {

  /**
   * The element represented by this tree node
   */
  private Element element;

  /**
   * Creates an XML element tree node backed by the specified element.
   *
   * @param element the <tt>Element</tt> represented by this node
   */
  public XmlElementNode(Element element) {
    super();
    this.element = element;
  }

  /**
   * Gets the element this tree node represents.
   *
   * @return the <tt>Element</tt> of this node.
   */
  public Element getElement() {
    return element;
  }

  @Override
  public String toString() {
    // Example: <id>42</id> shows as "id (42)". The text is left out when it spans lines or when
    // the element has two or more child nodes of any kind, so <a>x<b/></a> shows only "a".
    StringBuffer sb = new StringBuffer();
    sb.append(element.getNodeName());

    String eText = getText();
    if (Strings.isValid(eText) && !eText.contains("\n") && countChildNodes() < 2) {
      sb.append(" (");
      sb.append(eText);
      sb.append(")");
    }

    return sb.toString();
  }

  /**
   * Gets the content of the first text child of the element.
   *
   * @return a <code>String</code> with the text of the first text child,
   *         or an empty string if there is none
   */
  public String getText() {
    // Only the first Text child is returned; CDATA sections count as Text in DOM. Text after a
    // child element is not included.
    NodeList nl = element.getChildNodes();
    for (int i = 0; i < nl.getLength(); i++) {
      if (nl.item(i) instanceof Text)
        return nl.item(i).getTextContent();
    }
    return "";
  }

  /**
   * Counts the child nodes of the element.
   *
   * @return a <code>int</code> containing the count of child nodes.
   */
  private int countChildNodes() {
    // see if there are nested nodes
    Node firstChild = element.getFirstChild();

    // Counts every node type, including whitespace-only text and comments.
    if (firstChild == null) {
      return 0;
    }
    else {
      NodeList nodeList = element.getChildNodes();
      return nodeList.getLength();
    }
  }
}
