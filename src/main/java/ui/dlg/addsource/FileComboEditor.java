/*
 * Edits a table cell with a combo box of files, whose model is rebuilt at each edit so it reflects
 * the project's current files. The first entry is the row's file locator from the
 * OutOfContextTable, followed by the constraints files of every design group in the project. The
 * cell's current value becomes the selection, and entries are drawn by a FileListRenderer bound to
 * the same dialog.
 */
package ui.dlg.addsource;

import java.awt.Component;
import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.views.propertyeditor.TableCellEditorBase;

/**
 * Combo box editor offering the file locator of a row and the XDC files of the constraint sets
 */
class FileComboEditor extends TableCellEditorBase
{
	/**
	 * owner
	 */	
	final OutOfContextDialog owner;

// TableCellEditorBase implementation ||||||||||||||||||||||||||||||||||||||
	
	/**
	 * Constructor
	 */
	public FileComboEditor(OutOfContextDialog owner)
	{
		this.owner = owner;
		((JComboBox)this.editorComponent).setRenderer(new FileListRenderer(owner));
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, 
			Object value, boolean isSelected, int row, int column)
	{
		Component component = super.getTableCellEditorComponent(table, 
				value, isSelected, row, column);	
		java.util.List list = new java.util.ArrayList();
		OutOfContextTable oocTable = (OutOfContextTable)table;
		list.add(oocTable.getFileLocator(row));
		
		// Also add XDCs in constraints sets
		Iterator it = owner.wp.getProject().getDesignMgr().getDesignGroups().iterator();
		while (it.hasNext())
		{
			DesignGroup group = (DesignGroup)it.next();
			java.util.List filesList = group.getSourceFiles();
			Iterator fit = filesList.iterator();			
			while (fit.hasNext())
			{
				SourceFile sourceFile = (SourceFile)fit.next();
    			// Only files whose container is a constraints set are offered.
    			if (sourceFile.getContainerInfo().isConstraints())
    			{
    				list.add(sourceFile);    				
    			}
    		}
		}		
		
		DefaultComboBoxModel model = new DefaultComboBoxModel(list.toArray());
		// Selecting the incoming value keeps the cell's current choice shown when editing starts.
		model.setSelectedItem(value);
		this.setModel(model);
		return component;
	}	
}
