/*
 * Quick filter field that matches tree nodes against the text the owning tree's renderer would
 * display. For bank nodes that text includes the bank type suffix in parentheses, so the type can
 * be searched as well.
 */
package ui.dlg.byteplanner;

import com.jidesoft.swing.StyledLabel;
import com.jidesoft.tree.QuickTreeFilterField;

import java.awt.Component;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

import ui.utils.swing.textfield.HtmlPane;

class BankTreeFilterField extends QuickTreeFilterField {

  final BankCheckTree owner;

  BankTreeFilterField(BankCheckTree tree) {
    owner = tree;
  }

  @Override
  protected String convertElementToString(Object node) {
    assert null == node || node instanceof DefaultMutableTreeNode;
    if (null != node) {
      final DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) node;
      final TreeCellRenderer renderer = owner.getActualCellRenderer();
      // The node is rendered as unselected, collapsed, non-leaf, at row 0 and without focus. Text
      // is taken from a StyledLabel or an HtmlPane, and from toString for any other component.
      final Component cellComponent = renderer.getTreeCellRendererComponent(owner, treeNode, false, false, false, 0, false);
      return (cellComponent instanceof StyledLabel) ? ((StyledLabel) cellComponent).getText() :
        (cellComponent instanceof HtmlPane) ? ((HtmlPane) cellComponent).getText() : cellComponent.toString();
    } else {
      // A null node matches as an empty string.
      return "";
    }
  }

}
