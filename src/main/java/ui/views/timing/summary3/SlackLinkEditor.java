/*
 * Renders and edits the slack columns (ids 7, 12 and 14) as hyperlinks. For each cell it maps the
 * view column to the model's column id to pick the check kind and slack abbreviation, and looks up
 * the row's path to build a clock description. It then returns a CheckResultNode whose tooltip
 * shows the cell value formatted to a fixed number of digits. Clicks on the node go to
 * EditorActionListener.
 */
package ui.views.timing.summary3;

import com.jidesoft.grid.HyperlinkTableCellEditorRenderer;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;
import java.text.NumberFormat;

import javax.swing.JTable;

import ui.data.timing.PathElement;
import ui.data.timing.PathGroupType;
import ui.resource.PaResourceKeys;
import ui.utils.jide.NumberFormatter;

class SlackLinkEditor extends HyperlinkTableCellEditorRenderer {
   private NumberFormat numberFormat = new NumberFormatter();
   final IntraClocksTablePanel timingView;

   public SlackLinkEditor(IntraClocksTablePanel timingView, int newFormat) {
      super();
      this.timingView = timingView;
      // Fixed digits with no grouping: with newFormat 3, a value of 1234.5 formats as 1234.500.
      numberFormat.setGroupingUsed(false);
      numberFormat.setMinimumFractionDigits(newFormat);
      numberFormat.setMaximumFractionDigits(newFormat);
      setActionListener(new EditorActionListener(this, timingView));
   }

   @Override
   public Component createTableCellEditorRendererComponent(JTable table, int row, int column) {
      String checkKey = "";
      String timingKey = "";
      // Translates the view column through any wrapping models down to timingView.model, so the id
      // switch sees the underlying column.
      int modelColumn = TableModelWrapperUtils.getActualColumnAt(table.getModel(), table.convertColumnIndexToModel(column), timingView.model);
      // Id 7 maps to setup and WNS, id 12 to hold and WHS, and id 14 to pulse width and WPWS; any
      // other column leaves both keys empty.
      switch (timingView.model.getColumnId(modelColumn)) {
      case 7:
         checkKey = "Setup";
         timingKey = "WNS";
         break;
      case 12:
         checkKey = "Hold";
         timingKey = "WHS";
         break;
      case 14:
         checkKey = "Pulse Width";
         timingKey = "WPWS";
         break;
      default:
         break;
      }
      String fullPath = "";
      int modelRow = TableModelWrapperUtils.getActualRowAt(table.getModel(), table.convertRowIndexToModel(row), timingView.model);
      PathElement slackPathElement = timingView.model.getPath(modelRow);
      // Rows with no path fall back to the plain hyperlink component.
      if (slackPathElement == null) {
         return super.createTableCellEditorRendererComponent(table, row, column);
      } else {
         // Equal clocks give a single name, otherwise "clk1 to clk2". For OTHER_PATH_GROUPS
         // reports the group name is appended directly after that text.
         if (slackPathElement.getSrcClkName().equals(slackPathElement.getDstClkName())) {
            fullPath = slackPathElement.getSrcClkName();
         } else {
            fullPath = slackPathElement.getSrcClkName() + " to " + slackPathElement.getDstClkName();
         }
         if (timingView.model.getReport() != null) {
            if (timingView.model.getReport().getType() == PathGroupType.OTHER_PATH_GROUPS) {
               fullPath += slackPathElement.getGroupName();
            }
         }
         final String SELECT_PATHS_OR_PINS = "Select path or pin for";
         CheckResultNode non = new CheckResultNode(PaResourceKeys.IntraClocksSectionPanel_SELECT_PATH_OR_PIN, numberFormat, checkKey, fullPath);
         String desc = SELECT_PATHS_OR_PINS;
         // The resource's description, when present, replaces the fallback prompt text.
         if (non.getResource() != null) {
            desc = non.getResource().getDescription();
         }
         String nonDouble = "";
         try {
            // Non-numeric or null cell values leave the number blank; a value of 0.25 with three
            // digits gives a tooltip ending in "WNS 0.250 ns".
            Double d = Double.parseDouble(table.getValueAt(row, column).toString());
            nonDouble = numberFormat.format(d);
         } catch (NumberFormatException numException) {
            nonDouble = "";
         } catch (NullPointerException npe) {
            nonDouble = "";
         }
         non.setToolTipText(desc + ": " + timingKey + " " + nonDouble + " ns");
         return non;
      }
   }
}
