package ui.views.crossprobe;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import ui.MainWindow;
import ui.PlanAhead;
import ui.data.common.ProjectSettings;
import ui.data.coregen.CoreGenService;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.MsgMgrHandlesIterator;
import ui.data.design.DesignFactory;
import ui.data.design.DesignGroup;
import ui.data.experiment.ExperimentMsgHandleIter;
import ui.data.experiment.ExperimentRun;
import ui.frmwork.Preferences;
import ui.frmwork.debug.MessageManager;
import ui.frmwork.debug.MessageSourceHandle;
import ui.frmwork.debug.Status;
import ui.project.Design;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.utils.collection.couples.Pair;
import ui.views.ViewContext2;
import ui.views.packager.IpPackagerView;
import ui.views.packager.PackagerStep;
import ui.views.project.FileManager;

/**
 * A class that is responsible for determining which set of message handles to display
 * messages for depending on context state and user selection
 */
class ActiveMsgManager {
  
  
  /**
   * Used as the source object of the sim handle pair, so that pair can be told apart from runs and
   * designs.
   */
  public final static String ISIM_NAME = "ISim"; //$NON-NLS-1$
  /**
   * Source object of every pair built in HANDLE_LIST mode.
   */
  public final static String HANDLE_NAME = "HANDLE"; //$NON-NLS-1$
  
  //Widget state for determining which messages to display:
  private boolean showUnsuppressedMsgs = true;
  /**
   * These defaults, and the one above, are used as they are in HANDLE_LIST mode; other modes
   * overwrite them from the preferences in the constructor.
   */
  private boolean showSuppressedMsgs       = false;
  private boolean showUnmodifiedSeverityMsgs = true;
  private boolean showModifiedSeverityMsgs   = true;
  
  //A timer to trigger updates:
  private HTimer msgTimer;

  //Master connection to the project
  private Project m_project;

  //The project's handle:
  private MessageSourceHandle projectHandle;
  
  //Listener that is updated with handles and message filter changes
  private FetchableView listener;
  
  // The experiment run, if only using a single run:
  private ExperimentRun experiment;
  
  //Scope that determines which handles are collected
  private MsgScope mode;
  
  // A collection of run(s)/handle(s) pairs when mode is 'RUN' and experiment is not null
  private ArrayList runPairs = new ArrayList();
  
  //A flag to use global message filter settings instead of local ones
  private static boolean globalFlag = false;
  
  //A flag to indicate whether or not a 'groupRun' option should be visible to end-user:
  private boolean hasGroupedRuns;
  /** Set from beginRefresh until endRefresh, while the message view rebuilds its tree. */
  private boolean refreshing;
  /** Set while the messages of the handles are fetched again. */
  private boolean loading;
  
  // Used in 'HANDLE_LIST' mode, this is a collection of handles:
  private ArrayList handleList;

  /**
   * Constructor for the active msg manager.
   * @param proj
   *          Project
   * @param mode
   *          MsgScope
   * @param listener 
   *          A listener for the fetchable handles portion of this object. */
  ActiveMsgManager(Project proj, MsgScope mode,  FetchableView listener) {
    // The project must be non-null; its message handle is read once here and kept for the life of
    // this object.
    m_project = proj;
    projectHandle = m_project.getMessageHandle();
    this.listener = listener;
    this.mode = mode;
    // HANDLE_LIST views keep the field defaults and never read the shared preferences, so their
    // filter choices stay separate from the other message views.
    boolean isHandleList = this.mode.equals( MsgScope.HANDLE_LIST );
    if (!isHandleList)
      showUnsuppressedMsgs = Preferences.getInstance().getPreference( "SHOW_UNSUPPRESSED_MSGS", showUnsuppressedMsgs ); //$NON-NLS-1$
    if (!isHandleList)
      showSuppressedMsgs = Preferences.getInstance().getPreference( "SHOW_SUPPRESSED_MSGS", showSuppressedMsgs ); //$NON-NLS-1$
    if (!isHandleList)
      showUnmodifiedSeverityMsgs = Preferences.getInstance().getPreference( "SHOW_UNMODIFIED_SEVERITY_MSGS", showUnmodifiedSeverityMsgs ); //$NON-NLS-1$
    if (!isHandleList)
      showModifiedSeverityMsgs = Preferences.getInstance().getPreference( "SHOW_MODIFIED_SEVERITY_MSGS", showModifiedSeverityMsgs ); //$NON-NLS-1$
  }//End ctor
  
