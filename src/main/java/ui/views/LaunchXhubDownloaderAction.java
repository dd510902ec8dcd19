package ui.views;

import ui.PABaseTab;
import ui.data.common.ProjectSettings;
import ui.dialog.UpdateBoardDialog;
import ui.frmwork.CommandHandler;
import ui.project.Project;

/**
 * launch XHub Download dialog
 */
public class LaunchXhubDownloaderAction extends CommandHandler
{

  public LaunchXhubDownloaderAction(BaseTab baseTab)
  {
      super(baseTab);
  }

  /**
   * command is shown only if the board store feature is on.
   */
  @Override
  public boolean canShow()
  {
     // This gates visibility only; canRun always allows the command once shown.
     return ProjectSettings.isEnableXHubBoardStore();
  }
  
  @Override
  protected boolean canRun(){
      return true;
  } 
  
  @Override
  protected void run(){
      // The project is null when the base tab is not a PABaseTab, and the dialog then opens
      // without one.
      final Project project = getBaseTab() instanceof PABaseTab ? ((PABaseTab)getBaseTab()).getProject() : null;      
      new UpdateBoardDialog( getBaseTab().getTopLevelFrame(),project).showDialog();
  }

  /**
   * @return the Handler name
   */
  @Override
  public String getHandlerName()
  {
      return "LaunchXhubDownloader";
  }
}
