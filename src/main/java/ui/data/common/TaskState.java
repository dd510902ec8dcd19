package ui.data.common;

/**
 * The state codes of a task (see TaskStatus), under the name the task code uses for them.
 */
public final class TaskState
{
   /**
    * The private constructor below blocks instances. Every value is a copy of the TaskStatus one,
    * so codes from either class compare equal with ==.
    */
   public static final int INIT     = TaskStatus.INIT;
   public static final int RUNNING  = TaskStatus.RUNNING;
   public static final int QUEUED   = TaskStatus.QUEUED;
   public static final int DONE     = TaskStatus.DONE;
   public static final int CANCELED = TaskStatus.CANCELED;
   public static final int FAILED   = TaskStatus.FAILED;

   private TaskState()
   {
   }
}
