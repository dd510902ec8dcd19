/*
 * Stores the include-simulation-sources checkbox state in the
 * INCLUDE_DESIGN_SOURCES_FOR_SIMULATION preference each time the checkbox fires an action.
 */
package ui.dlg.addsource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Preferences;

class SimulationSourcesToggleListener implements ActionListener {
    final SourceChooserPanel dialog;

    SimulationSourcesToggleListener(SourceChooserPanel dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        Preferences.getInstance().setPreference("INCLUDE_DESIGN_SOURCES_FOR_SIMULATION",
            dialog.includeSimSourcesCheckBox.isSelected());
    }
}
