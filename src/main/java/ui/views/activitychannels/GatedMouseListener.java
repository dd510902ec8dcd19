package ui.views.activitychannels;

import java.awt.event.MouseEvent;

import ui.utils.jide.chart.BaseChart;
import ui.utils.jide.chart.ChartModeHandler;

/**
 * A chart mode handler that only passes mouse events on to its superclass
 * while the owning chart's zoomEnabled field is true.
 */
class GatedMouseListener extends ChartModeHandler {

	/**
	 * The flag is read on every event, so toggling it takes effect at once without re-registering
	 * this handler.
	 */
	final HbmChart	chart;

	GatedMouseListener(HbmChart chart, BaseChart base) {
		super(base);
		this.chart = chart;
	}

	/**
	 * Each override forwards only while enabled; a disabled chart drops the event entirely, so the
	 * superclass never sees a press without its release.
	 */
	public void mouseEntered(MouseEvent e) {
		if (chart.zoomEnabled) {
			super.mouseEntered(e);
		}
	}

	public void mouseExited(MouseEvent e) {
		if (chart.zoomEnabled) {
			super.mouseExited(e);
		}
	}

	public void mousePressed(MouseEvent e) {
		if (chart.zoomEnabled) {
			super.mousePressed(e);
		}
	}

	public void mouseReleased(MouseEvent e) {
		if (chart.zoomEnabled) {
			super.mouseReleased(e);
		}
	}

	public void mouseDragged(MouseEvent e) {
		if (chart.zoomEnabled) {
			super.mouseDragged(e);
		}
	}

	public void mouseMoved(MouseEvent e) {
		if (chart.zoomEnabled) {
			super.mouseMoved(e);
		}
	}
}
