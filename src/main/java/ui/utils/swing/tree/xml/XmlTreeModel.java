package ui.utils.swing.tree.xml;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The <code>TreeModel</code> implementation supporting the {@link XmlTree} component.  It
 * exposes the element structure of a DOM document.
 *
 * @see javax.swing.tree.TreeModel
 * @see XmlTree
 *
 */
public class XmlTreeModel implements TreeModel {

  /**
   * The XML document backing this tree model
   */
  private Document document;

  /**
   * The list of event listeners who have subscribed to this tree model.
   */
  private Vector treeListeners = new Vector();

  /**
   * Gets the document that is used as the data source for these elements.
   *
   * @return a <code>Document</code> containing the XML content
   */
  public Document getDocument() {
    return document;
  }

  /**
   * Sets the specified document as the document containing the elements
   * to be populated into this tree model.
   *
   * @param document a <code>Document</code> containing the XML content
   */
  public void setDocument(Document document) {
    // A null document, or one without a root element, makes getRoot return null, which the
    // TreePath constructor rejects. Pass a document that has a root element.
    this.document = document;

    // Notify listeners of the structure change
    TreeModelEvent event = new TreeModelEvent(this, new TreePath(getRoot()));
    Iterator it = treeListeners.iterator();
    while (it.hasNext()) {
      TreeModelListener l = (TreeModelListener) it.next();
      l.treeStructureChanged(event);
    }
  }

  @Override
  public void addTreeModelListener(TreeModelListener l) {
    // Duplicates are ignored, so a listener receives each event once.
    if (!treeListeners.contains(l))
      treeListeners.add(l);
  }

  @Override
  public void removeTreeModelListener(TreeModelListener l) {
    treeListeners.remove(l);
  }

  @Override
  public Object getChild(Object parent, int index) {
    // A new node is created on every call, so nodes from separate calls are never the same object.
    // An index outside the element children throws from Vector.get.
    if (parent instanceof XmlElementNode) {
      Element pElement = ((XmlElementNode) parent).getElement();
      Vector children = getElementChildren(pElement);
      return new XmlElementNode((Element) children.get(index));
    }

    return null;
  }

  @Override
  public int getChildCount(Object parent) {
    if (parent instanceof XmlElementNode) {
      Element pElement = ((XmlElementNode) parent).getElement();
      return getElementChildren(pElement).size();
    }

    return 0;
  }

  @Override
  public int getIndexOfChild(Object parent, Object child) {
    if (!(parent instanceof XmlElementNode) || !(child instanceof XmlElementNode))
      return -1;

    // Cast the nodes for ease of use
    Element pElement = ((XmlElementNode) parent).getElement();
    Element cElement = ((XmlElementNode) child).getElement();

    // If this element's parent isnt the specified parent, stop processing
    if (cElement.getParentNode() != pElement)
      return -1;

    // Matching goes by Element, since child nodes are new wrappers on each call.
    Vector children = getElementChildren(pElement);
    return children.indexOf(cElement);
  }

  @Override
  public Object getRoot() {
    if (document == null)
      return null;

    // A document has at most one element child, so this wraps the XML root element.
    Vector children = getElementChildren(document);
    if (children.size() > 0) {
      return new XmlElementNode((Element) children.get(0));
    }
    else {
      return null;
    }
  }

  @Override
  public boolean isLeaf(Object node) {
    if (node instanceof XmlElementNode) {
      Element element = ((XmlElementNode) node).getElement();
      return getElementChildren(element).size() == 0;
    }
    else {
      return true;
    }
  }

  @Override
  public void valueForPathChanged(TreePath path, Object newValue) {
    // The model is read-only; editing a value throws.
    throw new UnsupportedOperationException();
  }

  /**
   * Keeps element nodes only, so text, comments and processing instructions never become rows. The
   * list is rebuilt on every call, so counts and indexes follow the live DOM.
   */
  private Vector getElementChildren(Node parent) {
    Vector v = new Vector();

    NodeList children = parent.getChildNodes();
    for (int i = 0; i < children.getLength(); i++) {
      if (children.item(i).getNodeType() == Node.ELEMENT_NODE)
        v.add((Element) children.item(i));
    }

    return v;
  }
}
