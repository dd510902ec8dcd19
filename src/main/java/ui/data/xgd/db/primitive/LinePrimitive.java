/*
 * Line primitive for three proto kinds, where the ElementType passed in selects the message class
 * and the coordinate layout. A general line stores x1, y1, x2, y2, a horizontal line x1, x2, y,
 * and a vertical line x, y1, y2. Shapes and hit tests rewrite the manager's shared Line2D, while
 * drawing builds a new Line2D each time unless the manager's aux flag is 1.
 */
package ui.data.xgd.db.primitive;

import java.awt.Shape;
import java.awt.geom.Line2D;
import java.util.List;

import ui.data.xgd.Xgd;
import ui.data.xgd.proto.ElementType;
import ui.data.xgd.proto.HLine;
import ui.data.xgd.proto.Line;
import ui.data.xgd.proto.VLine;
import ui.utils.swing.layout2.PathUtils;

/**
 * Describes a line primitive.
 */
public class LinePrimitive extends XgdPrimitive {
    
    /**
     * Chooses the coordinate layout in every method that reads coords.
     */
    private final ElementType lineType;
    
    /**
     * obj must be the proto class that matches type, or the cast throws ClassCastException.
     */
    public LinePrimitive(final Object obj, final ElementType type) { 
        List c;
        this.lineType = type;
        switch (type) {
            case XGD_LINE:
                c = ((Line)obj).getCoordList();
                super.xgdType    = ((Line)obj).getType();
                break;
            case XGD_HLINE:
                c = ((HLine)obj).getCoordList();
                super.xgdType    = ((HLine)obj).getType();
                break;
            case XGD_VLINE:
                c = ((VLine)obj).getCoordList();
                super.xgdType    = ((VLine)obj).getType();
                break;
            default:
                // For any other type, coords stay null and xgdType stays XGD_NONE, and updateLine
                // then leaves the shared line as it was.
                return;
        }
        super.setCoords(c);
    }

    
    @Override
    public final Shape getShape(
            final Xgd            xgd, 
            final int            x, 
            final int            y, 
            final boolean        copy) {
        this.updateLine(xgd, x, y);
        if (copy) {
            return PathUtils.copyShape(xgd.m_mgr.line);
        }
        return xgd.m_mgr.line;
    }
    
    public final Line2D toLine2D(
            final Xgd              xgd, 
            final int              x, 
            final int              y) {
        this.updateLine(xgd, x, y);
        // Returns a new line built from the shared one, so the caller's copy is unaffected when
        // the shared line is reused.
        return new Line2D.Double(
            (int)xgd.m_mgr.line.getX1(), (int)xgd.m_mgr.line.getY1(),
            (int)xgd.m_mgr.line.getX2(), (int)xgd.m_mgr.line.getY2());
    }    
    
    @Override
    public boolean intersectsRect(
            final Xgd xgd, 
            final int x, 
            final int y) {
        this.updateLine(xgd, x, y);
        // The manager's hitRect must already be set, as hitTestRect does before calling this.
        return xgd.m_mgr.hitRect.intersectsLine(xgd.m_mgr.line);
    }
    
    @Override
    protected void drawShape(
            final Xgd xgd, 
            final int x, 
            final int y) {
        // When aux is 1 the base drawing path is used, which goes through getShape and the shared
        // line.
        if (xgd.m_mgr.aux == 1) {
            super.drawShape(xgd, x, y);
            return;
        }    

        Line2D.Double line2D;
        switch (this.lineType) {
            case XGD_LINE:
                line2D = new Line2D.Double(super.coords[0]+x, super.coords[1]+y, super.coords[2]+x, super.coords[3]+y);
                xgd.m_mgr.draw(line2D);
                break;
            case XGD_HLINE:
                // For a horizontal line, coords[0] and coords[1] are the x ends and coords[2] the
                // y; for example, {2, 8, 5} draws from (2, 5) to (8, 5) before the offset is
                // added.
                line2D = new Line2D.Double(super.coords[0]+x, super.coords[2]+y, super.coords[1]+x, super.coords[2]+y);
                xgd.m_mgr.draw(line2D);
                break;
            case XGD_VLINE:
                // For a vertical line, coords[0] is the x and coords[1] and coords[2] the y ends;
                // for example, {4, 1, 9} draws from (4, 1) to (4, 9).
                line2D = new Line2D.Double(super.coords[0]+x, super.coords[1]+y, super.coords[0]+x, super.coords[2]+y);
                xgd.m_mgr.draw(line2D);
                break;
            default:
                return;
        }    
    }

    
    private void updateLine(
            final Xgd xgd, 
            final int x, 
            final int y) {
        switch (this.lineType) {
            case XGD_LINE:
                this.updateLineCoords(xgd,x,y);
                break;
            case XGD_HLINE:
                this.updateHLineCoords(xgd,x,y);
                break;
            case XGD_VLINE:
                this.updateVLineCoords(xgd,x,y);
                break;
            default:
                return;
        }    
    }
    
    private void updateLineCoords(
            final Xgd xgd, 
            final int x, 
            final int y) {
        xgd.m_mgr.line.setLine(
            (super.coords[0]+x), 
            (super.coords[1]+y), 
            (super.coords[2]+x), 
            (super.coords[3]+y));
    }
    
    private void updateHLineCoords(
            final Xgd xgd, 
            final int x, 
            final int y) {
        xgd.m_mgr.line.setLine(
            (super.coords[0]+x), 
            (super.coords[2]+y), 
            (super.coords[1]+x), 
            (super.coords[2]+y));
    }
    
    private void updateVLineCoords(
            final Xgd xgd, 
            final int x, 
            final int y) {
        xgd.m_mgr.line.setLine(
            (super.coords[0]+x), 
            (super.coords[1]+y), 
            (super.coords[0]+x), 
            (super.coords[2]+y));
    }

}
