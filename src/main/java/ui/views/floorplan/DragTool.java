package ui.views.floorplan;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

import ui.MainWindow;
import ui.data.Floorplan;
import ui.data.fed.coords.ArcSet;
import ui.frmwork.Preferences;
import ui.views.fededitor.FloorplanView;

/**
 *  summarizes functionality for dragging rectangles around.
 *
 */
public abstract class DragTool {



  public DragTool(FloorplanView view) {
    this.view         = view;
    this.m_mainWindow = view.getProject().getMainWindow();

    this.floorplan    = view.getFloorplan();
    this.m_prefs      = Preferences.getInstance();

    this.dragAccepted = false;
    this.anchor       = null;
    this.lastPoint    = null;
    this.currentRect  = null;
   }

  
  protected FloorplanView view;
  
  protected MainWindow m_mainWindow;

  protected Floorplan floorplan;

  protected Preferences m_prefs;

  protected boolean dragAccepted;

  protected Point   anchor;

  protected Point   lastPoint;

  private   Rectangle currentRect;

  protected Rectangle baseRect;

  /**
   * x0, y0 are screen coordinates; anchor and baseRect must already be set by startDrag().
   */
  public void moveDrag(final int x0, final int y0) {

    // Convert the screen coordinate to logical coordinate.
    Point logPoint = view.getLogPoint(x0, y0);

    String statusString = getStatusText(logPoint);
    
    Rectangle newDragRect = getDragRect(logPoint);

    // Erase the old drag rectangle        
    view.eraseAnimation();
    view.drawRubberBand( newDragRect, anchor, logPoint );

    currentRect = newDragRect;
    lastPoint   = logPoint;
    
    m_mainWindow.displayStatus(statusString);
  }

  abstract protected String getStatusText(Point logPoint);

  abstract protected boolean canDrop();


  /**
   * Keeps baseRect's size and shifts it by the pointer's movement from anchor: anchor (100,100)
   * and point (130,90) move it by (30,-10).
   */
  protected Rectangle getDragRect(Point logPoint) {
    int dx = logPoint.x - anchor.x;
    int dy = logPoint.y - anchor.y;
    
    Rectangle rect = new Rectangle(baseRect);
    rect.translate(dx,dy);

    return rect;
  }
  
  abstract protected boolean canDropAt(Point point);

  protected void startDrag(DropTargetDragEvent de) {
    // Convert the screen location to the logical coordinates
    Point location = de.getLocation();
    anchor = view.getLogPoint(location.x, location.y);

    /* half-size of the initial drag rectangle, in logical units */
    int off = (int)(20.0 / view.getScaleFactor());

    // off is 20 screen pixels in logical units, truncated: scale 2.0 gives off 10 and a 20x20
    // rectangle centred on anchor; a scale above 20 gives zero size.
    baseRect = new Rectangle(anchor.x - off, anchor.y - off, 2*off, 2*off);
    currentRect = baseRect;
    lastPoint = anchor;

    // Draw the drag rectangle
    view.drawRubberBand(currentRect, anchor, anchor);
  }


  public void dragOver(DropTargetDragEvent dde) {
    // Convert the screen coordinate to logical coordinate.
    Point location = dde.getLocation();
    Point logPoint = view.getLogPoint(location);

    // If we would draw in exactly the same place, just return immediately.
    if (lastPoint != null && lastPoint.equals( logPoint )) {
    	// Skipping here avoids erasing and redrawing an unchanged rectangle.
    	return;
    }

    // Erase the old drag rectangle        
    view.eraseAnimation();

    // Draw a new screen rectangle at the new logical location
    moveDrag(location.x, location.y);

    // Within this class dragAccepted is set only by the constructor (false) and by drop(), so
    // during a drag it holds that earlier value.
    if (dragAccepted) {
      dde.acceptDrag(DnDConstants.ACTION_COPY);
    }
    else {
      dde.rejectDrag();
    }
  }

  /**
   * Accepts or rejects the drag and drops the objects on which the drop
   * occurred.
   *
   * @param de   the {@link DropTargetDropEvent}.
   */
  public void drop(DropTargetDropEvent de) {

    // Clear the drop rectangle
    view.eraseAnimation();

    // A null event still erases the animation, resets the mode and clears the drag state.
    if (de != null) {

      dragAccepted = canDropAt( de.getLocation() );

      if (dragAccepted) {
    	  de.acceptDrop(DnDConstants.ACTION_COPY);

    	  // dropComplete(true) follows acceptDrop, as DropTargetDropEvent expects once a drop is
    	  // accepted.
    	  de.dropComplete(true);
      }
      else {
  	    de.rejectDrop();
      }
    }

    // Mode 0 is restored after every drop, whether accepted or not.
    view.setMode( 0 );

    // Clear all the pointers and other variables
    anchor = null;
    // After this, moveDrag and getDragRect need a new startDrag() before use.
    lastPoint = null;
    currentRect = null;
  }  
  
  public ArcSet getEditState() {
	  return view.getDisplayState();
  }
}
