/*
 * A two-column table model with render element names in the first column and their current colors
 * from the shared preferences in the second. The constructor picks the VSI_SYS element set for
 * system designs and the RSB set otherwise, and the rows stay fixed after that. An edit in the
 * color column writes the color back to the preferences, optionally records it on the tab, then
 * refreshes the layers panel and the whole GUI.
 */
package ui.views.blockdesign;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import ui.PlanAhead;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.utils.HSystem;
import ui.utils.swing.color.HColorUtils;

class ColorTableModel extends AbstractTableModel {

  /**
   * These are column indices; COLUMN_LAST is one past the last column and also serves as the
   * column count.
   */
  static final int COLUMN_ITEM = 0;
  static final int COLUMN_COLOR = 1;
  static final int COLUMN_LAST = 2;

  public ColorTableModel(LayersPanel view) {
    this.view = view;

    // Both branches add 28 elements of matching kinds in the same order, so a given row index
    // names the same item in either mode.
    if( view.blockDesignTab.getDesignModel().isSystemDesign() ) {
      colorKeys.add(RenderElement.VSI_SYS_BACKGROUND);
      colorKeys.add(RenderElement.VSI_SYS_SELECTION);
      colorKeys.add(RenderElement.VSI_SYS_INSTANCE_TEXT);
      colorKeys.add(RenderElement.VSI_SYS_INSTANCE_BORDER);
      colorKeys.add(RenderElement.VSI_SYS_INSTANCE_FILL);
      colorKeys.add(RenderElement.VSI_SYS_HIERARCHY_FILL);
      colorKeys.add(RenderElement.VSI_SYS_EXPANDED_HIERARCHY_FILL);
      colorKeys.add(RenderElement.VSI_SYS_PIN_TEXT);
      colorKeys.add(RenderElement.VSI_SYS_PORT_TEXT);
      colorKeys.add(RenderElement.VSI_SYS_CLOCK_NET);
      colorKeys.add(RenderElement.VSI_SYS_RESET_NET);
      colorKeys.add(RenderElement.VSI_SYS_INTERRUPT_NET);
      colorKeys.add(RenderElement.VSI_SYS_CLOCK_ENABLE_NET);
      colorKeys.add(RenderElement.VSI_SYS_DATA_NET);
      colorKeys.add(RenderElement.VSI_SYS_NET);
      colorKeys.add(RenderElement.VSI_SYS_AXI4MM_CONNECTION);
      colorKeys.add(RenderElement.VSI_SYS_AXI4LITE_CONNECTION);
      colorKeys.add(RenderElement.VSI_SYS_AXI4STREAM_CONNECTION);
      colorKeys.add(RenderElement.VSI_SYS_AXI3_CONNECTION);
      colorKeys.add(RenderElement.VSI_SYS_INTERFACE_CONNECTION);
      colorKeys.add(RenderElement.VSI_SYS_BUS);
      colorKeys.add(RenderElement.VSI_SYS_PORT);
      colorKeys.add(RenderElement.VSI_SYS_PORT_FILL);
      colorKeys.add(RenderElement.VSI_SYS_INTERFACE_PORT);
      colorKeys.add(RenderElement.VSI_SYS_INTERFACE_PORT_FILL);
      colorKeys.add(RenderElement.VSI_SYS_MOVE_INSTANCE_COLOR);
      colorKeys.add(RenderElement.VSI_SYS_COMMENT_BORDER);
      colorKeys.add(RenderElement.VSI_SYS_COMMENT_TEXT);
    } else {
      colorKeys.add(RenderElement.RSB_BACKGROUND);
      colorKeys.add(RenderElement.RSB_SELECTION);
      colorKeys.add(RenderElement.RSB_INSTANCE_TEXT);
      colorKeys.add(RenderElement.RSB_INSTANCE_BORDER);
      colorKeys.add(RenderElement.RSB_INSTANCE_FILL);
      colorKeys.add(RenderElement.RSB_HIERARCHY_FILL);
      colorKeys.add(RenderElement.RSB_EXPANDED_HIERARCHY_FILL);
      colorKeys.add(RenderElement.RSB_PIN_TEXT);
      colorKeys.add(RenderElement.RSB_PORT_TEXT);
      colorKeys.add(RenderElement.RSB_CLOCK_NET);
      colorKeys.add(RenderElement.RSB_RESET_NET);
      colorKeys.add(RenderElement.RSB_INTERRUPT_NET);
      colorKeys.add(RenderElement.RSB_CLOCK_ENABLE_NET);
      colorKeys.add(RenderElement.RSB_DATA_NET);
      colorKeys.add(RenderElement.RSB_NET);
      colorKeys.add(RenderElement.RSB_AXI4MM_CONNECTION);
      colorKeys.add(RenderElement.RSB_AXI4LITE_CONNECTION);
      colorKeys.add(RenderElement.RSB_AXI4STREAM_CONNECTION);
      colorKeys.add(RenderElement.RSB_AXI3_CONNECTION);
      colorKeys.add(RenderElement.RSB_INTERFACE_CONNECTION);
      colorKeys.add(RenderElement.RSB_BUS);
      colorKeys.add(RenderElement.RSB_PORT);
      colorKeys.add(RenderElement.RSB_PORT_FILL);
      colorKeys.add(RenderElement.RSB_INTERFACE_PORT);
      colorKeys.add(RenderElement.RSB_INTERFACE_PORT_FILL);
      colorKeys.add(RenderElement.RSB_MOVE_INSTANCE_COLOR);
      colorKeys.add(RenderElement.RSB_COMMENT_BORDER);
      colorKeys.add(RenderElement.RSB_COMMENT_TEXT);
    }

  }

