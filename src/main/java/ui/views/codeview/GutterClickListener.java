/*
 * Turns a click in the gutter into a line selection. The click's y position is mapped to an editor
 * line with yToLine, and that line plus one is passed to the owner.
 */
package ui.views.codeview;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class GutterClickListener extends MouseAdapter {
	final TabWindow gutter;

	GutterClickListener(TabWindow tabWindow) {
		super();
		this.gutter = tabWindow;
	}

	@Override
	public void mouseClicked(MouseEvent mouseEvent) {
		int viewLine = this.gutter.owner.editor
				.yToLine(mouseEvent.getY());
		this.gutter.owner.onLineSelected(viewLine + 1);
	}
}
