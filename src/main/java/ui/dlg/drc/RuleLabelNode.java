/*
 * Tree node that holds a plain text label rather than a rule.
 */
package ui.dlg.drc;

class RuleLabelNode extends RuleTreeNode {
	public RuleLabelNode(String label) {
		super(label);
	}
}
