/*
 * Background loop that moves a ClipPanel's angle toward endAlpha in real time, repainting once per
 * frameDelay. When the angle arrives, it snaps the angle, notifies the owning IrisAnimation and
 * drops the images it captured from components.
 */
package ui.utils.swing.layout.transition;

import ui.utils.TimeUtils;

class ClipAnimator implements Runnable {
	final ClipPanel panel;

	ClipAnimator(ClipPanel view) {
		this.panel = view;
	}
	
	@Override
	public void run() {
		float stepSize = Math.abs(panel.step);

		long lastTime;
		long currentTime = TimeUtils.now();
		TimeUtils.now();
		while (true) {
			lastTime = currentTime;
			currentTime = TimeUtils.now();
			// The angle grows by step for each frameDelay of elapsed time, e.g. step 0.5,
			// frameDelay 3 and a 6 ms gap add 1.0 degree.
			panel.angle += panel.step * (currentTime - lastTime) / panel.frameDelay;
	
			// Coming within half a step of the end counts as done, e.g. 179.75 for end 180 with
			// step 0.5.
			if ((panel.angle >= panel.endAlpha - panel.step / 2.0f && panel.step > 0) ||
					(panel.angle <= panel.endAlpha - panel.step / 2.0f && panel.step < 0)) {
				panel.angle = panel.endAlpha;
				if (Math.abs(panel.angle - 360.0f) < stepSize / 2.0f)
					panel.angle = 0.0f;
				if (Math.abs(panel.angle - 180.0f) < stepSize / 2.0f)
					panel.angle = 180.0f;
				panel.repaint();
				if (panel.owner != null)
					panel.owner.notifyDone();

				// Make images eligible for garbage collection
				synchronized (panel) {
					if (panel.frontComponent != null)
						panel.frontImage = null;
					if (panel.backComponent != null)
						panel.backImage = null;
				}
				return;
			} 
			else if (panel.angle >= 360.0f)
				panel.angle = 0.0f;
			
			try {
				Thread.sleep(panel.frameDelay);
				panel.repaint();
				panel.getToolkit().sync();
			} catch (Throwable ignored) {
			}
		}
	}
}
