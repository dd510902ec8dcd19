package ui.dlg.incremental;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import ui.data.experiment.ExperimentReportEntry;
import ui.data.experiment.ExperimentReportSummary;
import ui.icon.HIcon;

/**
 * A Tree Cell Renderer that shows a report icon for
 * {@link ExperimentReportSummary} and {@link ExperimentReportEntry} nodes.
 * In summary labels the text from the opening parenthesis on is shown in gray.
 */
public class ReportTreeCellRenderer extends DefaultTreeCellRenderer {
	
	@Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
    		boolean leaf, int row, boolean hasFocus) {
		// The superclass call comes first because it sets the label text, colors and default icon
		// that the code below reads and overrides.
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
		Object nodeObject = node.getUserObject();
		
		ImageIcon icon = null;
		
		// Only report entries and summaries get the report icon; any other node gets a null icon,
		// which removes the default folder or leaf icon.
		if (nodeObject instanceof ExperimentReportEntry || 
				nodeObject instanceof ExperimentReportSummary) {
			icon = HIcon.REPORT_OBJECT.getSmallIcon();
			if (nodeObject instanceof ExperimentReportSummary){
				String text = getText();
				int openBracket = text.indexOf('(');
				int closeBracket = text.indexOf(')');
				// Needs '(' after the first character and a ')' after it, e.g. "Timing (3 errors)"
				// becomes "Timing " in normal color and "(3 errors)" in gray. A label that starts
				// with '(' or has ')' before '(' is left unchanged. Head and tail are placed into
				// HTML without escaping.
				if(openBracket > 0 && closeBracket > 0 && closeBracket > openBracket){
					//we are going to set the font of the text inside the parenthesis to color=gray.
					String head = text.substring(0, openBracket);
					String tail = text.substring(openBracket);
					setText(String.format("<html>%s<font color=gray>%s</font></html>",head, tail));
				}
				//without parentheses the text is kept as it is.
			}
			
		}
		setIcon(icon);
		return this;
    }
}