  /**
   * A constructor that takes a list of handles to monitor for messages (mode is HANDLE_LIST)
   * @param proj
   *          Project
   * @param handles
   *          An array list of handles to monitor for messages.
   * @param listener
   *          Fetchable view   */
 ActiveMsgManager(Project proj, ArrayList handles, FetchableView listener) {
    // This constructor reads no preferences, so the filter flags stay at their field defaults.
    m_project = proj;
    projectHandle = m_project.getMessageHandle();
    this.listener = listener;
    mode = MsgScope.HANDLE_LIST;
    // The caller's list is kept, not copied: later changes to it show up in collectPairs, and
    // cleanup empties it.
    handleList = handles;
  }//End Ctor
  
  /**
   * Called to do this object's cleanup
   */
  public void cleanup(){
    // Stopped while msgTimer is still set, because stopTimer needs the reference to remove the
    // timer from the project.
    stopTimer();
    
    runPairs.clear();
    // runPairs is null from here on, so this must be the last call on the object; setExperiment
    // would fail on it.
    runPairs = null;
    msgTimer = null;
    listener = null;
    projectHandle = null;
    
    if ( handleList != null ){
      handleList.clear();
    }//End if
    handleList = null;
    
  }//End cleanup

  /** Marks whether the message view is refreshing. */
  public void setRefreshing(boolean refreshing) {
    this.refreshing = refreshing;
  }

  /** Marks whether the messages are being fetched again. */
  public void setLoading(boolean loading) {
    this.loading = loading;
  }

  /** Starts a refresh of the message view. */
  public void beginRefresh() {
    refreshing = true;
  }

  /** Ends a refresh of the message view: neither refreshing nor loading any more. */
  public void endRefresh() {
    refreshing = false;
    loading = false;
  }

  /** Reads the message handles of the run again (the run pairs of "run" mode). */
  public void loadHandles() {
    if (experiment != null) {
      setExperiment(experiment);
    }
  }

  /** Fetches the messages of every active handle again; clear updates the whole view. */
  public void refreshMessages(boolean clear) {
    loading = true;
    fireUpdate(clear);
  }

  /**
   * Sets the experiment to display messages for in "run" mode (updates run pairs in this 
   * scenario)
   * @param experiment The experiment to use.
   */
  void setExperiment(ExperimentRun experiment) {
    this.experiment = experiment;
    // Cleared first, so a null experiment leaves RUN mode with no pairs.
    runPairs.clear();
    if (experiment != null) {
      ExperimentMsgHandleIter handleIter = this.experiment.getMsgMgrHandles();
      while (handleIter.hasNext()) {
        MessageSourceHandle handle = handleIter.nextHandle();
        if( handle != null){
          Pair runPair = 
            new Pair(this.experiment, new MessageSourceHandle(handle) );
          runPairs.add(runPair);
        }//End if
      }//End while
    }//End if 
  }//End setExperiment

  /**
   * Returns the experiment set for 'run' mode, otherwise null is returned;
   * @return the set experiment 
   */
  ExperimentRun getExperiment() {
    return experiment;
  }


  /**
   * Returns the mode used when collecting active tabs
   * @return mode  
   */
  MsgScope getMode() {
    return mode;
  }


  /**
   * Called to notify listeners of the list of active pairs
   * @param update - True: update the view, false: Do not update the view
   */
  void fireUpdate(boolean update) {
    
    // The listener is always called on the event dispatch thread, and collectPairs runs there too.
    if (SwingUtilities.isEventDispatchThread()) {
      if (listener != null) {
        listener.startFetch( collectPairs( false ), update );
      }
    } else {
      // invokeAndWait blocks the caller until the update is done. If the wait is interrupted the
      // caller just returns and the queued update may still run later. An exception from the
      // listener is only printed.
      try {
        // The listener is checked again inside, since cleanup may have nulled it before this runs.
        SwingUtilities.invokeAndWait( () -> {
          if (listener != null) {
            listener.startFetch( collectPairs( false ), update );
          }
        } );
      } catch (InterruptedException e) {
      } catch (InvocationTargetException e) {
        e.printStackTrace();
      }
    }

  }//End fireUpdate

