/*
 * Keeps the summary gadget's title in step with a tab pane by setting it to the selected tab's
 * display title on each selection change.
 */
package ui.views.utilization.panel;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.utils.swing.tabs.TabbedPane;

class TabChangeListener implements ChangeListener {
	final TabbedPane tabPane;
	final ProjectSummaryPanel owner;
    
	TabChangeListener(ProjectSummaryPanel owner, TabbedPane tabPane) {
		this.owner = owner;
		this.tabPane = tabPane;
	}
	
	@Override
	public void stateChanged(ChangeEvent e) {
		String title = tabPane.getDisplayTitleAt(tabPane.getSelectedIndex());

		owner.setFormattedTitle(title);
	}

}
