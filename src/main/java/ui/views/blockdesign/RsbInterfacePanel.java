/*
 * Searchable panel that builds the interface VLNV table for CreateInterfaceDialog and stores it in
 * the dialog's interfaceTable field, which the dialog and the helpers all use to reach the table.
 * The VLNV model decides which row is preselected; this panel selects that row and defers
 * scrolling to it. The two columns get scaled preferred widths, and the table is wrapped in a
 * scroll pane with the search panel shown.
 */
package ui.views.blockdesign;

import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.resource.ResourceStrings;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;

public class RsbInterfacePanel extends AbstractSearchablePanel {

    final CreateInterfaceDialog dialog;

    public RsbInterfacePanel(CreateInterfaceDialog dialog) {
       super(ResourceStrings.CreateRSBInterfaceDialog_TABLE);
       this.dialog = dialog;

       VlnvTableModel model = new VlnvTableModel(dialog);
       dialog.interfaceTable = new RsbInterfacePortTable(this, model, ResourceStrings.CreateRSBInterfaceDialog_TABLE, dialog);

       dialog.interfaceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
       dialog.interfaceTable.selectRow(model.getSelectedRow());
       if (model.getSelectedRow() >= 0) {
          dialog.interfaceTable.selectRow(model.getSelectedRow());
          // The row is selected at once, but scrolling is posted to the event queue so that it
          // runs after this constructor has added the table to its scroll pane below.
          SwingUtilities.invokeLater(new ScrollToSelectedRow(this, dialog, model));
       }

       // Each preferred width is set only when the column lookup returns a column.
       TableColumn vlnvColumn = HTableUtils.getTableColumn(dialog.interfaceTable, 0);
       if (vlnvColumn != null) {
          vlnvColumn.setPreferredWidth(SwingUtils.scaleSize(200.0f));
       }
       TableColumn descriptionColumn = HTableUtils.getTableColumn(dialog.interfaceTable, 1);
       if (descriptionColumn != null) {
          descriptionColumn.setPreferredWidth(SwingUtils.scaleSize(500.0f));
       }
       
       add(new HScrollPane(dialog.interfaceTable));
       setSearchPanelShowing(true);
    }
    
    /**
     * The search panel filters the interface table itself.
     */
    public Filterable getFilterable() {
       return dialog.interfaceTable;
    }

}