  /**
   * Stops the timer if its currently running or started 
   */
  void stopTimer() {
    if (msgTimer != null) {
      // Removed from the project before stopping. msgTimer is then nulled, so a second call does
      // nothing.
      m_project.removeTimer( msgTimer );
      msgTimer.stop();
      msgTimer = null;
    }
  }//End stopTimer

  /**
   * Start the timer.
   */
  void startTimer() {
    // Any running timer is replaced, so at most one timer of this object is registered with the
    // project.
    if( msgTimer != null ){
      stopTimer();
    }//End if 
    msgTimer = new MessageTimer( this, 1000, true, "ActiveMsgMonitor Process Messages Timer" ); //$NON-NLS-1$
    m_project.addTimer( msgTimer );    
  }//End startTimer

  /**
   * 
   * @return Return the message handle for this active runs manager
   */
  public MessageSourceHandle getProjectHandle() {
    return projectHandle;
  }//End getProjectHandle

  /**
   * Returns the list of object/handle pairs from the current active objects in the
   * project.
   * @param skipExperiments true to skip designs, open tabs, runs and sim sources
   * @return The collection of pairs
   *         The pairs contain a source object and its message handle.
   */
  public Collection collectPairs(boolean skipExperiments) {
    // Every call builds a new list, except RUN mode with an experiment set, where runPairs itself
    // is returned.
    ArrayList pairs = new ArrayList();
    // Reset on each call and set only by the synth run loop below, so isGroupedRun reflects the
    // last collectPairs call.
    hasGroupedRuns = false;
    
    /*
     * Note: In 'HANDLE_LIST' mode, we will simply monitor all the handles that the UI user has provided to us.
     */
    if( mode == MsgScope.ALL ){
      // Collect everything:
      
      //Collect project and latest open project handle list:
      pairs.add(new Pair(m_project,  projectHandle));
      // The load-failed handle becomes a second pair with the same project source.
      MessageSourceHandle handle = m_project.getLoadFailedHandle();
      if (handle != null) {
        pairs.add(new Pair(m_project, handle));
      }//End if
      
      // Collect runs without showing run groups:
      if( !skipExperiments && m_project.getDesignMgr() != null  && !HSystem.isLabtoolsStandaloneMode() ){

        // With this setting, designs come from the design list and are paired with their primary
        // fileset. Stale designs, and designs without a handle or fileset, are left out.
        if( ProjectSettings.isHsvElab2017Enabled() ){
          ArrayList<DesignFactory> designs = (ArrayList<DesignFactory>) m_project.getDesignMgr().getCurrentGraphs();
          for( DesignFactory design : designs ){
            if( design == null || design.getMessageHandle() == null || design.isStale() ){
              continue;
            }//End if
            if( design.getPrimaryFileset() != null ){
              pairs.add( new Pair( design.getPrimaryFileset(),  design.getMessageHandle() ) ); // The msg handle is in the DesignFactory(!)...
            }//End if
          }//End for
          
        } else {

          // Otherwise each design group is paired with its design factory's handle. Groups without
          // a factory or handle are left out.
          Iterator desigIter = m_project.getDesignMgr().getDesignGroups().iterator();
          while (desigIter.hasNext()) {
            DesignGroup group = (DesignGroup) desigIter.next();
            DesignFactory dempl = m_project.getDesignMgr().getGraph( group );
            if (dempl != null && dempl.getMessageHandle() != null) {
              pairs.add( new Pair( group, dempl.getMessageHandle() ) );
            }//End if
          }//End while
          
        }//End if else
      }//End if 
      

      // Collect the partition design groups:
      if( !skipExperiments && m_project.getPartitionMgr() != null  && !HSystem.isLabtoolsStandaloneMode() && !ProjectSettings.isHsvElab2017Enabled() ) {
        
        m_project.getDesignGraphMgr();

        // Partition groups look up their factory through the design manager, not the partition
        // manager.
        Iterator desigIter = m_project.getPartitionMgr().getRmFilesets().iterator();
        while (desigIter.hasNext()) {
          DesignGroup group = (DesignGroup) desigIter.next();
          DesignFactory dempl = m_project.getDesignMgr().getGraph( group );
          if (dempl != null && dempl.getMessageHandle() != null) {
            pairs.add( new Pair( group, dempl.getMessageHandle() ) );
          }//End if
        }//End while
      }//End if 
      

      // Get the currently open IP packager tabs:
      if (!skipExperiments) {
        addActiveTabPairs( pairs );
      }//End if
      
      // Iterating a CopyOnWriteArrayList works on a snapshot, so sessions added or removed
      // meanwhile do not break the loop.
      CopyOnWriteArrayList<Design> designs = (CopyOnWriteArrayList<Design>) m_project.getDesignSessions();
      Iterator<Design> iter = designs.iterator();
      
      while (iter.hasNext()) {

        Design design = iter.next();
        // Skip dummies without a design source and designs without a handle:
        if( (design.isDummy() && !design.hasDesignSource()) || design.getCurrentHandle() == null ){
          continue;
        }//End if
        
        // Designs with a design source are reported under the bd container:
        Object source = design.hasDesignSource() ? m_project.getBdMgr() : design;
        pairs.add( new Pair( source, design.getCurrentHandle() ) );
      }//End while

      // Collect coregen sources:
      CoreGenService coreSvc = m_project.getIpMgr();
      if (coreSvc != null) {
        MsgMgrHandlesIterator handleIter = coreSvc.createMsgHandlesIterator();
        while (handleIter.hasNext()) {
          // Every coregen handle is paired with the service itself as source.
          pairs.add( new Pair( coreSvc, handleIter
              .nextHandle() ) );
        }//End while
      }//End if

      //Now get all runs from the experiment manager:
      if (!skipExperiments) {
    	  
        //Current last active run, add it if not null:
        ExperimentRun current = m_project.getCurrentExperimentRun();
        if (current != null) {
          // The current run may also be a synth run, and then its pairs appear twice; nothing
          // removes duplicates.
          addExperimentPairs( pairs, current );
        }//End if
        
        if( mode != MsgScope.RUN && m_project.getExperimentMgr() != null ) {
          ArrayList<ExperimentRun> synthRuns = (ArrayList<ExperimentRun>) m_project.getExperimentMgr().getSynthRuns();
          Iterator<ExperimentRun> iterator = synthRuns.iterator();
          while (iterator.hasNext()) {
            ExperimentRun aRun = iterator.next();
            addExperimentPairs( pairs, aRun );
            // True only if at least one synth run exists.
            hasGroupedRuns = true;
          }//End while
        }//End if

        
        // Add the experiment (sim) runs:
        ExperimentRun simRun = m_project.getSimExperimentRun();
        if( simRun != null ){
          addExperimentPairs(pairs, simRun);
        }//End if
        
        //Collect the child runs in a PR flow project:
        if( m_project.isPrFlowProject() && simRun != null ){
        	ArrayList<ExperimentRun> synthRuns = simRun.getChildRuns(m_project);
        	for (ExperimentRun synth :synthRuns){
        		addExperimentPairs(pairs, synth);
        	}//End for

        }//End if
        
        //Collect any sim sources (requires run) from project tab:
        MessageSourceHandle simHandle = m_project.getSimMessageHandle();
        if (simHandle != null) {
          // Sim sources are paired with the ISIM_NAME string rather than a run object.
          pairs.add( new Pair( ISIM_NAME, simHandle ) );
        }//End if
      }//End if
      
    } else if (mode == MsgScope.RUN && experiment != null) {
      
      // skipExperiments gives an empty list. Otherwise the live runPairs list is returned, so a
      // later setExperiment changes what the caller holds.
      if (skipExperiments)
        return pairs;

      // Return the run with its generated handles: 
      return runPairs;
    }  else if(mode == MsgScope.HANDLE_LIST && handleList != null ){ 
      //Return the handle(s) we were created with:
      for( Iterator i = handleList.iterator();
           i.hasNext(); ){
        
        // Every element must be a MessageSourceHandle, or the cast throws.
        MessageSourceHandle source = (MessageSourceHandle)i.next();
        pairs.add( new Pair( HANDLE_NAME, source  ) );
        
      }//End for
      return pairs;
    }//End if
    
    // Reached by RUN mode without an experiment, HANDLE_LIST without a list and any other scope;
    // all of these return an empty list.
    return pairs;
  }//End collectPairs


