package ui.views.report;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * ItemListener for the Element Types combo
 *
 */
class ElementTypeListener implements ItemListener {

    final IncrementalReuseResultsPanel panel;

    /**
     * Create a ElementTypeListener object
     * @param panel the results panel that owns the combo
     */
    ElementTypeListener(IncrementalReuseResultsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Switching element type always returns to the flat view. The status and type combos are
        // refilled for the new type, and any reuse filter is then removed from the new table.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            String selectedTable = panel.elementTypeCombo.getSelectedItem().toString();
            panel.viewMode = 0;
            panel.switchTable();
            panel.updateToolBarState(selectedTable);
            panel.populateReuseStatuses();
            panel.updateToolBar();
            panel.applyReuseFilter(false);
        }
    }
}
