package ui.utils;

import com.jidesoft.swing.StyleRange;
import com.jidesoft.swing.StyledLabel;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import ui.utils.swing.SwingUtils;

/**
 * @PURPOSE To manage the state and styling of hyperlink controls
 */
public class HyperlinkUtilities {
  
  /*-------------------------------------------------------------------*
   *                         setHyperlinkState
   *-------------------------------------------------------------------*/
  /**
   * Sets the state of a hyper-linked cell by forwarding mouse events to
   * the cell value model of type ButtonStateModel. Works only on tables
   * which contain cells of type ButtonStateModel.
   * 
   * @param event The mouse event
   * @param table The table
   * @param previousLinkControl The previous cell under the mouse cursor
   * 
   * @return the state model of the hyper-linked cell
   */
  public static ButtonStateModel setHyperlinkState(MouseEvent event, JTable table, ButtonStateModel previousLinkControl) {
    Object cellValue = getCellValueAt(event, table);
    ButtonStateModel currentLinkControl = cellValue instanceof ButtonStateModel ? (ButtonStateModel) cellValue : null;
    // On a move or enter, the cursor is switched only when the cell type and the current cursor
    // disagree. This avoids setting it again on every move.
    if (event.getID() == MouseEvent.MOUSE_MOVED || event.getID() == MouseEvent.MOUSE_ENTERED) {
      boolean isHyperlinkCell = currentLinkControl != null;
      boolean isHyperlinkCursor = table.getCursor() == SwingUtils.HAND_CURSOR;
      if (isHyperlinkCell != isHyperlinkCursor) {
        table.setCursor(isHyperlinkCell ? SwingUtils.HAND_CURSOR : null);
      }
      if (currentLinkControl != null && !currentLinkControl.isRollover()) {
        currentLinkControl.setRollover(true);
      }
      // Rollover is cleared on the link the mouse has left, but not when it is still over the same
      // link.
      if (previousLinkControl != currentLinkControl && previousLinkControl != null && previousLinkControl.isRollover()) {
        previousLinkControl.setRollover(false);
      }
    } else if ((event.getID() == MouseEvent.MOUSE_PRESSED || event.getID() == MouseEvent.MOUSE_RELEASED) && currentLinkControl != null) {
      if (event.getID() == MouseEvent.MOUSE_PRESSED) {
        currentLinkControl.release();
      } else if (event.getID() == MouseEvent.MOUSE_RELEASED) {
        currentLinkControl.click();
      }
    }
    // The table is repainted on every event, so the link styling follows the state.
    table.repaint();
    // The caller keeps this value and passes it back as previousLinkControl on the next event.
    return currentLinkControl;
  }
  
  /*-------------------------------------------------------------------*
   *                         setLabelState
   *-------------------------------------------------------------------*/
  /**
   * Sets the state of a hyper-linked styled label, employs the style-ranges
   * and colors to simulate control behavior.
   * 
   * @param label The label to set the state for
   * @param linkControl The state model of the link control to simulate
   * @param defaultForeground The color used when the label is no link
   */
  public static void setLabelState(StyledLabel label, ButtonStateModel linkControl, Color defaultForeground) {
    boolean isHyperLink = linkControl != null;
    boolean isRollover = isHyperLink && linkControl.isRollover();
    boolean isPressed = isHyperLink && linkControl.isPressed();
    boolean isActivated = isHyperLink && linkControl.isActivated();
    // Pressed wins over hover, hover over activated, and activated over plain link. A label that
    // is no link keeps the default color.
    Color linkForegroundColor = isPressed ? pressedColor : isRollover ? hoverColor : isActivated ? activatedColor : isHyperLink ? linkColor : defaultForeground;
    // A link gets style 8 and a plain label gets no line style.
    int linkStyle = isHyperLink ? 8 : 0;
    List<StyleRange> ranges = new ArrayList<StyleRange>();
    // The existing ranges keep their start, length and font style; only the color and line style
    // change.
    for (StyleRange previousRanges: label.getStyleRanges()) {
      StyleRange newRange = createStyleRange(previousRanges.getStart(), previousRanges.getLength(), previousRanges.getFontStyle(), linkForegroundColor, linkStyle);
      if (newRange != null) {
        ranges.add(newRange);
      }
    }
    // A label with no ranges gets one range covering its whole text.
    if (ranges.isEmpty()) {
      StyleRange newRange = createStyleRange(0, label.getText().length(), label.getFont().getStyle(), linkForegroundColor, linkStyle);
      if (newRange != null) {
        ranges.add(newRange);
      }
    }
    // Nothing is set when the text is empty.
    if (ranges.isEmpty() == false) {
      label.setStyleRanges(ranges.toArray(new StyleRange[ranges.size()]));
    }
  }
  
  /*-------------------------------------------------------------------*
   *                      createStyleRange
   *-------------------------------------------------------------------*/
  private static StyleRange createStyleRange(int offset, int length, int fontStyle, Color foreground, int linkStyle) {
    // Returns null for zero or negative lengths, so empty ranges are never made.
    return length > 0 ? new StyleRange(offset, length, fontStyle, foreground, linkStyle, foreground) : null;
  }

  /*-------------------------------------------------------------------*
   *                         getCellValueAt
   *-------------------------------------------------------------------*/
  private static Object getCellValueAt(MouseEvent event, JTable table) {
    int row = table.rowAtPoint(event.getPoint());
    int column = table.columnAtPoint(event.getPoint());
    // rowAtPoint and columnAtPoint return -1 outside the table. The range check guards against
    // that.
    boolean isValidRow = row >= 0 && row < table.getRowCount();
    boolean isValidColumn = column >= 0 && column < table.getColumnCount();
    return isValidRow && isValidColumn ? table.getValueAt(row, column) : null;
  }

  /*-------------------------------------------------------------------*
   *                         colors
   *-------------------------------------------------------------------*/
  private static final Color linkColor = new Color(0, 97, 168);
  private static final Color activatedColor = linkColor;
  private static final Color hoverColor = new Color(36, 162, 255);
  private static final Color pressedColor = hoverColor;
  
  private HyperlinkUtilities() { }
}
