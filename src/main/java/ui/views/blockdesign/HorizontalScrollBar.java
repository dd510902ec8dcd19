package ui.views.blockdesign;

import javax.swing.JScrollBar;

/**
 * Scroll bar whose name is derived from its canvas name.
 */
class HorizontalScrollBar extends JScrollBar {
    final BlockCanvas canvas;

    HorizontalScrollBar(final BlockCanvas canvas, final int n, final int n2, final int n3, final int n4, final int n5) {
        super(n, n2, n3, n4, n5);
        this.canvas = canvas;
    }

    @Override
    public String getName() {
        // For a canvas named "c", this gives "c_hscrollBar".
        if (canvas == null) return super.getName(); // unbound while the base constructor runs
        return this.canvas.getName() + "_hscrollBar";
    }
}
