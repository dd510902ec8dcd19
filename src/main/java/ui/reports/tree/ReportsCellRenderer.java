/*
 * Renders report-tree rows: every ReportNode keeps the base renderer's text, gets the open-folder
 * icon and a plain font, and has the part of its label from the first "(" or "[" greyed.
 */
package ui.reports.tree;

import com.jidesoft.swing.StyleRange;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JTree;

import ui.icon.HIcon;
import ui.results.tree.ReportNode;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.TreeCellRendererBase;

class ReportsCellRenderer extends TreeCellRendererBase 
{	
	final ReportsPanel panel;
	
	ReportsCellRenderer(ReportsPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public Component getTreeCellRendererComponent(final JTree tree, final Object value, final boolean sel, final boolean expanded, final boolean leaf, final int row, final boolean hasFocus) 
	{
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

		if (value instanceof ReportNode) {
			ReportNode node = (ReportNode) value;
			String label = getText(); 
			setText(label);
			setIcon(HIcon.OPENED_FOLDER.getSmallIcon());
			applyStyles(getText());
			// Reset on each call because this single component is returned for every row.
			setFont(getFont().deriveFont(Font.PLAIN));
		}
		return this;
	}

	
	/**
	 * Greys out the part of the label starting at "(" or "[".
	 */
	protected void applyStyles(final String str) {
		clearStyleRanges();
		setText(str);
		// A bracket at index 0 is not greyed, and each range runs to the end of the text.
		int idx = str.indexOf("(");
		if (idx > 0) {
			addStyleRange(new StyleRange(idx, str.length() - idx, Font.PLAIN, Color.gray));
		}
		idx = str.indexOf("[");
		if (idx > 0) {
			addStyleRange(new StyleRange(idx, str.length() - idx, Font.PLAIN, Color.gray));
		}
	}

	
	@Override
	public Dimension getPreferredSize() {
		// Widens the preferred width by 10 units scaled through SwingUtils.scaleSize and leaves
		// the height unchanged.
		Dimension d = super.getPreferredSize();
		return new Dimension(d.width + SwingUtils.scaleSize(10.0F), d.height);
	}
}
