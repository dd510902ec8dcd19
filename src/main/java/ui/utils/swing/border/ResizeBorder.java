package ui.utils.swing.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * This class implements a component border that can show a set of 
 * highlight handles that are used for manual resizing of the 
 * selected component. 
 */

public class ResizeBorder implements Border {

  /**
   * Used unscaled as the inset on every side and as the handle edge length, so the border reserves
   * exactly one handle of space.
   */
  private int   handleSize = 6;
  private Color fillColor  = Color.WHITE;
  private Color lineColor  = Color.BLACK;
  private boolean alwaysShowHandles;
  /**
   * Public and mutable; when false paintBorder draws nothing, though getBorderInsets still
   * reserves the handle space.
   */
  public boolean visible = true;
  
  /**
   * Must stay index-aligned with CURSOR_CODES: getCursorType returns the cursor at the same index
   * as the matching position.
   */
  private static final int[] HANDLE_POSITIONS = new int [] {
    SwingConstants.NORTH, SwingConstants.SOUTH,
    SwingConstants.WEST,  SwingConstants.EAST,
    SwingConstants.NORTH_WEST,
    SwingConstants.NORTH_EAST,
    SwingConstants.SOUTH_WEST,
    SwingConstants.SOUTH_EAST
  };

  /**
   * Order mirrors HANDLE_POSITIONS entry for entry; reordering one array without the other gives
   * wrong resize cursors.
   */
  private final static int[] CURSOR_CODES = new int [] {
    Cursor.N_RESIZE_CURSOR,  
    Cursor.S_RESIZE_CURSOR, 
    Cursor.W_RESIZE_CURSOR,   
    Cursor.E_RESIZE_CURSOR,
    Cursor.NW_RESIZE_CURSOR, 
    Cursor.NE_RESIZE_CURSOR, 
    Cursor.SW_RESIZE_CURSOR, 
    Cursor.SE_RESIZE_CURSOR
  };

  /**
   * Construct a <code>ResizeBorder</code>.
   *
   * @param alwaysShowHandles true if the handles should always be shown
   */
  public ResizeBorder(boolean alwaysShowHandles) {
    this.alwaysShowHandles = alwaysShowHandles;
  }
  
  /**
   * Construct a <code>ResizeBorder</code> of the specified <code>handleSize</code>.
   * @param alwaysShowHandles true if the handles should always be shown
   * @param handleSize the size of the handles, not scaled
   */
  public ResizeBorder(boolean alwaysShowHandles, int handleSize) {
    this.alwaysShowHandles = alwaysShowHandles;
    this.handleSize = handleSize;
  }
  

  /**
   * Return the insets of this border.
   */
  @Override
  public Insets getBorderInsets(Component c) {
    // Equal insets on all sides so every handle, including the corners, fits inside the reserved
    // border space.
    return new Insets(handleSize, handleSize, handleSize, handleSize);
  }

  /**
   * Indicate whether or not this border is opaque. 
   */
  @Override
  public boolean isBorderOpaque() {
    return false;
  }

  /**
   * Paint the border.
   */
  @Override
  public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
    // Skipping paint here leaves the insets in place, so hiding the border does not shift the
    // component's layout.
    if(!visible)  return;

    // paint the border line.
    g.setColor(lineColor);    
    // Offset by half a handle so the line runs through the handle centres; with handleSize 6 and w
    // 100 the rectangle starts at x+3 and is 94 wide.
    g.drawRect(x + handleSize / 2, y + handleSize / 2, w - handleSize, h - handleSize);
    
    // paint the resize handles if required
    if (alwaysShowHandles || c.hasFocus()) {
      for (int i=0; i < HANDLE_POSITIONS.length; i++) {
        Rectangle r = getHandleRect(x, y, w, h, HANDLE_POSITIONS[i]);
        g.setColor(fillColor);
        // One pixel is taken off width and height so the fill and the outline cover the same
        // handleSize-square area.
        g.fillRect(r.x, r.y, r.width - 1, r.height - 1);
        g.setColor(lineColor);
        g.drawRect(r.x, r.y, r.width - 1, r.height - 1);
      }
    }
  }

  /**
   * Return the handle rectangle for the specified compass point.
   */
  private Rectangle getHandleRect(
          int x, int y, int w, int h, int position
  ) {
    // Centred handles use integer halves, so with an odd handleSize or width they sit one pixel
    // toward the top or left.
    switch(position) {
      case SwingConstants.NORTH:
        return new Rectangle(x + w / 2 - handleSize / 2, y, handleSize, handleSize);
      case SwingConstants.SOUTH:
        return new Rectangle(x + w / 2 - handleSize / 2, 
          y + h - handleSize, handleSize, handleSize);
      case SwingConstants.EAST:
        return new Rectangle(x + w - handleSize, 
          y + h / 2 - handleSize / 2, handleSize, handleSize);
      case SwingConstants.WEST:
        return new Rectangle(x, y + h / 2 - handleSize / 2, handleSize, handleSize);
      case SwingConstants.SOUTH_EAST:
        return new Rectangle(x + w - handleSize, 
          y + h - handleSize, handleSize, handleSize);
      case SwingConstants.NORTH_WEST:
        return new Rectangle(x, y, handleSize, handleSize);
      case SwingConstants.NORTH_EAST:
        return new Rectangle(x + w - handleSize, y, handleSize, handleSize);
      case SwingConstants.SOUTH_WEST:
        return new Rectangle(x, y + h - handleSize, handleSize, handleSize);
    }
    // Reached only for a position not in HANDLE_POSITIONS; callers here pass only listed
    // positions.
    return null;
  }

  /**
   * Return the cursor code for the given mouse event.
   */
  public int getCursorType(MouseEvent e) {
    Component c = e.getComponent();
    int w = c.getWidth();
    int h = c.getHeight();
    for (int i=0; i < HANDLE_POSITIONS.length; i++) {
      // Hit-testing uses component-relative coordinates from 0,0, matching e.getPoint(), so it
      // agrees with the painted handles only when the border is painted at the component origin.
      Rectangle r = getHandleRect(0, 0, w, h, HANDLE_POSITIONS[i]);
      if (r.contains(e.getPoint()))
        return CURSOR_CODES[i];
    }
    // Any point outside every handle, including the component interior, means the component is
    // moved rather than resized.
    return Cursor.MOVE_CURSOR;
  }
  
  /**
   * <b>Warning:</b>This method requires the caller to provide a scaled size
   * @param size in scaled pixels          
   */
  public void setHandleSize(int size) {
    // Stored as given, unlike the scaled borders; insets and handles both change on the next
    // layout and paint.
    handleSize = size;
  }

  public void setFillColor(Color color) {
    fillColor = color;
  }

  public void setLineColor(Color color) {
    lineColor = color;
  }
}  // End of ResizeBorder
