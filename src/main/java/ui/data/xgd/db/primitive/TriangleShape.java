package ui.data.xgd.db.primitive;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Shape;

import ui.data.xgd.Xgd;
import ui.data.xgd.proto.Triangle;
import ui.data.xgd.utils.XgdRenderUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.layout2.PathUtils;

/**
 * Always uses the first three x,y pairs of coords; fewer than six values throws in buildTriangle.
 */
public final class TriangleShape extends XgdPrimitive {

	private Composite fillComposite;
	private Color fillColor;

	public TriangleShape(final Triangle tri) {
		this.setCoords(tri.getCoordList());
		this.xgdType = tri.getType();
		if (tri.hasAlpha()) {
			this.fillComposite = XgdRenderUtils.getComposite(tri.getAlpha());
		}
		if (tri.hasFillColor()) {
			this.fillColor = HColorUtils.generateColor(tri.getFillColor());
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
		buildTriangle(xgd, dX, dY);

		if (copy) {
			return PathUtils.copyShape(xgd.m_mgr.polygon);
		} else {
			return xgd.m_mgr.polygon;
		}
	}

	/**
	 * Draws the triangle and fills it when a fill colour is set.
	 */
	@Override
	protected void drawShape(Xgd xgd, int dX, int dY) {
		// Build the shared polygon and stroke it:
		final Shape sh = getShape(xgd, dX, dY, false);
		// The outline is always stroked, even when a fill follows; there is no per-segment mode
		// here.
		xgd.m_mgr.draw(sh);
		if (this.fillColor != null) {
			if (this.fillComposite != null) {
				// The composite remains set on the manager after this call.
				xgd.m_mgr.setFillComposite(fillComposite);
			}
			XgdRenderUtils.fillShape(xgd, sh, this.fillColor, true);
		} else if (xgd.m_mgr.fillColor != null) {
			XgdRenderUtils.fillShape(xgd, sh, xgd.m_mgr.fillColor, true);
		}
	}

	private void buildTriangle(Xgd xgd, int dX, int dY) {
		// The polygon is shared with PolygonShape, so it must be reset before the points are
		// added.
		xgd.m_mgr.polygon.reset();
		for (int i = 0; i < 6; i += 2) {
			xgd.m_mgr.polygon.addPoint(this.coords[i] + dX, this.coords[i + 1] + dY);
		}
	}

	@Override
	public final void cleanup() {
		fillColor = null;
		fillComposite = null;
		super.cleanup();
	}

}
