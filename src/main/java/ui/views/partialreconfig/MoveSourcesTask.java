package ui.views.partialreconfig;

import ui.cmd.DesignCommands;
import ui.data.design.DesignGroup;
import ui.frmwork.Task;

/**
 * Task that moves the command's movable files into the target group.
 */
class MoveSourcesTask implements Task
{
   private String m_title;
   private DesignGroup target;
   final MoveRMFilesCommand owner;
   /**
    * Creates a new instance
    *  move sources to target design or rm group
    * @param cmd the command associated with this task
    * @param title
    * @param dest
    */
   public MoveSourcesTask(final MoveRMFilesCommand cmd, final String title, final DesignGroup dest)
   {
      super();
      owner = cmd;
      m_title = title;
      target = dest;
   }

   /* (non-Javadoc)
    * @see ui.frmwork.Task#getTaskTitle()
    */
   public String getTaskTitle()
   {
      return m_title;
   }

   /* (non-Javadoc)
    * @see ui.frmwork.Task#getTaskInitialMessage()
    */
   public String getTaskInitialMessage()
   {
      // target must not be null, or both this message and the move fail.
      return "Move sources to " + target.getName();
   }

   /* (non-Javadoc)
    * @see ui.frmwork.Task#canCancelTask()
    */
   public boolean canCancelTask()
   {
      return false;
   }

   /* (non-Javadoc)
    * @see ui.frmwork.Task#runTask()
    */
   public void runTask()
   {
      // The files are read from the selection when the task runs, not when it is built.
      DesignCommands.moveSources(owner.m_project, owner.getMovableFiles(), target);
   }

   /* (non-Javadoc)
    * @see ui.frmwork.Task#endTask(int)
    */
   public void endTask(final int reason)
   {
   }

   /* (non-Javadoc)
    * @see ui.frmwork.Task#isIndeterminate()
    */
   public boolean isIndeterminate()
   {     
      return false;
   }

   /* (non-Javadoc)
    * @see ui.frmwork.Task#showProgressBarImmediately()
    */
   public boolean showProgressBarImmediately()
   {
      return false;
   }

}
