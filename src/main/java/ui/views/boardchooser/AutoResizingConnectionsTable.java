package ui.views.boardchooser;

import java.awt.Component;
import java.util.Map;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.project.Project;

/**
 * After an auto-resize, sets column 1's preferred width to fit the longest connector name and
 * repacks the dialog.
 */
class AutoResizingConnectionsTable extends ConnectionsTable {
	final ConnectionsDialog owner;

	AutoResizingConnectionsTable(final ConnectionsDialog owner, Project project, final Map connections, final HResource key) {
		super(project, connections, key);

		this.owner = owner;
		                               
	}
	
	public void autoResized() {
		
		// Assumes the table has at least one row and one column; the renderer is taken at cell
		// 0,1.
		assert owner.connectionsTable.getRowCount() > 0 && owner.connectionsTable.getColumnCount() > 0;
		
		final String longestName = owner.getLongestConnectorName();

		/*
		 * First, ask the renderer to compute the dimensions for
		 * you.
		 */
		final TableCellRenderer renderer = getCellRenderer(0, 1);

		final Component comp = renderer.getTableCellRendererComponent(this,
				/*
				 * Value: the longest connector name.
				 */
				longestName,
				/*
				 * Selected. Pass in true to get extra padding for
				 * drawing a focus rectangle.
				 */
				true,
				/*
				 * Focused - doesn't matter for width.
				 */
				true,
				/* Row and column - don't affect width either. */
				0, 1);
		
		// The width comes from the renderer's preferred size for the longest name, so it reflects
		// the real font and padding.
		owner.connectionsTable.getColumnModel().getColumn(1).setPreferredWidth(comp.getPreferredSize().width);
		owner.pack();
	
	}
}
