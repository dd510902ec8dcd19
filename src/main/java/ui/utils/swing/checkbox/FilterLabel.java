/*
 * Label of a FilterPanel whose size is always measured as if its text were bold, so switching
 * between plain and bold on selection doesn't change its width.
 */
package ui.utils.swing.checkbox;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.Icon;

import ui.frmwork.resource.HResource;
import ui.utils.swing.label.HLabel;

class FilterLabel extends HLabel
{
   final FilterPanel panel;
   FilterLabel(FilterPanel panel, HResource resource)
   {
      super(resource);
      this.panel = panel;
   }

   @Override
   public Dimension getPreferredSize()
   {
      return computeLabelSize();
   }

   @Override
   public Dimension getSize()
   {
      return computeLabelSize();
   }

   /**
    * Width is the bold width of the text plus three spaces, plus the icon width if there is one,
    * plus the icon-text gap even without an icon. Height is the normal preferred height.
    */
   private Dimension computeLabelSize()
   {
      int h = super.getPreferredSize().height;
      FontMetrics fm = getFontMetrics(getFont().deriveFont(Font.BOLD));

      // width of the bold text, padded with 3 spaces
      int w = fm.stringWidth(getText() + "   ");

      Icon icon = getIcon();
      if (icon != null)
      {
         w += icon.getIconWidth();
      }

      w += getIconTextGap();

      return new Dimension(w, h);
   }
}
