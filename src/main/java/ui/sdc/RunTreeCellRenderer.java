/*
 * Renders constraint tree nodes, taking the icon, selection highlight and enabled state from the
 * owning tree's window rather than from the tree's defaults. Constraint user objects and
 * ConstraintNode wrappers each get their own icon and label.
 */
package ui.sdc;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.timing.sdc.Constraint;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.TreeCellRendererBase;

public class RunTreeCellRenderer extends TreeCellRendererBase{
    final AbstractRunTree owner;
    public RunTreeCellRenderer(AbstractRunTree owner){
      super();
      this.owner=owner;
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value,
                    boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
      final DefaultMutableTreeNode sNode = (DefaultMutableTreeNode) value;
      Icon icon = null;
      boolean enabled = true;
      StringBuilder sb = new StringBuilder();
      Object object = sNode.getUserObject();
      if (object instanceof Constraint) {
        Constraint c = (Constraint)object;
        // The highlight follows the window's selection set, not the tree's selection path, so a
        // constraint selected elsewhere shows as selected here.
        sel = owner.window.getSelection().isSelected(c);
        icon = owner.window.getIconForObject(c, true);
        enabled = !c.isValid();
        sb.append(c.getName());
      } else if (object instanceof ConstraintNode) {
        ConstraintNode c = (ConstraintNode)object;
        icon = owner.getItemIcon(c.getConstraint());
        enabled = true;
        sb.append(c.toString());
      }

      // Passes false for hasFocus so no focus border is drawn; calling the superclass first lets
      // the icon and text set afterwards win.
      super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, false);
      setIcon(icon);
      String labels = sb.toString();
      // For any other user object the builder stays empty, so the label ends up empty and the icon
      // null.
      if(labels != null && !labels.equals(getText())) {
          setText(labels);
      }
     
      // Applied after the final text is set so it acts on the label actually shown.
      SwingUtils.setTextInParensGray(this);
      this.setEnabled(enabled);
      return this;
    }
  }
