package ui.project;

import ui.data.stale.StaleReasons;
import ui.data.experiment.ExperimentRun;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.utils.HTimer;
import ui.views.flow.DesignState;

/**
 * 
 * Keeps track of the state of the Project and sends a FrameworkEvent when the
 * design state has changed since the last time.
 * 
 * We keep track of the latest state and compute the new one on every update so
 * that other components need only to "peek" at the latest state.
 */
public class ProjectStateTracker implements HTclEventListener
{
  private Project m_project;
  private DesignState currentState = DesignState.NONE;
  private HTimer stateTimer;
  private boolean renameListening = true;
  
  /**
   * Listens to rename events so that state updates are turned off while a project rename is in progress
   */
  public void handleTclEvent(HTclEvent event)
  {
    // Stays false between the before and after rename events. While false, updateState skips work.
    if (event.getType() == RDITclEventType.PROJECT_RENAME)
    {
      renameListening = event.isAfter();
    }
  }
  
  public ProjectStateTracker(Project project) 
  {
    m_project = project;
    HTclEventBroker.sharedInstance().addListener(RDITclEventType.PROJECT_RENAME, null, this);
    boolean waitForFirstExecute = false;
    // Runs StateUpdateListener every 3000 ms (3 seconds). It keeps polling until cleanup() stops
    // it.
    stateTimer = new HTimer(3000, new StateUpdateListener(this), waitForFirstExecute, "StateManager Update State Timer");
  }

  /**
   * Update the current state of the project (and if it changed, notify the project's listeners) 
   */
  final void updateState(StaleReasons ad)
  {
    if (!renameListening)
    {
      return;
    }
    
    final DesignState state = computeState(ad);
    if (currentState != state)
    {
      // Notify listeners that the design state changed
      currentState = state;
      final FrameworkEvent event = new FrameworkEvent(270, m_project);
      m_project.fireEvent(event);
    }
  }
  
  /**
   * Unlike the synth and impl getters, this one refreshes currentState and may fire the change
   * event.
   */
  public DesignState getState(StaleReasons ad)
  {
    updateState(ad);
    return currentState;
  }

  public DesignState getSynthState(StaleReasons ad)
  {
    return computeSynthState(ad);
  }
  public DesignState getImplState(StaleReasons ad)
  {
    return computeImplState(ad);
  }

  /**
   * Computes the state of the Design by taking into account the state of the ExperimentRuns.
   * 
   * @param ad the AddressTree of the project (used to determine if runs are stale)
   * @return the current project state
   */
  private DesignState computeState(StaleReasons ad) 
  {
    DesignState defaultState = m_project.hasSourceDesign() ? DesignState.READY : DesignState.NOT_READY;

    if (!m_project.isRtlDesign())
    {
      final DesignState implState = computeImplState(ad);
      if (implState != DesignState.NONE)
      {
        return implState;
      }
    }
    else
    { 
      final DesignState synthState = computeSynthState(ad);
      switch (synthState)
      {
        case SYNTH_RUNNING:
        case SYNTH_FAILED:
          return synthState;  // Change state if it computed SYNTH_RUNNING or SYNTH_FAILED
          
        case SYNTHESIZED:
        { // Synth done (but not running or failed): so check implementation state
          final DesignState implState = computeImplState(ad);  
          if (implState != DesignState.NONE)
          {
            return implState;  // Change state if implState is something more interesting
          }
          else
          {
            return synthState;
          }            
        }
        
        case NONE:
          return defaultState;
        
        case SYNTH_STALE:
        { // Synth results out of date
          final DesignState implState = computeImplState(ad);
          if (implState != DesignState.NONE)
          {
            // Stale synthesis under up-to-date implementation is reported as SYNTH_IMPL_STALE, not
            // IMPLEMENTED.
            if (implState == DesignState.IMPLEMENTED)
            {
              // The impl runs are up to date, but the synth results are stale
              return DesignState.SYNTH_IMPL_STALE;
            }
            else 
            {
              // If implState is something more interesting
              return implState;
            }
          }
          else
          {
            // Otherwise, just make sure the design state looks more stale than ready
            return synthState;
          }
        }
          
        default:
          break;
      }
    }
    return defaultState;
  }


  /**
   * Computes the project state based on the impl runs
   * 
   * @param ad the AddressTree of the project (used to determine if runs are stale)
   * @return the current impl project state
   */
  private DesignState computeImplState(StaleReasons ad)
  {
    DesignState state = DesignState.NONE;
    final ExperimentRun implRun = m_project.getImplRun();
    if (implRun == null)
    {
      return state;
    }
    
    if (implRun.isRunning())
    {
      if (implRun.isLatestStepCurrent())
      {
        state = DesignState.BITGEN_RUNNING;
      }
      else
      {
        state = DesignState.IMPL_RUNNING;
      }
    }
    else if (implRun.isFailed())
    {
      final DesignState synthState = computeSynthState(ad);
      if (implRun.isStaleWithReasons(m_project, ad) || synthState == DesignState.SYNTH_STALE)
      {
        state = (synthState==DesignState.SYNTH_STALE) ? DesignState.SYNTH_IMPL_STALE : DesignState.IMPL_STALE;
      }
      else if (implRun.isLatestStepCurrent())
      {
        state = DesignState.BITGEN_FAILED;
      }
      else 
      {
        state = DesignState.IMPL_FAILED;
      }
    }
    else if (implRun.isDone())
    {
      final DesignState synthState = computeSynthState(ad);
      if (implRun.isStaleWithReasons(m_project, ad) || synthState == DesignState.SYNTH_STALE)
      {
        state = (synthState==DesignState.SYNTH_STALE) ? DesignState.SYNTH_IMPL_STALE : DesignState.IMPL_STALE;
      }
      else
      {
        if (implRun.isLatestStepCurrent())
        {
          state = DesignState.BITGEN_DONE;
        }
        else
        {
          // synthState cannot be SYNTH_STALE on this branch because that case is handled above, so
          // this always gives IMPLEMENTED.
          state = (synthState==DesignState.SYNTH_STALE) ? DesignState.SYNTH_IMPL_STALE : DesignState.IMPLEMENTED;
        }
      }
    }
    
    return state;
  }

  /**
   * Done is checked before failed. A stale finished or failed run reports SYNTH_STALE.
   */
  private DesignState computeSynthState(StaleReasons ad)
  {
    DesignState state = DesignState.NONE;
    final ExperimentRun synthRun = m_project.getCurrentExperimentRun();
    if (synthRun == null)
    {
      return state;
    }
    
    if (synthRun.isRunning())
    {
      state = DesignState.SYNTH_RUNNING;
    }
    else if (synthRun.isDone())
    {
      state = synthRun.isStaleWithReasons(m_project, ad) ? DesignState.SYNTH_STALE : DesignState.SYNTHESIZED;
    }
    else if (synthRun.isFailed())
    {
      state = synthRun.isStaleWithReasons(m_project, ad) ? DesignState.SYNTH_STALE : DesignState.SYNTH_FAILED;
    }
    
    return state;
  }

  /**
   * Must be called only once. A second call would dereference the cleared timer.
   */
  public void cleanup()
  {
    stateTimer.stop();  
    stateTimer = null;  
    HTclEventBroker.sharedInstance().removeListener(this);
  }
}
