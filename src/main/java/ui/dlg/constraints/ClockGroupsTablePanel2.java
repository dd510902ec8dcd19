/*
 * Sets up the toolbar and search behaviour for a table of clock group constraints, built on
 * AbstractConstraintPanel. The table comes from createJideTable, which createTable calls. The
 * toolbar hides the edit button and adds a hidden path endpoints button whose enabled state tracks
 * whether any row is selected. actionPerformed routes that button's command to showPathEndpoints
 * and passes every other command to the superclass. The search text for each row also includes
 * every extra clock name, trimmed.
 */
package ui.dlg.constraints;

import com.jidesoft.grid.SortableTable;

import java.awt.event.ActionEvent;
import java.util.Collection;

import javax.swing.JOptionPane;

import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.SetClockGroups;
import ui.icon.HIcon;
import ui.resource.PAResourceKey;
import ui.utils.ToolBar;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.button.ResourceButton;
import ui.views.ViewContext;

public class ClockGroupsTablePanel2 extends AbstractConstraintPanel {
  /**
   * This action command string is shared by the toolbar button and the dispatch in
   * actionPerformed.
   */
  private static String VIEW_PATH_ENDPOINTS_COMMAND = "CLOCK_PATH_ENDPOINTS";
  private ResourceButton pathEndpointsButton;
  private ConstraintTable constraintTable;

  public ClockGroupsTablePanel2(DialogContext context, ViewContext viewContext,
      AbstractConstraintsTableModel model) {
    super(context, viewContext, model, PAResourceKey.PhysicallyExclusiveClockGroupsTablePanel_TABLE);
    String caption = "Table";
  }

  protected void addSearchTexts(Constraint constraint, Collection table) {
    super.addSearchTexts(constraint, table);
    if (constraint instanceof SetClockGroups) {
      String[] names = ((SetClockGroups) constraint).getExtraClockNames();
      // Each name is trimmed so that surrounding spaces do not block a search match.
      for (String name : names) {
        table.add(name.trim());
      }
    }
  }

  protected ExtendedTable createJideTable() {
    constraintTable = new ConstraintTable(this, getResource());
    constraintTable.sizeAllColumns();

    return constraintTable;
  }

  protected ToolBar createToolBar() {
    ToolBar toolBar = super.createToolBar();
    editButton.setVisible(false);
    pathEndpointsButton = toolBar.addButton(VIEW_PATH_ENDPOINTS_COMMAND, HIcon.TIMING_CONSTRAINT, "View path endpoints",
        PAResourceKey.PhysicallyExclusiveClockGroupsTablePanel_VIEW_PATH_ENDPOINTS);
    pathEndpointsButton.setRequiresTcl(false);
    pathEndpointsButton.setVisible(false);
    return toolBar;
  }

  protected void updateToolBar() {
    super.updateToolBar();
    // This uses both constraintTable and pathEndpointsButton, so createJideTable and createToolBar
    // must have run before it is called.
    pathEndpointsButton.setEnabled(constraintTable.getSelectedRowCount() > 0);
  }

  public void actionPerformed(ActionEvent event) {
    // Other commands, including those of the inherited buttons, fall through to the superclass.
    if (event.getActionCommand().equals(VIEW_PATH_ENDPOINTS_COMMAND)) {
      showPathEndpoints();
    } else {
      super.actionPerformed(event);
    }
  }

  private void showPathEndpoints() {
    MessageDialogs.showMessage(dialog, "In real life this will display a list of path endpoints.",
        "To Be Implemented", JOptionPane.ERROR_MESSAGE);
  }

  protected SortableTable createTable() {
    return createJideTable();
  }
}
