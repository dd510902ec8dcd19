/*
 * The table behind NewLinksPanel. TX and RX columns 1 and 2 use NewLinksCellRenderer, only model
 * column 0 shows the link icon, and checkboxes are centred. Every selection change refreshes the
 * panel's buttons. The loopback helpers read the selected rows from the panel's model and act only
 * on self-loop rows, for the popup's set and unset loopback items.
 */
package ui.dlg.hardwaresio;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.data.ObjectType;
import ui.dlg.hardware.sio.NewLinksCellRenderer;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class LinkTable extends ExtendedTable {
    public LinkTable(NewLinksPanel owner, TableModel dm, HResource hres) {
      super(dm, hres);
      outer = owner;
  
      // With reordering off, view columns stay in model order, so the fixed column numbers below
      // line up.
      getTableHeader().setReorderingAllowed(false);      
      getSelectionModel().addListSelectionListener(new LinkSelectionListener(this, owner));
    }
  
    @Override
    public TableCellRenderer createTableColumnCellRenderer(int column) {
      // TX and RX columns
      if (column == 1 || column == 2) {
        NewLinksCellRenderer renderer = new NewLinksCellRenderer(outer);
        return renderer;
      }
  
      return super.createTableColumnCellRenderer(column);
    }
  
    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
      Component comp = super.prepareRenderer(renderer, row, column);
      if (comp instanceof JLabel) {
        // The index is converted to the model column so the icon stays on the description column.
        int modelColumn = convertColumnIndexToModel(column);
        JLabel label = ((JLabel)comp);
  
        // Only the description column shows the link icon
        label.setIcon(modelColumn == 0 ? ObjectType.HW_SIO_LINK.getIcons().getSmallIcon() : null);
      } else if (comp instanceof JCheckBox) {
        JCheckBox check = ((JCheckBox)comp);
        check.setHorizontalAlignment(SwingConstants.CENTER);
      }
      return comp;
    }
  
    @Override
    protected void processRightMouseEvent(MouseEvent e) {
      super.processRightMouseEvent(e);
      adjustActiveSelection(e);
    }
  
    final boolean hasToggleableLoopback(boolean select) {
      int[] selectedRows = getSelectedRows();
  
      for (int i = 0; i < selectedRows.length; i++) {
        NewLinkRow row = outer.tableModel.getLinkAt(selectedRows[i]);
        // This returns true as soon as one selected self-loop row has a loopback value that
        // differs from select. For example, with select true and such a row at false, "Set
        // Internal Loopback" is enabled.
        if (select != row.isLoopback() && row.isSelfLoop()) {
          return true;
        }
      }
  
      return false;
    }
  
    public void setLoopbackForSelected(boolean select) {
      int[] selectedRows = getSelectedRows();
  
      for (int i = 0; i < selectedRows.length; i++) {
        NewLinkRow row = outer.tableModel.getLinkAt(selectedRows[i]);
        if (row.isSelfLoop()) {
          // Column 3 is loopback; each write fires a full table data change.
          outer.tableModel.setValueAt(Boolean.valueOf(select), selectedRows[i], 3);
        }
      }
    }
  
    final NewLinksPanel outer;
  }
