/*
 * Renders each list entry as a file path. Paths that do not exist are drawn in red, and each entry
 * shows the file-type icon from HFileView.
 */
package ui.dlg.settings;

import java.awt.Color;
import java.awt.Component;
import java.io.File;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import ui.dlg.common.HFileView;

class FileCellRenderer extends DefaultListCellRenderer
{
	private HFileView fileView = new HFileView();

	final BoardPathPanel panel;

	FileCellRenderer( BoardPathPanel panel )
	{
		this.panel = panel;
	}

	@Override
	public Component getListCellRendererComponent(
		JList list,
		Object value,
		int index,
		boolean isSelected,
		boolean cellHasFocus)
	{
		// Calling super first sets the text and the selection colors, so an existing path keeps
		// its selected or plain foreground. Values must be Strings, or the cast throws.
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

		// mark missing paths in red and show the icon corresponding to file type
		File file = new File((String) value);
		setForeground(file.exists() ? getForeground() : Color.red);
		setIcon(fileView.getIcon(file));

		return this;
	}
}
