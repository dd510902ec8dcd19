package ui.dlg.designs;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import ui.data.design.SourceFile;
import ui.icon.HIcon;

/**
 * Renders the source tree table: column 0 shows the icon and name, and column 1 shows the
 * associated ELF files of an ElfFileNode.
 */
class SourceTreeCellRenderer extends DefaultTableCellRenderer
{
	// multi-line text panel used for the associated ELF file column
	private BorderlessDialog textPanel;

	final ElfFileAssociationDialog dialog;

	SourceTreeCellRenderer(final ElfFileAssociationDialog dialog)
	{
		this.dialog = dialog;
		// One text panel is reused for every ELF cell, so its text is overwritten on each call.
		textPanel = new BorderlessDialog(dialog);
	}

	/**
	 * Returns the renderer component for a tree table cell.
	 * 
	 * @param table the table being rendered.
	 * @param value
	 *            current value for the cell.
	 * @param isSelected
	 *            whether the cell is selected.
	 * @param hasFocus whether the cell has focus.
	 * @param row
	 *            the current row.
	 * @param column
	 *            the current column.
	 * @return the renderer for this table cell.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		String text = "";
		if (value instanceof ElfFileNode)
		{
			if (column != 0)
			{
				// show multi-line tool tip and label
				StringBuilder toolTip = new StringBuilder();
				for (SourceFile file: (Vector<SourceFile>)((ElfFileNode)value).getElfFiles())
				{
					// Paths are joined with newlines, one per line; with no files the tooltip is
					// left as it was.
					if (toolTip.length() > 0)
						toolTip.append("\n");
					toolTip.append(file.getFullPath());
				}
				if (toolTip.length() > 0)
					setToolTipText(toolTip.toString());
				String names = ((ElfFileNode)value).getNamesText();
				textPanel.setText(names);
				// The multi-line panel is returned in place of this label, so icon and text from
				// the superclass are skipped for this cell.
				return textPanel;
			}
			setIcon(HIcon.DEVICE.getSmallIcon());
			text = ((ElfFileNode)value).getKey();
		}
		else if (value instanceof FileNode)
		{
			if (column == 0)
			{
				if (((FileNode)value).getIcon() != null)
					setIcon(((FileNode) value).getIcon().getSmallIcon());
				text = ((FileNode) value).getDisplayName();
			}
		}
		else if (value instanceof NamedGroupNode)
		{
			if (column == 0)
			{
				NamedGroupNode group = (NamedGroupNode)value;
				if (group.getCategory().equals("Design Sources"))
					setIcon(group.isExpanded() ? HIcon.SOURCE_ROOT.getSmallIcon() : HIcon.SOURCE_ROOT.getSmallIcon());
				else				
					setIcon(group.isExpanded() ? HIcon.OPENED_FOLDER.getSmallIcon() : HIcon.CLOSED_FOLDER.getSmallIcon());
				text = group.getName();
			}
		}
		else if (value instanceof RootNode)
		{
			if (column == 0)
			{
				RootNode node = (RootNode)value;
				setIcon(HIcon.SIM_FILESET.getSmallIcon());
				text = node.getName();
			}
		}
		else
			text = (String) value;
		// Icons set on earlier calls are not cleared here, so a cell that sets no icon may still
		// show the one from a previous cell.
		return super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
	}

}