  /**
   * Adds all currently open IP packager tabs to the collection of handles to display messages for:
   * @param pairs  The collection
   */
  private void addActiveTabPairs( ArrayList pairs ){
    
    //Currently open tabs:
    MainWindow mw = PlanAhead.sharedInstance().getMainWindow(m_project);
    // A missing window, tab or workspace means no packager pairs are added.
    if( mw != null ){

      ViewContext2 tab = mw.getActiveProjectTab();
      if( tab != null ){

        FileManager panel = tab.getProjectWorkspace();
        if( panel == null ){
          return;
        }//End if
        
        // Every open view must be an IpPackagerView. The generic cast is not checked per element,
        // so another type fails inside the loop.
        ArrayList<IpPackagerView> tabs = (ArrayList<IpPackagerView>)panel.getIpPackagerViews();
        for( IpPackagerView view : tabs ){
          if( view == null ){
            continue;
          }//End if
          
          final IPComponentDefinition def = view.getCurrentIp();
          if( def != null ){
            // Adds one pair per packager step whose wizard enum is not -1. The source is the step
            // found again from that enum, and the handle is the IP's handle for that step.
            for( PackagerStep tab1 : PackagerStep.values() ){
              if( tab1.getWizardEnum() != -1 ){
                Pair pair = new Pair( PackagerStep.fromWizardEnum( tab1.getWizardEnum() ), def.getMessageHandle( tab1.getWizardEnum() ) );
                pairs.add( pair );
              }//End if
            }//End for
          }//End if
        }//End for
      }//End if
    }//End if
    
  }//End addActiveTabPairs

