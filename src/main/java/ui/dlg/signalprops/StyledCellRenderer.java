/*
 * Renders the IOSTANDARD column of a signal table. It layers red highlighting for selected rows on
 * top of the base renderer's styling.
 */
package ui.dlg.signalprops;

import com.jidesoft.swing.StyleRange;

import java.awt.Color;

import javax.swing.JTable;

import ui.data.Floorplan;
import ui.data.signal.SignalProperty;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.utils.Strings;

public class StyledCellRenderer extends BaseCellRenderer {

  public StyledCellRenderer(AbstractSelectableTablePanel table, Floorplan floorplan) {
    super(table, floorplan, SignalProperty.IOSTANDARD);
  }

  @Override
  protected void applyStyle(JTable table, boolean cellHasFocus, boolean cellisRowSelected,
      boolean cellHasEditFeature, boolean isEditing) {
    super.applyStyle(table, cellHasFocus, cellisRowSelected, cellHasEditFeature, isEditing);

    // Rows that are not selected keep the base renderer's look unchanged.
    if (cellisRowSelected) {
      // An editable cell shows the normal foreground while device info is not loaded.
      if (cellHasEditFeature && !design.getDeviceInfoSafe().isLoaded()) {
        setForeground(cellForeground(table, cellHasFocus));
      } else if (Strings.isValid(getText())) {

        // Example: text "AB(C)" has the parenthesis at 2. Characters 0–1 turn red, and the 3
        // characters from index 2 keep the cell foreground.
        int contentParenPos = getText().indexOf('(');
        // A missing parenthesis (-1), or one at index 0, leaves no key part, so the whole text
        // goes red in the else branch.
        if (contentParenPos > 0) {
          // A focused cell being edited gets no style ranges.
          if (isEditing && cellHasFocus){
            /* no style ranges in this state */
          }
          else{
            StyleRange keyRange = new StyleRange(0, contentParenPos, Color.RED);
            StyleRange valueRange =
                new StyleRange(contentParenPos, getText().length() - contentParenPos, cellForeground(
                    table, cellHasFocus));
            setStyleRanges(new StyleRange[] { keyRange, valueRange });
            setIgnoreColorSettings(false);
          }
        } else {
          setForeground(Color.RED);
        }
      }
    }
  }

}
