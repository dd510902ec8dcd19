/*
 * Mouse listener that sends double clicks to the panel's onDoubleClick. It also forwards every
 * mouse press to all mouse listeners currently on the given table.
 */
package ui.dlg.constraints;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.SwingUtils;

class DoubleClickForwarder extends MouseAdapter {

  final ExtendedTable table;

  final AbstractConstraintPanel dialog;

  
  DoubleClickForwarder(AbstractConstraintPanel dialog, ExtendedTable table) {
    super();
    this.dialog=dialog;
    this.table = table;
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    if (SwingUtils.isDoubleClick(e)) {
      dialog.onDoubleClick(e);
    }
  }
  
  @Override
  public void mousePressed(MouseEvent e) {
   // The listener array is fetched on each press, so listeners added to or removed from the table
   // later are respected.
   MouseListener listeners[] = table.getMouseListeners();
   for (MouseListener listener : listeners) {
     listener.mousePressed(e);
   }
      
    }}
