/*
 * Borderless OK/Cancel dialog that lets the user pick an .xml or .tcl preset file. On OK, a
 * non-empty path is written to the model's PRESET_FILE parameter. The owning panel creates this
 * dialog once and clears its path field each time it is shown. The body is built during
 * construction through init, and createActionContent supplies the file-chooser form to the base
 * class.
 */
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

   public XpsPresetDialog(ZynqDesignPanel owner, JDialog parent, String title) {
      super(parent, title, DialogOption.OK_CANCEL_OPTION);
      this.owner = owner;
      // setUndecorated must run before pack, because pack makes the dialog displayable, and Swing
      // rejects decoration changes on a displayable window.
      this.init();
      this.centerOnScreen();
      this.setUndecorated(true);
      this.pack();
   }

   @Override
   public boolean checkBackgroundProgressBar() {
      return false;
   }

   /**
    * The form holds only the file chooser, limited to xml and tcl extensions; the whole dialog's
    * preferred size is set to a scaled 450 by 95.
    */
   private Component buildPresetForm() {
      this.setLayout(new BorderLayout());
      new ResourceJideButton("Browser...", PaResourceKeysTtoZ.ZynqPanel_BROWSER);
      new HPanel();
      String[] extensions = new String[]{"xml", "tcl"};
      this.fileChooser = new PresetFileChooser(this, this, "Specify file", "Preset Files", false, PaResourceKeysTtoZ.ZynqPanel_SPECIFY_FILE, extensions);
      this.setPreferredSize(SwingUtils.scaleSize(450, 95));
      HPanel formPanel = new HPanel(new BorderLayout());
      formPanel.add(this.fileChooser, "Center");
      ((BorderLayout)formPanel.getLayout()).setVgap(10);
      return formPanel;
   }

   /**
    * Called before each showing, so the field starts empty rather than keeping the previous
    * choice.
    */
   public void clearFilePath() {
      this.fileChooser.getTextField().setText("");
   }

   /**
    * An empty or null path skips the model update, but super.onOK still runs, so the dialog closes
    * either way.
    */
   @Override
   public void onOK() {
      String presetPath = this.fileChooser.getTextWithExtension(true);
      if(presetPath != null && !presetPath.isEmpty()) {
         this.setCursor(SwingUtils.WAIT_CURSOR);
         // Reset the preset parameter before applying the chosen file.
         this.owner.model.applyStringPairSilently(ClockParamIds.PRESET_FILE, "None");
         this.owner.model.applyStringPairSilently(ClockParamIds.PRESET_FILE, presetPath);
         this.setCursor(SwingUtils.DEFAULT_CURSOR);
      }

      super.onOK();
   }

   /**
    * Uses integer halves of the screen and the dialog size; a 1920 by 1080 screen with a 450 by 95
    * dialog gives x = 960 - 225 = 735 and y = 540 - 47 = 493.
    */
   private void centerOnScreen() {
      Dimension screenSize = SwingUtils.getScreenSize();
      int x = screenSize.width / 2 - this.getWidth() / 2;
      int y = screenSize.height / 2 - this.getHeight() / 2;
      this.setLocation(x, y);
   }

   @Override
   protected void init() {
      this.buildBody();
   }

   /**
    * The content pane is replaced with a titled-border panel: the action panel in the center and
    * the reply (OK/Cancel) panel below it.
    */
   protected void buildBody() {
      JPanel contentPanel = new JPanel(new BorderLayout());
      contentPanel.add(this.createActionPanel(), "Center");
      contentPanel.setBorder(BorderFactory.createTitledBorder(""));
      contentPanel.add(this.createReplyPanel(), "South");
      this.setContentPane(contentPanel);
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
