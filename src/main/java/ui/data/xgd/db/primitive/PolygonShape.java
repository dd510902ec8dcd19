package ui.data.xgd.db.primitive;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Shape;
import java.awt.geom.Line2D;
import java.util.ArrayList;

import ui.data.xgd.Xgd;
import ui.data.xgd.proto.Pline;
import ui.data.xgd.utils.XgdRenderUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.layout2.PathUtils;

/**
 * The Polygon primitive is used to describe irregular shapes (ie not rectangles etc). Each point is
 * connected to the next to form a line segment.<br>
 * <br>
 * For closed shapes the last point is connected back to the start point.
 */
public final class PolygonShape extends XgdPrimitive {

	// Composite and colour used when filling:
	private Composite fillComposite;
	/**
	 * These are per-shape fill settings and take precedence over the manager's fill colour.
	 */
	private Color fillColor;
	// True to build a closed polygon, false for an open path
	final private boolean closed;

	public PolygonShape(final Pline pl) {
		// Get the point data
		this.setCoords(pl.getCoordList());

		// Grab the XGD type (telling what kind of XGD primitive it is)
		this.xgdType = pl.getType();
		// Closed shapes use the shared Polygon and open ones use the shared path, so getShape
		// returns different shared objects.
		closed = pl.getPolygon();

		if (pl.hasAlpha()) {
			this.fillComposite = XgdRenderUtils.getComposite(pl.getAlpha());
		}
		if (pl.hasFillColor()) {
			this.fillColor = HColorUtils.generateColor(pl.getFillColor());
		}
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

		if (closed) {
			if (copy) {
				return PathUtils.copyShape(xgd.m_mgr.polygon);
			} else {
				return xgd.m_mgr.polygon;
			}
		} else {
			if (copy) {
				return PathUtils.copyShape(xgd.m_mgr.path);
			} else {
				return xgd.m_mgr.path;
			}
		}
	}

	/**
	 * Gets the segments from this polygon as a list of independent Line2D's, offset by the given
	 * deltas.
	 */
	public final ArrayList getSegments(int dX, int dY) {
		// The loop bound length - 1 drops a trailing unpaired value. For {0,0, 4,0, 4,3} an open
		// shape gives two segments; a closed shape adds (4,3)->(0,0).
		final ArrayList paths = new ArrayList(this.coords.length / 2);

		int x1, y1, x2, y2, i, l;

		if (!closed) {
			x1 = this.coords[0] + dX;
			y1 = this.coords[1] + dY;
			l = this.coords.length - 1;
			for (i = 2; i < l; i += 2) {
				x2 = this.coords[i] + dX;
				y2 = this.coords[i + 1] + dY;
				paths.add(new Line2D.Double(x1, y1, x2, y2));
				x1 = x2;
				y1 = y2;
			}
		} else {
			x1 = this.coords[0] + dX;
			y1 = this.coords[1] + dY;
			l = this.coords.length - 1;
			for (i = 2; i < l; i += 2) {
				x2 = this.coords[i] + dX;
				y2 = this.coords[i + 1] + dY;
				paths.add(new Line2D.Double(x1, y1, x2, y2));
				x1 = x2;
				y1 = y2;
			}
			// Add the last vector connecting the last point with the first:
			paths.add(new Line2D.Double(x1, y1, this.coords[0] + dX, this.coords[1] + dY));
		}
		return paths;
	}

