/*
 * On an "optionsOpened" property change, brings the status toggle button's selection in line with
 * whether the chart pane is open. Other properties are ignored, and the button is set only when
 * the two states differ.
 */
package ui.views.activity;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class OptionsPropertyListener implements PropertyChangeListener {
	OptionsPropertyListener(HbmLogView activityMonitor) {
		monitorPanel = activityMonitor;
	}

	final HbmLogView monitorPanel;

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if ("optionsOpened".equals(evt.getPropertyName())) {
			if (monitorPanel.toggleStatusButton.isSelected() != monitorPanel.chartPane
					.isOpen()) {
				monitorPanel.toggleStatusButton
						.setSelected(monitorPanel.chartPane.isOpen());
			}
		}
	}
}
