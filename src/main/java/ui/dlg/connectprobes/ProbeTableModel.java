/*
 * Holds the probe table's tree of debug cores, their ports and channels, together with the net
 * assigned to each channel row. Rows come from the project's debug core manager, and a core sits
 * under its hub core's row when it has one. findRow reaches a channel's row by matching row
 * objects level by level: hub, core, port, then channel. The shift and reorder operations rotate
 * or reverse nets among the selected channel rows and then fire a data change.
 */
package ui.dlg.connectprobes;

import com.google.common.collect.Iterables;
import com.jidesoft.grid.ExpandableRow;
import com.jidesoft.grid.Row;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import ui.data.Netlist;
import ui.data.ahier.AHNet;
import ui.data.chipscope.DebugChannel;
import ui.data.chipscope.DebugCore;
import ui.data.chipscope.DebugCoreIter;
import ui.data.chipscope.DebugCoreMgr;
import ui.data.chipscope.DebugPort;
import ui.data.chipscope.DebugPortIter;
import ui.data.chipscope.DebugPortSpec;
import ui.utils.jide.table.HTreeTableModel;

class ProbeTableModel extends HTreeTableModel
{
   ProbeTableModel(ConnectProbesDialog dialog)
   {
      super();
      this.dialog = dialog;
      rebuild();
   }
   
   public ExpandableRow getRootRow()
   {
      return (ExpandableRow) super.getRoot();
   }

   public void rebuild()
   { 
      // Flips the generation flag: buildRows stamps every row it reaches, new or reused, with the
      // new value, and pruneRows drops rows still holding the old one. For example, after the
      // first rebuild all rows hold true; on the next rebuild the rows that are reached become
      // false, and the row of a vanished port, still true, is removed with its children.
      expandAll = !expandAll;
      buildRows(getRootRow());
      pruneRows(getRootRow());
      refresh();
   }

   public void assignNet(DebugChannel probe, AHNet net)
   {
      // findRow must find every level; each findChildRow step returns null when no child matches.
      findRow(probe).setProbe(net);
      fireTableDataChanged();
   }

   public AHNet getAssignedNet(DebugChannel probe)
   {
      return findRow(probe).getProbe();
   }

   public boolean anyAssigned(Collection tableSelection)
   {
      // True when at least one channel in the collection, each a DebugChannel, already has a net
      // in its row.
      return Iterables.any(tableSelection, new ProbeAssignedPredicate(this));
   }

   public ProbeTableRow findRow(DebugChannel probe)
   {
      DebugPort port = probe.getPort();
      DebugCore core = port.getCoreInst();
      // A core with a hub is searched for under the hub's row, or under the root if that row is
      // absent.
      DebugCore hubCore = core.getHubCore();
      ExpandableRow hubRow = getRootRow();
      if (hubCore != null) 
      {
         ProbeTableRow hubCoreRow = findChildRow(hubRow, hubCore);
         if (hubCoreRow != null)
            hubRow = hubCoreRow;
      }
      return findChildRow(findChildRow(findChildRow(hubRow, core), port), probe);
   }

   public Map getNetsByProbe()
   {
      Map map = new HashMap();
      Deque rowQueue = new ArrayDeque();
      // pop takes from the head of the deque and addAll appends at the tail, so rows are visited
      // breadth first; only rows with a net set are recorded, keyed by their row object.
      rowQueue.addAll(getRootRow().getChildren());
      while (!rowQueue.isEmpty())
      {
         ProbeTableRow rw = (ProbeTableRow) rowQueue.pop();
         if (rw.getProbe() != null) map.put((DebugChannel) rw.getObject(), rw.getProbe());
         rowQueue.addAll(rw.getChildren());
      }
      return map;
   }

