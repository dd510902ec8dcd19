package ui.dlg.connectprobes;

import com.jidesoft.grid.ExpandableRow;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Enumeration;

import ui.data.chipscope.DebugChannel;

/**
 * Yields probe rows in display order, starting at the cursor and wrapping past the end. It stops
 * before reaching the cursor again, so each probe is returned at most once.
 */
class ProbeRowEnumeration implements Enumeration
{
   public ProbeRowEnumeration(ProbeTableModel tableModel, ExpandableRow cursor)
   {
      this.tableModel = tableModel;
      rowStack = new ArrayDeque();
      rowStack.push(tableModel.getRootRow());
      // A null cursor means start from the root row.
      rowCursor = cursor != null? cursor : tableModel.getRootRow();
      ExpandableRow rw = null;
      // Replays the traversal from the root until the cursor is reached, so the stack then holds
      // exactly the rows after it. The cursor must be a row in this model, otherwise the loop
      // never ends.
      while (!rowCursor.equals(rw)) 
         rw = popRow(); //Catch up to cursor

      // column 1 is the probe column
      ProbeTableRow ptr = rowCursor instanceof ProbeTableRow? (ProbeTableRow) rowCursor : null;
      nextProbe = ptr != null && ptr.isCellEditable(1)?
                  (DebugChannel) ptr.getObject() : null;
      // If the cursor is not itself a probe, start from the first probe after it.
      if (nextProbe == null) nextProbe = findNextProbe();         
   }

   /**
    * Returns true if there is another probe after the cursor given.
    */
   @Override
   public boolean hasMoreElements()
   {
      return nextProbe != null;
   }

   /**
    * Returns the next probe and advances the cursor.
    */
   public DebugChannel takeNextProbe()
   {
      DebugChannel result = nextProbe;
      nextProbe = findNextProbe();
      return result;
   }

   private ExpandableRow popRow()
   {
      if (!rowStack.isEmpty()) 
      {
         ExpandableRow rw = (ExpandableRow) rowStack.pop();            
         for (int i = rw.getChildrenCount() - 1; i >= 0; i--) 
            rowStack.addFirst((ProbeTableRow) rw.getChildren().get(i));
         return rw;
      }
      return null;
   }

   /**
    * Returns the next probe after the cursor, wrapping around at the end of the rows
    */
   private DebugChannel findNextProbe()
   {
      // The walk ends when it comes back to the cursor, and null is returned once every probe has
      // been seen.
      for (ExpandableRow rw = popRow(); !rowCursor.equals(rw); rw = popRow())
      {
         // When the stack runs out, the root is pushed again so the walk wraps. This pass sees
         // null and yields no probe.
         if (rw == null)// if no more rows, start over
            rowStack.push(tableModel.getRootRow());

         ProbeTableRow ptr = rw instanceof ProbeTableRow? (ProbeTableRow) rw : null;
         DebugChannel probe = (ptr != null && ptr.isCellEditable(1))?
                              (DebugChannel) ptr.getObject() : null;
         if(probe != null) return probe;
      }
      return null;
   }

   @Override
   public Object nextElement()
   {
      return takeNextProbe();
   }
   
   final ProbeTableModel tableModel;
   private ExpandableRow rowCursor;
   private Deque rowStack;
   private DebugChannel nextProbe;
}
