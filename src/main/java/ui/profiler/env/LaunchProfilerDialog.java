/*
 * The top-level dialog for setting up and starting a profiled run. It owns the Launcher, seeds it
 * with one environment variable and shows a ProfilerConfigPanel bound to it. The Launch button
 * runs LaunchAction, which launches and closes the dialog.
 */
package ui.profiler.env;

import java.awt.Component;

import javax.swing.JPanel;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.DialogOption;
import ui.frmwork.resource.HResource;
import ui.profiler.launch.process.Launcher;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.button.ResourceButton2;

public class LaunchProfilerDialog extends AbstractInfoDialog {

  private static final String TITLE = "Launch Profiler";
  private static final String DESCRIPTION = "Configure an executable for profiling";

  private ProfilerConfigPanel configPanel;
  private ResourceButton2 launchButton;
  final Launcher envModel;

  public LaunchProfilerDialog(Component parent) {
    super(parent, TITLE);

    envModel = new Launcher();
    envModel.addEnvironmentVar(new Pair("XCL_EMULATION_MODE", "sw_emu"));

    // The panel is built before init(), since createActionContent returns it.
    configPanel = new ProfilerConfigPanel(parent, envModel);
    init();
  }

  @Override
  protected String getInfoText() {
    return DESCRIPTION;
  }

  @Override
  protected HResource getInfoResource() {
    return null;
  }

  @Override
  protected Component createActionContent() {
    return configPanel;
  }

  @Override
  protected void addReplyPanelButtons(JPanel panel) {

    // The option type is set before the base buttons are added, and Launch is appended after them.
    setOptionType(DialogOption.CANCEL_OPTION);
    super.addReplyPanelButtons(panel);

    launchButton = createButton("Launch", (HResource) null);
    launchButton.setActionCommand("launch");
    launchButton.addActionListener(new LaunchAction(this));
    // As the root pane's default button, Launch is triggered by Enter.
    getRootPane().setDefaultButton(launchButton);
    panel.add(launchButton);
  }

}
