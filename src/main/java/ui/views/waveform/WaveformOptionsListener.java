/*
 * Ties the waveform event manager to the options panel's visibility. The manager is suspended from
 * before expansion onward, and resumed with a viewport size update both when collapsing begins and
 * when it ends. Expansion also rebuilds the options tabs.
 */
package ui.views.waveform;

import ui.utils.swing.dock.ViewportEvents;

class WaveformOptionsListener implements ViewportEvents {

	final WaveformOptionsPanel owner;

	WaveformOptionsListener(WaveformOptionsPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onExpanded() {
		owner.waveformView.m_eventMgr.setSuspended(true);
		owner.refresh();
	}

	@Override
	public void onCollapsed() {
		owner.waveformView.m_eventMgr.setSuspended(false);
		owner.waveformView.m_eventMgr.updateViewportSize();
	}

	@Override
	public void onBeforeExpand() {
		owner.waveformView.m_eventMgr.setSuspended(true);
	}

	@Override
	public void onBeforeCollapse() {
		owner.waveformView.m_eventMgr.setSuspended(false);
		owner.waveformView.m_eventMgr.updateViewportSize();
	}

}
