package ui.views.ipstatus;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import ui.utils.jide.OverlayPanel;

/**
* Used to monitor when there are no IPs left in the results and will display an overlay with help info
* instead of the empty JTreeTable
*/
class EmptyOverlayListener implements TableModelListener {
    final OverlayPanel overlay;

    final IpStatusSectionPanel panel;

    EmptyOverlayListener(IpStatusSectionPanel panel, OverlayPanel overlay) {
        super();
        this.panel = panel;
        this.overlay = overlay;
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        // An empty table with its search panel open gets no overlay. A missing search panel counts
        // as closed.
        overlay.setOverlayVisible(panel.statusTable.isEmpty() && (panel.statusTable.getSearchPanel() == null || !panel.statusTable.getSearchPanel().isVisible()));
    }
}
