/*
 * Selectable for a folder row that reports the dynamic object kind and one fixed label as its
 * name, type name and description, whatever kind or verbosity is asked for.
 */
package ui.views.scratchpad;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;

class ScratchPadFolderSelectable implements Selectable {
   final ScratchPadFolderRow row;
   
   ScratchPadFolderSelectable(ScratchPadFolderRow row) {
      this.row = row;
   }
   
   @Override
   public String formatName(Object kind) {
      return getName();
   }

   @Override
   public ResourceItem getKind() {
      return ObjectType.DYNAMIC;
   }

   @Override
   public String getTypeName() {
      return "ScratchPadFolder";
   }

   @Override
   public String getDescription2(boolean verbose) {
      return "ScratchPadFolder";
   }

   @Override
   public String getName() {
      return "ScratchPadFolder";
   }
}
