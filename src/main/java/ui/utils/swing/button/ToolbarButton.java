/*
 * A toolbar button built on ResourceJideButton with an empty border, the task background colour,
 * no focus, fixed insets and the rounded UI. The constructor calls configureOrientation, vertical
 * here, before fixing the component orientation to left-to-right.
 */
package ui.utils.swing.button;

import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.SwingConstants;

import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;

@SuppressWarnings("serial")
public class ToolbarButton extends ResourceJideButton
{
   public ToolbarButton(Action action, HResource resource)
   {
      super(action, resource);

      setBorder(SwingUtils.createEmptyBorder());
      setBackground(HColorUtils.getTaskBackgroundColor());
      setFocusable(false);

      // Called from the constructor, so an override runs before the subclass's own fields are
      // initialised.
      configureOrientation();

      setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
   }

   protected void configureOrientation()
   {
      setOrientation(SwingConstants.VERTICAL);
   }

   @Override
   public void updateUI()
   {
      // Installs the rounded UI on every UI update, so a look-and-feel change does not replace it.
      setUI(RoundedButtonUI.createUI(this));
   }

   @Override
   public Dimension getPreferredSize()
   {
      Dimension d = super.getPreferredSize();

      Icon icon = getIcon();

      // Width is at least the icon width plus 7; height is unchanged. A 16 px icon with a 20 px
      // base width gives 23, while a 30 px base width stays 30.
      if (icon != null)
      {
         // center the icon
         int width = Math.max(icon.getIconWidth() + 7, d.width);

         return new Dimension(width, d.height);
      }

      return d;
   }

   /**
    * Fixed insets for the toolbar button.
    */
   @Override
   public Insets getInsets()
   {
      return new Insets(1, 1, 1, 2);
   }
}
