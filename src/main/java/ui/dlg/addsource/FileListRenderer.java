/*
 * Renders one entry of a list of constraint files as a styled label, and this single component is
 * reused for every cell. A SourceFileProvider entry is resolved in two steps: first to the file
 * set of the owner table row that holds that same provider object, then to the matching
 * out-of-context file, or to a "<Create File>" placeholder when there is none. A SourceFile entry
 * shows its name with its file set in parentheses. When the cell is not selected, each
 * parenthesized span is drawn plain gray.
 */
package ui.dlg.addsource;

import com.jidesoft.swing.StyleRange;
import com.jidesoft.swing.StyledLabel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import ui.data.design.SourceFile;
import ui.icon.HIcon;

class FileListRenderer extends StyledLabel implements ListCellRenderer
{
	final OutOfContextDialog owner;
	
	public FileListRenderer(OutOfContextDialog owner)
	{
		this.owner = owner;
        setOpaque(true);
	}

	@Override
    public Component getListCellRendererComponent(JList list,
    		Object value,
            int index,
            boolean isSelected,
            boolean cellHasFocus)
    {
		// Ranges left over from the previous cell must be removed, because this component is
		// reused for every cell.
		clearStyleRanges();

		ImageIcon icon = HIcon.CONSTRAINTS_FILE.getSmallIcon();
		String name;
		if(value instanceof SourceFileProvider)
		{
			icon = null;
	    	String fileSetName = null;
			for(int r = 0; r < this.owner.table.getRowCount(); ++r)
			{
				// SourceFileProvider declares no equals, so this matches the very provider object.
				// There is no break, so the last matching row wins.
				if(this.owner.table.getFileLocator(r).equals(value))
					fileSetName = this.owner.table.getFileSetName(r);
			}

			assert(fileSetName != null);
			SourceFile file = ((SourceFileProvider) value).findOocFile(this.owner.wp, fileSetName);
			if(file != null)
				name = file.getFile().getName();
			else
				name = "<Create File> (" + fileSetName + "_ooc.xdc)";
		}
		else
		{
	        name = value.toString();
			if(value instanceof SourceFile)
			{
				SourceFile f = (SourceFile) value;
				name += " (" + f.getFileSet().getName() + ")";
			}
		}
		
		setIcon(icon);
		setText(name);

        setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
        setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());

        if(!isSelected)
        {
        	// Mark all text between parenthesis as gray.
	        String text = getText();
	        if(text != null)
	        {
	            int openParen = text.indexOf("(");
	            int closeParen = openParen >= 0 ? text.indexOf(")", openParen + 1) : -1;
	        	while(closeParen > 0)
	        	{
		        	// For example, with "a.xdc (impl)", openParen is 6 and closeParen is 11, so
		        	// the range starts at 6 with length 6 and covers "(impl)".
		        	addStyleRange(new StyleRange(openParen, closeParen - openParen + 1, Font.PLAIN, Color.GRAY));
		        	
		        	openParen = openParen != -1 ? text.indexOf("(", closeParen + 1) : -1;
		            closeParen = openParen != -1 ? text.indexOf(")", openParen + 1) : -1;
	        	}
	        }
        }

        return this;
    }

}
