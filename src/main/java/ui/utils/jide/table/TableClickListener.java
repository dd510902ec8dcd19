/*
 * Records every mouse press on the table as its last mouse event and hands the runnable to
 * HSTRUtils.processSTREvent, with no filtering by button, click count or position.
 */
package ui.utils.jide.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.frmwork.str.HSTRUtils;

class TableClickListener extends MouseAdapter
{
   final Runnable runnable;
   final ExtendedTable table;

   TableClickListener(ExtendedTable table, Runnable runnable)
   {
      super();
      this.table = table;
      this.runnable = runnable;
   }

   @Override
   public void mousePressed(final MouseEvent e)
   {
      table.m_lastStrMouseEvent = e;
      HSTRUtils.processSTREvent(runnable, false);
   }
}
