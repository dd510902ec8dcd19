package ui.views.activity;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;
import java.util.Set;

import ui.data.labtools.buffer.ActivityChannel;

/**
 * Recolors the channel picked in the owner's list, then re-applies it to every chart
 * controller in channelMap so each chart shows the new color.
 */
class ColorChangeListener implements ActionListener {
	public ColorChangeListener(ActivityLegendPanel activityLegendPanel,
			Color color) {
		ownerPanel = activityLegendPanel;
		this.m_color = color;
	}

	final ActivityLegendPanel ownerPanel;

	private Color m_color;

	@Override
	public void actionPerformed(ActionEvent e) {
		int index = ownerPanel.list.getSelectedIndex();
		// With no selection the index is -1 and nothing is recolored.
		if (index < 0)
			return;
		// The list index indexes listModel directly, so both must list channels in the same
		// order.
		ActivityChannel channel = (ActivityChannel) ownerPanel.listModel
				.elementAt(index);
		channel.setColor(m_color);

		// Push the recolored channel to every chart
		for (Map.Entry entry : (Set<Map.Entry>) ownerPanel.channelMap
				.entrySet()) {
			((ActivityMonitorController) entry.getValue())
					.applyDataSet(channel);
		}
		ownerPanel.updateUI();
	}

}
