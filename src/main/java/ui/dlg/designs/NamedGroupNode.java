/*
 * Group row in the source tree, named at construction, that returns itself for every column.
 * Cleanup first cleans a copy of its children, then cleans itself. Its category comes from a
 * RootNode parent, or is its own name under any other parent.
 */
package ui.dlg.designs;

import java.util.ArrayList;
import java.util.Iterator;

class NamedGroupNode extends SourceTreeRow
{
   private String groupName;

   public NamedGroupNode( String name )
   {
      groupName = name;
   }

   @Override
   public void cleanup()
   {
      ArrayList al = new ArrayList(getChildren());
      for (Iterator i = al.iterator(); i.hasNext();) {
         SourceTreeRow str = (SourceTreeRow)i.next();
	 str.cleanup();
      }
      super.cleanup();
   }

   @Override
   public String getName(boolean raw)
   {
      return groupName;
   }

   @Override
   public Object getValueAt( int col )
   {
      return this;
   }

   @Override
   public String getCategory()
   {
      Object rowParent = getParent();
      if ( rowParent instanceof RootNode )
      {
          return ((SourceTreeRow)rowParent).getCategory();
      }
      else
      {
          return getGroupName();
      }
   }

   @Override
   public String getGroupName()
   {
      return groupName;
   }

   @Override
   public Object getRowValueAt( int column )
   {
      return this.getValueAt( column );
   }
}
