/*
 * Scroll bar whose component name is derived from its canvas's name.
 */
package ui.views.blockdesign;

import javax.swing.JScrollBar;

class VerticalScrollBar extends JScrollBar {
    final BlockCanvas view;

    VerticalScrollBar(BlockCanvas view, int orientation, int value, int visibleAmount, int min, int max) {
	super(orientation, value, visibleAmount, min, max);
	this.view = view;
    }

    @Override
    public String getName() {
	if (view == null) return super.getName(); // unbound while the base constructor runs
	// A canvas named canvas1 yields canvas1_vscrollBar. A canvas with a null name yields
	// null_vscrollBar through string concatenation.
	return view.getName() + "_vscrollBar";
    }
}
