package ui.views.actions;

import ui.utils.swing.panel.ContentPanel;

/**
 * Card panel that always tracks the width of the viewport.
 */
class DetailsCardPanel extends ContentPanel
{
   /**
    * Held for the view this panel belongs to; not read here.
    */
   final CoreDetailsView owner;

   DetailsCardPanel(CoreDetailsView owner)
   {
      this.owner = owner;
   }
   
   /**
    * Always fits the viewport width, so long text wraps instead of scrolling sideways.
    */
   @Override
   public boolean getScrollableTracksViewportWidth()
   {  
      return true;
   }   
}
