/*
 * Draws a file cell of the out-of-context table as an icon and a name. A SourceFileProvider value
 * is looked up through the dialog's wp and the row's file set, and shows either the file's name or
 * a create-file label, with no icon. Any other value shows its text, plus the file set name for a
 * SourceFile, with the constraints file icon. Text inside parentheses is then drawn grey.
 */
package ui.dlg.addsource;

import com.jidesoft.swing.StyleRange;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JTable;

import ui.data.design.SourceFile;
import ui.icon.HIcon;
import ui.views.propertyeditor.DefaultCellRenderer;

/**
 * FileCellRenderer
 */
class FileCellRenderer extends DefaultCellRenderer
{
	/**
	 * owner
	 */	
	final OutOfContextDialog owner;

	
// DefaultCellRenderer Overrides ||||||||||||||||||||||||||||||||||||||||||||
	
	/**
	 * Constructor
	 */
	FileCellRenderer(OutOfContextDialog owner)
	{
		super();
		this.owner = owner;
	}
	
	/**
	 * Add file icons to cell renderer
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table,
	                                               Object value, 
	                                               boolean isSelected, 
	                                               boolean hasFocus, 
	                                               int row, 
	                                               int column)
	{
		String name = null;
		// Forced to false so the cell is drawn unselected and the grey styling below always runs.
		isSelected = false;
		// The label is reused for every cell, so style ranges left by the previous cell are
		// cleared first.
		this.getLabel().clearStyleRanges();
		Component component = super.getTableCellRendererComponent(table, value, isSelected, 
				hasFocus, row, column);
		
		ImageIcon icon = HIcon.CONSTRAINTS_FILE.getSmallIcon();
		
		if (value instanceof SourceFileProvider)
		{
			icon = null;
			OutOfContextTable oocTable = (OutOfContextTable)table;
			String fileSet = oocTable.getFileSetName(row);
			SourceFile sourceFile = ((SourceFileProvider)value).findOocFile(
					owner.wp, fileSet);			
			if (sourceFile != null)
			{
				name = sourceFile.getFile().getName();
			}
			else
			{
				// For file set impl this reads <Create File> (impl_ooc.xdc).
				name = "<Create File>" +  " (" + fileSet + "_ooc.xdc" + ")";
			}
		}
		else
		{
			name = value.toString();
			if (value instanceof SourceFile)
			{
				name += " (" + ((SourceFile)value).getFileSet().getName() + ")";
			}
		}		
			
		this.getLabel().setIcon(icon);
		this.getLabel().setText(name);
		this.setValue(name);
		
		// Show the parts in parentheses in grey
		if (!isSelected)
		{
			String text = this.getLabel().getText();
			if (text != null)
			{
				int pos = text.indexOf("(");
				// Each pair gets a grey range from ( to ) inclusive; for a.xdc (set1), pos 6 and
				// endPos 11 give length 6, and an unmatched ( ends the loop.
				int endPos = (pos >= 0) ? text.indexOf(")", pos + 1) : -1;
				while (endPos > 0)
				{
					this.getLabel().addStyleRange(new StyleRange(pos, endPos - pos + 1, 
							Font.PLAIN, Color.GRAY));
					pos = text.indexOf("(", endPos + 1);
					endPos = (pos != -1)? text.indexOf(")", pos + 1) : -1;
				}
			}
		}
		return component;
	}
	
}