   /**
    * Rows are walked depth first in display order, since children are pushed to the head in
    * reverse. Each selected probe row that has a net swaps with the previous selected row, and the
    * first row's saved net wraps to the last one. For example, rows A, B and C holding nets 1, 2
    * and 3: the swaps give A=2, B=3, C=1, and the final wrap leaves C=1.
    */
   public Row[] shiftNetsUp(Collection probes)
   {
      ensureNetsExpanded(probes);
      List rowsChanged = new ArrayList(probes.size());
      ProbeTableRow lastChanged = null;
      ProbeTableRow lastProbeRow = null;
      AHNet oldestNet = null;
      Deque rowQueue = new ArrayDeque(getRootRow().getChildren());
      while (!rowQueue.isEmpty())
      {
         ProbeTableRow rw = (ProbeTableRow) rowQueue.pop();
         for (int i  = rw.getChildrenCount() - 1; i >= 0; i--) 
         {
            rowQueue.addFirst((ProbeTableRow) rw.getChildren().get(i));
         }

         Object rowObject = rw.getObject();
         // column 1 is the probe column
         if (rw.isCellEditable(1))
         {
            if (probes.contains(rowObject))
            {
               if (lastProbeRow == null)
               {
                  oldestNet = rw.getProbe();
                  lastChanged = rw;
               } 
               else if (rw.getProbe() != null) 
               {
                  if (lastChanged == lastProbeRow) 
                     lastChanged = rw;
   
                  // Swap
                  AHNet tmp = rw.getProbe();
                  rw.setProbe(lastProbeRow.getProbe());
                  lastProbeRow.setProbe(tmp);
                  rowsChanged.add(lastProbeRow);
               }
               lastProbeRow = rw;
            }
         }
      }
      if (oldestNet != null)
      {
         // Swap
         AHNet tmp = lastProbeRow.getProbe();
         lastProbeRow.setProbe(oldestNet);
         lastChanged.setProbe(tmp);
         rowsChanged.add(lastProbeRow);
      }
      fireTableDataChanged();
      return (Row[]) rowsChanged.toArray(new Row[rowsChanged.size()]);
   }

   /**
    * Same rotation walked from the last row back: A, B and C holding 1, 2 and 3 end as A=3, B=1,
    * C=2. Unlike the upward shift, a row without a net still swaps.
    */
   public Row[] shiftNetsDown( Collection probes)
   {
      ensureNetsExpanded(probes);
      List rowsChanged = new ArrayList(probes.size());
      ProbeTableRow lastChanged = null;
      ProbeTableRow lastProbeRow = null;
      AHNet lastestNet = null;
      List allNodes = new ArrayList();
      Deque rowStack = new ArrayDeque(getRootRow().getChildren());
      while (!rowStack.isEmpty())
      {
         ProbeTableRow rw = (ProbeTableRow) rowStack.pop();
         allNodes.add(rw);
         for (int i = rw.getChildrenCount() - 1; i >= 0; i--) 
         {
            rowStack.addFirst((ProbeTableRow) rw.getChildren().get(i));
         }
      }

      for (int i = allNodes.size() - 1; i >= 0; i--) 
      {
         ProbeTableRow rw = (ProbeTableRow) allNodes.get(i);
         Object rowObject = rw.getObject();
         if (rw.isCellEditable(1))
         {
            if (probes.contains(rowObject))
            {
               if (lastProbeRow == null)
               {
                  lastestNet = rw.getProbe();
                  lastChanged = rw;
               } 
               else 
               {
                  if (lastChanged == lastProbeRow) 
                     lastChanged = rw;
                  AHNet tmp = rw.getProbe();
                  rw.setProbe(lastProbeRow.getProbe());
                  lastProbeRow.setProbe(tmp);
                  rowsChanged.add(lastProbeRow);
               }
               lastProbeRow = rw;
            }
         }
      }
      if (lastestNet != null)
      {
         AHNet tmp = lastProbeRow.getProbe();
         lastProbeRow.setProbe(lastestNet);
         lastChanged.setProbe(tmp);
         rowsChanged.add(lastProbeRow);
      }
      fireTableDataChanged();
      return (Row[]) rowsChanged.toArray(new Row[rowsChanged.size()]);
   }

   /**
    * Reverses the nets in the collection's iteration order, not in table order: channels x, y and
    * z holding 1, 2 and 3 end with 3, 2 and 1.
    */
   public void reorderNets(Collection probes)
   {
      ensureNetsExpanded(probes);
      List rows = new ArrayList(probes.size());
      List nets = new ArrayList(probes.size());
      for (Iterator it = probes.iterator(); it.hasNext();)
      {
         ProbeTableRow rw = findRow((DebugChannel) it.next());
         rows.add(rw);
         nets.add(rw.getProbe());
      }
      Collections.reverse(nets);
      for (int i = 0; i < rows.size(); i++)
      {
         ((ProbeTableRow) rows.get(i)).setProbe((AHNet) nets.get(i));
      }
      fireTableDataChanged();
   }

   public ProbeRowEnumeration probeEnumeration(ExpandableRow row)
   {
      return new ProbeRowEnumeration(this, row);
   }

