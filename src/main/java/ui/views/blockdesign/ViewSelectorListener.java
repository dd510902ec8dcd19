/*
 * Handles each selector action by reading the selected label and comparing it first to the three
 * fixed labels of BlockCanvas and then to the stored view name, so one listener serves both the
 * commands and view switches.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs the choice made in the view selector: the save, remove and reset entries run their action
 * on the current view, any other entry is a view to switch to.
 */
class ViewSelectorListener implements ActionListener {
    final BlockCanvas view;

    ViewSelectorListener(BlockCanvas view) {
        this.view = view;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String name = view.viewSelector.getSelectedValue();
        // With nothing selected there is nothing to run; this test also keeps the equals calls
        // below from failing on null.
        if (name == null) {
            return;
        }
        if (name.equals(BlockCanvas.saveAsViewLabel)) {
            view.showViewDialog();
        } else if (name.equals(BlockCanvas.removeViewLabel)) {
            view.deleteView();
        } else if (name.equals(BlockCanvas.resetViewLabel)) {
            view.saveViewChanges();
        } else if (!name.equals(view.getStoredViewName())) {
            // The action entries above select the current view again when they are done; only a
            // different view is loaded.
            view.setSelectedView(name);
            view.loadView(name);
        }
    }
}
