/*
 * Reacts to mouse releases on the reports tree: a left double-click on a ReportNode fetches its
 * file only when hasFile reports one, and a right click only looks up the node under the pointer.
 */
package ui.reports.tree;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.results.tree.ReportNode;
import ui.utils.swing.SwingUtils;

class ReportsMouseListener extends MouseAdapter 
{	
	final ReportsPanel panel;

	ReportsMouseListener(ReportsPanel panel) 
	{
		this.panel = panel;
	}

	
	@Override
	public void mouseReleased(final MouseEvent evt) 
	{
		if (SwingUtilities.isLeftMouseButton(evt) && SwingUtils.isDoubleClick(evt)) { 
			
			Object object = panel.treeView.getTreeNodeForLocation(evt.getX(), evt.getY());

			if ((object != null) && (object instanceof ReportNode)) {
				ReportNode node = (ReportNode) object;
				
				if (node.hasFile()) {
					node.getFile();
				}
			} 
		} else if (SwingUtilities.isRightMouseButton(evt)) {
			Object object = panel.treeView.getTreeNodeForLocation(evt.getX(), evt.getY());
			if (object == null) {
				return;
			}
		}
		
		
	}
	
}
