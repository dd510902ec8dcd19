/*
 * Table for editing port rows that starts a cell editor whenever the selected cell changes and
 * maps ENTER to the add-port action. The action is bound in the constructor; the row and column
 * selection listeners and a global key dispatcher are registered in addNotify and removed in
 * removeNotify, so they are active only while the table is displayed. While a non-combo editor is
 * active, the dispatcher resends ENTER to the table and returns true so that normal dispatch of
 * that event stops.
 */
package ui.dlg.addsource;

import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.resource.ResourceStrings;
import ui.utils.jide.table.ExtendedTable;

/**
 * Port definition table.
 */
class PortTable extends ExtendedTable implements KeyEventDispatcher, ListSelectionListener {
   final DefineModuleDialog dialog;

   PortTable(DefineModuleDialog dialog) {
      super(ResourceStrings.DefineModulesDialog_DEFINE_MODULES_AND_SPECIFY_IO_PORTS);
      this.dialog = dialog;
      AddPortAction pa = new AddPortAction(this, dialog);
      KeyStroke ks = KeyStroke.getKeyStroke("pressed ENTER");
      getActionMap().put("addPort", pa);
      // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT lets the binding fire while a child such as a cell
      // editor holds focus.
      getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(ks, "addPort");
   }

   @Override
   public void addNotify() {
      super.addNotify();
      getSelectionModel().addListSelectionListener(this);
      getColumnModel()
            .getSelectionModel().addListSelectionListener(this);
      KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(this);
   }

   @Override
   public void removeNotify() {
      super.removeNotify();
      getSelectionModel().removeListSelectionListener(this);
      getColumnModel()
            .getSelectionModel().removeListSelectionListener(this);
      KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(this);
   }

   @Override
   public boolean dispatchKeyEvent(KeyEvent e) {
      // ENTER typed in a combo editor is left to normal dispatch.
      if (!e.isConsumed() && isEditing() && !(getEditorComponent() instanceof JComboBox)) {
         KeyStroke ks = KeyStroke.getKeyStrokeForEvent(e);
         if (ks.equals(KeyStroke.getKeyStroke("pressed ENTER"))) {
            // route ENTER from a non-combo cell editor to the table itself
            KeyboardFocusManager.getCurrentKeyboardFocusManager()
                  .redispatchEvent(this, e);
            return true;
         }
      }
      return false;
   }

   /**
    * Called when a cell changes selection. Starts editing the selected cell unless it is
    * already the cell being edited.
    */
   @Override
   public void valueChanged(ListSelectionEvent e) {
      ListSelectionModel rowsm = getSelectionModel();
      ListSelectionModel colsm = getColumnModel().getSelectionModel();
      int row = rowsm.getLeadSelectionIndex();
      int col = colsm.getLeadSelectionIndex();
      // The lead index can be -1 or already deselected, so editing starts only when both the row
      // and the column lead are selected.
      if (rowsm.isSelectedIndex(row) && colsm.isSelectedIndex(col)) {
         int er = getEditingRow();
         int ec = getEditingColumn();
         if ((row != er || col != ec) && row >= 0 &&
               row < getRowCount() && col >= 0 && col < getColumnCount()) {
            final int row1 = row, col1 = col;
            // editCellAt runs later on the event thread, after this listener has returned.
            SwingUtilities.invokeLater(() -> {
               editCellAt(row1, col1);
            });
         }
      }
   }

}
