/*
 * Overlay panel that serves as the signals view's notification bar, holding a reference to the
 * view and giving its overlay an empty border built from the insets 0, 5, 0, 0.
 */
package ui.views.signaltree;

import javax.swing.JComponent;
import javax.swing.border.Border;

import ui.utils.jide.OverlayPanel;
import ui.utils.swing.SwingUtils;

class MemoryNotificationPane extends OverlayPanel {
    final SignalsView signalsView;

    MemoryNotificationPane(SignalsView view, JComponent content) {
        super(content);
        this.signalsView = view;
    }

    @Override
    protected Border createOverlayBorder() {
        return SwingUtils.createEmptyBorder(0, 5, 0, 0);
    }
}
