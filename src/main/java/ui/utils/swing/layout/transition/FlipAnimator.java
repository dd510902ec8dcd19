/*
 * Timing thread for a FlipPanel, whose paint advances the angle. This loop repaints every
 * frameDelay and wraps 360 to 0. Once within half a step of endAngle, it snaps the angle, repaints
 * a last time and calls the host's finish.
 */
package ui.utils.swing.layout.transition;

import ui.utils.TimeUtils;

class FlipAnimator implements Runnable {
	final FlipPanel panel;

	FlipAnimator(FlipPanel view) {
		this.panel = view;
	}
	
	@Override
	public void run() {
		double stepSize = Math.abs(panel.step);

		TimeUtils.now();
		while (true) {
			if ((panel.angle >= panel.endAngle - panel.step / 2.0 && panel.step > 0) ||
					(panel.angle <= panel.endAngle - panel.step / 2.0 && panel.step < 0)) {
				panel.angle = panel.endAngle;
				if (Math.abs(panel.angle - 360.0) < stepSize / 2.0)
					panel.angle = 0.0;
				if (Math.abs(panel.angle - 180.0) < stepSize / 2.0)
					panel.angle = 180.0;
				panel.repaint();
				if (panel.host != null)
					panel.host.finish();
				return;
			} 

			else {
				// Besides this wrap, an angle whose truncated value is a multiple of 90, e.g.
				// 90.3, gets one extra step added.
				if (panel.angle >= 360.0) // Normalize
					panel.angle = 0.0;
				
				/*
				 *  Figure out where to jump to next if near a special angle
				 */
				if (((int)(panel.angle) % 90) == 0)
					panel.angle += panel.step;
			}

			try {
				Thread.sleep(panel.frameDelay);
				panel.repaint();
				panel.getToolkit().sync();
			} catch (Throwable ignored) {
			}
		}
	}
}
