/*
 * Wraps a native tile outline, a list of rectilinear segments over a tile grid, and turns it into
 * Java2D geometry. The wrapper owns its native peer: the constructor creates it and deleteCObject
 * frees it. getOutlinePath walks the segments through size and getTileAt and maps their tile
 * indices to coordinates through the ArcSet. findBiggestRectCenter has the native side locate the
 * largest rectangle, reads its bounds back and centers on them.
 */
package ui.data.pblockops;

import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

import ui.data.common.OwnedNativeObject;
import ui.data.fed.coords.ArcSet;

public class PblockTileOutline extends OwnedNativeObject {

    public PblockTileOutline() {
        super(pblockopsi.new_TileOutline(), true);
    }

    public void clear() {
        pblockopsi.TileOutline_clear(m_cPtr);
    }

    public int size() {
        return pblockopsi.TileOutline_size(m_cPtr);
    }

    /**
     * Wraps the segment handle at index i in a new RectalinearLineSegment on each call; the index
     * goes to native code with no Java-side range check.
     */
    public RectalinearLineSegment getTileAt(int i) {
        return new RectalinearLineSegment(pblockopsi.TileOutline_at(m_cPtr, i));
    }

    public void saveAsXml(String fileName) {
        pblockopsi.TileOutline_writeToFileAsXml(m_cPtr, fileName);
    }

    @Override
    public void deleteCObject() {
        pblockopsi.delete_TileOutline(m_cPtr);
    }

    /**
     * Emits a separate moveTo/lineTo subpath for each drawn segment, so the path is a set of loose
     * edges and is never closed. siteMap is a bit mask indexed by sited state: a segment with
     * state 2 is drawn only if siteMap & 4 is nonzero.
     */
    public Shape getOutlinePath(ArcSet arcSet, int siteMap) {
        GeneralPath path = new GeneralPath();
        RectalinearLineSegment segment = null;
        int sideState;
        boolean fromXLowVal = false;
        boolean fromYLowVal = false;
        boolean toXLowVal = false;
        boolean toYLowVal = false;
        int lastFromX = 0;
        int lastFromY = 0;
        int count = size();
        for (int i = 0; i < count; ++i) {
            segment = getTileAt(i);
            if ((siteMap & (1 << segment.getSitedState())) != 0) {
                lastFromX = segment.getFromX();
                lastFromY = segment.getFromY();
                int toX = segment.getToX();
                int toY = segment.getToY();
                // By default the smaller index takes the cell start and the larger takes the cell
                // end, so columns 2 to 5 span getColumnX(2) to getColumnEnd(5); equal indices put
                // from on the end and to on the start.
                fromXLowVal = lastFromX < toX;
                fromYLowVal = lastFromY < toY;
                toXLowVal = !fromXLowVal;
                toYLowVal = !fromYLowVal;
                sideState = segment.getSide();
                // the edge side pins both ends of the segment to the same edge of the tile
                switch (sideState) {
                // Sides 0 and 1 put both X ends on the column start or end; sides 2 and 3 put both
                // Y ends on the row end or start. Any other value keeps the defaults; for example,
                // side 3 on (2,4) to (5,4) puts both ends at getRowY(4).
                case 0:
                    fromXLowVal = true;
                    toXLowVal = true;
                    break;
                case 1:
                    fromXLowVal = false;
                    toXLowVal = false;
                    break;
                case 2:
                    fromYLowVal = false;
                    toYLowVal = false;
                    break;
                case 3:
                    fromYLowVal = true;
                    toYLowVal = true;
                    break;
                }
                // Only the to end is tested against the grid size, so a segment whose to row or
                // column lies past the ArcSet is left out.
                if (toY < arcSet.getNumRows() && toX < arcSet.getNumColumns()) {
                    float fromXf = (float) (fromXLowVal ? arcSet.getColumnX(lastFromX) : arcSet.getColumnEnd(lastFromX));
                    float fromYf = (float) (fromYLowVal ? arcSet.getRowY(lastFromY) : arcSet.getRowEnd(lastFromY));
                    float toXf = (float) (toXLowVal ? arcSet.getColumnX(toX) : arcSet.getColumnEnd(toX));
                    float toYf = (float) (toYLowVal ? arcSet.getRowY(toY) : arcSet.getRowEnd(toY));
                    path.moveTo(fromXf, fromYf);
                    path.lineTo(toXf, toYf);
                }
            }
        }
        return path;
    }

    /**
     * Must call identifyBiggestTileRectangle before the four bound getters, which read what it
     * recorded; any negative bound means there is no rectangle and the method returns null.
     */
    public Point findBiggestRectCenter(ArcSet arcSet) {
        pblockopsi.TileOutline_identifyBiggestTileRectangle(this.m_cPtr);
        int xlow = pblockopsi.TileOutline_getBiggestRectLowX(this.m_cPtr);
        int ylow = pblockopsi.TileOutline_getBiggestRectLowY(this.m_cPtr);
        int xhigh = pblockopsi.TileOutline_getBiggestRectHighX(this.m_cPtr);
        int yhigh = pblockopsi.TileOutline_getBiggestRectHighY(this.m_cPtr);
        if (xlow < 0 || ylow < 0 || xhigh < 0 || yhigh < 0) {
            return null;
        }
        // Spans from the start of the low column to the end of the high one, with integer
        // division: 100 and 161 give 130.
        int midX = (arcSet.getColumnX(xlow) + arcSet.getColumnEnd(xhigh)) / 2;
        int midY = (arcSet.getRowY(ylow) + arcSet.getRowEnd(yhigh)) / 2;
        return new Point(midX, midY);
    }

}