  /**
   * Add the experiment runs and its associated handles to the collection of handle/run tab 
   * pairs.
   * @param pairs 
   *        The collection of pairs to add the handles to.
   * @param exp
   *        The ExperimentRun to add to the list, if the current mode is not run or the experiment
   *        being used.
   */
  private void addExperimentPairs( ArrayList pairs, ExperimentRun exp) {
    // In RUN mode only the selected experiment contributes, through the copied handles in
    // runPairs, and other runs add nothing. Outside RUN mode the run's own handles are added, with
    // nulls skipped.
    if( mode == MsgScope.RUN && experiment != null
        && experiment.equals( exp )) {
      pairs.addAll( runPairs );
    } else  if( mode != MsgScope.RUN )  {
      ExperimentMsgHandleIter handleIter = exp.getMsgMgrHandles();
      while (handleIter.hasNext()) {
        MessageSourceHandle handle = handleIter.nextHandle();
        if( handle != null){
          Pair runPair = new Pair(exp, handle );
          pairs.add(runPair);
        }//End if
      }//End while
    }//End if
    
  }//End addExperimentPairs


  /**
   * Interface used to reset all active handles */
  public void resetAll() {
    // Resets every handle that collectPairs(false) reports in the current mode.
    Collection handles = collectPairs( false );
    resetHandles( handles );
  }//End resetAll

