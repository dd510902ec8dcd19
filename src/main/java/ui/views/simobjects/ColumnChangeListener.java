/*
 * Asks the view to refresh whenever a column is added, removed or resized. Column moves and
 * changes in column selection are ignored, so reordering columns by dragging does not trigger
 * refreshAfterLoad.
 */
package ui.views.simobjects;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

class ColumnChangeListener implements TableColumnModelListener 
{
   final ObjectTreeView view;

   ColumnChangeListener(ObjectTreeView v)
   {
      view = v;
   }
   
   public void columnAdded(TableColumnModelEvent e) 
   {
      view.refreshAfterLoad();
   }

   public void columnRemoved(TableColumnModelEvent e) 
   {
      view.refreshAfterLoad();
   }

   public void columnMoved(TableColumnModelEvent e) {}

   public void columnMarginChanged(ChangeEvent e) 
   {
      view.refreshAfterLoad();
   }

   public void columnSelectionChanged(ListSelectionEvent e) {

   }
}
