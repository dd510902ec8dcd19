package ui.data.coregen.clockconfig;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.DialogOption;
import ui.dlg.common.FileChooserField;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.panel.HPanel;

class XpsPresetDialog extends AbstractInfoDialog {
   private String presetTitle;
   private FileChooserField fileChooser;
   final ZynqDesignPanel owner;

   public XpsPresetDialog(ZynqDesignPanel var1, JDialog var2, String var3) {
      // Arguments: owning dialog, title, and OK/Cancel buttons.
      super(var2, var3, DialogOption.OK_CANCEL_OPTION);
      this.owner = var1;
      this.init();
      // Centering runs before pack, so the size used is the unpacked size.
      this.centerOnScreen();
      this.setUndecorated(true);
      this.pack();
   }

   @Override
   public boolean checkBackgroundProgressBar() {
      return false;
   }

   private Component buildPresetForm() {
      this.setLayout(new BorderLayout());
      // These two objects are created and discarded; nothing here refers to them.
      new ResourceJideButton("Browser...", PaResourceKeysTtoZ.ZynqPanel_BROWSER);
      new HPanel();
      // Only xml and tcl preset files are offered in the chooser.
      String[] var4 = new String[]{"xml", "tcl"};
      this.fileChooser = new PresetFileChooser(this, this, "Specify file", "Preset Files", false, PaResourceKeysTtoZ.ZynqPanel_SPECIFY_FILE, var4);
      this.setPreferredSize(SwingUtils.scaleSize(450, 95));
      HPanel var5 = new HPanel(new BorderLayout());
      var5.add(this.fileChooser, "Center");
      ((BorderLayout)var5.getLayout()).setVgap(10);
      return var5;
   }

   public void clearFilePath() {
      this.fileChooser.getTextField().setText("");
   }

   @Override
   public void onOK() {
      String var1 = this.fileChooser.getTextWithExtension(true);
      // Empty or null paths apply nothing and just close the dialog.
      if(var1 != null && !var1.isEmpty()) {
         this.setCursor(SwingUtils.WAIT_CURSOR);
         // Reset the preset parameter before applying the chosen file.
         this.owner.model.applyStringPairSilently(ClockParamIds.PRESET_FILE, "None");
         this.owner.model.applyStringPairSilently(ClockParamIds.PRESET_FILE, var1);
         this.setCursor(SwingUtils.DEFAULT_CURSOR);
      }

      super.onOK();
   }

   private void centerOnScreen() {
      Dimension var1 = SwingUtils.getScreenSize();
      // Example: a 1920-wide screen and a 450-wide dialog give x = 960 - 225 = 735.
      int var2 = var1.width / 2 - this.getWidth() / 2;
      int var3 = var1.height / 2 - this.getHeight() / 2;
      this.setLocation(var2, var3);
   }

   @Override
   protected void init() {
      this.buildBody();
   }

   protected void buildBody() {
      JPanel var1 = new JPanel(new BorderLayout());
      var1.add(this.createActionPanel(), "Center");
      var1.setBorder(BorderFactory.createTitledBorder(""));
      var1.add(this.createReplyPanel(), "South");
      this.setContentPane(var1);
   }

   @Override
   protected String getInfoText() {
      return "";
   }

   @Override
   protected HResource getInfoResource() {
      return null;
   }

   @Override
   protected Component createActionContent() {
      return this.buildPresetForm();
   }
}
