package ui.views.actions;

import java.awt.Component;

import ui.utils.swing.HScrollPane;

/**
 * Scroll pane whose name is derived from the owning view.
 */
class DetailsScrollPane extends HScrollPane
{
   final CoreDetailsView owner;

   DetailsScrollPane(CoreDetailsView owner, Component view, int unitIncrement, int blockIncrement,
                     boolean transparent)
   {
     super(view, unitIncrement, blockIncrement, transparent); 
     this.owner = owner;
   }
   
   /**
    * Derived each call, so the name follows any rename of the owning view.
    */
   @Override
   public String getName()
   {
      if (owner == null) return super.getName(); // unbound while the base constructor runs
      return owner.getName() + "_scrollPane";
   }
   
}
