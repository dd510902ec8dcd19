/*
 * Editor whose preferred size wraps HTML to its parent's current width, using 250 pixels when
 * there is no parent or its width is zero.
 */
package ui.views.crossprobe;

import java.awt.Dimension;

import javax.swing.text.View;

import ui.frmwork.resource.HResource;
import ui.utils.swing.textfield.EditorPane;

class HtmlScrollableEditor extends EditorPane {

	final HtmlPanel owner;

	HtmlScrollableEditor(HtmlPanel owner, HResource resource) {
		super(resource);
		this.owner = owner;
	}

	@Override
	public boolean getScrollableTracksViewportWidth() {
		return false;
	}

	@Override
	public boolean getScrollableTracksViewportHeight() {
		return false;
	}

	@Override
	public Dimension getPreferredSize() {
		int targetWidth = 0;
		if (getParent() != null) {
			targetWidth = getParent().getSize().width;
		}
		int width = targetWidth > 0 ? targetWidth : 250;
		Dimension size = super.getPreferredSize();
		// With a 470-pixel parent, a 300-wide document keeps its natural size, while a 600-wide
		// one is laid out at 470 and returns 470 by its wrapped height.
		if (width > size.width) {
			return size;
		} else {
			// Lay out the HTML at the fixed width to compute the wrapped height
			View rootView = getUI().getRootView(this);
			rootView.setSize(width, Integer.MAX_VALUE);
			int dim = (int) rootView.getPreferredSpan(View.Y_AXIS);
			return new Dimension(width, dim);
		}
	}
}
