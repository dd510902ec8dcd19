/*
 * Renders clock table cells, using a row's own component only for ConflictNode rows; every other
 * cell renders as this renderer, a label with no text set. A HighlightButton component is not
 * returned directly: its state is copied onto one shared HighlightButton, which is returned in its
 * place.
 */
package ui.data.coregen.clockconfig;

import com.jidesoft.grid.Row;

import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import ui.data.Selectable;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTable;

class ClockRowCellRenderer extends JLabel implements TableCellRenderer {
	
	HighlightButton label;				
	ClockGridSelection owner;
	
	public ClockRowCellRenderer(AbstractSelectableTablePanel configTreePanel, ClockGridSelection gs) {
		owner = gs;
		// Shared button reused for every HighlightButton cell, with no margin, left alignment and
		// a plain 10-point font.
		label = new HighlightButton("",(HResource)null);		
		label.setMargin(new Insets(0,0,0,0));
		label.setAlignmentX(Component.LEFT_ALIGNMENT);
		label.setFont(new Font(null,Font.PLAIN,10));
	}	
	
	@Override
	public Component getTableCellRendererComponent(final JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column)
	{
		int columnIdx = column;
		
		HTreeTable tbl = (HTreeTable)table;
		Row r = tbl.getRowAt(row);
		if (r instanceof ConfigTreeRow2)
		{
			ConfigTreeRow2 configRow2 = (ConfigTreeRow2)r;
			Selectable n = configRow2.getSelectable();
			
			// the tree column (table column 0) is addressed as column 55, the others shift by one
			if (columnIdx == 0) columnIdx = 55; else --columnIdx;
			
			// Only ConflictNode rows show their cell components. Any other row, and a null
			// component, falls back to this renderer.
			if (n instanceof ConflictNode) {
				JComponent c = configRow2.getCellComponent(columnIdx);				
				if (c != null)
				{
					if (c instanceof HighlightButton)
					{
						return copyStateFrom((HighlightButton)c);
					} else {
						return c;
					}
				}
			}
			return this;
		}
		return this;
	}
	
	
	private JComponent copyStateFrom(final HighlightButton b)
	{
		label.setError(b.isError());
		label.setHighlighted(b.isHighlighted());
		label.setEnabledFlag2(b.getEnabled());
		label.setName(b.getName());
		label.setText(b.getText());
		label.setEnabled(b.isEnabled());
		// updateUI reapplies the look and feel after the copied state is set.
		label.updateUI();		
		return label;
	}
	
}
