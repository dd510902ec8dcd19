/*
 * Options dialog for the event report, holding a root directory chooser and a testable-only
 * checkbox that EventReportBuilder reads after the user confirms. OK starts disabled and
 * updateOkButton enables it whenever the root directory text is non-empty.
 */
package ui.frmwork.regression;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Insets;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.utils.swing.checkbox.ResourceCheckBox;

class RunReportDialog extends AbstractInfoDialog {

   FileChooserField rootDirField;
   ResourceCheckBox testableOnlyCheckBox;

   public RunReportDialog(Frame frame) {
      super(frame, "Run Event Report");
      this.createPanels();
      // OK stays disabled until a root directory is typed or chosen.
      this.m_okButton.setEnabled(false);
   }

   protected String getInfoText() {
      return "This utility will scan a regression tree and report on the Vivado events that appear in them. ";
   }

   protected HResource getInfoResource() { return (HResource)null; }

   protected Component createActionContent() {
      GridPanel runReportPanel = this.getBorderedPanel("Root Directory");
      this.rootDirField = new FileChooserField(this.getParent(), "Root Directory", "", true, (HResource)null, true);
      runReportPanel.addComponent(0, 0, this.rootDirField, true);
      this.rootDirField.getTextComponent().getDocument().addDocumentListener(new RootDirDocumentListener(this));

      int row = 0;
      GridPanel panel = new GridPanel(false, new Insets(3, 0, 0, 0));
      panel.addComponent(0, row++, runReportPanel, true);
      // When selected, names matching a skipevent.txt prefix are left out of the counts and lists,
      // and the prefixes are printed at the end of the report.
      this.testableOnlyCheckBox = panel.createCheckBox(0, row, "Testable Only - only include events that can be tested ", true, (HResource)null, true, true);

      return panel;
   }

   final void updateOkButton() {
      // Any non-empty text enables OK, even whitespace; the path itself is not checked here.
      this.m_okButton.setEnabled(!this.rootDirField.getTextComponent().getText().isEmpty());
   }
}
