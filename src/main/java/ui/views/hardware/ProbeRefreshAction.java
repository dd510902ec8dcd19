/*
 * Scrolls the probes view to its selection when triggered, but only while the view's toggle exists
 * and is selected.
 */
package ui.views.hardware;

import java.awt.event.ActionEvent;

class ProbeRefreshAction extends ui.utils.ScrollToSelectionAction {
	final ProbesView view;

	ProbeRefreshAction(ProbesView view) {
		this.view = view;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (view.syntheticaToggle != null && view.syntheticaToggle.isSelected()) {
			view.scrollToSelection();
		}
	}
}
