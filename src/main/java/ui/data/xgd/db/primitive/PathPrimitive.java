/*
 * Path primitive made of segments, each an operation type with its coordinates, copied into int
 * arrays when it is built. getShape replays the segments into the manager's shared path, shifted
 * by the draw origin, and closes it if the proto asks for that. Drawing strokes the path and then
 * fills it with the primitive's own colour and alpha, or else with the manager's fill colour.
 */
package ui.data.xgd.db.primitive;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Shape;
import java.util.List;

import ui.data.xgd.Xgd;
import ui.data.xgd.proto.GeneralPath2;
import ui.data.xgd.proto.PathOpType;
import ui.data.xgd.proto.PathSegmentData;
import ui.data.xgd.utils.XgdRenderUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.layout2.PathUtils;

/**
 * Describes a path primitive.
 */
public final class PathPrimitive extends XgdPrimitive {
    
    /**
     * segmentPoints[i] holds the coordinates for segmentTypes[i], and both arrays have one entry
     * per segment.
     */
    public final int[][] segmentPoints;
    public final PathOpType[]         segmentTypes;
    
    public final boolean                  closed;
    private       Composite              composite;
    private       Color                  fillColor;    
    /**
     * The tag comes from the proto instead of the last coordinate, because this class never sets
     * the base coords.
     */
    private       final int              tag;
    
    
    public PathPrimitive(final GeneralPath2 pd) {
        super.xgdType = pd.getType();
        if (pd.hasAlpha()) {
            this.composite = XgdRenderUtils.getComposite(pd.getAlpha());
        }    
        
        if (pd.hasFillColor()) {
            this.fillColor = HColorUtils.generateColor(pd.getFillColor());
        }
        
        this.tag = pd.getTag();
        this.segmentPoints = new int[pd.getSegmentCount()][];
        this.segmentTypes = new PathOpType[pd.getSegmentCount()];
        
        PathSegmentData segment;
        List coords;
        int coordCount;
        int j;
        for (int i = 0, count = pd.getSegmentCount(); i < count; ++i) {
            segment = pd.getSegment(i);
            coords = segment.getCoordList();
            coordCount = coords.size();
            
            this.segmentPoints[i] = new int[coordCount];
            for (j = 0; j < coordCount; ++j) {
                // Each coordinate is unboxed, so a null element throws NullPointerException.
                this.segmentPoints[i][j] = ((Integer)coords.get(j)).intValue();
            }
            this.segmentTypes[i] = segment.getType();
        }
        this.closed = pd.getClose();
    }    
    
    
    @Override
    public int getTag() {
        return this.tag;
    }    
    
    @Override
    public final void cleanup() {
        this.fillColor = null;
        this.composite = null;
        super.cleanup();
    }
    
    @Override
    public final Shape getShape(
            final Xgd            xgd, 
            final int            x, 
            final int            y,
            final boolean        copy) {
        this.updatePath(xgd, x, y);
        if (copy) {
            return PathUtils.copyShape(xgd.m_mgr.path);
        }
        return xgd.m_mgr.path;
    }
    
    @Override
    protected final void drawShape(
            final Xgd xgd, 
            final int x, 
            final int y) {
        final Shape shape = this.getShape(xgd, x, y, false);
        xgd.m_mgr.draw(shape);

        if (this.fillColor != null) {
            if (this.composite != null) {
                xgd.m_mgr.setFillComposite(this.composite);
            }    
            XgdRenderUtils.fillShape(xgd, shape, this.fillColor, true);

        } else if (xgd.m_mgr.fillColor != null) {
            XgdRenderUtils.fillShape(xgd, shape, xgd.m_mgr.fillColor, true);
        }
    }    
    
    private void updatePath(
            final Xgd xgd, 
            final int x, 
            final int y) {
        // The path is reset first so that segments left by the previous primitive using it are
        // dropped.
        xgd.m_mgr.path.reset();
        
        PathOpType segmentType;
        int[ ] points;
        for (int i = 0, count = this.segmentPoints.length; i < count; ++i) {
            segmentType = this.segmentTypes[i];
            points = this.segmentPoints[i];
            
            switch(segmentType) {
                // A moveTo or lineTo reads two coordinates, a curveTo six (two control points and
                // an end point) and a quadTo four, so a segment with fewer throws
                // ArrayIndexOutOfBoundsException.
                case XGD_GP_MOVETO:
                    xgd.m_mgr.path.moveTo((points[0] + x), (points[1] + y));
                    break;
                case XGD_GP_LINETO:
                    xgd.m_mgr.path.lineTo((points[0] + x), (points[1] + y));
                    break;
                case XGD_GP_CURVETO:
                    xgd.m_mgr.path.curveTo(
                        (points[0] + x), (points[1] + y), 
                        (points[2] + x), (points[3] + y), 
                        (points[4] + x), (points[5] + y));
                    break;
                case XGD_GP_QUADTO:
                    xgd.m_mgr.path.quadTo(
                        (points[0] + x), (points[1] + y), 
                        (points[2] + x), (points[3] + y));
                    break;
                // Any other operation type is skipped without adding anything to the path.
                default:
                    break;
            }    
        }
        if (this.closed) {
            xgd.m_mgr.path.closePath();
        }
    }
    
}
