/*
 * A dialog that edits the launcher's environment variables in a table, with an options strip for
 * the system environment below it. Edits stay in the table model and are written back to the
 * launcher only in onOK. Closing the dialog any other way leaves the launcher unchanged.
 */
package ui.profiler.env;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

import ui.dlg.common.AbstractInfoDialog;
import ui.frmwork.resource.HResource;
import ui.profiler.launch.process.Launcher;

public class EnvVarsDialog extends AbstractInfoDialog {

  private static final String TITLE = "Environment Variables";

  final Launcher envModel;

  private EnvVarPanel varsPanel;
  private EnvOptionsPanel optionsPanel;

  EnvVarsDialog(Component parent, Launcher envModel) {
    super(parent, TITLE);
    // EnvVarPanel reads owner.envModel when it builds its table model, so this field has to be set
    // before that panel is created.
    this.envModel = envModel;
    init();
  }

  @Override
  protected String getInfoText() {
    return null;
  }

  @Override
  protected HResource getInfoResource() {
    return null;
  }

  @Override
  protected Component createActionContent() {
    JPanel panel = new JPanel(new BorderLayout());
    varsPanel = new EnvVarPanel(this);
    panel.add(varsPanel, BorderLayout.CENTER);
    optionsPanel = new EnvOptionsPanel();
    panel.add(optionsPanel, BorderLayout.SOUTH);
    return panel;
  }

  @Override
  public void onOK() {
    // Saving runs before super.onOK, so the launcher already holds the new list when the base
    // handling runs.
    saveVariables();
    super.onOK();
  }

  @Override
  protected JPanel createInfoPanel() {
    return null;
  }

  private void saveVariables() {
    envModel.setEnvironmentVars(varsPanel.model.getPairs());
  }
}
