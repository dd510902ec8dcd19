/*
 * Mouse listener for the bitstream options table. It pops up a context menu with Copy, plus Paste
 * when the clicked cell is editable. Both press and release are handled because Swing reports the
 * popup trigger on press on some platforms and on release on others.
 */
package ui.dlg.netprobes;

import com.jidesoft.grid.TreeTable;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.data.ClipboardUtils;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;

class TableContextMenuListener extends MouseAdapter
  {
    final GenerateBitstreamDialog dialog;
    
    TableContextMenuListener(GenerateBitstreamDialog dialog)
    {
      this.dialog = dialog;
    }
    
    @Override
    public void mouseReleased(MouseEvent e)
    {
      showContextMenu(e);
    }


    @Override
    public void mousePressed(MouseEvent e)
    {
      showContextMenu(e);
    }
    
    
    private void showContextMenu(MouseEvent e)
    {
      if (!e.isPopupTrigger()) {
        return;
      }
      
      // Ignores events from any other component. optionsTable is non-null here because this
      // listener is created only inside initOptionsTable, just before the table itself.
      TreeTable propertyTable = dialog.optionsTable.getPropertyTable();
      if (!propertyTable.equals(e.getSource())) {
        return;
      }
      
      JPopupMenu menu = new ContextMenu();
      
      Point point = e.getPoint();
      
      // These return -1 outside any cell; the bounds check below then adds no items.
      int row = propertyTable.rowAtPoint(point);
      int col = propertyTable.columnAtPoint(point);
      
      if (row >= 0 && row < propertyTable.getRowCount() &&
        col >= 0 && col < propertyTable.getColumnCount()) {

        // select cell
        propertyTable.changeSelection(row, col, false, true);
        
        // create copy action
        String desc;
        desc = "Copy";
        HResource resObj = PaResourceKeysTtoZ.WriteBitstreamDialog_COPY;
        MenuItem copyToCb = new MenuItem(ClipboardUtils.createCopyToClipboardAction(propertyTable),
          resObj);
        menu.add(copyToCb);
  
        if (propertyTable.isCellEditable(row, col)) {
          // create paste action
          desc = "Paste";
          resObj = PaResourceKeysTtoZ.WriteBitstreamDialog_PASTE;
          MenuItem pasteToCell = new MenuItem(ClipboardUtils.createPasteToComponentAction(propertyTable),
            resObj);
          menu.add(pasteToCell);         
        }
      }
      
      // The menu is empty, and so not shown, when the press was outside every cell.
      if (menu.getComponentCount() > 0) {
        // show popup menu
        menu.show(propertyTable, point.x, point.y);
      }
    }
  }
