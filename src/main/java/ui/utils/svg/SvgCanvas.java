/*
 * Batik SVG canvas that implements ZoomableView. Zoom in and zoom out scale the rendering
 * transform by 1.2 about the canvas centre. Zoom out falls back to fitting the document when the
 * result would leave part of the canvas uncovered. Document bounds come from the root viewBox and
 * are cached until a new document is installed. Fitting is deferred through SvgUtils.runOnUpdate
 * to a ZoomFitTask that resets the rendering transform.
 */
package ui.utils.svg;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import org.apache.batik.swing.JSVGCanvas;
import org.apache.batik.swing.svg.SVGUserAgent;
import org.w3c.dom.svg.SVGDocument;
import org.w3c.dom.svg.SVGSVGElement;

import ui.frmwork.ZoomableView;

public class SvgCanvas extends JSVGCanvas implements ZoomableView {

	/**
	 * Filled on first use from the root's viewBox, and cleared when a document is installed.
	 */
	private Rectangle2D cachedBounds;

	public SvgCanvas(SVGUserAgent ua, boolean eventsEnabled,
			boolean selectableText) {

		super(ua, eventsEnabled, selectableText);

		setDocumentState(JSVGCanvas.ALWAYS_INTERACTIVE);

		// replace the internal zoom interactor

		getInteractors().remove(zoomInteractor);
		// The new interactor is also stored in the inherited zoomInteractor field, so later
		// references reach the replacement.
		getInteractors().add(zoomInteractor = new ZoomInteractor(this, this));

	}

	@Override
	protected void installSVGDocument(SVGDocument doc) {
		// Cleared before installation so the next bounds query reads the new root's viewBox.
		cachedBounds = null;
		super.installSVGDocument(doc);
	}

	public Rectangle2D getViewBounds() {

		return computeBounds(getViewBoxTransform());
	}

	public Rectangle2D computeBounds(AffineTransform at) {

		if (cachedBounds == null) {
			SVGDocument doc = getSVGDocument();

			SVGSVGElement root = (doc != null) ? doc.getRootElement() : null;

			// When there is no document or root, this stays null, so the next call retries the
			// lookup instead of keeping an empty result.
			cachedBounds = (root != null) ? SvgUtils.getViewBoxBounds(root)
					: null;
		}

		if (cachedBounds != null) {
			if (at == null) {
				// A null transform means identity, returning the viewBox bounds unchanged.
				at = new AffineTransform();
			}

			// Axis-aligned box around the transformed rectangle, so rotation or skew enlarges it.
			return at.createTransformedShape(cachedBounds).getBounds2D();
		}

		// An empty rectangle at the origin when no bounds are available.
		return new Rectangle();
	}

	/**
	 * Clamps x and y from below and width and height from above to the int range, then rounds with
	 * Math.round; for example, 2.5 becomes 3 and -2.5 becomes -2.
	 */
	public java.awt.Rectangle toIntRect(Rectangle2D r) {

		double x = Math.max(r.getX(), Integer.MIN_VALUE);
		double y = Math.max(r.getY(), Integer.MIN_VALUE);

		double w = Math.min(r.getWidth(), Integer.MAX_VALUE);
		double h = Math.min(r.getHeight(), Integer.MAX_VALUE);

		return new java.awt.Rectangle(Long.valueOf(Math.round(x)).intValue(),
				Long.valueOf(Math.round(y)).intValue(),
				Long.valueOf(Math.round(w)).intValue(),
				Long.valueOf(Math.round(h)).intValue());
	}

	@Override
	public boolean canZoomIn() {
		return true;
	}

	@Override
	public boolean canZoomOut() {
		return true;
	}

	@Override
	public boolean canZoom() {
		return true;
	}

	@Override
	public void zoomIn() {

		Dimension s = getSize();

		float fx = s.width;
		float fy = s.height;

		// The canvas size shrunk by 1.2 gives a scale of size over shrunk size. For example, a
		// width of 600 gives 500 and a scale of 1.2. A zero-size canvas divides 0 by 0 and yields
		// NaN.
		float zoom = 1.2f;

		fx /= zoom;
		fy /= zoom;

		float scx = s.width / fx;
		float scy = s.height / fy;

		AffineTransform at = new AffineTransform();

		// Translating to the centre, scaling, then translating back scales about the centre. The
		// centre uses integer division, so a width of 601 gives 300.
		at.translate(s.width / 2, s.height / 2);
		at.scale(scx, scy);
		at.translate(-s.width / 2, -s.height / 2);

		// Applied after the current rendering transform, so the zoom acts on what is already
		// shown.
		at.concatenate(getRenderingTransform());

		setRenderingTransform(at);

	}

	@Override
	public void zoomOut() {

		Dimension s = getSize();
		float zoom = 1 / 1.2f;

		AffineTransform at = new AffineTransform();

		at.translate(s.width / 2, s.height / 2);
		at.scale(zoom, zoom);
		at.translate(-s.width / 2, -s.height / 2);

		at.concatenate(getRenderingTransform());

		// Get the bounds of the transformed doc. and look if the document won't
		// disappear with this zoomOut.
		// If this is the case, we call a fitZoom instead.

		AffineTransform repaintTR = new AffineTransform();

		// Adding the viewing transform maps document coordinates to screen pixels, so the check
		// below works in canvas pixels.
		repaintTR.concatenate(at);

		AffineTransform vTr = getViewingTransform();
		if (vTr != null) {
			repaintTR.concatenate(vTr);
		}

		java.awt.Rectangle screenRect = toIntRect(computeBounds(repaintTR));

		// True when any edge of the zoomed document lies inside the canvas. For example, on a 100
		// by 100 canvas, a document spanning x 10 to 90 has minX 10 greater than 0.
		boolean intersection = screenRect.getMinX() > 0
				|| screenRect.getMinY() > 0 || screenRect.getMaxX() < s.width
				|| screenRect.getMaxY() < s.height;

		if (intersection) {
			zoomFit(); // fit the content to the window if it doesn't fit
						// completely
		} else {
			setRenderingTransform(at);
		}
	}

	@Override
	public void zoomFit() {

		// reset the rendering transform through SvgUtils.runOnUpdate
		Runnable r = new ZoomFitTask(this);

		// Queued through SvgUtils.runOnUpdate rather than resetting the transform directly.
		SvgUtils.runOnUpdate(this, r);
	}

	@Override
	public void zoomArea() {

	}

}
