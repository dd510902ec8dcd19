/*
 * Listener on the preview tab pane that passes keyboard focus to the newly selected tab's
 * component, through SwingUtils.smartFocus, whenever the selection changes.
 */
package ui.dlg.constraints;

import java.awt.Component;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.utils.swing.SwingUtils;
import ui.utils.swing.tabs.TabbedPane;

class TabChangeListener implements ChangeListener {
	final TabbedPane tabs;
	final ClockGroupPanelBase owner;

	TabChangeListener(ClockGroupPanelBase clockGroupPanelBase, TabbedPane result) {
		owner = clockGroupPanelBase;
		tabs = result;
	}

	@Override
	public void stateChanged(ChangeEvent event) {
		Component component = tabs.getSelectedComponent();
		SwingUtils.smartFocus(component);
	}

}
