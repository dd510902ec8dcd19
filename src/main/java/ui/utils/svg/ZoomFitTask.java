/*
 * Runnable that resets the canvas rendering transform, run by SvgCanvas.zoomFit through
 * SvgUtils.runOnUpdate.
 */
package ui.utils.svg;

class ZoomFitTask implements Runnable {
	final SvgCanvas owner;

	ZoomFitTask(SvgCanvas owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.resetRenderingTransform();
	}
}
