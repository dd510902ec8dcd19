/*
 * Holds one named association entry and its address map, whose ELF source files it reads and
 * edits. The name is fixed at construction. The map is set later and cleanup drops it.
 * clearAssociations and addElfFile go straight to the map, so setAddressMap must have supplied a
 * non-null map first.
 */
package ui.dlg.designs;

import ui.data.design.DesignIterator;
import ui.data.design.SourceFile;
import ui.data.memdata.MemElfAssocInfo;

class AssociationItem {
   private String name;
   private MemElfAssocInfo addressMap = null;

   public void cleanup() {
      addressMap = null;
   }

   public AssociationItem( String name ) {
      this.name = name;
   }

   public String getName() {
      return name;
   }

   public MemElfAssocInfo getAddressMap() {
      return addressMap;
   }

   public void setAddressMap( MemElfAssocInfo addrMap ) {
      addressMap = addrMap;
   }

   public String getAssociationNames()
   {
      return buildAssociationNames( getAddressMap() );
   }

   public DesignIterator getElfIterator()
   {
      return getElfIteratorOf( getAddressMap() );
   }

   public void clearAssociations()
   {
      addressMap.clearFiles();
   }

   public void addElfFile(SourceFile file)
   {
      addressMap.addFile(file);
   }

   private DesignIterator getElfIteratorOf ( MemElfAssocInfo addrMap)
   {      
      return addrMap.getSourceFilesIterator();    
   }


  /**
   * Joins the map's source file names with "; " in iterator order, so a.elf and b.elf give "a.elf;
   * b.elf". A null map or a null iterator yields the empty string.
   */
  private String buildAssociationNames( MemElfAssocInfo addrMap ) {
      String result = "";
      if ( addrMap == null ) { return result; }

      DesignIterator elfIter = getElfIteratorOf( addrMap );
      if ( elfIter == null ) { return result; }

      while ( elfIter.hasNext() ) {
	 String elfFileName = elfIter.nextSrcFile().getName();
         if (result.isEmpty()) {
      	     result = elfFileName;
         } else {
	     result = result + "; " + elfFileName;
         }
	 
      }

      return result;
  }

}
