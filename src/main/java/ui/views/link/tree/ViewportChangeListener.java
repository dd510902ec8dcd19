/*
 * Reruns refreshLinkStates whenever the table's viewport changes, so polling follows the link rows
 * currently scrolled into view.
 */
package ui.views.link.tree;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ViewportChangeListener implements ChangeListener {
    final HardwareSioLinkTreePanel panel;

    ViewportChangeListener(HardwareSioLinkTreePanel hardwareSioLinkTreePanel) {
        this.panel = hardwareSioLinkTreePanel;
    }

    @Override
    public void stateChanged(ChangeEvent changeEvent) {
        panel.refreshLinkStates();
    }
}
