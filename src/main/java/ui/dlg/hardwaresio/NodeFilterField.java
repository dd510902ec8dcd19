/*
 * Uses the user object's toString as a tree node's filter text. A null node or a null user object
 * gives an empty string, so the filter never gets null.
 */
package ui.dlg.hardwaresio;

import com.jidesoft.tree.QuickTreeFilterField;

import javax.swing.tree.DefaultMutableTreeNode;

class NodeFilterField extends QuickTreeFilterField {
  NodeFilterField(ScanTree owner) {
    outer = owner;
  }

  @Override
  protected String convertElementToString(Object object) {
    assert(object == null || (object instanceof DefaultMutableTreeNode));
    if (object == null) return "";
    DefaultMutableTreeNode node = (DefaultMutableTreeNode)object;
    return (node.getUserObject() == null)? "" : node.getUserObject().toString();
  }

  final ScanTree outer;
}
