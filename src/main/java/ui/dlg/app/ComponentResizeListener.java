/*
 * Resize listener that remembers the dialog width it last saw and, only when the width differs,
 * gives the app list a fresh AppListCellRenderer built from the dialog's tab.
 */
package ui.dlg.app;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Re-measures the app list rows when the dialog's width changes, since each row is laid out to
 * the list's width.
 */
class ComponentResizeListener extends ComponentAdapter {
    final TclStoreDialog dialog;
    /**
     * -1 matches no real width, so the first resize event goes on to swap the renderer.
     */
    private int lastWidth = -1;

    ComponentResizeListener(TclStoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        // A height-only change keeps the row layout.
        if (lastWidth == dialog.getWidth()) {
            return;
        }
        // Recorded even while the list is null, so a later event of the same width does not swap
        // the renderer once the list exists.
        lastWidth = dialog.getWidth();
        // A new renderer makes the list drop its cached row sizes.
        if (dialog.appList != null) {
            dialog.appList.setCellRenderer(new AppListCellRenderer(dialog.planAheadTab));
        }
    }
}
