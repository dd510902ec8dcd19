/*
 * Four status levels, from OK through ERROR, each pairing a small icon with a background colour;
 * INFO uses a fixed RGB literal, while the other three take their colours from the colour
 * utilities.
 */
package ui.dlg.constraints;

import java.awt.Color;

import javax.swing.ImageIcon;

import ui.icon.HIcon;
import ui.utils.swing.color.HColorUtils;

public enum StatusLevel {
   OK(HIcon.CHECKMARK_GREEN.getSmallIcon(), HColorUtils.getInfoBackgroundColor()),
   INFO(HIcon.INFORMATION.getSmallIcon(), new Color(0xbddbfb)),
   WARNING(HIcon.WARNING.getSmallIcon(), HColorUtils.getWarningBackgroundColor()),
   ERROR(HIcon.ERROR.getSmallIcon(), HColorUtils.getErrorBackgroundColor());
   private Color m_color;
   private ImageIcon m_icon;

   private StatusLevel(ImageIcon icon, Color color) {
      this.m_icon = icon;
      this.m_color = color;
   }

   public Color getColor() {
      return m_color;
   }

   public ImageIcon getIcon() {
      return m_icon;
   }
}
