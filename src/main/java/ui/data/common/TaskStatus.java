package ui.data.common;

import ui.frmwork.guistatus;
import ui.frmwork.tcltasksi;

/**
 * Wrapper for a native task status: state, message and percent complete.
 */
public class TaskStatus extends OwnedNativeObject
{
   /**
    * State codes come from the native side at class load.
    */
   public static final int INIT     = types.get_TaskStatus_GS_INIT();
   public static final int RUNNING  = types.get_TaskStatus_GS_RUNNING();
   public static final int QUEUED   = types.get_TaskStatus_GS_QUEUED();
   public static final int DONE     = types.get_TaskStatus_GS_DONE();
   public static final int CANCELED = types.get_TaskStatus_GS_CANCELED();  
   public static final int FAILED   = types.get_TaskStatus_GS_FAILED();  

   public TaskStatus(long cPtr, boolean assumeOwnership) 
   {
      super(cPtr, assumeOwnership);
   }
    
   /**
    * create a status object bound to the native TaskStatus object
    * a simple handle, it is not an owning object
    * @param statusMessage simple description of the task
    */
   public TaskStatus(String statusMessage)
   {
      // Get status object for the current driver
      m_cPtr = guistatus.getGuiStatus();
      // The status object is shared, so we don't own it.
      m_cMemOwn = false;
      // Runs only after the pointer is bound, because it writes into the shared status.
      changeStatus(statusMessage);
      setPercentComplete(0.0);
   }
   
   public void deleteCObject()
   {
      types.delete_TaskStatus(m_cPtr);
   }
   
   public void setState(int newState)
   {
      types.TaskStatus_setState(m_cPtr, newState);
   }

   public int getState()
   {
      return types.TaskStatus_getState(m_cPtr);
   }

   public void changeStatus(String msg)
   {
      types.TaskStatus_changeStatus(m_cPtr, msg);
   }
   

   /** Whether the user may cancel the running task */
   public void setCancelable(boolean cancelable)
   {
      types.TaskStatus_setCancelable(m_cPtr, cancelable);
   }

   /** Whether the task status is shown as the active task */
   public void setActive(boolean active)
   {
      types.TaskStatus_setActive(m_cPtr, active);
   }

   public String getStatusMessage()
   {
      // The native getters take a default value, here an empty string.
      return types.TaskStatus_getStatusMessage(m_cPtr, "");
   }

   public String getFormattedStatusMessage(boolean lowerCase)
   {
      final String msg = getStatusMessage();
      if(lowerCase)
      {
         return msg.toLowerCase();
      } 
      else
      {
         return msg;
      }
   }

   public String getAbbrevStatusMessage()
   {
      return types.TaskStatus_getAbbrevStatusMessage(m_cPtr, "");
   }

   
   public void setPercentComplete(double percentComplete)
   {
      types.TaskStatus_changePercentComplete(m_cPtr, percentComplete);
   }
   
   public double getPercentComplete()
   {
      return types.TaskStatus_getPercentComplete(m_cPtr);
   }

   /**
    * Cancels by sending an interrupt to the Tcl interpreter instead of changing this object's
    * state.
    */
   public void cancel()
   {
      tcltasksi.tclSendSigInt();
   }

   /** Shows the message as the task's status, then cancels the task. */
   public void requestCancel(String msg)
   {
      changeStatus(msg);
      cancel();
   }

   /** Sets or clears the task's cancelled flag. */
   public void setCancelled(boolean cancelled)
   {
      types.TaskStatus_setCanceled(m_cPtr, cancelled);
   }

   public boolean isCanceled()
   {
      return types.TaskStatus_isCanceled(m_cPtr) == types.get_HDTRUE();
   }
   
   /**
    * @return whether the percent complete is computable
    */
   public boolean isDeterminate()
   {
      return types.TaskStatus_isDeterminate(m_cPtr);
   }

   public void setDeterminate(boolean determinate)
   {
      types.TaskStatus_setDeterminate(m_cPtr, determinate);
   }

   /**
    * @return true, if able to cancel
    */
   public boolean canCancel(){
   	return types.TaskStatus_canCancel(m_cPtr);
   }
   
   /**
    * Only INIT or RUNNING move to DONE. CANCELED, FAILED and QUEUED are left as they are.
    */
   public void setDone()
   {
      int state = getState();
      if(state == TaskStatus.RUNNING || state == TaskStatus.INIT)
      {
         setState(TaskStatus.DONE);
      }      
   }
   
   
}
