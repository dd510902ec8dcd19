/*
 * Edit panel for bus skew requirements. createEditor builds a BusSkewPanel, createEditorPanel
 * hands that same editor back as the visible panel, and getDefaultFocusComponent reaches into it
 * for the skew spinner. The two text methods supply the description and the info resource shown
 * with the panel.
 */
package ui.dlg.timing.constraint;

import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.views.ViewContext2;

public class BusSkewPanelDialog extends AbstractEditPanel {

   private static boolean skewLocked;
   static boolean skewEnabled = false;
   static float busSkewValue = 0.0f;
   static boolean skewValid = false;
   static int skewCounter = 0;
   static int skewLimit = 0;
   private static boolean skewVisible;

   @Override
   protected String getInfoText() {
      return "Set the bus skew requirement on bus signals that cross clock domains. The bus skew constraint defines the maximum spread between the fastest and slowest signals of the bus.";
   }

   @Override
   protected HResource getInfoResource() {
      String defaultText = "Specify skew for timing paths.";
      return ResourceStrings.SetBusSkewCreationPanel_SPECIFY_SKEW_FOR_TIMING_PATHS;
   }

   @Override
   protected AbstractPanel createEditor() {
      // The returned panel becomes the editor field that createEditorPanel and
      // getDefaultFocusComponent read later.
      return new BusSkewPanel(this);
   }

   public BusSkewPanelDialog(ViewContext2 ctx, PanelContext cc, boolean mi) {
      super(ctx,cc, mi);
   }

   @Override
   protected JPanel createEditorPanel() {
      // Returns the editor itself, so no extra panel is wrapped around the BusSkewPanel.
      return editor;
   }

   @Override
   protected JComponent getDefaultFocusComponent() {
      // The cast requires editor to be the BusSkewPanel from createEditor; initial focus goes to
      // the spinner's text field.
      return ((BusSkewPanel) editor).skewSpinner.getTextField();
   }

}
