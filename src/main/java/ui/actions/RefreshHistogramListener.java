/*
 * Menu action that refreshes the histogram by calling updateCreateCommand on the parent menu's
 * histogram view.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshHistogramListener implements ActionListener {
    final HistogramMenu parent;

    RefreshHistogramListener(HistogramMenu parent) {
        this.parent = parent;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        parent.tab.updateCreateCommand();
    }
}
