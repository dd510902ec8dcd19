/*
 * The dialog keeps one row per object. Only channel rows take an assigned net, and the getters and
 * setters read and write that net and the reversed marker.
 */
package ui.dlg.connectprobes;

import com.jidesoft.grid.DefaultExpandableRow;

import ui.data.ahier.AHNet;
import ui.data.chipscope.DebugChannel;

/**
 * One row of the probe tree table. The row object is a debug core, port or channel; a channel row
 * also holds the net assigned to it in this dialog (null while none is assigned).
 */
class ProbeTableRow extends DefaultExpandableRow
{
   ProbeTableRow(ConnectProbesDialog dialog, Object object)
   {
      this.dialog = dialog;
      this.object = object;
   }

   public Object getObject()
   {
      return object;
   }

   /** The net assigned in this dialog, or null. */
   public AHNet getProbe()
   {
      return probe;
   }

   public void setProbe(AHNet net)
   {
      probe = net;
   }

   /**
    * Assigns the net; an existing assignment is replaced only when replace is true.
    */
   public void assignProbe(AHNet net, boolean replace)
   {
      // For example, a channel already assigned net A and given B with replace false keeps A. An
      // unassigned channel takes B either way.
      if (replace || probe == null)
         probe = net;
   }

   /** The build-pass marker set by ProbeTableModel.rebuild. */
   public boolean isReversed()
   {
      return reversed;
   }

   public void setReversed(boolean reversed)
   {
      this.reversed = reversed;
   }

   /**
    * Column 0 is the row object; column 1 is the net of a channel row: the assigned one, else the
    * channel's current net.
    */
   @Override
   public Object getValueAt(int column)
   {
      if (column == 0)
         return object;
      if (!(object instanceof DebugChannel))
         return null;
      // Until a net is assigned, the channel's current net from getNet() is shown.
      return probe != null ? probe : ((DebugChannel) object).getNet();
   }

   /** Only the probe column of a channel row is editable. */
   @Override
   public boolean isCellEditable(int column)
   {
      // Core and port rows, and column 0 of every row, are read-only.
      return column == 1 && object instanceof DebugChannel;
   }

   final ConnectProbesDialog dialog;
   private final Object object;
   private AHNet probe;
   private boolean reversed;
}
