/*
 * Lets the user pick an .rpx report file and opens it in the background through OpenReportTask.
 * The entry is shown only when timing summaries are saved and the design is non-empty and either
 * synthesized or implemented. It can run whenever timing summaries are saved.
 */
package ui.views.reports.handlers;

import java.util.ArrayList;

import ui.dlg.common.HFileView;
import ui.dlg.common.TaskDialog;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.frmwork.ActionCommand;
import ui.project.Design;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;

public class OpenReportAction extends FloorplanBaseCommand {

  public OpenReportAction(ViewContext view) {
    super(view);
  }

  @Override
  public boolean canShow() {
    if (super.canShow() && HSystem.isSaveTimingSummary()) {
      Design design = context.getDesign();
      return !design.isEmpty() && (design.isSynthesized() || design.isImplemented());
    } else return false;
  }

  @Override
  public boolean canRun() {
    return HSystem.isSaveTimingSummary();
  }

  @Override
  protected void run() {
    ArrayList fileFilters = new ArrayList<>(1);
    fileFilters.add(HFileView.createRpxFileFilter());
    // Opens a file chooser with only the rpx filter, titled with the OPEN_REPORT short name and no
    // starting path.
    String fileToOpen = FileChooserDialogs.chooseFile(m_mainWindow, ActionCommand.OPEN_REPORT.getShortName(true), fileFilters, "", false);

    // Cancelling the chooser or an invalid path starts no task.
    if (Strings.isValid(fileToOpen)) {
      OpenReportTask task = new OpenReportTask(view, context.getPlanAheadTab(), fileToOpen);
      TaskDialog dialog = new TaskDialog(context.getPlanAheadTab().getTopLevelFrame(), task);
      dialog.startLongTask();
    }
  }

  @Override
  public String getHandlerName() {
    return "OpenReport";
  }
}
