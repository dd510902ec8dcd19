/*
 * Command node for opening a stage view. Its caption is the stage's design name while that stage's
 * view controller is a hardware manager view with a design tab open, and the command name
 * otherwise; it never shows an icon.
 */
package ui.views.flownavigator;

import ui.frmwork.ActionCommand;
import ui.icon.HIcon;
import ui.views.save.DesignTask;
import ui.views.save.HardwareManagerView;
import ui.views.save.PlanAheadTab;
import ui.views.save.ViewControllerBase;

public class OpenCommandNode extends CommandNode {
    OpenCommandNode(ActionCommand command, DesignTask stage, int itemCount, PlanAheadTab flow)
    {
        super(command, stage, itemCount, flow);
    }

    @Override
    public String toString() {
        // Under the Synthetica look the CommandNode caption rules apply instead.
        if (FlowTreeModel.isSyntheticaLook()) {
            return super.toString();
        }

        return isOpen() ? commandStage.getDesignName() :
                command != null ? command.getShortName(true) : "";


    }

    @Override
    public HIcon getIcon() {
        return null;
    }

    private boolean isOpen() {
      ViewControllerBase viewController = flow.getViewController(commandStage);
      return viewController instanceof HardwareManagerView &&
              ((HardwareManagerView)viewController).getDesignTab() != null;
    }


}
