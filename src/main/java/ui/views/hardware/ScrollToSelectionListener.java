/*
 * Scrolls the probes view to the current selection on request, unless the view's auto-scroll
 * button is selected.
 */
package ui.views.hardware;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import ui.data.Selectable;
import ui.data.SelectionModel;

class ScrollToSelectionListener implements ActionListener {
	final ProbesView view;

	ScrollToSelectionListener(ProbesView view) {
		this.view = view;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (view.autoScrollButton.isSelected()) {
			return;
		}
		SelectionModel selection = view.context.getSelection();
		if (selection.size2() == 0) {
			return;
		}
		// The cursor is tried first, then each selected item in order, stopping at the first one
		// that scrollTo reports as reached.
		Selectable cursor = selection.getCursor();
		if (view.scrollTo(cursor)) {
			return;
		}
		for (Selectable item: selection.getSelectables()) {
			if (view.scrollTo(item))
				return;
		}
	}
}
