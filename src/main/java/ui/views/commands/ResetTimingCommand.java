/*
 * Clears all timing constraints after the user confirms a yes/no prompt. The command is shown only
 * in the XDC flow for a non-empty design that is elaborated or synthesized, and is enabled when a
 * netlist is present.
 */
package ui.views.commands;

import javax.swing.JOptionPane;

import ui.sdc.SdcCommands;
import ui.project.Design;
import ui.data.FlowType;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext;
import ui.views.reports.handlers.AbstractTimingSummaryCommand;

/**
 * Command to clear all timing constraints.
 */
public class ResetTimingCommand extends FloorplanBaseCommand {

  public ResetTimingCommand(ViewContext viewContext) {
    super(viewContext);
  }

  @Override
  public boolean canRun() {
    return hasNetlist();
  }

  @Override
  public boolean canShow() {
    Design design = projectTab.getDesign();
    return getFloorplan().getFlowType() == FlowType.XDC_FLOW &&
        !design.isEmpty() &&
       (design.isElaborated() || design.isSynthesized());
  }

  @Override
  public void run() {
  	super.run();
  	
  	// The base run step happens before this check, so it still executes even when timing is
  	// unsupported and the method returns early.
  	if(!AbstractTimingSummaryCommand.checkTimingSupported(projectTab.getMainWindow()))
  		return;
  	
    String promptMessage = "All the timing constraints will be cleared. Timing constraints manager will be reset.\n" +
                            "Continue anyway?";
    String title = "Reset Timing";
    int result = MessageDialogs.showOptionDialog(m_mainWindow, promptMessage, title,
                                                 JOptionPane.YES_NO_OPTION,
                                                 JOptionPane.QUESTION_MESSAGE);

    // Any answer other than Yes, including closing the dialog, leaves the constraints untouched.
    if (result == JOptionPane.YES_OPTION) {
      SdcCommands.resetTiming();
    }
  }

  @Override
  public String getHandlerName() {
    return "ResetTiming";
  }
}
