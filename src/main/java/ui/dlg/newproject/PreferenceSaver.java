/*
 * Change listener on the project type options and the skip-sources boxes. It recomputes the next
 * page and saves the selected type as the default that the project type page reads back when it
 * builds its content.
 */
package ui.dlg.newproject;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class PreferenceSaver implements ChangeListener {
    final ProjectTypePage page;

    PreferenceSaver(final ProjectTypePage page) {
        this.page = page;
    }
    public void stateChanged(final ChangeEvent e) {

        page.updateNextPage();

        // The chain saves one type, tested in this order. Each skip flag is written only together
        // with its own project type, and the ISE option is null-checked because that field can be
        // null.
        final String key = "DEFAULT_PROJECT_TYPE";

        if (page.netlistProjectButton.isSelected()) {
            page.wizard.m_prefs.setPreference(key, ProjectType.NETLIST.toString());
            page.wizard.m_prefs.setPreference("SKIP_ADDING_EDIF_SOURCES", page.netlistSkipSourcesBox.isSelected());
        }
        else if (page.rtlProjectButton.isSelected()) {
            page.wizard.m_prefs.setPreference(key, ProjectType.RTL.toString());
            page.wizard.m_prefs.setPreference("SKIP_ADDING_RTL_SOURCES", page.rtlSkipSourcesBox.isSelected());
        }
        else if (page.iseResultsButton != null && page.iseResultsButton.isSelected()) {
            page.wizard.m_prefs.setPreference(key, ProjectType.ISE_RESULTS.toString());
        }
        else if (page.importedProjectButton.isSelected()) {
            page.wizard.m_prefs.setPreference(key, ProjectType.IMPORTED_PROJECT.toString());
        }
        else if (page.pinPlanningButton.isSelected()) {
            page.wizard.m_prefs.setPreference(key, ProjectType.PIN_PLANNING.toString());
        }
        else if (page.templateProjectButton.isSelected()) {
            page.wizard.m_prefs.setPreference(key, ProjectType.TEMPLATE_PROJECT.toString());
        }

        // store() runs on every change, even when no option matched and nothing new was set.
        page.wizard.m_prefs.store();
    }
}
