/*
 * Supplies the hierarchy shown by the net chooser tree, rooted at the netlist's root instance.
 * Every JTree query goes through childrenOf, which builds a node's child list once and caches it
 * per node, so counts, indexes and child lookups all read that same list. A cellview or instance
 * lists its non-primitive sub-instances that have no debug core, then its bus nets, then its
 * scalar nets, each group sorted naturally. A bus net lists its bits, and any other net is a leaf.
 */
package ui.dlg.connectprobes;

import com.jidesoft.tree.AbstractTreeModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ui.data.HierInstance;
import ui.data.Netlist;
import ui.data.ahier.AHInstance;
import ui.data.ahier.AHInstanceIter;
import ui.data.ahier.AHNet;
import ui.data.ahier.BusNet;
import ui.data.ahier.BusNetIter;
import ui.data.ahier.Cellview;
import ui.data.ahier.NetIter;
import ui.data.chipscope.DebugCoreMgr;
import ui.utils.Strings;

class NetChooserTreeModel extends AbstractTreeModel
{
   public NetChooserTreeModel(ConnectProbesDialog dialog)
   {
      this.dialog = dialog;
      // The root is read once here and is never reassigned afterwards.
      root = dialog.view.getNetlist().getRootInstance();
   }

   @Override
   public Object getRoot()
   {
      return root;
   }

   @Override
   public Object getChild(Object parent, int index)
   {
      return childrenOf(parent).get(index);
   }

   @Override
   public int getChildCount(Object parent)
   {
      return childrenOf(parent).size();
   }

   @Override
   public boolean isLeaf(Object node)
   {
      // A node is a leaf when its child list is empty, so an instance holding only primitives and
      // cored instances also shows as a leaf.
      return childrenOf(node).isEmpty();
   }

   @Override
   public int getIndexOfChild(Object parent, Object child)
   {
      return childrenOf(parent).indexOf(child);
   }

   private List childrenOf(Object node)
   {
      Netlist      netlist = dialog.view.getNetlist();
      DebugCoreMgr dbgMgr  = dialog.view.getProject().getDebugCoreMgr(netlist);
      // The cache is keyed by the node object in a HashMap and entries are never removed, so a
      // node's children stay as first computed.
      List         cached  = (List)childCache.get(node);
      
      if (cached != null) 
      {
         return cached;   
      }

      List children = new ArrayList();

      if (node instanceof Cellview || node instanceof AHInstance)
      {
         Cellview                cv = node instanceof Cellview? 
                                       (Cellview)node : 
                                       ((AHInstance)node).getCellview();
         AHInstanceIter it = cv.createInstanceIterator();
         AHInstance ai = null;
         
         while (it.hasNext()) 
         {
            ai = it.nextInstance();
            // Primitive instances and instances that already have a debug core are left out of the
            // tree.
            if (!ai.isPrimitive() && !dbgMgr.hasCoreForInstance((HierInstance)ai))  
               children.add(ai);
         }
         children.sort(Strings.getNaturalComparator());
         
         List busNets = new ArrayList();
         BusNetIter busIt = cv.createBusNetIterator();
         while (busIt.hasNext()) busNets.add(busIt.nextBusNet());
         busNets.sort(Strings.getNaturalComparator());
         // The concatenation order (instances, then bus nets, then scalar nets) fixes the index
         // each child gets from getIndexOfChild.
         children.addAll(busNets);
         
         List bNets = new ArrayList();
         NetIter nit = cv.createScalarNetIterator();
         while (nit.hasNext()) bNets.add(nit.nextNet());
         bNets.sort(Strings.getNaturalComparator());
         children.addAll(bNets);
      }
      else if (node instanceof BusNet)
      {
         NetIter nit = ((BusNet)node).bitIterator();
         while (nit.hasNext()) children.add(nit.nextNet());
         children.sort(Strings.getNaturalComparator());
      }
      else if (!(node instanceof AHNet))
      {
         // A plain AHNet reaches this point with an empty list and is cached as a leaf; any other
         // unknown type is rejected.
         throw new IllegalArgumentException("parent is an unknown object");
      }
      childCache.put(node, children);
      return children;
   }

   private Object root;
   private Map childCache = new HashMap();
   
   final ConnectProbesDialog dialog;
}