	/**
	 * Strokes or fills the list of points to this graphics context.
	 */
	@Override
	protected final void drawShape(Xgd xgd, int dX, int dY) {

		/*
		 * Above render mode 1, with no fill colour, each segment is drawn as its own line;
		 * otherwise the whole shape is stroked and filled.
		 */
		if (xgd.m_mgr.renderMode > 1
				&& this.fillColor == null && xgd.m_mgr.fillColor == null) {

			int x1, y1, x2, y2, i, l;
			if (closed) {
				x1 = this.coords[0] + dX;
				y1 = this.coords[1] + dY;
				l = this.coords.length - 1;
				for (i = 2; i < l; i += 2) {
					x2 = this.coords[i] + dX;
					y2 = this.coords[i + 1] + dY;
					Line2D.Double aLng = new Line2D.Double(x1, y1, x2, y2);
					xgd.m_mgr.draw(aLng);
					x1 = x2;
					y1 = y2;
				}
				Line2D.Double aLng = new Line2D.Double(x1, y1, this.coords[0] + dX, this.coords[1] + dY);
				xgd.m_mgr.draw(aLng);

			} else {
				x1 = this.coords[0] + dX;
				y1 = this.coords[1] + dY;
				l = this.coords.length - 1;
				for (i = 2; i < l; i += 2) {
					x2 = this.coords[i] + dX;
					y2 = this.coords[i + 1] + dY;
					Line2D.Double aLng = new Line2D.Double(x1, y1, x2, y2);
					xgd.m_mgr.draw(aLng);
					x1 = x2;
					y1 = y2;
				}
			}

		} else {
			final Shape pl = getShape(xgd, dX, dY, false);
			xgd.m_mgr.draw(pl);
			if (fillColor != null) {
				if (fillComposite != null) {
					// The composite is set on the manager and not restored here, so it stays in
					// force for later drawing.
					xgd.m_mgr.setFillComposite(fillComposite);
				}
				XgdRenderUtils.fillShape(xgd, pl, fillColor, true);
			} else if (xgd.m_mgr.fillColor != null) {
				// The manager's fill colour applies only when the shape has none of its own, and
				// the shape's composite is not used for it.
				XgdRenderUtils.fillShape(xgd, pl, xgd.m_mgr.fillColor, true);
			}
		}
	}

	private void buildPath(Xgd xgd, int dX, int dY) {
		int i, l;

		if (closed) {
			xgd.m_mgr.polygon.reset();
			l = this.coords.length - 1;
			// Polygon.addPoint stores ints and closes the outline implicitly, so the closing edge
			// is not added explicitly.
			for (i = 0; i < l; i += 2) {
				xgd.m_mgr.polygon.addPoint(this.coords[i] + dX, this.coords[i + 1] + dY);
			}
		} else {
			// not closed so we use the path instead.
			xgd.m_mgr.path.reset();
			// An open path needs at least one point pair, or this moveTo throws.
			xgd.m_mgr.path.moveTo(this.coords[0] + dX, this.coords[1] + dY);
			l = this.coords.length - 1;
			for (i = 2; i < l; i += 2) {
				xgd.m_mgr.path.lineTo(this.coords[i] + dX, this.coords[i + 1] + dY);
			}
		}
	}

	/**
	 * Custom intersection test that avoids building the {@link GeneralPath} when not closed.
	 * 
	 * Note that open paths use a custom solution, while closed paths use the super class' method.
	 */
	@Override
	public boolean intersectsRect(Xgd xgd, int dX, int dY) {
		if (closed) {
			// Closed shapes use the superclass test, which may also count a rectangle lying inside
			// the area. Open paths only test their edges.
			return super.intersectsRect(xgd, dX, dY);
		}

		int x1, y1, x2, y2, i, l;

		x1 = this.coords[0] + dX;
		y1 = this.coords[1] + dY;
		l = this.coords.length - 1;
		for (i = 2; i < l; i += 2) {
			x2 = this.coords[i] + dX;
			y2 = this.coords[i + 1] + dY;

			xgd.m_mgr.segment.setLine(x1, y1, x2, y2);
			if (xgd.m_mgr.hitRect.intersectsLine(xgd.m_mgr.segment)) {
				return true;
			}

			x1 = x2;
			y1 = y2;
		}
		return false;
	}

	@Override
	public final void cleanup() {
		// The fill settings are dropped before the superclass cleanup, so drawing after cleanup
		// falls back to the manager's fill.
		fillColor = null;
		fillComposite = null;
		super.cleanup();
	}

}
