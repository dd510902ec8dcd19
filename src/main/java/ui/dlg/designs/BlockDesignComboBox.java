/*
 * Provides the editable combo box that the compare dialog uses twice to pick a block design. It
 * lists the project's block design source files, then the paths the dialog has already added, and
 * ends with a choose-file entry. ChooseFileActionListener turns that entry into a file chooser.
 * browseForFile passes a chosen path back through the dialog's addFile, so both boxes receive it
 * just before that last entry.
 */
package ui.dlg.designs;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;

import ui.data.design.SourceFile;
import ui.dlg.common.HFileView;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.swing.combobox.HComboBox;

/**
 * Class extends <code>HComboBox</code> to implement the combo boxes in the
 * Compare block Designs dialog.
 *
 * @see CompareBlockDesignsDialog
 * @see HComboBox
 */
class BlockDesignComboBox extends HComboBox
{
   String chooseFileText = "Choose Block Design File...";
   final CompareBlockDesignsDialog dialog;

   /**
    * Constructor initializes the dialog and combo box items list.
    *
    */
   BlockDesignComboBox(CompareBlockDesignsDialog d, HResource resource)
   {
      super(resource);
      dialog = d;
	// Without a project the box keeps only what the superclass set up: no items, separator
	// renderer, listener or editing.
	if (dialog.m_project == null) return;
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        SourceFile s;
        ArrayList fls = dialog.m_project.getDesignMgr().getBlockDesignFiles();
	for (Iterator ii= fls.iterator(); ii.hasNext();)
	{
		s  = (SourceFile) ii.next();
		model.addElement(s);
	}	

        String fname;
	for (Iterator ix= dialog.addedFiles.iterator(); ix.hasNext();)
	{
		fname  = (String) ix.next();
		model.addElement(fname);
	
	}
	setModel(model);
	setRenderer(new BlockDesignSeparatorRenderer(this, getRenderer(), dialog));
	// The choose-file entry is added last so it stays the final item. The dialog's addFile inserts
	// new paths at count minus one, just before it, and the separator renderer draws its line
	// above it.
	addItem(chooseFileText);
	addActionListener(new ChooseFileActionListener(this, dialog));
	setPrototypeDisplayValue("xxxxxxxxxxxxxxxxxxxxx");
        this.setSelectedItem("");		
        setEditable(true);
    }

    @Override
    protected HIcon getIconForObject(Object item)
    {
        if (item == null || item.toString().equalsIgnoreCase(chooseFileText) == true)
             return null;
	return HIcon.RSB_SYSTEM;
    }

   /**
     * Method opens a file chooser dialog to browse for a block design
     * file.
     *
     */
    final void browseForFile()
    {
	String path = FileChooserDialogs.chooseFile(dialog, "Choose Block Design", HFileView.getBdExtensions(), HFileView.getTypeDescription("bd"),false);

	if (path != null) {
	    dialog.addFile(path);
	    setSelectedItem(path);
	} else {
	    setSelectedItem("");
	}
    }

}
