/*
 * Reacts when a popup list panel is resized by installing a fresh ErrorListCellRenderer so cells
 * are laid out again, then records a width in the panel.
 */
package ui.dlg.iobanks;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ListResizeListener extends ComponentAdapter {

    final MigListPanel panel;

    ListResizeListener(MigListPanel panel) {
        this.panel = panel;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        if (panel.listWidth == e.getComponent().getWidth()) {
            return;
        }

        // The list is null until createDetailsPanel has run, so the renderer swap is skipped then.
        if (panel.list != null) {
            panel.list.setCellRenderer(new ErrorListCellRenderer(panel));
        }

        panel.listWidth = panel.dialog.getWidth();
    }
}
