/*
 * Mouse handler for the rule tree that opens a Rule Details popup when a left click lands on the
 * link at the end of a rule row. Other buttons, empty space, checkbox clicks, non-rule nodes and
 * clicks left of the link open nothing.
 */
package ui.dlg.drc;

import ui.utils.swing.tree.RobotCheckBoxTree;

import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import ui.utils.Strings;
import ui.utils.jide.popup.PopupContainer;
import ui.utils.swing.textfield.HtmlPane;

class RuleTreeHandler extends RobotCheckBoxTree.Handler {
	final RuleTreePanel owner;

	public RuleTreeHandler(RuleTreePanel ruleTreePanel,
			RuleTreePanel checkBoxTree) {
		super(checkBoxTree);
		owner = ruleTreePanel;
	}

	public void mouseClicked(MouseEvent e) {
		if (!SwingUtilities.isLeftMouseButton(e))
			return;

		TreePath path = _tree.getPathForLocation(e.getX(), e.getY());

		if (path == null)
			return;

		if (clicksInCheckBox(e, path))
			return;

		DefaultMutableTreeNode tn = (DefaultMutableTreeNode) path
				.getLastPathComponent();

		if (RuleTreePanel.isRuleNode(tn)) {
			Point mouseLocation = new Point(e.getX(), e.getY());
			Rectangle pathBounds = _tree.getPathBounds(path);
			// The node is rendered again through the tree's renderer to obtain its HTML text and
			// font.
			HtmlPane builder = (HtmlPane) owner.getActualCellRenderer()
					.getTreeCellRendererComponent(owner, tn, false, false, false,
							0, false);
			String text = builder.getText();
			int linkStart = text.indexOf("<a href=\"");
			int textEnd = text.indexOf("\">", linkStart);
			// 9 is the length of <a href="
			int hrefLength = textEnd - linkStart - 9;
			// get the position that the linkText starts
			int startPos = Strings.getAveCharWidth(builder.getFontMetrics(builder
					.getFont()));
			// The link is taken to end at the row's right edge, so its start is row width minus
			// href length times average character width; e.g. width 300, 10 href characters and
			// width 7 give 230, so a click 240 pixels into the row opens the popup.
			startPos = pathBounds.width - hrefLength * startPos;
			if (mouseLocation.x - pathBounds.x >= startPos) {
				PopupContainer info = new PopupContainer(new RuleDetailsTooltip(this,
						tn), owner);
				Point p = MouseInfo.getPointerInfo().getLocation();
				info.showAt(p.x + 5, p.y + 5);
			}
		}

		if (e.isConsumed())
			return;
	}
}
