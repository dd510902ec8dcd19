package ui.views.pathreport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.Selectable;
import ui.views.BaseTab;

/**
 * Listener that selects an object that was the target of a right menu action.
 */
class SelectActionListener implements ActionListener {
    final BaseTab view;

    final Selectable selectable;

    /**
     * @param view source view
     * @param selectable the object to select
     */
    SelectActionListener(BaseTab view, Selectable selectable) {
        this.view = view;
        this.selectable = selectable;
    }

    /**
     * @param e the event to handle
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // The listener itself is passed as the selection source.
        view.getSelection().select(selectable, this);
    }
}
