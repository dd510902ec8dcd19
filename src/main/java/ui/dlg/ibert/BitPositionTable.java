/*
 * Displays a probe value's bit positions as a table in which every cell is drawn by one
 * BitCellRenderer bound to the owning panel. It suppresses tooltips over row 0 and reports whether
 * the panel's text-field caret sits at a given column index.
 */
package ui.dlg.ibert;

import java.awt.event.MouseEvent;

import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class BitPositionTable extends ExtendedTable {
	private DefaultTableCellRenderer cellRenderer;
	final ProbeValuePanel probePanel;

	public BitPositionTable(ProbeValuePanel probePanel, TableModel model, HResource id) {
		super(model, id);
		this.probePanel = probePanel;
		cellRenderer = new BitCellRenderer(probePanel);
	}

	@Override
	public TableCellRenderer getCellRenderer(int row, int column) {
		return cellRenderer;
	}

	@Override
	public String getToolTipText(MouseEvent event) {
		// Row 0 holds the cells that CaretTracker highlights, so hovering there shows no tooltip;
		// other rows use the table's normal tooltip lookup.
		if (rowAtPoint(event.getPoint()) == 0)
			return null;
		return super.getToolTipText(event);
	}

	public boolean isCaretAtColumn(int idx) {
		return probePanel.textField.getCaretPosition() == idx;
	}
	

}
