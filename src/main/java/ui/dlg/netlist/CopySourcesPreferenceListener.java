/*
 * Saves the copy-sources checkbox state as the COPY_SOURCES_INTO_PROJECT preference each time it
 * is toggled, so the next layout of a NetlistFileSelector starts with that choice.
 */
package ui.dlg.netlist;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Preferences;

class CopySourcesPreferenceListener implements ActionListener {
    CopySourcesPreferenceListener(NetlistFileSelector parent) {
        this.parent = parent;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Preferences.getInstance().setPreference(
                "COPY_SOURCES_INTO_PROJECT",
                parent.copyCheckBox.isSelected());
    }

    final NetlistFileSelector parent;
}