  /**
   * This returns the live list rather than a copy, so a caller that changes it changes the rows
   * the table reports.
   */
  public ArrayList getColorKeys() {
    return colorKeys;
  }

  /**
   * The row count follows the key list: 28 for either kind of design.
   */
  public int getRowCount() {
    return colorKeys.size();
  }

  public int getColumnCount() {
    return COLUMN_LAST;
  }

  public String getColumnName(int col) {
    // Out-of-range columns get an empty header instead of an array index failure; for example, col
    // 2 or -1 gives "".
    if ( (col < COLUMN_ITEM) || (col >= COLUMN_LAST)) return "";
    else return columnNames[col];
  }

  /**
   * Column 0 yields the element name and column 1 the color currently stored in Preferences, so
   * the table always shows live preference values. Any other column yields "".
   */
  public Object getValueAt(int row, int col) {
    
    if ( col == COLUMN_ITEM ) {
      return ((RenderElement)colorKeys.get(row)).getName();
    } else if ( col == COLUMN_COLOR ) {
      return Preferences.getInstance().getColor((RenderElement) colorKeys.get(row));
    }
    return "";
  }

  public void setValueAt(Object val, int row, int col) {
    // The value is applied only when it is a Color in the color column; anything else is ignored
    // with no feedback.
    if ( (col == COLUMN_COLOR) && (val != null) && (val instanceof Color)) {
      Preferences.getInstance().setColor((RenderElement) colorKeys.get(row), (Color)val);
      
      // When emotional views are enabled, the color is also stored on the tab as a string keyed by
      // the element name.
      if (HSystem.showEmotionalViews())
        view.blockDesignTab.putViewValue(((RenderElement)colorKeys.get(row)).getName(), HColorUtils.colorToString((Color)val));
      
      // The panel refresh runs after the preference write, so it reads the new color.
      view.updateColors();
      PlanAhead.sharedInstance().updateGUI();
    }
  }

  /**
   * Reporting Color.class for column 1 lets JTable use the default renderer and editor registered
   * for Color in that column.
   */
  public Class getColumnClass(int col) {
    switch(col) {
      case COLUMN_ITEM: return String.class;
      case COLUMN_COLOR: return Color.class;
      default: return null;
    }
  }

  /**
   * Only the color column is editable; item names are read-only.
   */
  public boolean isCellEditable(int row, int col) {
    return (col == COLUMN_COLOR) ? true : false;
  }

  private final String columnNames[] = { "Item", "Color"};
  /**
   * The list is filled only by the constructor.
   */
  private ArrayList colorKeys = new ArrayList();
  final LayersPanel view;
}
