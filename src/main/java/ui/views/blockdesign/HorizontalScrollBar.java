/*
 * Scroll bar whose name is the canvas name with "_hscrollBar" appended, so a canvas named "bd1"
 * gives "bd1_hscrollBar". The remaining arguments go straight to JScrollBar.
 */
package ui.views.blockdesign;

import javax.swing.JScrollBar;

class HorizontalScrollBar extends JScrollBar {
    final BlockCanvas canvas;

    HorizontalScrollBar(final BlockCanvas canvas, final int orientation, final int value, final int extent, final int min, final int max) {
        super(orientation, value, extent, min, max);
        this.canvas = canvas;
    }

    @Override
    public String getName() {
        if (canvas == null) return super.getName(); // unbound while the base constructor runs
        return this.canvas.getName() + "_hscrollBar";
    }
}
