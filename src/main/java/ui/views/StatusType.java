/*
 * Kinds of file status change, each pairing a display label that ends in a colon with a resource
 * string.
 */
package ui.views;

import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;

/**
 * There are eleven constants, and their order here is the order that values() and ordinal()
 * report.
 */
enum StatusType {
   STALE("Files Stale:", ResourceStrings2.StaleMoreAction_FILES_STALE),
   MODIFIED("Files Modified:", ResourceStrings2.StaleMoreAction_FILES_MODIFIED),
   NEW("New Files:", ResourceStrings2.StaleMoreAction_FILES_NEW),
   DELETED("Files Deleted:", ResourceStrings2.StaleMoreAction_FILES_DELETED),
   DISABLED("Files Disabled:", ResourceStrings2.StaleMoreAction_FILES_DISABLED),
   ENABLED("Files Enabled:", ResourceStrings2.StaleMoreAction_FILES_ENABLED),
   LIB_CHANGED("Library Changed:", ResourceStrings2.StaleMoreAction_LIBRARY_CHANGED),
   TYPE_CHANGED("Type Changed:", ResourceStrings2.StaleMoreAction_TYPE_CHANGED),
   SCOPING_CHANGED("Scoping Properties Changed:", ResourceStrings2.StaleMoreAction_SCOPING_PROPERTIES_CHANGED),
   USED_IN_SYNTHESIS("Used in Synthesis Modified:", ResourceStrings2.StaleMoreAction_USED_IN_SYNTHESIS_MODIFIED),
   USED_IN_IMPLEMENTATION("Used in Implementation Modified:", ResourceStrings2.StaleMoreAction_USED_IN_IMPLEMENTATION_MODIFIED);

   private String m_name;
   private HResource m_resource;

   /**
    * Each constant stores its display label and its resource; the label differs from the constant
    * name, so NEW carries "New Files:".
    */
   private StatusType(String name, HResource resource) {
      m_name = name;
      m_resource = resource;
      String s1 = "Files Stale";
      String s2 = "Files Modified";
      String s3 = "Files New";
      String s4 = "Files Deleted";
      String s5 = "Files Disabled";
      String s6 = "Files Enabled";
      String s7 = "Library Changed";
      String s8 = "Type Changed";
      String s9 = "Used in Synthesis Modified";
      String s10 = "Used in Implementation Modified";
      String s11 = "Scoping Properties Changed";
   }

   /**
    * Not Enum.name(): returns the colon-terminated label, for example "Library Changed:" for
    * LIB_CHANGED.
    */
   String getName() {
      return m_name;
   }

   /**
    * Returns the resource paired at construction, for example StaleMoreAction_TYPE_CHANGED for
    * TYPE_CHANGED.
    */
   HResource getResource() {
      return m_resource;
   }
}
