package ui.data.xgd.db.primitive;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Rectangle;
import java.awt.Shape;

import ui.data.xgd.Xgd;
import ui.data.xgd.proto.Rect;
import ui.data.xgd.utils.XgdRenderUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.layout2.PathUtils;

/**
 * The coords layout is x0, y0, x1, y1, with the rectangle's top-left taken as (coords[0],
 * coords[3]).
 */
public final class RectangleShape extends XgdPrimitive {

	private Composite fillComposite;
	private Color fillColor;

	public RectangleShape(final Rect rect) {
		this.setCoords(rect.getCoordList());
		this.xgdType = rect.getType();
		if (rect.hasAlpha()) {
			this.fillComposite = XgdRenderUtils.getComposite(rect.getAlpha());
		}
		if (rect.hasFillColor()) {
			this.fillColor = HColorUtils.generateColor(rect.getFillColor());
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
		updateRect(xgd, dX, dY);

		if (copy) {
			return PathUtils.copyShape(xgd.m_mgr.rect);
		} else {
			return xgd.m_mgr.rect;
		}
	}

	/**
	 * A simple rectangle intersection test using the shared rectangle of the manager.
	 */
	@Override
	public boolean intersectsRect(Xgd xgd, int dX, int dY) {
		// This updates the shared rect, so a shape previously returned uncopied by getShape moves
		// to this rectangle.
		updateRect(xgd, dX, dY);
		return xgd.m_mgr.hitRect.intersects(xgd.m_mgr.rect);
	}

	/**
	 * Draws the box and fills it when a fill colour is set.
	 */
	@Override
	protected void drawShape(Xgd xgd, int dX, int dY) {
		if (xgd.m_mgr.renderMode > 1
				&& this.fillColor == null && xgd.m_mgr.fillColor == null) {
			// No fill: draw the outline only
			final Rectangle rc = new Rectangle(this.coords[0] + dX,
					this.coords[3] + dY, this.coords[2] - this.coords[0],
					this.coords[1] - this.coords[3]);
			xgd.m_mgr.draw(rc);
		} else {
			// Fill required we must use the Shape API:
			final Shape sh = getShape(xgd, dX, dY, false);
			xgd.m_mgr.draw(sh);
			// The shape's own colour wins, and only it applies the per-shape composite.
			if (this.fillColor != null || xgd.m_mgr.fillColor != null) {
				if (this.fillColor != null) {
					if (this.fillComposite != null) {
						xgd.m_mgr.setFillComposite(fillComposite);
					}
					XgdRenderUtils.fillShape(xgd, sh, this.fillColor, true);
				} else if (xgd.m_mgr.fillColor != null) {
					XgdRenderUtils.fillShape(xgd, sh, xgd.m_mgr.fillColor, true);
				}
			}
		}
	}

	private void updateRect(Xgd xgd, int dX, int dY) {
		xgd.m_mgr.rect.setRect(this.coords[0] + dX, this.coords[3] + dY,
				this.coords[2] - this.coords[0],
				this.coords[1] - this.coords[3]);
	}

	@Override
	public final void cleanup() {
		fillColor = null;
		fillComposite = null;
		super.cleanup();
	}
}
