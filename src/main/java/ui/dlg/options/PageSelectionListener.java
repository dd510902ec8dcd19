/*
 * Keeps the list-mode options view in step with the page list. On each selection event it
 * re-highlights every page's matches for the list's filter field, and once the selection has
 * settled it shows the selected entry in the detail panel.
 */
package ui.dlg.options;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.utils.filterpanel.FilterHost;
import ui.utils.filterpanel.HighlightPanel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.list.HList;

class PageSelectionListener implements ListSelectionListener {
	final HList list; // for left panel
	final FilterHost detailPanel; // for smaller panel at right side
	final HostSettingsDialog dialog;

	PageSelectionListener(HostSettingsDialog dialog, HList list, FilterHost detailPanel) {
		this.dialog = dialog;
		this.list = list;
		this.detailPanel = detailPanel;
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		for (Object o : list.getAllElements()) {
			Object element = o;
			// Entries built by createListModel are scroll panes, so the HighlightPanel is taken
			// from the viewport's view; other elements are cast directly.
			if (element instanceof HScrollPane) {
				element = ((HScrollPane) o).getViewport().getView();
			}
			((HighlightPanel) element).highlightMatches(list.getFilterField());
			// Adjusting events skip the detail panel, so it changes only once the selection is
			// final.
			if (!e.getValueIsAdjusting()) {
				Object elementselected = list.getSelectedValue();
				// A null or non-Component selection shows a plain label instead.
				if (elementselected instanceof Component) {
					detailPanel.setContent((Component) elementselected);
				}
				else {
					detailPanel.setContent(new JLabel("hi"));
				}
			}
		}
	}
}
