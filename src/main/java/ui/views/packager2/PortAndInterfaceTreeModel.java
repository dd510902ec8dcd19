/*
 * Tree model behind PortAndInterfaceFacetTable, created in its initModel with that table as owner.
 */
package ui.views.packager2;

import java.util.List;

import ui.views.treetable.property.PortTreeModel;

class PortAndInterfaceTreeModel extends PortTreeModel {
		final PortAndInterfaceFacetTable owner;

		PortAndInterfaceTreeModel(PortAndInterfaceFacetTable tbl, List rows, List columns) {
			super(rows, columns);
			owner = tbl;
		}

		/* all cells of this table are read-only */
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return false;
		}

	}
