/*
 * Wraps one native node of the execution graph; every query except the parent link makes a fresh
 * native call, so answers follow the current native state. The node's run, source file, child
 * iterator and task status are built as new wrappers on demand, and null is returned when the
 * native pointer is zero. The four state checks all read that task status. The parent link is held
 * only in Java and is set by whoever builds the tree, and the Selectable methods present the node
 * by its native name.
 */
package ui.data.experiment;

import java.util.Date;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.common.TaskStatus;
import ui.data.design.SourceFile;
import ui.utils.HTime;

/** This is the nodes in DCP's out of context task execution graph. */
public class ExperimentNode extends NativeObject implements Selectable {

   /**
    * Set only through setParentNode and not read from the native graph; it stays null until a
    * caller sets it.
    */
   private ExperimentNode parentNode;
   
   public ExperimentNode(long ctor) {
      super(ctor);
   }

   
   // Returns the ui.data.experiment.ExperimentRun object.
   public ExperimentRun getRun()
   {
      // Zero means the node has no run; each call builds a new wrapper.
      long ctor = xperimenti.ExpNode_getRun(this.m_cPtr);
      if (ctor == 0)
         return null;
      else
         return new ExperimentRun(ctor);
   }
   
   public void setParentNode( ExperimentNode pNode ) {
      this.parentNode = pNode;
   }
   
   public ExperimentNode getParentNode() {
      return this.parentNode;
   }

   public boolean isIpNode() { return xperimenti.ExpNode_isIP( this.m_cPtr ); }
   public boolean isBdNode() { return xperimenti.ExpNode_isBD( this.m_cPtr ); }
   public boolean isRunValid() { 
       // A node's run counts as valid only when it exists and is locked.
       ExperimentRun run = getRun();
       return (run != null) && run.isLocked();
   }
   
   public boolean isOutOfContext() {
      return xperimenti.ExpNode_isOOC(this.m_cPtr);
   }

   public boolean isOutOfContextRoot() {
      return xperimenti.ExpNode_isOOCRoot(this.m_cPtr);
   }

   public long getTaskCount() {
      return xperimenti.ExpNode_taskCount(this.m_cPtr);
   }

   public long getCompletedTaskCount() {
      return xperimenti.ExpNode_completedTaskCount(this.m_cPtr);
   }

   public long getRunningTaskCount() {
      return xperimenti.ExpNode_runningTaskCount(this.m_cPtr);
   }
   
   public int getStartTime() {
      return xperimenti.ExpNode_startTime(this.m_cPtr);
   }

   public Date getStartDate() {
      long tmp = getStartTime();
      // A zero or negative start time gives no date. The native value is in seconds and is widened
      // to long before multiplying by 1000L, so 1000000 seconds becomes 1000000000 milliseconds
      // without int overflow.
      if (tmp <= 0)
         return null;
      
      // start time is in seconds
      return new Date(tmp*1000L);
   }

   public int getEndTime() {
      return xperimenti.ExpNode_endTime(this.m_cPtr);
   }
   
   public HTime getDuration() {
      int start = getStartTime();
      int end = getEndTime();
      // An end that is not after the start gives null; for example, start 100 and end 160 give an
      // HTime of 60 in the same unit.
      if (end <= start) 
         return null;
      
      return new HTime(end - start);
   }
   
   public int getElapsedTime() {
      return xperimenti.ExpNode_elapsedTime(this.m_cPtr);
   }

   public SourceFile getSourceFile() {
      long ctor = xperimenti.ExpNode_getSrcFile(this.m_cPtr);
      
      if (ctor != 0)
         return new SourceFile(ctor);
      else
         return null;
   }

   public boolean isRunNode() {
      return xperimenti.ExpNode_isRunNode(this.m_cPtr);
   }

   public boolean isGroupNode() {
      return xperimenti.ExpNode_isGroupNode(this.m_cPtr);
   }

   public boolean isDummyNode() {
      return xperimenti.ExpNode_isDummyNode(this.m_cPtr);
   }

   /** Whether the node stands for something the user can act on: neither a group nor a dummy. */
   public boolean isSelectableNode() {
      return !isGroupNode() && !isDummyNode();
   }

   public boolean isStale() {
      return xperimenti.ExpNode_isStale(this.m_cPtr);
   }
   
   public boolean isPending() {
       // Each status check fetches a new TaskStatus; when there is no status, isPending, isDone,
       // isFailed and isRunning all return false.
       TaskStatus taskStatus = getTaskStatus();
       return (taskStatus != null) && (taskStatus.getState() == TaskStatus.QUEUED);
   }

   public boolean isDone() {
      TaskStatus taskStatus = getTaskStatus();
      return (taskStatus != null) && (taskStatus.getState() == TaskStatus.DONE);
   }

   public boolean isFailed() {
       TaskStatus taskStatus = getTaskStatus();
       return (taskStatus != null) && (taskStatus.getState() == TaskStatus.FAILED);
   }

   public boolean isRunning() {
       TaskStatus taskStatus = getTaskStatus();
       return (taskStatus != null) && (taskStatus.getState() == TaskStatus.RUNNING);
   }

   public boolean isValid() {
      return xperimenti.ExpNode_isValid(this.m_cPtr);
   }
   
   public ExpNodeIterator getChildNodeIterator() {
      long ctor = xperimenti.ExpNode_createChildNodeIter(this.m_cPtr);
      // A zero native result means there is no child iterator, and null is returned.
      if (ctor == 0)
         return null;
      else
         return new ExpNodeIterator(ctor, null);
   }

   // Returns an object of ui.data.common.TaskStatus representing the status of this job.
   public TaskStatus getTaskStatus() {
      long ctor = xperimenti.ExpNode_getStatus(this.m_cPtr);
      if (ctor == 0)
         return null;
      else
          return new TaskStatus(ctor, false);
   }

   public String getStatusText() {
      // Reads the status natively again; with no status, the empty string is returned rather than
      // null.
      long ctor = xperimenti.ExpNode_getStatus(this.m_cPtr);
      if (ctor == 0)
         return "";
      else
          return new TaskStatus(ctor, false).getStatusMessage();
   }

   // ____________ Selectable interface impl. ____________________
   // ____________________________________________________________
   
   @Override
   public String formatName(Object ctx) {

      // ctx is ignored; the native name is used.
      return getName();
   }

   @Override
   public ResourceItem getKind()
   {
      return ObjectType.EXP_NODE;
   }

   @Override
   public String getTypeName()
   {
      return "OOC Node";
   }

   @Override
   public String getDescription2(boolean singleLine)
   {
      // singleLine is ignored; the text is "OOC Node: " followed by the native name.
      return getTypeName() +": " + getName();
   }

   @Override
   public String getName()
   {
      return xperimenti.ExpNode_getName(this.m_cPtr);
   }

}
