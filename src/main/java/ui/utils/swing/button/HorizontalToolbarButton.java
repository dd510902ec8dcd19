/*
 * A toolbar button laid out horizontally: the base constructor calls configureOrientation, and
 * this class overrides it to set horizontal orientation instead of vertical.
 */
package ui.utils.swing.button;

import javax.swing.Action;
import javax.swing.SwingConstants;

import ui.frmwork.resource.HResource;

@SuppressWarnings("serial")
public class HorizontalToolbarButton extends ToolbarButton
{
   public HorizontalToolbarButton(Action action, HResource resource)
   {
      super(action, resource);
   }

   @Override
   protected void configureOrientation()
   {
      setOrientation(SwingConstants.HORIZONTAL);
   }
}