  /**
   * Resets all the BD design handles at once.
   */
  public void resetActiveRuns() {
    // Only sessions with a design source and a current handle are reset. These are the ones
    // collectPairs reports under the bd manager.
    ArrayList pairs = new ArrayList();

    Iterator<Design> iter = m_project.getDesignSessions().iterator();
    while ( iter.hasNext() ){
      Design design = iter.next();
      if( design.hasDesignSource() ){
        if( design.getCurrentHandle() != null ){
          pairs.add( new Pair( m_project.getBdMgr(), design.getCurrentHandle() ) );
        }//End if
      }//End if
    }//End while
    
    resetHandles( pairs );
  }//End resetActiveRuns
  
  
  /**
   * Reset the given experiment's msg handles:
   * @param exp The experiment to reset messages for
   */
  public void resetExperiment(ExperimentRun exp){
    ArrayList handles = new ArrayList();
    // Follows the RUN mode rule of addExperimentPairs, so in RUN mode any run but the selected one
    // resets nothing.
    addExperimentPairs( handles, exp);
    resetHandles( handles );
  }//End resetExperiment
  
  
 /**
  * Reset the runs that are marked for runnable synthesis:
  */
  public void resetMarkedRuns(){
    ArrayList toRn = new ArrayList();
    // Needs an experiment manager. Non-synthesis runs are skipped, and a synthesis run is reset if
    // it is the current run or runnable.
    Iterator<ExperimentRun> iter = m_project.getExperimentMgr().iterateRuns();
    while( iter.hasNext() ){
      ExperimentRun run = iter.next();
      if( !run.isSynthesisRun() ){
        continue;
      }else if( run.equals( m_project.getCurrentExperimentRun() ) ){
        addExperimentPairs( toRn, run );
      }else if( run.isRunnable() ){
        addExperimentPairs( toRn, run );
      }//End if elsif
    }//End while
    resetHandles( toRn );
  }//End resetMarkedRuns
 
  
  /**
   * Resets the list of message handles, for each handle's source, based on
   * the collection of pair(s).
   * @param pairs The collection of 'obj1' sources and MessageSourceHandle(s)
   */
  private void resetHandles( Collection pairs) {
    Iterator handles = pairs.iterator();
    while (handles.hasNext()) {
      Pair pair = (Pair) handles.next();
      // The second object of every pair must be a non-null MessageSourceHandle.
      MessageSourceHandle handle = (MessageSourceHandle) pair.getObj2();
      if( MessageManager.isDebugLogging() )
        HSystem.out("ACTIVE MSGMGR - RESET " + MessageManager.describeHandle( handle )  //$NON-NLS-1$
            + " OBJ: " + pair.getObj1().toString()); //$NON-NLS-1$
      handle.reset();
    }//End while
  }//End resetHandles

  /**
   * Finds the Status whose name matches the given severity
   * @param code
   *          MessageSeverity
   * @return the matching Status, or null if none matches */
  public static Status findTypeByName(MessageSeverity code) {
    Status found = null;
    // Returns the first match in declaration order, or null if no Status name maps to the
    // severity.
    for (Status toMatch : Status.values()) {
      if( MessageSeverity.fromName( toMatch.getName() ) == code ){
        found = toMatch;
        break;
      }//End if
    }//End for
    return found;
  }//End findTypeByName


  /**
   * Set if global filter settings should be used.
   * @param gflag -- True use global settings, false don't.
   */
  public static void setGlobalFlag(boolean gflag) {
    // Static, so the flag is shared by every instance.
    globalFlag = gflag;
  }//End setGlobalFlag

  /**
   * Checks if global filter settings are used.
   * @return True global settings are used, false they are not.
   */
  public static boolean isGlobalFlag() {
    return globalFlag;
  }//End isGlobalFlag

  /**
   * Return if a 'group' run option should be enabled in the UI.
   * @return True group option is enabled, false it is not. */
  public boolean isGroupedRun(){
    // Reflects the last collectPairs call.
    return hasGroupedRuns;
  }//End isGroupedRun

  /**
   * Returns true if unsuppressed messages should be shown, false if unsuppressed 
   * messages should not be shown 
   */
  public boolean isShowUnsuppressedMsgs() {
    return showUnsuppressedMsgs;
  }//End isShowUnsuppressedMsgs

  /**
   * Returns true if suppressed messages should be shown, false if suppressed
   * messages should not be shown 
   */
  public boolean isShowSuppressedMsgs() {
    return showSuppressedMsgs;
  }//End isShowSuppressedMsgs

