/*
 * On any change to the watched table model, it asks the view whether the overlay should show and
 * pushes that flag to the overlay panel, whichever rows changed.
 */
package ui.views.hardware;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class OverlayVisibilityListener implements TableModelListener {
    final HardwareView view;

    OverlayVisibilityListener(HardwareView view) {
        this.view = view;
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        view.overlayPanel.setOverlayVisible(view.isOverlayVisible());
    }
}
