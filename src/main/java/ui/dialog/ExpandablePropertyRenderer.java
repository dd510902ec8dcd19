/*
 * Renderer installed by ConfigPropertyTable.createPropertyCellRenderer. Its only change from the
 * default property renderer is the margin panel, which it builds as a MarginCellRenderer for the
 * given table.
 */
package ui.dialog;

import com.jidesoft.grid.CategorizedTable;
import com.jidesoft.grid.MarginExpandablePanel;
import com.jidesoft.grid.PropertyTableCellRenderer;

/**
 * Property cell renderer whose margin panels are {@link MarginCellRenderer} instances.
 */
class ExpandablePropertyRenderer extends PropertyTableCellRenderer {

	/**
	 * The table that created this renderer.
	 */
	final ConfigPropertyTable owner;

	ExpandablePropertyRenderer(ConfigPropertyTable owner) {
		this.owner = owner;
	}

	protected MarginExpandablePanel createMarginExpandablePanel(final CategorizedTable table) {
		return new MarginCellRenderer(table);
	}
}
