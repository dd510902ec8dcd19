/*
 * Background task that compiles the platform chosen in CompilePlatformDialog by sending a
 * vsi_compile_platform Tcl command. runTask opens a source command on the shared CommandsProcessor
 * and endTask closes it, so the two calls come in pairs.
 */
package ui.views.blockdesign;

import ui.CommandsProcessor;
import ui.data.design.SourceFile;
import ui.views.messages.BackgroundTask;

class CompilePlatformTask extends BackgroundTask
{
  final CompilePlatformDialog owner;

  CompilePlatformTask(CompilePlatformDialog owner)
  {
    super();
    this.owner = owner;
  }

  @Override
  public String getTaskTitle()
  {
    return "Compile Platform";
  }

  @Override
  public String getTaskInitialMessage()
  {
    return "Compiling platform...";
  }

  @Override
  public boolean canCancelTask()
  {
    return false;
  }

  @Override
  public void runTask()
  {
    super.runTask();
    CommandsProcessor.sharedInstance().startSourceCommand();

    // Braces keep a path that contains spaces as one Tcl word; for example /work/my plat/x becomes
    // vsi_compile_platform {/work/my plat/x}.
    String cmd = "vsi_compile_platform {"
      + ((SourceFile) owner.platformCombo.getSelectedItem()).getFile().getAbsolutePath()
      + "}";
    CommandsProcessor.sharedInstance().execTclCommand(cmd);
  }

  @Override
  public void endTask(int returnCode)
  {
    CommandsProcessor.sharedInstance().finishSourceCommand();
    super.endTask(returnCode);
  }
}
