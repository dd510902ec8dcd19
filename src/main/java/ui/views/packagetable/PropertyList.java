/*
 * A resource-backed list that holds the owning dialog, shows no tooltips and reports a fixed
 * three-pixel inset on every side.
 */
package ui.views.packagetable;

import java.awt.Insets;
import java.awt.event.MouseEvent;

import ui.frmwork.resource.HResource;
import ui.utils.swing.list.HList;

class PropertyList extends HList
{
   final BitstreamConfigDialog dialog;

   PropertyList(final BitstreamConfigDialog dialog, final HResource resource) {
      super(resource);
      this.dialog = dialog;
   }

   // no tool tips for this list
   @Override
   public String getToolTipText(final MouseEvent event)
   {
      // Returning null suppresses tooltips for every item.
      return null;
   }

   @Override
   public Insets getInsets()
   {
      // A new Insets object is built on each call, so a caller that changes it affects nothing
      // else.
      final Insets insets = new Insets(3, 3, 3, 3);
      return insets;
   }
}
