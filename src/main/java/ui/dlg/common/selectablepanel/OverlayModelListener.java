/*
 * Forwards every change event of a table model to the table panel's overlay visibility update,
 * without reading the event itself.
 */
package ui.dlg.common.selectablepanel;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class OverlayModelListener implements TableModelListener {
   final AbstractSelectableTablePanel panel;
   OverlayModelListener (AbstractSelectableTablePanel panel) {
      this.panel = panel;
   }

   public void tableChanged(TableModelEvent e) {
      this.panel.updateOverlayVisiblity();
   }
}
