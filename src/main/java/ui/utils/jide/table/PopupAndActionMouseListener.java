/*
 * Records presses, popup triggers and double-clicks on table rows as the table's last mouse event,
 * then passes the runnable to HSTRUtils.processSTREvent. A popup trigger is handled on press or on
 * release, whichever reports it, and is skipped when an enclosing selectable table panel has its
 * own popup. m_lastStrMouseEvent keeps a release from recording a trigger that was already
 * recorded on press.
 */
package ui.utils.jide.table;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.frmwork.str.HSTRUtils;
import ui.utils.swing.SwingUtils;

class PopupAndActionMouseListener extends MouseAdapter
{
   final Runnable runnable;
   final ExtendedTable table;

   PopupAndActionMouseListener(ExtendedTable table, Runnable runnable)
   {
      super();
      this.table = table;
      this.runnable = runnable;
   }

   @Override
   public void mousePressed(final MouseEvent e)
   {
      // if there is a selection cell editing on screen, dismiss that before doing anything else
      table.stopSelectionEditing();

      if (SwingUtils.isPopupTrigger(e))
      {
         table.processRightMouseEvent(e);
         if (AbstractSelectableTablePanel.hasAbstractSelectableTableParent((Component) e.getSource()))
         {
            AbstractSelectableTablePanel parent = AbstractSelectableTablePanel.getAbstractSelectableTableParent((Component) e.getSource());
            if (parent != null && parent.hasPopup())
               return;
         }
         // Recorded only after the current event finishes dispatching, so the right-click
         // processing above comes first.
         SwingUtilities.invokeLater(() ->
         {
            table.m_lastStrMouseEvent = e;
            HSTRUtils.processSTREvent(runnable, false);
         });
         return;
      }

      if (table.rowAtPoint(e.getPoint()) == -1)
         return;   // user clicked on empty area

      // A double-click press records nothing here; mouseClicked records it instead.
      if (SwingUtils.isDoubleClick(e))  // no double click editing allowed
      {
         table.stopSelectionEditing();
         return;
      }

      table.m_lastStrMouseEvent = e;
      HSTRUtils.processSTREvent(runnable, false);
   }

   @Override
   public void mouseReleased(MouseEvent e)
   {
      if (SwingUtils.isPopupTrigger(e))
      {
         // ignore the event if one was already processed
         if (table.m_lastStrMouseEvent != null)
            return;
         if (AbstractSelectableTablePanel.hasAbstractSelectableTableParent((Component) e.getSource()))
         {
            AbstractSelectableTablePanel parent = AbstractSelectableTablePanel.getAbstractSelectableTableParent((Component) e.getSource());
            if (parent != null && parent.hasPopup())
               return;
         }
         SwingUtilities.invokeLater(() ->
         {
            // Checked again because another event may have been recorded before this deferred task
            // runs.
            if (table.m_lastStrMouseEvent != null)
               return;
            table.m_lastStrMouseEvent = e;
            HSTRUtils.processSTREvent(runnable, false);
         });
      }
   }

   @Override
   public void mouseClicked(MouseEvent e)
   {
      // Only double-clicks on a row are recorded here; single clicks were already recorded on
      // press.
      if (SwingUtils.isDoubleClick(e) == false)
         return;
      if (table.rowAtPoint(e.getPoint()) == -1)
         return;   // user clicked on empty area

      // otherwise it's a double click in a cell
      table.m_lastStrMouseEvent = e;
      HSTRUtils.processSTREvent(runnable, false);
   }
}
