/*
 * Draws template-tree rows. A node holding a ParamTemplate is shown by its display name without a
 * leaf icon, while category nodes keep the text of their user object.
 * SwingUtils.setTextInParensGray is applied to every row after the text is chosen.
 */
package ui.dlg.newproject;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.frmwork.ParamTemplate;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.CellRendererBase;

public class TemplateTreeCellRenderer extends CellRendererBase {

    final ProjectTemplatePage page;
    public TemplateTreeCellRenderer(final ProjectTemplatePage page) {
        super();
        this.page = page;
    }

    @Override
    public Component getTreeCellRendererComponent(
            JTree tree,
            Object value,
            boolean sel,
            boolean expanded,
            boolean leaf,
            int row,
            boolean hasFocus) {
        // The leaf icon is cleared before the base class builds the component, so the base call
        // draws this row without it.
        Object userObj = ((DefaultMutableTreeNode)value).getUserObject();
        if (userObj instanceof ParamTemplate) {
            setLeafIcon(null);
        }
		return super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
    }

    @Override
    protected void customizeStyledLabel(
            JTree tree,
            Object value,
            boolean selected,
            boolean expanded,
            boolean leaf,
            int row,
            boolean hasFocus) {
        // The base styling runs first, and then the template's display name replaces the text it
        // set.
        super.customizeStyledLabel(tree, value, selected, expanded, leaf, row, hasFocus);

        Object userObj = ((DefaultMutableTreeNode)value).getUserObject();
        if (userObj instanceof ParamTemplate) {
            ParamTemplate template = (ParamTemplate)userObj;
            setText(template.getDisplayName());
        }

        // Applied to category and template rows alike, and always after the final text is set.
        SwingUtils.setTextInParensGray(this);
    }
}
