/*
 * A navigator tree for generic reports that differs from NavigatorTree only in its cell renderer,
 * ReportTreeCellRenderer, which draws nodes without icons.
 */
package ui.views.genericreport;

import ui.frmwork.resource.HResource;
import ui.utils.swing.report.NavigatorTree;
import ui.utils.swing.report.ReportContainer;
import ui.utils.swing.report.TreeListener;
import ui.utils.swing.tree.TreeCellRendererBase;

public class ReportTreeView extends NavigatorTree {
	
	public ReportTreeView(ReportContainer container, TreeListener listener, HResource view) {
		super(container, listener, view);

	}

	@Override
	protected TreeCellRendererBase createCellRenderer() {
		return new ReportTreeCellRenderer();
	}
}
