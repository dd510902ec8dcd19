package ui.views.validation;

/**
 * An interface for listening for changes in the state of Validation pane
 */
public interface ViewListener
{
  /**
   * Each setter receives one on/off setting of the Validation pane.
   */
  public void         setShowDialogs        (boolean flag);
    
  public void         setAutoApply          (boolean flag);

  public void         setStopOnError        (boolean flag);
  public void         setLogEnabled         (boolean flag);
  public void         setDryRun             (boolean flag);
  public void         setVerbose            (boolean flag);

  /**
   * The command task manager calls these when a run of commands is done, has failed or was
   * cancelled; update tells whether the run requires an update.
   */
  public void         onDone                (boolean update);
  public void         onFailed              (boolean update);
  public void         onCancelled           (boolean update);
  
}
