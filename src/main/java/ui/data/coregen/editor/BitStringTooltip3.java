/*
 * Supplies the fixed overlay tooltip text naming the two accepted bit-string input forms.
 */
package ui.data.coregen.editor;

import ui.utils.swing.textfield.OverlayListener;

class BitStringTooltip3 implements OverlayListener {
   final ParamField owner;

   BitStringTooltip3(ParamField owner2) {
      owner = owner2;
   }

   @Override
   public String getToolTipText() {
      // A leading <html> makes Swing render HTML, so each <br> starts a new line.
      return "<html>" + //
              "Bit string formats supported" + "<br>" + //
              "- Hexadecimal format eg - 0xFFF" + "<br>" + //
              "- Double quoted binary string eg - \"10101\"" + //
              "</html>";
   }
};
