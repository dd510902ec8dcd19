/*
 * Handles the "Choose Location..." entry of a location combo box. It puts the default back and
 * shows a wait cursor on the grid panel, then opens a folder chooser on a later event-queue pass.
 * A chosen folder is inserted at index 1 and selected, and cancelling restores the default.
 */
package ui.dlg.common;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.dlg.common.chooser.FileChooserDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;

class ChooseLocationListener implements ActionListener
{
    final HComboBox box;
    final String defaultValue;
    final Component parent;
    final GridPanel gridPanel;

    ChooseLocationListener(GridPanel gridPanel, HComboBox box, String defaultValue, Component parent)
    {
        this.gridPanel = gridPanel;
        this.box = box;
        this.defaultValue = defaultValue;
        this.parent = parent;            
    }

    public void actionPerformed(ActionEvent e)
    {
        //If "Choose Location..." was selected, restore the previous selection
        // and let the user choose a new folder
        if(box.getSelectedItem().equals("Choose Location..."))
        {
            // Setting the default makes the combo box fire this listener again, but the default
            // fails the test above, so the chooser is not opened twice.
            box.setSelectedItem(defaultValue);
            box.hidePopup();
            box.transferFocusBackward();

            // Saved so the cursor can be restored once the chooser returns, whether or not a
            // folder was picked.
            final Cursor currentCursor = gridPanel.getCursor();
            gridPanel.setCursor(SwingUtils.WAIT_CURSOR);

            //Let the wait cursor show before opening the chooser
            final Component dialogParent = parent;
            final HComboBox comboBox = box;
            final String fallbackValue = defaultValue;
            // The chooser call blocks, so deferring it lets the current event finish and the wait
            // cursor paint first.
            SwingUtilities.invokeLater(()->               
            {
                // A null result is handled below as "nothing chosen".
                String newLocation = FileChooserDialogs.chooseFolder(dialogParent, "Choose Location", null, true);
                
                gridPanel.setCursor(currentCursor);
                if(newLocation != null)
                {
                    //Remove the previous selected folder if there was one
                    if(comboBox.getItemCount() == 3)
                    {
                        // Every pick is inserted at index 1, so a count of three means an earlier
                        // pick sits there and is replaced rather than piling up.
                        comboBox.removeItemAt(1);
                    }
                    //Add the new folder as an option
                    comboBox.insertItemAt(newLocation, 1);
                    // Selecting the new path fires this listener again; the path does not match
                    // the chooser entry, so nothing reopens.
                    comboBox.setSelectedIndex(1);
                }
                else
                {
                    comboBox.setSelectedItem(fallbackValue);
                }                                        
            });
        }                      
    }
}
