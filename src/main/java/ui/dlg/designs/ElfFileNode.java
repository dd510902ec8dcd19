/*
 * Tree-table row for one processor instance. It is backed either by a vector of AssociationItem
 * objects or by a ProcessorManager with a ProcessorNode. Each method checks which constructor was
 * used: a non-null associations vector means the first item's address map is read and edited,
 * otherwise memItem and memData are used. The row returns itself as its column value, and its
 * category and group come from the parent row.
 */
package ui.dlg.designs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import ui.data.design.SourceFile;
import ui.data.memdata.ProcessorManager;
import ui.data.memdata.ProcessorNode;

class ElfFileNode extends SourceTreeRow {
   private Vector associations = null;
   private ProcessorNode memItem;
   private ProcessorManager memData;

   /**
    * The model argument is not stored. Only the vector is kept, and it selects list mode.
    */
   public ElfFileNode( SourceTreeModel sourceTreeModel, Vector aMapV ) {
      associations = aMapV;
   }
   
   public ElfFileNode( ProcessorManager mData, ProcessorNode item ) {
      memItem = item;
      memData = mData;
   }

   public ProcessorNode getMemItem()
   {
     return memItem;
   }

   @Override
   public void cleanup() {
      if ( associations != null ) {
        // Cleans a copy of the children, so child cleanup cannot disturb the loop.
        ArrayList al = new ArrayList(getChildren());
	for(Iterator i = al.iterator(); i.hasNext(); ) {
	  SourceTreeRow str = (SourceTreeRow)i.next();
	  str.cleanup();
        }
	for (Iterator i = associations.iterator(); i.hasNext(); ) {
	    AssociationItem item = (AssociationItem)i.next();
	    // Drops every item's address map before clearing the vector.
	    item.setAddressMap( null );
	}	
	associations.clear();
      }
      super.cleanup();
   }

   public Vector getElfFiles()
   {
      Vector elfFilesV = new Vector();

      if ( associations != null ) {
        for ( Iterator i = associations.iterator(); i.hasNext(); ) {
	 // Treats each DesignIterator as an Iterable of SourceFile and appends files from all items in
	 // vector order.
	 for (SourceFile file : (Iterable<SourceFile>) ((AssociationItem)i.next()).getElfIterator()) {
	    elfFilesV.add(file);
	 }
       }
      } else {
	SourceFile p = memItem.getAssociatedElfFile();
	if(p != null)
	{
	  elfFilesV.add(p);
	}
      }

      return elfFilesV;
   }

   public String getNamesText() {
      if ( associations != null ) {
         StringBuilder buffer = new StringBuilder("");
         for ( Iterator i = associations.iterator(); i.hasNext(); ) {
            String name = ((AssociationItem)i.next()).getAssociationNames();	    
            // Items with no files are skipped, so no stray separators appear: names "", "a.elf"
            // and "b.elf" give "a.elf; b.elf".
            if ( name.isEmpty() ) { continue; }

            int length = buffer.length();
            if ( length > 0) {
      	       buffer.append("; ");
            }
            buffer.append(name);
         }
	 return buffer.toString();
      }
      else
      {
	if(memItem.getAssociatedElfFile() != null)
	  return memItem.getAssociatedElfFile().getName();
	else
	  return "";
      }            
   }

   public String getKey() {
      if ( associations != null ) {
         // Only the first item names the row. An empty vector makes firstElement throw
         // NoSuchElementException.
         return ((AssociationItem)associations.firstElement()).getName() ;
      }
      else
      {
        return memItem.getName();
      }
   }

   @Override
   public String getName(boolean raw) {
      if ( associations != null ) {
         return ((AssociationItem)associations.firstElement()).getName();
      }
      else if(memItem != null)
      {
          return memItem.getName();
      }
      else
      {
        return "ERROR";
      }
   }

   @Override
   public Object getValueAt( int col ) {
      if((associations == null) && (memItem == null)) 
        return "ERROR";
      else
        return this;
   }

   /**
    * Handles only column 1 with a Vector value. In list mode the first item's files are replaced
    * by the vector's SourceFiles. In manager mode only the first element, or null for an empty
    * vector, goes to updateElfAssociation, and exceptions are printed, not thrown.
    */
   @Override
   public void setValueAt( Object value, int col ) {
      if ( associations != null ) {
        if  (value instanceof Vector)
        {
          Vector vTableData = (Vector)value;  
          switch ( col ) {
            case 1:
		((AssociationItem)associations.firstElement()).clearAssociations();
 		for (Iterator i = vTableData.iterator(); i.hasNext(); ) {
		    SourceFile file = (SourceFile)i.next();
                    ((AssociationItem)associations.firstElement()).addElfFile(file);
		}
	     break;
            default:
             break;
          }
        }
      } else if(memData != null && 
                col == 1
                && value instanceof Vector )
      {
          Vector vTableData = (Vector)value;
          try {
              SourceFile file = null;
              if(!vTableData.isEmpty())
                file = (SourceFile)vTableData.get(0);              
              memData.updateElfAssociation(memItem,file);                              
          } catch(Exception ex) {ex.printStackTrace();}
      }
   }

   @Override
   public String getCategory() {
      return ((SourceTreeRow)getParent()).getCategory();
   }

   @Override
   public String getGroupName() {
      return ((SourceTreeRow)getParent()).getGroupName();
   }

   @Override
   public Object getRowValueAt( int column )
   {
      return this.getValueAt( column );
   }
}
