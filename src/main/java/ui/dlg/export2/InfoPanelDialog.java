/*
 * Message dialog that shows a caller-supplied info text above a caller-supplied action panel, with
 * no info resource. The constructor stores both values before running the base class's init.
 * getPreferredSize widens the dialog to at least a scaled 380 pixels.
 */
package ui.dlg.export2;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;

import ui.dlg.common.MessageDialog;
import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HPanel;

public class InfoPanelDialog extends MessageDialog {

   private String infoText;
   private JPanel actionPanel ;

   public InfoPanelDialog(Component parent, String title, String infoText, HPanel actionPanel) {
      super(parent, 3, title);
      this.infoText = infoText;
      this.actionPanel = actionPanel ;
      // Both fields are assigned before init, so the overridden getters below return them rather
      // than null if init reads them.
      init();
   }

   @Override
   protected String getInfoText() {

      return infoText;
   }

   @Override
   protected HResource getInfoResource() {
      return null;
   }

   @Override
   protected Component createActionContent() {
      return actionPanel ;
   }

   @Override
   public Dimension getPreferredSize() {
      Dimension size = super.getPreferredSize();
      // Adds 10 to the base width but never goes below the scaled minimum; for example, a base
      // width of 300 becomes the scaled 380, and a base width of 400 becomes 410.
      size.width = Math.max(size.width + 10, SwingUtils.scaleSize(380f));
      return size;
   }

   @Override
   public void onOK() {
      super.onOK();
   }
}
