/*
 * Enables both placement radios while the constraints check box is checked and disables them when
 * it is cleared. FileTypesPanel attaches it to that box only when the placement radios exist in a
 * UCF design.
 */
package ui.dlg.export2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FileTypesChangeListener implements ActionListener
{
    final FileTypesPanel panel;

    FileTypesChangeListener(FileTypesPanel filesTypesPanel)
    {
        panel=filesTypesPanel;
    }

    @Override
    public void actionPerformed(ActionEvent ae)
    {
        panel.fixedPlacementRadio.setEnabled(
         panel.constraintsCheckBox.isSelected());
        panel.allPlacementRadio.setEnabled(
         panel.constraintsCheckBox.isSelected());
    }
}
