package ui.data.xgd.db.primitive;

import java.awt.Shape;
import java.awt.geom.Line2D;
import java.util.ArrayList;

import ui.data.xgd.Xgd;
import ui.data.xgd.proto.LineRecord;
import ui.data.xgd.utils.XgdRenderUtils;
import ui.utils.swing.layout2.PathUtils;

/**
 * Render implementation of an XGD polyline whose coordinate array alternates between x and y
 * values, so that each segment changes only one axis. When flipped, the first pair is read as
 * (y, x).
 */
public final class PolyLineShape extends XgdPrimitive {

	private boolean flipped;

	public PolyLineShape(final LineRecord lr) {
		// Get the point data
		this.setCoords(lr.getCoordList());

		// Grab the XGD type (telling what kind of XGD primitive it is)
		this.xgdType = lr.getType();

		this.flipped = lr.getStartY();
	}

	/**
	 * Pass - through method that allows external caller to use the internal graphics object. This
	 * allows for easy multi-place usage.
	 * 
	 * @param copy
	 *            When true a copy of the single path is returned allowing the caller to re-use the
	 *            logic to capture the resulting path in a new shape.
	 */
	@Override
	public final Shape getShape(Xgd xgd, int dX, int dY, final boolean copy) {
		buildPath(xgd, dX, dY);

		if (copy) {
			return PathUtils.copyShape(xgd.m_mgr.path);
		} else {
			return xgd.m_mgr.path;
		}
	}

	/**
	 * Gets the segments from this polyline as a list of independent Line2D's, offset by the given
	 * deltas.
	 */
	public final ArrayList getSegments(int dX, int dY) {
		// The list is sized by point pairs as a guess, but the staircase layout gives
		// coords.length - 2 segments.
		final ArrayList paths = new ArrayList(this.coords.length / 2);

		int x1, y1, x2, y2, xc, yc, i, l;
		// The axis role toggles at every step, so each segment reuses the coordinate shared with
		// the one before.
		boolean cR = flipped;

		x1 = (cR) ? this.coords[1] + dX : this.coords[0] + dX;
		y1 = (cR) ? this.coords[0] + dY : this.coords[1] + dY;
		// The loop stops at length - 1 because each step reads coords[i + 1]. Fewer than two
		// coords throws on the first-point read.
		l = this.coords.length - 1;
		for (i = 1; i < l; i++) {
			cR = !cR;
			xc = (cR) ? this.coords[i + 1] + dX : this.coords[i] + dX;
			yc = (cR) ? this.coords[i] + dY : this.coords[i + 1] + dY;
			x2 = xc;
			y2 = yc;

			paths.add(new Line2D.Double(x1, y1, x2, y2));
			x1 = x2;
			y1 = y2;
		}
		return paths;
	}

	/**
	 * Renders the polyline based on the flipped states of the coordinates.
	 */
	@Override
	protected final void drawShape(Xgd xgd, int dX, int dY) {

		/*
		 * Above render mode 1 each segment is drawn as its own line; otherwise the whole path is
		 * stroked and filled with the manager's fill colour when one is set.
		 */
		if (xgd.m_mgr.renderMode > 1) {
			int x1, y1, x2, y2, xc, yc, i, l;
			boolean cR = flipped;

			x1 = (cR) ? this.coords[1] + dX : this.coords[0] + dX;
			y1 = (cR) ? this.coords[0] + dY : this.coords[1] + dY;
			l = this.coords.length - 1;
			for (i = 1; i < l; i++) {
				cR = !cR;
				xc = (cR) ? this.coords[i + 1] + dX : this.coords[i] + dX;
				yc = (cR) ? this.coords[i] + dY : this.coords[i + 1] + dY;
				x2 = xc;
				y2 = yc;

				Line2D.Double aLng = new Line2D.Double(x1, y1, x2, y2);
				xgd.m_mgr.draw(aLng);
				x1 = x2;
				y1 = y2;
			}

		} else {
			// getShape rebuilds the shared path, so ln must be drawn and filled before another
			// primitive rebuilds it.
			final Shape ln = getShape(xgd, dX, dY, false);
			xgd.m_mgr.draw(ln);
			if (xgd.m_mgr.fillColor != null) {
				XgdRenderUtils.fillShape(xgd, ln, xgd.m_mgr.fillColor, true);
			}
		}
	}

	private void buildPath(Xgd xgd, int dX, int dY) {

		int i, l;
		boolean cR = flipped;

		// The shared path must be reset first, or the points of an earlier primitive would stay in
		// it.
		xgd.m_mgr.path.reset();

		if (cR) {
			xgd.m_mgr.path.moveTo(this.coords[1] + dX, this.coords[0] + dY);
		} else {
			xgd.m_mgr.path.moveTo(this.coords[0] + dX, this.coords[1] + dY);
		}

		l = this.coords.length - 1;
		for (i = 1; i < l; i++) {
			cR = !cR;

			if (cR) {
				xgd.m_mgr.path.lineTo(this.coords[i + 1] + dX, this.coords[i] + dY);
			} else {
				xgd.m_mgr.path.lineTo(this.coords[i] + dX, this.coords[i + 1] + dY);
			}
		}
	}

	/**
	 * Custom intersection test that avoids building the {@link GeneralPath} if we are only
	 * interested in the intersection state.
	 * 
	 * Here we intersect each line segment of the {@link PolyLineShape} and return true on the first
	 * intersection discovered.
	 */
	@Override
	public boolean intersectsRect(Xgd xgd, int dX, int dY) {
		int x1, y1, x2, y2, xc, yc, i, l;
		boolean cR = flipped;

		x1 = (cR) ? this.coords[1] + dX : this.coords[0] + dX;
		y1 = (cR) ? this.coords[0] + dY : this.coords[1] + dY;
		l = this.coords.length - 1;
		for (i = 1; i < l; i++) {
			cR = !cR;
			xc = (cR) ? this.coords[i + 1] + dX : this.coords[i] + dX;
			yc = (cR) ? this.coords[i] + dY : this.coords[i + 1] + dY;
			x2 = xc;
			y2 = yc;

			xgd.m_mgr.segment.setLine(x1, y1, x2, y2);
			if (xgd.m_mgr.hitRect.intersectsLine(xgd.m_mgr.segment)) {
				return true;
			}

			x1 = x2;
			y1 = y2;
		}

		return false;
	}
}
