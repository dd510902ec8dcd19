/*
 * Adds a list of chosen IP files to the project's default source set as a background task, with a
 * progress bar shown at once. runTask picks the add command from the dialog's copy choice and the
 * project kind. endTask then refreshes the tab's view, but only for IP packager projects. Both
 * steps read the dialog's m_project, so the dialog must hold its project for as long as the task
 * runs.
 */
package ui.dlg.addsource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import ui.cmd.DesignCommands;
import ui.data.design.DesignGroup;
import ui.frmwork.ActionCommand;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;

public class AddExistingIpTask extends BackgroundTask {

  /**
   * The caller's list; runTask wraps it rather than copying it, so the command works on this same
   * list.
   */
  private ArrayList sources;
  private ViewContext2 view;
  final SourceChooserPanel dialog;

  public AddExistingIpTask(SourceChooserPanel dialog, ViewContext2 planAheadTab, ArrayList filesToAdd) {
    super(planAheadTab);
    this.dialog = dialog;
    view = planAheadTab;
    sources = filesToAdd;
  }

  @Override
  public void endTask(int endState) {
    super.endTask(endState);

    // Only IP packager projects get a view refresh once the task ends.
    if (dialog.m_project.isIpPackagerProject()) {
      view.getPlanAheadTab().updateView(view);
    }
  }

  @Override
  public String getTaskInitialMessage() {
    return "Adding configurable IP...";
  }

  @Override
  public String getTaskTitle() {
    return ActionCommand.ADD_EXISTING_IP.getShortName(true);
  }

  @Override
  public void runTask() {
    super.runTask();
    DesignGroup targetDesign = dialog.m_project.getDesignMgr().getDefaultSrcSet();
    // Collections.synchronizedCollection returns a view backed by the list, not a copy.
    Collection newSources = Collections.synchronizedCollection(sources);
    // With copy selected, IP packager and IP-only projects go through addSource with extra
    // arguments, and all other projects go through importIP. Without copy, the plain addSource
    // overload is used.
    if (dialog.isCopySourcesSelected()) {
      if (dialog.m_project.isIpPackagerProject() || dialog.m_project.isIpOnlyProject()) {
        DesignCommands.addSource(dialog.m_project, targetDesign, newSources, "", false, false, true);
      }
      else {
        DesignCommands.importIP(dialog.m_project, targetDesign, newSources);
      }
    }
    else {
      DesignCommands.addSource(dialog.m_project, targetDesign, newSources, false, false);
    }
  }

  @Override
  public boolean showProgressBarImmediately() {
    return true;
  }

  @Override
  public String getUserPreference() {
    return "SHOW_CW_MSG_DIALOG_ADD_SOURCES";
  }
}
