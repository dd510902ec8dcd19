package ui.dlg.designs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Class implements <code>ActionListener</code> for the block design
 * combo box and opens a browse dialog.
 *
 * @see CompareBlockDesignsDialog
 * @see ActionListener
 */
class ChooseFileActionListener implements ActionListener
{
    final BlockDesignComboBox comboBox;
    final CompareBlockDesignsDialog dialog;

    /**
     * Constructor sets the fields.
     *
     * @param a <code>BlockDesignComboBox</code> object
     * @param d <code>CompareBlockDesignsDialog</code> object
     */
    ChooseFileActionListener(BlockDesignComboBox a, CompareBlockDesignsDialog d)
    {
	comboBox = a;
	dialog = d;
    }
   
    /**
     * Method opens the file chooser dialog if the choose file item is selected on the combo box.
     *
     * @param e <code>ActionEvent</code> object
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
	// The entry is compared ignoring case, and only when the selection is a String, so a
	// SourceFile item never triggers browsing.
	if (comboBox.getSelectedItem() instanceof String &&
	    ((String)comboBox.getSelectedItem()).equalsIgnoreCase(comboBox.chooseFileText)) {
	    comboBox.browseForFile();
	}
    }
}
