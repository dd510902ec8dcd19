/*
 * Refreshes the tab's board section each time the tab component is shown, and does nothing while
 * boardPanel is null.
 */
package ui.views.gadget;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ComponentVisibilityAdapter extends ComponentAdapter {
    final TabContext tab;
    ComponentVisibilityAdapter(TabContext tab) {
        super();
        this.tab = tab;
    }
    @Override
    public void componentShown(ComponentEvent e) {
        if (tab.boardPanel != null) {
            tab.boardPanel.update();
        }
    }
}
