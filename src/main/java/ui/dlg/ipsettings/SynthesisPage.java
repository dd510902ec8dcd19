package ui.dlg.ipsettings;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;

import ui.icon.HIcon;
import ui.utils.swing.panel.HPanel;

/**
 * Options page that shows Synthesis options.
 * @see RunPage for the shared functionality of the run pages.
 */
public class SynthesisPage extends RunPage {

  public SynthesisPage(ProjectSettingsDialog host, String title) {
    super(title, HIcon.RUN_SYNTHESIS.get32Icon(), host.getProject().getCurrentExperimentRun(), host);
  }

  @Override
  public void initComponents() {
    super.initComponents();
  }
  
  @Override
  public Component createReportTab() {
    HPanel result = new HPanel(new BorderLayout());
    result.add(new JLabel("Synthesis"));
    return result;
  }

  /**
   * EVENT: Called when the changes of this page are applied.
   */
  @Override
  protected boolean applyPage() {
    // The result of the run page apply is passed on to the dialog.
    return super.applyPage();
  }
  
  /**
   * EVENT: Called when the selected page is cancelled.
   */
  @Override
  protected void onCancel() {
    // Only the incremental flag is reset; run and constraint changes stay pending.
    super.onCancel();
  }
  
  
}
