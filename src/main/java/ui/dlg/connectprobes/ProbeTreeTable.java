/*
 * Wraps one ProbeTableModel and turns view rows into ProbeTableRow objects and channels. The
 * dialog uses the probe map, the selected channels and isAllEdited to drive its actions and its OK
 * step. The renderer reads the elide style and cell bounds.
 */
package ui.dlg.connectprobes;

import com.jidesoft.grid.Row;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ui.data.ahier.AHNet;
import ui.data.chipscope.DebugChannel;
import ui.utils.ElideStyle;
import ui.utils.jide.table.HTreeTable;

/**
 * Tree table of debug cores, ports and channels; column 1 of a channel row holds the net assigned
 * to it in the dialog.
 */
class ProbeTreeTable extends HTreeTable
{
   ProbeTreeTable(ConnectProbesDialog dialog)
   {
      // The table is built with no model and is given the probe model right after.
      super(null);
      this.dialog = dialog;
      this.probeModel = new ProbeTableModel(dialog);
      setModel(probeModel);
      ProbeTableCellRenderer renderer = new ProbeTableCellRenderer(dialog);
      // The renderer is set to abbreviate long names. It draws every Object column.
      renderer.setAbbreviate(true);
      setDefaultRenderer(Object.class, renderer);
   }

   public ProbeTableModel getProbeModel()
   {
      return probeModel;
   }

   /** The nets assigned in this dialog, keyed by channel. */
   public Map getProbeMap()
   {
      return probeModel.getNetsByProbe();
   }

   public void assignProbe(DebugChannel channel, AHNet net)
   {
      probeModel.assignNet(channel, net);
   }

   /** The channel shown on the view row, or null when the row is not a channel row. */
   public DebugChannel getChannelAt(int row)
   {
      Row rw = getRowAt(row);
      // getRowAt takes a view row. Rows that are not a ProbeTableRow, or whose object is not a
      // channel, give null.
      if (rw instanceof ProbeTableRow && ((ProbeTableRow) rw).getObject() instanceof DebugChannel)
         return (DebugChannel) ((ProbeTableRow) rw).getObject();
      return null;
   }

   /** The channels of the selected rows, in view order. */
   public List getSelectedChannels()
   {
      List channels = new ArrayList();
      for (int row : getSelectedRows())
      {
         DebugChannel channel = getChannelAt(row);
         if (channel != null)
            channels.add(channel);
      }
      return channels;
   }

   /** True when every channel has a net assigned in this dialog. */
   public boolean isAllEdited(List channels)
   {
      for (Iterator it = channels.iterator(); it.hasNext();)
      {
         // A channel counts as edited only when the model returns a net it assigned. An empty list
         // gives true.
         if (probeModel.getAssignedNet((DebugChannel) it.next()) == null)
            return false;
      }
      return true;
   }

   /** The rows of the channels, in the order given. */
   public Row[] getRowsFor(List channels)
   {
      Row[] rows = new Row[channels.size()];
      for (int i = 0; i < rows.length; i++)
         rows[i] = probeModel.findRow((DebugChannel) channels.get(i));
      return rows;
   }

   /** The value the model holds for the cell (the row object in column 0, the net in column 1). */
   public Object getCellValue(int row, int column)
   {
      Row rw = getRowAt(row);
      // The view column is turned into a model column, so moving columns still reads the right
      // value.
      return rw == null ? null : rw.getValueAt(convertColumnIndexToModel(column));
   }

   /** The cell's area, in which the renderer lays out its text. */
   public Rectangle getEditorCellRect(int row, int column)
   {
      // false leaves out the intercell spacing, so the result is the bare cell area.
      return getCellRect(row, column, false);
   }

   public ElideStyle getElideStyle()
   {
      return elideStyle;
   }

   public void setElideStyle(ElideStyle style)
   {
      elideStyle = style;
      // A repaint is needed so the cells are drawn again with the new style.
      repaint();
   }

   final ConnectProbesDialog dialog;
   private final ProbeTableModel probeModel;
   private ElideStyle elideStyle = ElideStyle.MIDDLE;
}