  /**
   * Returns true if unmodified messages should be shown, false if unmodified
   * messages should not be shown
   */
  public boolean isShowUnmodifiedSeverityMsgs() {
    return showUnmodifiedSeverityMsgs;
  }//End isShowUnmodifiedSeverityMsgs

  /**
   * Returns true if modified messages should be shown, false if modified
   * messages should not be shown 
   */
  public boolean isShowModifiedSeverityMsgs() {
    return showModifiedSeverityMsgs;
  }//End isShowModifiedSeverityMsgs
  
  /**
   * Set to display unsuppressed messages.
   * @param showUnsuppressedMsgs
   */
  public void setShowUnsuppressedMsgs(boolean showUnsuppressedMsgs) {
    this.showUnsuppressedMsgs = showUnsuppressedMsgs;
  }//End setShowUnsuppressedMsgs

  /**
   * Set to display suppressed messages.
   * @param showSuppressedMsgs
   */
  public void setShowSuppressedMsgs(boolean showSuppressedMsgs) {
    this.showSuppressedMsgs = showSuppressedMsgs;
  }//End setShowSuppressedMsgs

  /**
   * Called to set if unmodified severity messages should be shown.
   * @param showUnmodifiedSev
   */
  public void setShowUnmodifiedSeverityMsgs(boolean showUnmodifiedSev) {
    this.showUnmodifiedSeverityMsgs = showUnmodifiedSev;
  }//End setShowUnmodifiedSeverityMsgs
  
  /**
   * Set's the modified severity show/hide option for messages.
   * @param modifiedSeverityMsgs when true modifed severity messages are shown, when
   *        false they are not. 
   */
  public void setShowModifiedSeverityMsgs(boolean modifiedSeverityMsgs) {
    this.showModifiedSeverityMsgs = modifiedSeverityMsgs;
  }//End setShowModifiedSeverityMsgs

  /**
   * Sets the option for showing unmodified messages and saves it as a preference.
   * This is only saved if the tree panel is not in the "HANDLE_LIST" mode.
   * @param save
   */
  public void saveUnmodifiedSeverityPref(boolean save) {
    //Do not save preference if this is in "HANDLE_LIST" mode:
    if( !mode.equals( MsgScope.HANDLE_LIST ) ){
      Preferences.getInstance().setPreference( "SHOW_UNMODIFIED_SEVERITY_MSGS", save );
    }//End if
    // The in-memory flag changes in every mode; only the saving to preferences depends on the
    // mode.
    setShowUnmodifiedSeverityMsgs( save );
  }//End saveUnmodifiedSeverityPref

  /**
   * Sets the option for showing modified messages and saves it as a preference.
   * @param save
   */
  public void saveModifiedSeverityPref(boolean save) {
    //Do not save preference if this is in "HANDLE_LIST" mode:
    if( !mode.equals( MsgScope.HANDLE_LIST ) ){
        Preferences.getInstance().setPreference( "SHOW_MODIFIED_SEVERITY_MSGS", save );
    }//End if
    setShowModifiedSeverityMsgs( save );
  }//End saveModifiedSeverityPref

  /**
   * Sets the option for showing suppressed messages and saves it as a preference.
   * @param save true to show, false otherwise
   */
  public void saveSuppressedPref(boolean save) {
    //Do not save preference if this is in "HANDLE_LIST" mode:
    if( !mode.equals( MsgScope.HANDLE_LIST ) ){
      Preferences.getInstance().setPreference( "SHOW_SUPPRESSED_MSGS", save );
    }//End if
    setShowSuppressedMsgs( save );
  }//End saveSuppressedPref

  /**
   * Sets the option for showing unsuppressed messages and saves it as a preference.
   * @param save true to show, false otherwise
   */
  public void saveUnsuppressedPref(boolean save) {
    //Do not save preference if this is in "HANDLE_LIST" mode:
    if( !mode.equals( MsgScope.HANDLE_LIST ) ){
      Preferences.getInstance().setPreference( "SHOW_UNSUPPRESSED_MSGS", save );
    }//End if
    setShowUnsuppressedMsgs( save );
  }//End saveUnsuppressedPref
  
}//End class
