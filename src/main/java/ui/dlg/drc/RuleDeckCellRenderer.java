/*
 * Renders nodes of the rule trees. Rule nodes show as an HTML pane with the short rule name as a
 * hyperlink, and deck nodes get the rule-deck icon. In the styled-label path, rule nodes read
 * "full name (short name)" and grouping nodes get their count appended, and all text in
 * parentheses is grayed.
 */
package ui.dlg.drc;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.drc.ViolationSpec;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.HtmlPane;
import ui.utils.swing.tree.TreeCellRendererBase;

class RuleDeckCellRenderer extends TreeCellRendererBase {

    private final HtmlPane nodeLabel = new HtmlPane("", (HResource) null);

    public RuleDeckCellRenderer() {
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
            boolean leaf, int row, boolean hasFocus) {
        // Selected and focus flags are forced to false, so the renderer never draws a selection or
        // focus highlight.
        super.getTreeCellRendererComponent(tree, value, false, expanded, leaf, row, false);
        setIcon(null);
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
        if (RuleTreePanel.isRuleNode(node)) {
            ViolationSpec spec = (ViolationSpec) node.getUserObject();
            String link = HTMLUtils.createHyperLink(spec.getName(), spec.getName());
            String desc = spec.getFullName() + " (";
            String text = desc + link + ")";
            nodeLabel.setText(text);
            return nodeLabel;
        } else if (node instanceof RuleLabelNode) {
            setIcon(HIcon.RULE_DECK.getSmallIcon());
            setOpaque(false);
        }
        return this;
    }

    @Override
    protected void customizeStyledLabel(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf,
            int row, boolean hasFocus) {
        super.customizeStyledLabel(tree, value, selected, expanded, leaf, row, hasFocus);
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
        if (RuleTreePanel.isRuleNode(node)) {
            ViolationSpec spec = (ViolationSpec) node.getUserObject();
            setText(spec.getFullName() + " (" + spec.getName() + ")");
        } else if (!(node instanceof RuleLabelNode)) {
            // getNodeCount returns -1 outside a RuleTreePanel, so a count is added only when
            // positive. For example, a group with 3 children reads "Group (3)".
            int count = getNodeCount(tree, node);
            if (count > 0) {
                setText(getText() + " (" + count + ")");
            }
        }
        SwingUtils.setTextInParensGray(this);
    }

    private int getNodeCount(JTree tree, DefaultMutableTreeNode node) {
        int count = -1;
        if (tree instanceof RuleTreePanel) {
            // A RuleTreeNode reports its own count, and other nodes use their direct child count.
            if (node instanceof RuleTreeNode) {
                RuleTreeNode ruleNode = (RuleTreeNode) node;
                count = ruleNode.getCount();
            } else {
                count = node.getChildCount();
            }
        }
        return count;
    }

}
