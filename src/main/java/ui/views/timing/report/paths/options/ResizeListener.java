/*
 * Turns each resize of a ReportTimingInfoPanel into a character count and passes it to wrapLabels,
 * so the target labels re-wrap to the width left by the other sections.
 */
package ui.views.timing.report.paths.options;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import ui.utils.HSystem;

class ResizeListener implements ComponentListener {
	final private ReportTimingInfoPanel owner;

	ResizeListener(ReportTimingInfoPanel panel) {
		this.owner = panel;
	}

	@Override
	public void componentResized(ComponentEvent e) {
		// Scales the pixel-to-character estimate up: by 1.25, or by 1.1 on Linux.
		double fudgeFactor = 1.25;

		if (HSystem.isLinux())
			fudgeFactor = 1.1;

		// For example, a container of 1000 minus 300, 250 and 200 leaves 250. Taking the max with
		// 300 gives 300, and minus 100 gives 200. With charWidth 8 and factor 1.25, that is 31
		// characters.
		int maxWidth = owner.scrollContainer.getWidth()
				- owner.reportOptionsPanel.getWidth() - owner.advancedPanel.getWidth()
				- owner.pathDisplay.getWidth();

		maxWidth = Math.max(maxWidth, owner.reportOptionsPanel.getWidth());

		maxWidth = maxWidth - 100;
		int charCount = (int) (maxWidth * fudgeFactor / owner.charWidth);
		owner.wrapLabels(charCount);
	}

	@Override
	public void componentMoved(ComponentEvent e) {
	}

	@Override
	public void componentShown(ComponentEvent e) {
	}

	@Override
	public void componentHidden(ComponentEvent e) {
	}
}
