/*
 * Renders each ELF list entry as its file name followed by its parent directory in parentheses,
 * with the parenthetical part drawn in plain gray.
 */
package ui.dlg.designs;

import com.jidesoft.list.StyledListCellRenderer;
import com.jidesoft.swing.StyleRange;

import java.awt.Color;
import java.awt.Font;
import java.io.File;

import javax.swing.JList;

class ElfFileCellRenderer extends StyledListCellRenderer
{
	final ElfFileAssociationDialog2 dialog;

	ElfFileCellRenderer(final ElfFileAssociationDialog2 dialog)
	{
		this.dialog = dialog;
	}

	protected void customizeStyledLabel(JList labelList, Object value, int index, boolean selected, boolean cellHasFocus)
	{
		super.customizeStyledLabel(labelList, value, index, selected, cellHasFocus);
		String text = getText();
		File file = new File(text);
		// For a path such as /a/b/x.elf this yields "x.elf (/a/b)"; a bare name without a
		// directory has a null parent and shows as "(null)".
		String allFileText = file.getName() + " (" + file.getParent() + ")";
		setText(allFileText);
		// change parenthetical text color to gray
		StyleRange range = new StyleRange(allFileText.indexOf("("), -1, Font.PLAIN, Color.GRAY);
		addStyleRange(range);
	}
}
