/*
 * Opens the example-project wizard. The command can always run and is hidden only in simulation
 * standalone mode.
 */
package ui.views.projectcommands;

import ui.PABaseTab;
import ui.dlg.F.example.ExampleProjectWizard;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.views.commands.TabCommand;

public class OpenExampleProjectCommand extends TabCommand {

    private static final String EXAMPLE_PROJECT_TITLE = "Open Example Project";

    public OpenExampleProjectCommand(PABaseTab tab) {
        super(tab);
    }

    @Override
    public boolean canShow() {
        return !isSimulationStandaloneMode();
    }

    @Override
    public boolean canRun() {
        return true;
    }

    @Override
    public void run() {
        // The wizard goes through TimingWizardDialog.showDialog, the same helper that
        // NewProjectCommand uses on its default path.
        TimingWizardDialog.showDialog(new ExampleProjectWizard());
    }

    @Override
    public String getHandlerName() {
        return "OpenExampleProject";
    }
}
