package ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import ui.utils.swing.HToolTipUtils;

/**
 * Hide tool tips when the parent window loses focus.
 */
class ToolTipHideListener extends WindowAdapter {

    final MainWindowFrame frame;

    ToolTipHideListener(final MainWindowFrame frame) {
        this.frame = frame;
        }

    /**
     * All tool tips are hidden on focus loss, not only those of this frame.
     */
    @Override
    public void windowLostFocus(final WindowEvent event) {
        HToolTipUtils.hideAllToolTips();
        }

}
