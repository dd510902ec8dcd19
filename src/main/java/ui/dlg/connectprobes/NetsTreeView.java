package ui.dlg.connectprobes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.tree.TreePath;

import ui.data.Floorplan;
import ui.data.ahier.AHNet;
import ui.data.ahier.Element2;
import ui.resource.ResourceStrings;
import ui.utils.swing.tree.FilterTree;

class NetsTreeView extends FilterTree
{
   /**
    * Create an instance of the source net picker
    * @param dialog parent dialog
    */
   public NetsTreeView(ConnectProbesDialog dialog)
   {
      super(ResourceStrings.ConnectProbesDialog_TREE_NET_CHOOSER);  
      this.dialog = dialog;
      String title = "Tree Net Chooser";
      
      setModel(new NetChooserTreeModel(dialog));
      setRootVisible(true);
      setCellRenderer(new NetChooserTreeCellRenderer(dialog)); 
   }

   /**
    * Sets the selected nets to be the specified set of nets.
    * @param nets a list of nets
    */
   public void setSelectedNets(Collection nets)
   {
      Floorplan floorplan = dialog.view.getFloorplan();
      
      // Null or empty input leaves the current selection unchanged. It also keeps paths.get(0)
      // below from failing on an empty list.
      if (nets == null || nets.isEmpty()) return;
      List paths = new ArrayList();
      for (Iterator i = nets.iterator(); i.hasNext(); )
      {
         AHNet net = (AHNet)i.next();
         List pathNodes = new ArrayList();
         // Walks from the net up through its floorplan parents, prepending each one so the path
         // runs top-down.
         for (Element2 node = net; node != null; node = floorplan.getParentInstance(node)) 
         {
            pathNodes.add(0, node);
            // In the tree model a bus bit sits under its bus net, so the bus net is inserted
            // between the bit and the bit's parent: [parent, busNet, bit].
            if (node == net && AHNet.isBusBit(net)) 
               pathNodes.add(0, AHNet.getBusNet(net));       
         }
         // Replace the top of the path with the tree's root node so that
         // we build a valid tree path. 
         pathNodes.set(0, getModel().getRoot());  
         paths.add(new TreePath(pathNodes.toArray(new Object[pathNodes.size()])));
      }
      setSelectionPaths((TreePath[])paths.toArray(new TreePath[paths.size()]));
      // Scrolls to the first net in the collection's iteration order.
      scrollPathToVisible((TreePath)paths.get(0));
   }
   final ConnectProbesDialog dialog; 
}
