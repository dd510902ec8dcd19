package ui.data.xgd.db.primitive;

import java.awt.Shape;
import java.awt.geom.Line2D;
import java.util.List;

import ui.data.xgd.Xgd;
import ui.data.xgd.proto.MultiLineData;
import ui.utils.swing.layout2.PathUtils;

/**
 * Holds one or more independent polylines; each path is a flat x,y coordinate array. All geometry
 * is built into shared scratch objects of xgd.m_mgr, so results are only valid until the next
 * primitive reuses them.
 */
public final class MultiPolylineShape extends XgdPrimitive {

	// Number of paths
	private final short pathCount;
	// The individual paths
	private final int[][] paths;
	// The tag read from the record
	private final int tag;

	public MultiPolylineShape(final MultiLineData data) {
		this.xgdType = data.getType();
		// Only the first tag of the record is kept; a record with no tags fails here.
		this.tag = data.getTag(0);

		// Copy path coords from the inner list
		this.pathCount = (short) data.getPlineCount();
		this.paths = new int[pathCount][];
		for (int i = 0; i < pathCount; i++) {
			final List<Integer> pth = data.getPline(i).getCoordList();
			final int pLen = pth.size();
			final int[] iPth = new int[pLen];
			for (int j = 0; j < pLen; j++) {
				iPth[j] = pth.get(j);
			}
			this.paths[i] = iPth;
		}
	}

	// Getters and helpers:

	@Override
	public int getTag() {
		return tag;
	}

	@Override
	public final Shape getShape(Xgd xgd, int dX, int dY, final boolean copy) {
		buildPath(xgd, dX, dY);

		if (copy) {
			return PathUtils.copyShape(xgd.m_mgr.multiPath);
		} else {
			return xgd.m_mgr.multiPath;
		}
	}

	/**
	 * Custom intersection test that avoids building the {@link GeneralPath} if we are only
	 * interested in the intersection state.
	 * 
	 * Here we iterate the paths and intersect each segment between two points.
	 */
	@Override
	public boolean intersectsRect(Xgd xgd, int dX, int dY) {
		// Iterate all the paths and all their edges:
		int[] path;
		int x1, x2, y1, y2, j, pLen;
		// The outer loop iterates over "polygon" paths
		for (short i = 0; i < pathCount; i++) {
			path = paths[i];

			// Init the first point
			x1 = path[0] + dX;
			y1 = path[1] + dY;
			pLen = path.length;

			// The inner loop iterates the edges (ie path segments)
			for (j = 2; j < pLen; j += 2) {
				x2 = path[j] + dX;
				y2 = path[j + 1] + dY;

				// Intersect this edge
				xgd.m_mgr.segment.setLine(x1, y1, x2, y2);
				if (xgd.m_mgr.hitRect.intersectsLine(xgd.m_mgr.segment)) {
					return true;
				}

				// Prepare for the next iteration:
				x1 = x2;
				y1 = y2;
			}
		}

		return false;
	}

	/**
	 * Strokes the list of points on the provided XGD.
	 */
	@Override
	public void drawShape(Xgd xgd, int dX, int dY) {
		// Render mode 1 falls back to the superclass drawing; any other mode strokes each segment
		// separately.
		if (xgd.m_mgr.renderMode == 1) {
			super.drawShape(xgd, dX, dY);
			return;
		}

		// Iterate all the paths and draw them:
		int[] path;
		int x0, x1, y0, y1, j, pLen;
		Line2D.Double ln;
		// The outer loop iterates over "polygon" paths
		for (short i = 0; i < pathCount; i++) {
			// Init the first point
			path = paths[i];
			x0 = path[0] + dX;
			y0 = path[1] + dY;
			pLen = path.length;

			// The inner loop iterates the edges (ie path segments)
			for (j = 2; j < pLen; j += 2) {
				x1 = path[j] + dX;
				y1 = path[j + 1] + dY;

				// Draw this edge
				ln = new Line2D.Double(x0, y0, x1, y1);
				xgd.m_mgr.draw(ln);

				// Prepare for the next iteration:
				x0 = x1;
				y0 = y1;
			}
		}
	}

	private Shape buildSubPath(Xgd xgd, short index, int dX, int dY) {
		final int[] path = paths[index];
		// The shared path is reset here and then appended to multiPath, so buildPath must reset
		// multiPath before the first sub-path.
		xgd.m_mgr.path.reset();
		xgd.m_mgr.path.moveTo(path[0] + dX, path[1] + dY);
		final int pLen = path.length;
		for (int i = 2; i < pLen; i += 2) {
			xgd.m_mgr.path.lineTo(path[i] + dX, path[i + 1] + dY);
		}
		return xgd.m_mgr.path;
	}

	private void buildPath(Xgd xgd, int dX, int dY) {
		xgd.m_mgr.multiPath.reset();

		// Iterate all the paths and append them:
		for (short i = 0; i < pathCount; i++) {
			// Appending without connecting keeps each path separate, so no line joins the end of
			// one path to the start of the next.
			xgd.m_mgr.multiPath.append(buildSubPath(xgd, i, dX, dY), false);
		}
	}
}
