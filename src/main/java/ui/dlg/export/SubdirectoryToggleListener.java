/*
 * Refreshes the owner's created-path label when the subdirectory checkbox is toggled, and saves
 * its state as the CREATE_PROJECT_SUBDIRECTORY preference that addComponents reads back.
 */
package ui.dlg.export;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Preferences;

class SubdirectoryToggleListener implements ActionListener
{
    final ProjectNameChooser owner;

    SubdirectoryToggleListener(ProjectNameChooser owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ae)
    {
        owner.updateCreatedPath();
        Preferences.getInstance().setPreference("CREATE_PROJECT_SUBDIRECTORY",
                                             owner.subdirectoryCheckBox.isSelected());
    }
}
