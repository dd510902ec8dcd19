/*
 * Quick filter field for the rule tree that supplies the text each tree node is matched against.
 */
package ui.dlg.drc;

import com.jidesoft.tree.QuickTreeFilterField;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.drc.ViolationSpec;

class RuleFilterField extends QuickTreeFilterField {
	final RuleTreePanel owner;

	RuleFilterField(RuleTreePanel ruleTreePanel) {
		owner = ruleTreePanel;
	}

	protected String convertElementToString(Object object) {
		assert (object == null || object instanceof DefaultMutableTreeNode);

		// A null element converts to an empty string instead of failing.
		if (object == null) {
			return "";
		}

		DefaultMutableTreeNode node = (DefaultMutableTreeNode) object;
		if (RuleTreePanel.isRuleNode(node)) {
			ViolationSpec rule = (ViolationSpec) node.getUserObject();
			String name = rule.getName();
			String fullName = rule.getFullName();

			// Joining both names as "fullName (name)" lets search text hit either the full name or
			// the short rule name.
			return fullName + " (" + name + ")";
		}
		return node.getUserObject() == null ? "" : node.getUserObject().toString();
	}
}
