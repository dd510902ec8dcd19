/*
 * Marking handler that applies the default mark color from the user preferences and then runs the
 * base marking.
 */
package ui.views;

import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.views.handlers.marking.MarkSelectionHandler;

class DefaultMarkColorRunnable extends MarkSelectionHandler {
	final ViewContext2 view;

	DefaultMarkColorRunnable(ViewContext2 view, ViewContext2 viewContext) {
		super(viewContext);
		this.view = view;
	}

	/**
	 * The color is set before super.run() so the marking done there uses it.
	 */
	@Override
	public void run() {
		setColor(Preferences.getInstance().getColor(RenderElement.MARK_DEFAULT));
		super.run();
	}
}
