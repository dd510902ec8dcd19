/*
 * Follows a mouse drag that outlines a pblock rectangle, in the view's logical coordinates.
 * beginDrag records the start point and then runs continueDrag. On each move, continueDrag turns
 * the start and current points into a normalized site rectangle. It passes that rectangle to the
 * owner's pblockOperation and stores the result in the owner's dirtyRect and selectedRect, which
 * the owner's end handlers read later. The owner must create pblockOperation before beginDrag,
 * because continueDrag calls it at once.
 */
package ui.views.floorplan.pblockedit;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.GeneralPath;

import ui.data.common.Rectangle2;
import ui.frmwork.RenderElement;
import ui.utils.swing.layout2.StrokeFactory;
import ui.views.fed.util.DesignState;

////////////////////////////////////////////////////////////////////////////
// Class PhyBlockDrag
//
// This class is used to track the dragging of a pblock rectangle.
// It is used in all three editing modes. It draws the
// animation only to the active view.
//
//////////////////////////////////////////////////////////////////////////////
class PhyBlockDrag
{
    // Data members

    private Point dragStart;
    /**
     * Latest logical point of the drag; null until the first continueDrag.
     */
    private Point dragEnd;
    private String label;
    final PhyBlockEdit owner;

    public PhyBlockDrag( PhyBlockEdit owner, String msg )
    {
        this.owner = owner;
        this.label = msg;

        dragStart = null;
        dragEnd = null;
    }

    public void beginDrag( MouseEvent e )
    {
        dragStart = owner.view.getLogPoint( e.getX(), e.getY() );
        dragEnd = null;
        continueDrag( e );
    }

    public void continueDrag( MouseEvent e )
    {
        boolean worked = false;
        Point end = owner.view.getLogPoint( e.getX(), e.getY() );
        // Without a prior beginDrag, the drag collapses to a single point.
        if (dragStart == null)
            dragStart = end;
        dragEnd = end;

        Rectangle2 site = owner.getSiteTransform().getRectRegion( dragStart, end );

        // Normalize the user selected rectangle
        DesignState dt = (DesignState) owner.getSiteTransform();
        Rectangle2 site2 = dt.normalize(site );

        // The result picks the normal outline or the warning stroke below.
        worked = owner.pblockOperation.update( site2 );

        owner.dirtyRect = owner.toScreenRect( site2 );

        // check whether locs are in selected pblock
        boolean locsOutside = owner.checkLocsContained(site2);

        GeneralPath path = new GeneralPath();
        owner.buildOutline( site2, path );

        String titleBarMsg = label;
        // When LOCs fall outside, checkLocsContained has already posted its own status, so the
        // failure reason is shown only otherwise.
        if (!locsOutside) {
            String status = owner.pblockOperation.getFailureReason();
            if (status.length() > 0) {
                titleBarMsg = label + ": "+status;
                owner.m_mainWindow.displayStatus(titleBarMsg);
            }
        }

        // here if selected pblock rectangle has changed
        if (owner.selectedRect == null || !owner.selectedRect.isEqualTo( site2 )) {
            // Redrawing only on a change skips erase-and-repaint for moves that stay on the same
            // sites.
            owner.selectedRect = site2;
            owner.view.eraseAnimation();


            Color pblockColor = owner.m_prefs.getColor( RenderElement.PHY_BLOCK_1);

            Point end2 = owner.view.getLogPoint( e.getX(), e.getY() );

            if (worked)
                owner.view.drawGhost( path, pblockColor );
            else {
                BasicStroke s = (BasicStroke) ((Graphics2D) owner.view.getGraphics()).getStroke();
                // The warning stroke is derived from the view's current stroke and scale factor.
                BasicStroke s_red = StrokeFactory.createWarningStroke( s, owner.view.getScaleFactor() );
                owner.view.drawGhost( path, pblockColor, s_red );
            }
            owner.view.drawCaption( titleBarMsg, dragStart, end2, pblockColor );
        }
    }

    /**
     * The stored points are used and e is ignored; unlike continueDrag, the result is not
     * normalized.
     */
    public Rectangle2 getDragRegion( MouseEvent e )
    {
        // Normalize the drag rectangle
        return owner.getSiteTransform().getRectRegion( dragStart, dragEnd );
    }
}