   private void ensureNetsExpanded(Collection probes)
   {
      // Runs only when none of the channels has a net in the table yet; then each channel's
      // current net is loaded into its row, so the shifts work on the existing connections.
      if (!anyAssigned(probes))
      {
         for (Iterator it = probes.iterator(); it.hasNext();)
         {
            DebugChannel probe = (DebugChannel) it.next();
            AHNet net = probe.getNet();
            if (net != null)
            {
               findRow(probe).assignProbe(net, true);
            }
         }
      }
   }

   /**
    * Called with the root, this walks every core from the manager; for a core row it adds rows for
    * its ports and recurses, and for a port row it adds one row per channel. getOrCreateRow reuses
    * existing rows, so the nets assigned to them survive a rebuild.
    */
   private void buildRows(ExpandableRow row)
   {
      if (row instanceof ProbeTableRow)
      {
         ProbeTableRow rw = (ProbeTableRow) row;
         Object rowObject = rw.getObject();
         if (rowObject instanceof DebugCore)
         {
            DebugCore core = (DebugCore) rowObject;
            DebugPortIter it = core.createPortIter();
            while (it.hasNext())
            {
               DebugPort port = it.nextPort();
               DebugPortSpec spec = port.getPortSpec();
               // A port without a spec is still shown; a hidden port gets no new stamp and is
               // pruned.
               if (spec == null || spec.isVisibleInGUI())
               {
                  buildRows(getOrCreateRow(port, rw));
               }
            }
         }
         if (rowObject instanceof DebugPort)
         {
            DebugPort port = (DebugPort) rowObject;
            ArrayList probes = port.getChannels();
            for (ListIterator it = probes.listIterator(); it.hasNext();)
            {
               DebugChannel probe = (DebugChannel) it.next();
               getOrCreateRow(probe, rw);
            }
         }
      }
      else
      {
         Netlist netlist = dialog.view.getNetlist();
         DebugCoreMgr coreMgr = dialog.view.getProject().getDebugCoreMgr(netlist);
         DebugCoreIter it = coreMgr.createCoreIter();
         while (it.hasNext())
         {
            DebugCore core = it.nextCore();
            DebugCore hub = core.getHubCore();
            ProbeTableRow rw = getOrCreateRow(core, 
                                              hub != null? getOrCreateRow(hub, getRootRow()) : getRootRow());
            buildRows(rw);
         }
      }
   }

   private void pruneRows(Object row)
   {
      if (!(row instanceof ProbeTableRow))
      {
         if (row instanceof ExpandableRow)
         {
            // Iterates over a copy because the recursive calls remove rows from this children
            // list.
            for (Iterator iter = new ArrayList(((ExpandableRow) row).getChildren()).iterator(); iter.hasNext();)
            {
               pruneRows(iter.next());
            }
         }
         return;
      }

      ProbeTableRow rw = ((ProbeTableRow) row);
      if (rw.isReversed() != expandAll)
      {
         // Detaching the row drops its whole subtree.
         rw.getParent().getChildren().remove(rw);
         rw.setParent(null);
      }
      else
      {
         for (Iterator iter = new ArrayList(rw.getChildren()).iterator(); iter.hasNext();)
         {
            pruneRows(iter.next());
         }
      }
   }

   private ProbeTableRow getOrCreateRow(Object rowObject, ExpandableRow parentRow)
   {
      ProbeTableRow rw = findChildRow(parentRow, rowObject);
      if (rw == null)
      {
         rw = new ProbeTableRow(dialog, rowObject);
         parentRow.getChildren().add(rw);
         rw.setParent(parentRow);
      }
      // Stamped whether the row was found or created, so it survives the prune that follows.
      rw.setReversed(expandAll);
      return rw;
   }

   private ProbeTableRow findChildRow(ExpandableRow parentRow, Object rowObject)
   {
      // Linear scan of the direct children using getObject().equals; returns null when none match.
      return (ProbeTableRow) Iterables.find(parentRow.getChildren(), new RowObjectPredicate(this, rowObject), null);
   }

   @Override
   public int getColumnCount()
   {
      // Column 1, "Probe", is the one whose editability the shifts and ProbeRowEnumeration test to
      // pick probe rows.
      return 2;
   }

   @Override
   public String getColumnName(int column)
   {
      switch (column)
      {
         case 0:
            return "Name";
         case 1:
            return "Probe";
         default:
            throw new IllegalArgumentException(column + " is out of range (0 to 1)");
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public Object getRoot()
   {
      return getRootRow();
   }
   
   /**
    * Starts false, so the first rebuild stamps all rows true.
    */
   private boolean expandAll;
   
   final ConnectProbesDialog dialog;
}
