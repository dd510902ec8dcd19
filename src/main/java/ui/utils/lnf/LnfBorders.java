/*
 * Supplies the scroll pane border, using the look and feel's own when UIManager has one.
 */
package ui.utils.lnf;

import javax.swing.BorderFactory;
import javax.swing.UIManager;
import javax.swing.border.Border;

import ui.utils.swing.color.HColorUtils;

/**
 * Borders of the look and feel.
 */
public final class LnfBorders {

    private LnfBorders() {
    }

    /** The border of scroll panes: the look and feel's, else a thin gray line. */
    public static Border createScrollPaneBorder() {
        Border border = UIManager.getBorder("ScrollPane.border");
        // Without a ScrollPane.border key, the result is a 1-pixel line in DEFAULT_BORDER_COLOR.
        return border != null ? border : BorderFactory.createLineBorder(HColorUtils.DEFAULT_BORDER_COLOR);
    }
}
