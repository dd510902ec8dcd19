/*
 * Combo box whose items are taken once, at construction, from the project's design sets copied
 * into a new Vector, so sets added to the project later are not listed.
 */
package ui.dlg.addsource;

import java.util.Vector;

import ui.data.design.DesignGroup;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.utils.swing.combobox.HComboBox;

/**
 * Chooser of the reconfigurable logic set that added sources go to: it lists the project's
 * reconfigurable file sets, the first one selected. Without a project it is empty.
 */
class ReconfigurableSetField extends HComboBox {

    ReconfigurableSetField(Project project, HResource resource) {
        super(new Vector(project != null ? project.getDesignMgr().getDesignSets() : new Vector()), resource);
    }

    /** The chosen reconfigurable logic set, or null when the project has none. */
    DesignGroup getReconfigurableSet() {
        // The cast assumes every item is a DesignGroup; with no items there is no selection, so
        // the result is null.
        return (DesignGroup) getSelectedItem();
    }
}
