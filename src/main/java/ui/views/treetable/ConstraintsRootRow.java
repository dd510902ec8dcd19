package ui.views.treetable;

/**
 * The Class ConstraintsRootRow.
 */
class ConstraintsRootRow extends TreeTableRow
{
   final XdcViewerTreeTablePanel owner; 
 
   /**
    * Constructor - creates it with specified parameters.
    *
    * @param owner
    * @param type
    * @param object
    * @param command
    * @param tableModel
    */
   ConstraintsRootRow(XdcViewerTreeTablePanel owner, int type, Object object, String command, ConstraintTreeModel tableModel)
   {
      super(type,object,command, tableModel);
      this.owner = owner;
   }
   
   /**
    * Shows the root label in the first column only.
    */
   @Override
   public Object getRowValueAt(int column) 
   {
      // Only the first column shows a label; the other cells stay empty because null is returned.
      if (column == 0) return "Constraints";
      return null;
   }
   
   /**
    * Returns the name of this TreeTableRow.
    * @param shortNames - not used, the root name is always the same.
    * @return this name 
    */
   @Override
   public String getName(boolean shortNames)
   {
      // This is the same fixed label shown in the first column, whatever shortNames is.
      return "Constraints";
   }
   
}
