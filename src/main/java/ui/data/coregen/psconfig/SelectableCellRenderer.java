/*
 * Renders tree-table cells, letting the base icon renderer run first. When a row's selectable is a
 * TreeCellValue, the row's own per-column component is shown instead, recoloured for selection and
 * validity. If no component exists, a plain label with the cell text is shown. Rows with any other
 * selectable keep the base renderer's component.
 */
package ui.data.coregen.psconfig;

import com.jidesoft.grid.Row;
import com.jidesoft.plaf.UIDefaultsLookup;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.UIManager;

import ui.data.Selectable;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTable;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;

public class SelectableCellRenderer extends IconCellRenderer {
   
   
	Color selectionColor;
	HLabel label=null;

	public SelectableCellRenderer(AbstractSelectableTablePanel parent)
    {
       super(parent);
       selectionColor = UIDefaultsLookup.getColor("Table.selectionBackground");
    }
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,  boolean isSelected, boolean hasFocus, int row, int col)
	{
		Component comp = super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,col);
		
		final Row rowObject = ((HTreeTable)table).getRowAt(row);
		assert rowObject instanceof TreeNodeInfo;
		TreeNodeInfo nodeInfo = (TreeNodeInfo) rowObject;

		Selectable object = nodeInfo.getSelectable();
		// A new label is built on every call and stored in the field, so the returned label is
		// never shared with an earlier cell.
		label=new HLabel((HResource)null);
		
		if (object instanceof TreeCellValue)
		{
			TreeCellValue tcv = (TreeCellValue)object;
			JComponent source = nodeInfo.createComponent(col);
			JComponent prepared = prepareComponent(source,col);
			if (prepared == null)
			{
				label.setText(((TreeCellValue)object).getValue(col));
				label.setEnabled(tcv.isEnabled());
				return label;
			}
			// Selected cells get a new Color copied from the table selection colour; unselected
			// cells get fully transparent black (alpha 0).
			if (isSelected)
				setCellBackground(prepared,new Color(selectionColor.getRGB()));
			else
				setCellBackground(prepared,new Color(0,0,0,0));
			// Outside column 0, check boxes lose their text and combo boxes take the look-and-feel
			// ComboBox.background, overriding the colour set above.
			if (col!=0)
				if (prepared instanceof ResourceCheckBox)
					((ResourceCheckBox)prepared).setText("");
			if (col!=0)
				if (prepared instanceof HComboBox)
					((HComboBox)prepared).setBackground(UIManager.getColor("ComboBox.background"));
			// Invalid values are drawn in red; valid ones keep the foreground of the created
			// component.
			if (tcv.isValid())
				prepared.setForeground(source.getForeground());
			else
				prepared.setForeground(Color.RED);
			prepared.setToolTipText(source.getToolTipText());
			return prepared;
		}

		return comp;
	}

	protected JComponent prepareComponent(JComponent comp, int col)
	{
		if (comp == null)
			return null;
		return comp;
	}

	private void setCellBackground(JComponent c, Color color)
	{
		if (c == null)
			return;
		c.setBackground(color);
	
	}
	


}
