/*
 * Asks the owning panel to revalidate all three icon path fields whenever the mouse pointer enters
 * the panel.
 */
package ui.dlg.coregen.icon;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PanelMouseEnterListener extends MouseAdapter {
    final CoregenIconPanel panel;

    PanelMouseEnterListener(CoregenIconPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        panel.refreshPreviews();
    }
}
