/*
 * Copies the view's viewable area at construction, so later scrolling or zooming does not alter
 * what undo restores.
 */
package ui.frmwork.graphical;

import java.awt.Rectangle;

import ui.frmwork.undo.UndoInfo;

/**
 * The part of the drawing a graphical view shows, kept so that undo can show it again.
 */
class ViewUndoInfo implements UndoInfo {

	final GraphicalView view;
	final Rectangle viewableArea;

	ViewUndoInfo(GraphicalView view) {
		this.view = view;
		Rectangle area = view.getViewableArea();
		this.viewableArea = area == null ? null : new Rectangle(area);
	}

	/** Shows the kept part of the drawing again, without recording it for undo. */
	void apply() {
		if (viewableArea != null) {
			// A fresh copy is passed each time, so the kept rectangle stays unchanged across
			// repeated undos. The false flag keeps this from recording a new undo step.
			view.setViewableArea(new Rectangle(viewableArea), false);
		}
	}

	@Override
	public int getSize() {
		// Always counts as one unit.
		return 1;
	}
}
