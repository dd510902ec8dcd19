package ui.views.simobjects;

import java.util.List;

import ui.data.Selectable;
import ui.data.simulation.ScopeInstance;
import ui.data.simulation.ScopeNode;
import ui.utils.jide.table.HTreeTableRow;
import ui.views.scope.ExecutionContext;
import ui.views.scopetree.ScopeTreeModel;
import ui.views.waveform.executive.protobuf.WVTree;
import ui.views.waveform.executive.protobuf.WVTree$WVTreeNode;

// row that wraps a node of a WVTree message

public class ObjectTreeRow extends HTreeTableRow 
{

   public WVTree$WVTreeNode treeNode;

   /**
    * Builds the whole subtree eagerly: the constructor recurses through buildChildRows, so every
    * descendant in the message gets a row.
    */
   public ObjectTreeRow(ObjectTreeModel model, WVTree$WVTreeNode node)
   {
      super(model);

      treeNode = node;
      
      // Expansion state comes from the message, so the tree opens as the controller last left it.
      setExpanded(treeNode.getIsExpanded());

      buildChildRows();
   }


   private void buildChildRows()
   {
 
      List<WVTree$WVTreeNode> nodes = treeNode.getNodesList();
      
      for (WVTree$WVTreeNode subnode : nodes)
      {
         m_model.addRow(this, new ObjectTreeRow((ObjectTreeModel) m_model, subnode));
      }
      
      // if there are no children but the node is marked "isExpandable", add a placeholder
      // child so that the expand symbol is shown
      
      if ((nodes.size() == 0) && (treeNode.getIsExpandable()))
      {
         // The placeholder is never an ObjectTreeRow, so code that walks rows must check the type
         // before casting.
         m_model.addRow(this, new ExpandPlaceholderRow(this));
      }
      
   }
   
   protected ObjectTreeView getOwnerView()
   {
      return ((ObjectTreeModel) m_model).getOwnerView();
   }
   
   protected ExecutionContext getController()
   {
      return getOwnerView().getController();
   }

   
   public String getName(boolean wildStrings)
   {

      return "";
   }

   /**
    * A node with no column values yields null for every column; otherwise the column index must be
    * below the node's value count.
    */
   public Object getRowValueAt(int column)
   {
      if (treeNode.getColumnValuesCount() == 0)
      {
         return null;
      }
      else
      {
         return new CellValue(this, treeNode.getColumnValues(column));
      }

   }


   public Selectable getSelectable()
  {
      ExecutionContext simModel = getController();

       //Check if Simulation is closed, and return null if so
      if (simModel.m_isDead)
      {
         return null;
      }
      
      // if we are on the scope tree
       if (m_model instanceof ScopeTreeModel)
       {
           // The same node becomes a ScopeNode on the scope tree and a ScopeInstance everywhere
           // else.
           return new ScopeNode(simModel, treeNode);
       }
       
       // if we are on the object tree
       return new ScopeInstance(simModel, treeNode);

  }


   /**
    * Falls back to the node's class name when there are no column values.
    */
   public String toString() 
   {
      if (treeNode.getColumnValuesCount() == 0)
         return treeNode.getNode().getClass().getName();
      else
         return treeNode.getColumnValues(0); // just the first column
   }

}
