/*
 * Copies the first text child of a newly selected XML element into the read-only text viewer.
 */
package ui.utils.swing.tree.xml;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import ui.utils.swing.textfield.ResourceTextField;

/**
 * Shows the text of the selected XML element in the text viewer.
 *
 *
 */
class XmlTreeSelectionListener implements TreeSelectionListener {

  final ResourceTextField textViewer;
  final XmlTreePanel panel;

  XmlTreeSelectionListener(XmlTreePanel xmlTreePanel, ResourceTextField textViewer) {
    this.panel = xmlTreePanel;
    this.textViewer = textViewer;
  }

  @Override
  public void valueChanged(TreeSelectionEvent e) {
    TreePath path = e.getPath();
    Object obj = path.getLastPathComponent();

    // Other node types leave the viewer unchanged; an element without a text child shows an empty
    // string.
    if (obj instanceof XmlElementNode) {
      XmlElementNode element = (XmlElementNode) obj;
      textViewer.setText(element.getText());
    }
  }

}
