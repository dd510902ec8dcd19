/*
 * Wraps a process-wide native experiment manager, reached through getInstance, and exposes its
 * flows, run strategies, report strategies and statistic specs as Java lists built from native
 * iterators. Most queries filter those iterators by enabled, licensed or user-defined state, and
 * each call walks the native data again instead of keeping copies; only the statistic specs are
 * cached. Run queries read a Project's own experiment manager and filter its runs by synthesis or
 * floorplan state. Strategy and report-strategy creation, copying and deletion go through native
 * calls and notify listeners on a global dispatcher, while separate dispatchers kept per Project
 * carry project-scoped events. Default flows are remembered in Preferences, under one key for
 * synthesis and one for implementation.
 */
package ui.data.experiment;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import ui.data.common.NativeObject;
import ui.data.design.DesignGroup;
import ui.data.device.DeviceInfo2;
import ui.frmwork.Preferences;
import ui.frmwork.event.EventDispatcher;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.project.Design;
import ui.project.Project;
import ui.project.projecti;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;

// Manages the experiment-related flows, strategies and runs at the global level.
//
public class ExperimentManager extends NativeObject
{
   /**
    * Joins a report spec's display name to its step name in applyReportDisplayNames, giving for
    * example "Timing Summary - " followed by the step name.
    */
   public static String SEPARATOR = " - ";

   // Singleton
   private static ExperimentManager instance = null;

   /**
    * A table of projectEventCenters contains each project's event dispatchers.
    */
   private HashMap projectEventCenters = new HashMap();
   /**
    * Preference keys under which setDefaultFlow stores, and getDefaultFlow reads, the
    * URL-converted name of the chosen synthesis or implementation flow.
    */
   public static final String IMPL_FLOW_NAME = "IMPL_FLOW_11.1";
   public static final String SYNTH_FLOW_NAME = "SYNTH_FLOW_11.1";

   /**
    * Global dispatcher for strategy and report-strategy events; project-scoped events go through
    * the per-Project dispatchers in projectEventCenters instead.
    */
   private EventDispatcher eventCenter = new EventDispatcher();

   /**
    * Null until the first getStatSpecs call fills it; after that the same Vector is returned and
    * is not reloaded, so specs the native side adds later are not seen through it.
    */
   private Vector cachedStatSpecs;

   /**
    * Wraps the native pointer returned by ExpMgr_getGlobal; it is private so that only getInstance
    * creates the wrapper.
    */
   private ExperimentManager(long ctor)
   {
      super(ctor);
   }

   /**
    * Copies every spec from a fresh native iterator into a new Vector, keeping iterator order.
    */
   private void loadStatSpecs() {
      cachedStatSpecs = new Vector();
      for (ExperimentStatSpecIter specIter = getStatSpecIterator();
           specIter.hasNext();)
      {
         cachedStatSpecs.add(specIter.nextStatSpec());
      }
   }

   // Get the singleton instance.
   public static synchronized ExperimentManager getInstance()
   {
      // Synchronized so that concurrent first calls create a single wrapper; in labtools
      // standalone mode nothing is created and null is returned.
      if (instance == null && !HSystem.isLabtoolsStandaloneMode())  {
         long ctor = xperimenti.ExpMgr_getGlobal();
         instance = new ExperimentManager(ctor);
      }
      return instance;
   }

   /**
    * Counts every native flow, including legacy, disabled and unlicensed ones that getEnabledFlows
    * leaves out.
    */
   int getFlowCount() {
      return xperimenti.ExpMgr_flowCount(this.m_cPtr);
   }

   /**
    * Each call creates a new native iterator, so every caller walks the flow list from the start.
    */
   public ExpFlowIter getFlowIterator() {
      long iter = xperimenti.ExpMgr_createFlowIter(this.m_cPtr);
      return new ExpFlowIter(iter);
   }

   // ui.data.experiment.ExperimentFlow collection
   public ArrayList getEnabledFlows() {
      // Keeps a flow only if it is not legacy, is enabled and is licensed, in native iteration
      // order; an empty list means no flow passes all three checks.
      ArrayList result = new ArrayList();

      ExpFlowIter i1 = getFlowIterator();
      while (i1.hasNext()) {
         ExperimentFlow flow = i1.nextStep();
         if (!flow.isLegacy() && flow.isEnabled() && flow.isLicensed()) {
            result.add(flow);
         }
      }
      return result;
   }

   // Get the ui.data.experiment.ExperimentFlow collection enabled for the specified flow type.
   public ArrayList getFlowsForType(int type) {
      // Applies the same three checks as getEnabledFlows plus supportsFlowType, which is evaluated
      // first.
      ArrayList result = new ArrayList();

      ExpFlowIter i1 = getFlowIterator();
      while (i1.hasNext()) {
         ExperimentFlow flow = i1.nextStep();
         if (flow.supportsFlowType(type) && !flow.isLegacy() && flow.isEnabled() && flow.isLicensed()) {
            result.add(flow);
         }
      }
      return result;
   }

   // Checks if the specified ui.data.experiment.ExperimentFlow is in this collection
   public boolean containsFlow(ExperimentFlow f) {
      // Rebuilds the enabled list on every call and compares using ExperimentFlow.equals, so the
      // answer follows the current native state.
      return getEnabledFlows().contains(f);
   }

   // Return the corresponding ui.data.experiment.ExperimentFlow object from this collection, or the given flow
   public ExperimentFlow findEquivalentFlow(ExperimentFlow flow) {
      // Accepts the flow itself when it is among the enabled flows, then falls back to the first
      // enabled flow with the same name; if neither matches, the argument is returned, so a
      // non-null argument never yields null.
      if (containsFlow(flow))
         return flow;

      String name = flow.getName();
      for (Iterator iter = getEnabledFlows().iterator(); iter.hasNext(); ) {
         ExperimentFlow f = (ExperimentFlow)iter.next();
         if (f.getName().equals(name))
            return f;
      }

      return flow;
   }

   // Returns the strategy count of the specified ui.data.experiment.ExperimentFlow
   public int getStrategyCount(ExperimentFlow flow) {
      // Counts the flow's native strategies whether enabled or not; the list methods use it only
      // as an initial capacity.
      return xperimenti.ExpMgr_strategyCount(this.m_cPtr, flow.getCPtr());
   }

   public ExperimentStrategyIter getStrategyIterator(ExperimentFlow flow) {
      long iter = xperimenti.ExpMgr_createStrategyIter(this.m_cPtr, flow.getCPtr());
      return new ExperimentStrategyIter(iter);
   }

   // ui.data.experiment.ExperimentStrategy collection
   public ArrayList getEnabledStrategies(ExperimentFlow flow) {
      // The capacity is the full native count, which can exceed the number of enabled strategies
      // kept.
      ArrayList result = new ArrayList(getStrategyCount(flow));

      ExperimentStrategyIter i1 = getStrategyIterator(flow);
      while (i1.hasNext()) {
         ExperimentStrategy flowStrategy = i1.nextStrategy();
         if (flowStrategy.isEnabled()) {
            result.add(flowStrategy);
         }
      }
      return result;
   }

   // Returns the non-template ui.data.experiment.ExperimentStrategy collection
   public ArrayList getEnabledNonTemplateStrategies() {

      // Walks every enabled flow and keeps its strategies flow by flow, so the result is grouped
      // by flow in flow order.
      ArrayList flows = getEnabledFlows();
      ArrayList result = new ArrayList(20);

      for (Iterator i = flows.iterator(); i.hasNext();) {
         ExperimentFlow flow = (ExperimentFlow)i.next();
         ArrayList flowStrategies = new ArrayList(getStrategyCount(flow));
   
         ExperimentStrategyIter i1 = getStrategyIterator(flow);
         while (i1.hasNext()) {
            ExperimentStrategy flowStrategy = i1.nextStrategy();
            // A strategy is kept only when it is neither user-defined nor disabled.
            if ((flowStrategy.isUserDefined()) || (!flowStrategy.isEnabled())) {
               continue;
            }
            flowStrategies.add(flowStrategy);
         }

         // add strategies of this flow
         result.addAll(flowStrategies);
      }

      return result;
   }

   // Returns the enabled ui.data.experiment.ExperimentStrategy collection
   public ArrayList getAllEnabledStrategies() {

      // Works like getEnabledNonTemplateStrategies but keeps user-defined strategies too; only
      // disabled ones are dropped.
      ArrayList flows = getEnabledFlows();
      ArrayList result = new ArrayList(30);

      for (Iterator i = flows.iterator(); i.hasNext();) {
         ExperimentFlow flow = (ExperimentFlow)i.next();
         ArrayList flowStrategies = new ArrayList(getStrategyCount(flow));
   
         ExperimentStrategyIter i1 = getStrategyIterator(flow);
         while (i1.hasNext()) {
            ExperimentStrategy flowStrategy = i1.nextStrategy();
            if (!flowStrategy.isEnabled())
               continue;
            flowStrategies.add(flowStrategy);
         }

         // add strategies of this flow
         result.addAll(flowStrategies);
      }

      return result;
   }

   // ui.data.experiment.Strategy collection
   public ArrayList getAllReportStrategies() {
      // Collects every report strategy of every enabled flow, with no enabled or user-defined
      // filter.
      ArrayList flows = getEnabledFlows();
      ArrayList result = new ArrayList();
      for (Iterator i = flows.iterator(); i.hasNext();) {
         ExperimentFlow flow = (ExperimentFlow)i.next();
         ArrayList flowStrategies = new ArrayList();
   
         ExpReportStrategyIterator i1 = getReportStrategyIterator(flow);
         // getReportStrategyIterator returns null when the native side gives no iterator; that
         // flow then contributes nothing.
         while (i1 != null && i1.hasNext())
            flowStrategies.add(i1.nextStrategy());

         // add strategies of this flow
         result.addAll(flowStrategies);
      }

      return result;
   }


   // Returns ise ui.data.experiment.ExperimentFlow or null
   public ExperimentFlow getIseFlow() {
      // Matches getName against the literal "ISE", among enabled flows only.
      ArrayList flows = getEnabledFlows();
      for (Iterator i = flows.iterator(); i.hasNext();) {
         ExperimentFlow flow = (ExperimentFlow)i.next();
         if (flow.getName().equals("ISE"))
            return flow;
      }
      return null;
   }

   // Returns ise ui.data.experiment.ExperimentStrategy or null
   public ExperimentStrategy getIseStrategy() {
      // Searches only enabled strategies that are not user-defined, so a user-defined strategy of
      // the "ISE" flow is never returned.
      ArrayList strategies = getEnabledNonTemplateStrategies();
      for (Iterator i = strategies.iterator(); i.hasNext();) {
         ExperimentStrategy strategy = (ExperimentStrategy)i.next();
         if (strategy.getFlow().getName().equals("ISE"))
            return strategy;
      }
      return null;
   }

   // ____________ ui.data.experiment.ExperimentStrategy Imp by FLOW __________
   // __________________________________________________________________________

   public boolean isUniqueStrategyName(ExperimentFlow flow, String name) {
      // Uniqueness is decided natively, within the given flow only.
      return xperimenti.ExpMgr_isUniqueStrategyName(this.m_cPtr, flow.getCPtr(), name);
   }

   public boolean isFlowSupported(ExperimentFlow flow) {
      return xperimenti.ExpMgr_isFlowSupported(this.m_cPtr, flow.getCPtr());
   }

   /** The supported flow that stands for the given one (a flow of this release for an older flow) */
   public ExperimentFlow getSupportedFlow(ExperimentFlow flow) {
      return new ExperimentFlow(xperimenti.ExpMgr_getSupportedFlow(this.m_cPtr, flow.getCPtr()));
   }

   public ExperimentStrategy createStrategy(ExperimentFlow flow, String name, String description)
   {
      // The native call creates the strategy under the given name; if the wrapper reports it
      // disabled, null is returned before any description is set or any listener is told.
      long cObj = xperimenti.ExpMgr_createStrategy(this.m_cPtr, flow.getCPtr(), name);
      ExperimentStrategy strategy = new ExperimentStrategy(cObj);
       if (!strategy.isEnabled())
           return null;


      // The description is set only when Strings.isValid accepts it; otherwise the native default
      // is left in place.
      if (Strings.isValid(description))
         strategy.setDescription(description);

      // fire an event
      fireEvent(new FrameworkEvent(154, this, strategy));

      return strategy;
   }

   // Copies the item; the copy is not returned
   public ExperimentStrategy copyStrategy(ExperimentItem expItem, String name) {
       // Dispatches on the runtime type and ignores items of any other type; null is returned in
       // every case.
       if(expItem instanceof ExperimentStrategy) {
           copyStrategy((ExperimentStrategy)expItem, name);                   
       }  else if(expItem instanceof ui.data.experiment.Strategy) {
           copyReportStrategy((ui.data.experiment.Strategy)expItem, name);
       }
       
       return null;
   }
   
   public ExperimentStrategy copyStrategy(ExperimentStrategy strategy, String name) {
      // Follows the same rule as createStrategy: a disabled copy yields null and no event,
      // otherwise listeners receive the same event id that createStrategy fires.
      long cObj = xperimenti.ExpMgr_copyStrategy(this.m_cPtr, strategy.getCPtr(), name);
      ExperimentStrategy newStrategy = new ExperimentStrategy(cObj);
      if (!newStrategy.isEnabled())
          return null;

      fireEvent(new FrameworkEvent(154, this, newStrategy));
      return newStrategy;
   }

   public void deleteStrategy(ExperimentItem expItem) {
       // Dispatches on the runtime type; items of any other type are ignored.
       if(expItem instanceof ExperimentStrategy) {
           deleteStrategy((ExperimentStrategy)expItem);                      
       }  else if(expItem instanceof ui.data.experiment.Strategy) {
           deleteReportStrategy((ui.data.experiment.Strategy)expItem);
       }

   }
   
   /**
    * The event goes out before the native delete, so listeners receive the strategy while its
    * native object still exists.
    */
   public void deleteStrategy(ExperimentStrategy strategy) {
      // fire an event
      fireEvent(new FrameworkEvent(155, this, strategy));

      xperimenti.ExpMgr_deleteStrategy(this.m_cPtr, strategy.getCPtr());
   }

   public void renameStrategy(ExperimentItem expItem, String newName) {
       // Dispatches on the runtime type; items of any other type are ignored.
       if(expItem instanceof ExperimentStrategy) {
           renameStrategy((ExperimentStrategy)expItem, newName);                   
       }  else if(expItem instanceof ui.data.experiment.Strategy) {
           renameReportStrategy((ui.data.experiment.Strategy)expItem, newName);
       }
   }

   public void renameStrategy(ExperimentStrategy strategy, String newName) {
      // No event is fired for a rename, unlike create, copy and delete.
      xperimenti.ExpMgr_renameStrategy(this.m_cPtr, strategy.getCPtr(), newName);
   }

   public boolean hasEquivalentStrategy(ExperimentStrategy strategy) {
      // A null strategy yields false without a native call.
      if (strategy == null)
         return false;

      return xperimenti.ExpMgr_hasEquivalentStrategy(this.m_cPtr, strategy.getCPtr());
   }


   // ____________ ExperimentStatSpec ___________________________________________
   // __________________________________________________________________________

   public ExperimentStatSpecIter getStatSpecIterator() {
      // Creates a new native iterator on each call, separate from the cached list that
      // getStatSpecs returns.
      long iter = xperimenti.ExpMgr_createStatSpecIter(this.m_cPtr);
      return new ExperimentStatSpecIter(iter);
   }

   // Returns ExperimentStatSpec by statType
   public ExperimentStatSpec findStatSpec(int statType) {
      // Walks a fresh iterator rather than the cache and returns the first spec whose stat type
      // matches, or null when none does.
      ExperimentStatSpec spec = null;

      ExperimentStatSpecIter iter = getStatSpecIterator();
      while (iter.hasNext()) {
         ExperimentStatSpec statSpec = iter.nextStatSpec();
         if (statSpec.getStatType() == statType) {
            spec = statSpec;
            return spec;
         }
      }

      return spec;
   }

   // ____________ Events_ ______________________________________________________
   // __________________________________________________________________________

   public void addEventListener(FrameworkEventListener listener) {
      // Listeners added here receive everything passed to fireEvent, including the strategy
      // events, but not the per-project events.
      eventCenter.addListener(listener);
   }

   public void removeEventListener(FrameworkEventListener listener) {
      eventCenter.removeListener(listener);
   }
   
   public void fireEvent(FrameworkEvent event) {
      eventCenter.fireEvent(event);
   }

   /**
    * The project's dispatcher is created on first use, so adding a listener never fails for lack
    * of one.
    */
   public void addProjectEventListener(Project prj, FrameworkEventListener listener) {
      EventDispatcher center = getProjectEventCenter(prj);
      center.addListener(listener);
   }

   public void removeProjectEventListener(Project prj, FrameworkEventListener listener) {
      EventDispatcher center = getProjectEventCenter(prj);
      center.removeListener(listener);
   }

   /**
    * Notifies only listeners registered for this Project; if there are none, an empty dispatcher
    * is created and nobody is notified.
    */
   public void fireProjectEvent(Project prj, FrameworkEvent event) {
      EventDispatcher center = getProjectEventCenter(prj);
      center.fireEvent(event);
   }

   /**
    * Lazily creates one dispatcher per Project key in the HashMap, so later lookups with an equal
    * Project return the same dispatcher.
    */
   private EventDispatcher getProjectEventCenter(Project prj) {
      EventDispatcher center = (EventDispatcher)projectEventCenters.get(prj);
      if (center == null) {
         center = new EventDispatcher();
         projectEventCenters.put(prj, center);
      }
      return center;
   }

   /**
    * Cleans up the project's dispatcher and drops it; for a project that never had one, an empty
    * dispatcher is created and removed in the same call, and a later add or fire for that project
    * starts a new dispatcher.
    */
   public synchronized void removeProjectEventCenter(Project prj) {
      EventDispatcher center = getProjectEventCenter(prj);
      center.cleanup();
      projectEventCenters.remove(prj);
   }

   // ___________________________________________________________________________

   // Returns the ExperimentStrategyItem witch matches both strategyName and userDefined
   // or null if no such item found
   public ui.data.experiment.ExperimentStrategy findStrategy(ExperimentFlow flow, String strategyName, boolean userDefined) {

      // Scans the flow's native strategies in order and returns the first whose name and
      // user-defined flag both match.
      ExperimentStrategyIter i = getStrategyIterator(flow);
      while (i.hasNext()) {
         ExperimentStrategy strategy = i.nextStrategy();
         if (!strategy.isEnabled())
             return null;

         if (strategy.getName().equals(strategyName) && strategy.isUserDefined() == userDefined)
            return strategy;
      }

      return null;
   }

   // Returns the ExperimentStrategyItem witch matches by name only
   // or null if no such item found
   public ui.data.experiment.ExperimentStrategy findStrategyByName(ExperimentFlow flow, String strategyName) {
      // Matches by name alone, so the first strategy with that name is returned whether or not it
      // is user-defined.
      ExperimentStrategyIter i = getStrategyIterator(flow);
      while (i.hasNext()) {
         ExperimentStrategy strategy = i.nextStrategy();
         if (!strategy.isEnabled())
             return null;

         if (strategy.getName().equals(strategyName))
            return strategy;
      }

      return null;
   }

   public ExperimentStrategy getDefaultStrategy(ExperimentFlow flow) {
      // A zero native pointer means the flow has no default; a default that is disabled is also
      // reported as null.
      long ctor = xperimenti.ExpMgr_getDefaultStrategy(this.m_cPtr, flow.getCPtr());
      if (ctor == 0)
          return null;
      
      ExperimentStrategy strategy = new ExperimentStrategy(ctor);
      return strategy.isEnabled()?strategy:null;
   }

   // Returns the next implementation run name, like 'impl_N'
   // NOTE: this method does not consider the current run
   public String getNewRunName(Project prj, ExperimentRun currentRun) {
      // Delegates to getNextImplName with an empty list, so the result depends only on the
      // project's existing runs.
      return getNextImplName(prj, new ArrayList());
   }

   public String getNextImplName(Project project) {
      return getNextImplName(project, new ArrayList());
   }

   /**
    * Produces "impl_" followed by one more than the highest number used by a run name or by
    * unavailableNames; see generateUniqueName.
    */
   public String getNextImplName(Project project, ArrayList unavailableNames) {
      return generateUniqueName(project, "impl_", unavailableNames);
   }

   public String getNextSynthName(Project project) {
      return getNextSynthName(project, new ArrayList());
   }

   public String getNextSynthName(Project project, ArrayList unavailableNames) {
      return generateUniqueName(project, "synth_", unavailableNames);
   }

   public String generateUniqueName(Project project, String s, ArrayList names)
   {
       // Starting at 0 makes the first name end in 1 when no name uses the prefix.
       int next = 0;
       // Run names are appended to the caller's own list, so a list passed in grows by one entry
       // per run in the project.
       ArrayList runList = getRuns(project);
       for(Iterator i=runList.iterator(); i.hasNext(); ) {
           ExperimentRun run = (ExperimentRun)i.next();
           names.add(run.getName());
       }
       
       // Takes the largest integer after the prefix. With prefix "impl_" and names "impl_1",
       // "impl_3", "impl_x" and "synth_2": "impl_x" fails to parse and is skipped, "synth_2" lacks
       // the prefix, the maximum is 3, and the result is "impl_4". Gaps such as 2 are not reused.
       for (Iterator iter = names.iterator(); iter.hasNext(); ) {
         String runName = (String) iter.next();
         if (runName.startsWith(s)) {
            String remains = runName.substring(s.length());
            try {
               // A negative suffix such as "-5" parses, but it never raises next above 0.
               int used = Integer.parseInt(remains);
               next = Math.max(next, used);
            } catch(NumberFormatException exception) {}
         }
      }
      return s + String.valueOf(next+1);
   }

   // Returns runs array list
   public ArrayList getRuns(Project prj) {
      // Copies the runs of the project's own experiment manager in its iteration order; every run
      // query below builds on this list, so each call reads the project again.
      ArrayList runList = new ArrayList();
      Iterator runIter = prj.getExperimentMgr().iterateRuns();
      while(runIter.hasNext()) {
          runList.add((ExperimentRun) runIter.next());
      }
      
      return runList;
   }

   // Returns Collection of enabled ui.data.experiment.ExperimentStrategy. If 'filterUserDefined' is true, make sure the collection returned contains only the user defined strategy
   public Collection getStrategiesFiltered(ExperimentFlow flow, boolean filterUserDefined) {
      // With filterUserDefined false, every enabled strategy is kept; with true, only the enabled
      // user-defined ones are kept.
      ArrayList result = new ArrayList();

      ExperimentStrategyIter iter = getStrategyIterator(flow);
      while (iter.hasNext()) {
         ExperimentStrategy strategy = iter.nextStrategy();
         if (filterUserDefined && !strategy.isUserDefined())
            continue;
         if (!strategy.isEnabled())
            continue;
         result.add(strategy);
      }
      return result;
   }

   // Returns the enabled ui.data.experiment.ExperimentFlow witch matches by name only
   // or null if no such item found
   public ui.data.experiment.ExperimentFlow findFlowByName(String flowName) {
      // Compares the flow's toString rather than getName, and skips disabled flows but not legacy
      // or unlicensed ones.
      ExpFlowIter i = getFlowIterator();
      while (i.hasNext()) {
         ExperimentFlow f = i.nextStep();
         if (f.isEnabled() && f.toString().equals(flowName))
            return f;
      }

      return null;
   }

   public ui.data.experiment.ExperimentRun findSynthRunByName(Project project, String runName) {
      // A linear scan of the synthesis runs; the first exact, case-sensitive name match wins.
      ArrayList runs = getSynthRuns(project);
      for (Iterator iter = runs.iterator(); iter.hasNext(); ) {
         ExperimentRun run = (ExperimentRun) iter.next();
         if (run.getName().equals(runName))
            return run;
      }
      return null;
   }

   // Returns ui.data.experiment.ExperimentRun matching by name
   // or null if none found
   public ui.data.experiment.ExperimentRun findImplRunByName(Project project, String name) {
      // The same scan, over the runs that getImplRuns selects.
      ArrayList runs = getImplRuns(project);
      for (Iterator iter = runs.iterator(); iter.hasNext(); ) {
         ui.data.experiment.ExperimentRun run = (ui.data.experiment.ExperimentRun) iter.next();
         if (run.getName().equals(name))
            return run;
      }
      return null;
   }

   // ___________________________________________________________________________

   private String getPreferenceKey(ExperimentFlow flow) {
      // Any flow that supports synthesis is stored under the synthesis key, and every other flow
      // under the implementation key.
      if (flow.supportsSynthesis())
         return SYNTH_FLOW_NAME;

      return IMPL_FLOW_NAME;
   }

   private String getPreferenceKeyForType(int flowType) {
      // Only FLOW_TYPE_SYNTH_DESIGN maps to the synthesis key; every other type reads the
      // implementation key.
      if (flowType == ExpInfo.FLOW_TYPE_SYNTH_DESIGN)
         return SYNTH_FLOW_NAME;

      return IMPL_FLOW_NAME;
   }

   public void setDefaultFlow(ExperimentFlow flow) {
      // store flow name
      String key = HFileUtils.convertToURL(flow.toString());
      Preferences.getInstance().setPreference(getPreferenceKey(flow), key);
      // Preferences are written out at once, so the choice persists.
      Preferences.getInstance().store();
   }

   public ui.data.experiment.ExperimentFlow getDefaultSynthFlow() {
      return getDefaultFlow(ExpInfo.FLOW_TYPE_SYNTH_DESIGN);
   }

   public ui.data.experiment.ExperimentFlow getDefaultImplFlow() {
      // The implementation default is looked up with FLOW_TYPE_IMPL_ENTIRE_FP_ALIAS, which reads
      // the implementation preference key.
      return getDefaultFlow(ExpInfo.FLOW_TYPE_IMPL_ENTIRE_FP_ALIAS);
   }

   /** The default strategy of the default implementation flow, or null when it is disabled. */
   public ExperimentStrategy getDefaultImplStrategy() {
      // getDefaultImplFlow never returns null, so a null result comes only from
      // getDefaultStrategy.
      return getDefaultStrategy(getDefaultImplFlow());
   }

   public ui.data.experiment.ExperimentFlow getDefaultFlow(int flowType) {

      // check flow value in preferences first
      String flowNameURL = Preferences.getInstance().getPreference(getPreferenceKeyForType(flowType), null);
      // A stored name wins only if some native flow has that toString; the search covers every
      // flow, including disabled and legacy ones.
      if (flowNameURL != null) {
         // setDefaultFlow stored the name URL-converted, so it is converted back before comparing.
         String flowName = HFileUtils.convertFromURL(flowNameURL);

         // check if the flow with expected name is in collection
         ExpFlowIter flowIter = getFlowIterator();
         while(flowIter.hasNext()) {
             ExperimentFlow flow = flowIter.nextStep();
             if(flow.toString().equals(flowName))
                 return flow;
         }
      }

      // in other case return the regular default flow
      long ctor = xperimenti.ExpMgr_getDefaultFlow(this.m_cPtr, flowType);
      return new ExperimentFlow(ctor);
   }

   public AbstractList getStatSpecs() {
      // Loads on the first call only. The Vector returned is the cache itself, so changes a caller
      // makes to it are seen by every later caller.
      if (cachedStatSpecs == null) {
         loadStatSpecs();
      }
      return cachedStatSpecs;
   }

   public String getImplStrategyDisplayName(ExperimentRun run) {
      ExperimentFlow flow = run.getStrategyForRun();
      String strategyName = run.getStrategyName();
      // An empty strategy name is returned unchanged, with no lookup.
      if( strategyName.length() == 0 ) {
         return strategyName;
      }

      // If the run's flow has no strategy of that name, the raw name is shown; otherwise the
      // display name is requested with true when run.isStrategyChanged reports no change.
      ui.data.experiment.ExperimentStrategy expStr = findStrategyByName( flow, strategyName );
      if( expStr == null ) {
         return strategyName;
      }
      return expStr.getDisplayName(!run.isStrategyChanged(expStr));
   }

   // Returns the ui.data.experiment.Strategy witch matches strategyName and userDefined
   public ui.data.experiment.Strategy findReportStrategy(ExperimentFlow flow, String strategyName, boolean userDefined) {

      // A null iterator means the flow gives no report strategies, and null is returned.
      ui.data.experiment.ExpReportStrategyIterator i = getReportStrategyIterator(flow);
      while (i != null && i.hasNext()) {
         ui.data.experiment.Strategy strategy = i.nextStrategy();
         if (strategy.getName().equals(strategyName) && (strategy.isUserDefined() == userDefined))
            return strategy;
      }

      return null;
   }

   // Returns the ui.data.experiment.Strategy witch matches strategyName
   public ui.data.experiment.Strategy findReportStrategyByName(ExperimentFlow flow, String strategyName) {

      // Matches by name only; the first report strategy with that name wins, regardless of its
      // user-defined flag.
      ui.data.experiment.ExpReportStrategyIterator i = getReportStrategyIterator(flow);
      while (i != null && i.hasNext()) {
         ui.data.experiment.Strategy strategy = i.nextStrategy();
         if (strategy.getName().equals(strategyName))
            return strategy;
      }

      return null;
   }

   public String getReportStrategyDisplayName(ExperimentRun run) {
       ExperimentFlow flow = run.getStrategyForRun();
       // Mirrors getImplStrategyDisplayName for the run's report strategy: an empty name is
       // returned as is, an unknown name is returned raw, and otherwise the display name is
       // requested with true when the run has not changed that report strategy.
       String strategyName = run.getReportStrategyName();
       if (strategyName.length() == 0) 
           return strategyName;

       ui.data.experiment.Strategy reportStrategy = findReportStrategyByName(flow, strategyName);
       if((reportStrategy == null))
           return strategyName;
       else 
           return reportStrategy.getDisplayName(!run.isReportStrategyChanged(reportStrategy));
   }

   public boolean hasRuns(Project prj, boolean completedOnly) {
     // Only synthesis runs are considered: with completedOnly false, any synthesis run yields
     // true; with true, only a run whose isDone holds does.
     ArrayList coll = getSynthRuns(prj);
     for (Iterator iter = coll.iterator(); iter.hasNext();) {
        ExperimentRun run = (ExperimentRun)iter.next();
        if (!completedOnly || run.isDone())
           return true;
     }
     return false;
   }

   public ArrayList getSynthRuns(Project prj) {
      ArrayList runList = new ArrayList();
      ArrayList allRuns = getRuns(prj);
      for(Iterator i=allRuns.iterator(); i.hasNext();) {
          ExperimentRun run = (ExperimentRun)i.next();
          if (run.isSynthesisRun())
              runList.add(run);
      }
      return runList;
   }

   // Returns ui.data.experiment.ExperimentRun collection in order of project manager
   public ArrayList getCompletedSynthRuns(Project prj) {
     // Keeps the synthesis runs whose isDone is true, in getRuns order.
     ArrayList synthRunList = new ArrayList();
     ArrayList allRuns = getRuns(prj);
     for(Iterator i=allRuns.iterator(); i.hasNext();) {
         ExperimentRun run = (ExperimentRun)i.next();
         if (run.isSynthesisRun() && run.isDone())
             synthRunList.add(run);
   }
      return synthRunList;
   }

   public ArrayList getImplRuns(Project prj) {
      ArrayList runList = new ArrayList();
      ArrayList allRuns = getRuns(prj);
      for(Iterator i=allRuns.iterator(); i.hasNext();) {
          ExperimentRun run = (ExperimentRun)i.next();
          // A run counts as an implementation run here when isFloorplanInFlow is true; its
          // synthesis state is not checked.
          if (run.isFloorplanInFlow())
              runList.add(run);
      }
      return runList;
   }

   public boolean hasAnyRuns(Project prj) {
      ArrayList runs = getRuns(prj);
      return runs.size() > 0;
   }

   public boolean hasRunNamed(Project prj, String runName) {
      // Asks the project's experiment manager, so the name is checked against every run of the
      // project.
      return !prj.getExperimentMgr().isUniqueRunName(runName);
   }

   // Create and return a new run.
   public ui.data.experiment.ExperimentRun createRun(Project prj, String runName, ExperimentFlow flow, 
                                                  DeviceInfo2 deviceDescriptor, DesignGroup implGroup, DesignGroup synthGroup) {

         // Delegates to the project's experiment manager; no event is fired here.
         return prj.getExperimentMgr().createRun(runName, flow, deviceDescriptor, implGroup, synthGroup);
   }

   // Returns ui.data.experiment.ExperimentRun matching by name
   // or null if none found
   public ui.data.experiment.ExperimentRun findRunByName(ui.project.Project prj, String name) {
      ArrayList runs = getRuns(prj);
      for(Iterator iter = runs.iterator(); iter.hasNext();) {
         ExperimentRun run = (ExperimentRun)iter.next();
          if (run.getName().equals(name))
            return run;
      }
      return null;
   }

   public boolean needsDesign(Project prj, ui.data.experiment.ExperimentRun run) {
      // True when the run's floorplan is ready but no design is found for it.
      return run.isFloorplanReady() && getDesignForRun(prj, run) == null;
   }

   // Returns the ui.project.Design that corresponds to the specified Run or null.
   public Design getDesignForRun(Project prj, ui.data.experiment.ExperimentRun run) {
      // Asks the native project utilities; zero means no design is tied to this run.
      long designPtr = projecti.ProjUtils_getDesignForImplRun(prj.getCPtr(), run.getCPtr());
      if (designPtr == 0L)
         return null;

      return new Design(prj, designPtr);
   }

   public boolean hasMultipleSynthRuns(Project prj) {
      return getSynthRuns(prj).size() > 1;
   }

   public boolean hasMultipleImplRuns(Project prj) {
      return getImplRuns(prj).size() > 1;
   }

   /**
    * Whether the project holds what an implementation run can start from, such as a netlist or a
    * synthesis run.
    */
   public boolean hasImplementationInputs(Project prj, boolean flag) {
      return xperimenti.ExpMgr_hasImplementationInputs(this.m_cPtr, prj.getCPtr(), flag);
   }

   // Returns ui.data.experiment.ExperimentRun collection in order of project manager
   public Collection getImplRunsForSynth(Project prj, ui.data.experiment.ExperimentRun synthRun) {
      // The assert is checked only when assertions are enabled.
      assert(synthRun.isSynthesisRun());
      ArrayList implRuns = getImplRuns(prj);
      ArrayList synthList = new ArrayList();
      for (Iterator iter = implRuns.iterator(); iter.hasNext(); ) {
         ExperimentRun implRun = (ExperimentRun)iter.next();
         // An implementation run belongs to the synthesis run when its netlist spec names a
         // synthesis run equal to the given one; the order follows getImplRuns.
         ui.data.experiment.SynthNetlistSpec netlist = implRun.getExpInfo().getSynthNetlistSpec( prj );
         if (netlist.hasSynthRun() && netlist.getSynthRun().equals(synthRun))
            synthList.add(implRun);
      }
      return synthList;
   }

   public void onProjectChanged(ui.project.Project prj) {
   }

   // Returns the first synth run in prj or null if there is none.
   public ui.data.experiment.ExperimentRun getFirstSynthRun(ui.project.Project prj) {
      // hasRuns with false is true only when a synthesis run exists, so the next() below always
      // has an element.
      if (!hasRuns(prj, false))
         return null;

      return (ExperimentRun)getSynthRuns(prj).iterator().next();
   }

   public ui.data.experiment.ExperimentRun getDefaultRun(ui.project.Project prj) {
      // When synthesis runs exist, only the first one is used; if it has no implementation runs,
      // the result is null even if other implementation runs exist.
      if (hasRuns(prj, false)) {
         // use the first impl run of the first synth run when there are synth runs
         ui.data.experiment.ExperimentRun synthRun = getFirstSynthRun(prj);
         Collection implRuns = getImplRunsForSynth(prj, synthRun);
         if (implRuns.size() > 0)
            return (ExperimentRun)implRuns.iterator().next();
      } else {
         // This path returns the first implementation run, or null when there is none.
         Iterator implIter = getImplRuns(prj).iterator();
         if (implIter.hasNext())
            return (ExperimentRun)implIter.next();
      }

      return null;
   }

   // ui.data.experiment.ExperimentReportStrategy Iter by FLOW ___________
   // __________________________________________________________________________
   public ui.data.experiment.ExpReportStrategyIterator getReportStrategyIterator(ExperimentFlow flow) {
      // A zero native result becomes null; every caller in this class checks for null before
      // iterating.
      long ctor = xperimenti.ExpMgr_createReportStrategyIter(this.m_cPtr, flow.getCPtr());
      if (ctor == 0)
         return null;
      return new ui.data.experiment.ExpReportStrategyIterator(ctor, flow);
   }

   // ___________________________________________________________________________

   public boolean isUniqueReportStrategyName(ExperimentFlow flow, String name) {
      return xperimenti.ExpMgr_isUniqueReportStrategyName(this.m_cPtr, flow.getCPtr(), name);
   }

   public ui.data.experiment.Strategy getDefaultReportStrategy(ExperimentFlow flow) {
      // A zero pointer means the flow has no default report strategy; unlike getDefaultStrategy,
      // no enabled check is made.
      long ctor = xperimenti.ExpMgr_getDefaultReportStrategy(this.m_cPtr, flow.getCPtr());
      if (ctor == 0)
          return null;
      
      return new ui.data.experiment.Strategy(ctor);
   }

   public ui.data.experiment.Strategy createReportStrategy(ExperimentFlow flow, String name, String description) {
      // addStatistics defaults to true, so listeners are notified.
      return createReportStrategy(flow, name, description, true);
   }

   public ui.data.experiment.Strategy createReportStrategy(ExperimentFlow flow, String name, String description, boolean addStatistics) {

      // No enabled check is made here; the wrapper is returned as created.
      long cObj = xperimenti.ExpMgr_createReportStrategy(this.m_cPtr, flow.getCPtr(), name);
      ui.data.experiment.Strategy reportStrategy = new ui.data.experiment.Strategy(cObj);

      if (Strings.isValid(description))
         reportStrategy.setDescription(description);

      // fire an event
      if (addStatistics)
         fireEvent(new FrameworkEvent(160, this, reportStrategy));

      return reportStrategy;
   }

   /**
    * Writes the given report strategy, with its report entries, to the user's strategy store.
    */
   public void saveReportStrategy(ui.data.experiment.Strategy reportStrategy) {
      // Persists on the native side; no event is fired.
      xperimenti.ExpMgr_saveReportStrategy(this.m_cPtr, reportStrategy.getCPtr());
   }

   /**
    * Fires the report-strategy-added event for the given report strategy.
    */
   public void fireReportStrategyAdded(ui.data.experiment.Strategy reportStrategy) {
      // fire an event
      fireEvent(new FrameworkEvent(160, this, reportStrategy));
   }

   // Returns a copy of the specified report strategy
   public ui.data.experiment.Strategy copyReportStrategy(ui.data.experiment.Strategy src, String newName) {
      // Display names are adjusted before the description is copied and before listeners hear of
      // the copy, so listeners see the final names; the description comes from the source only
      // when it is valid.
      long cObj = xperimenti.ExpMgr_copyReportStrategy(this.m_cPtr, src.getCPtr(), newName);
      ui.data.experiment.Strategy reportStrategy = new ui.data.experiment.Strategy(cObj);

      applyReportDisplayNames(reportStrategy);

      String desc = src.getDescription();
      if (Strings.isValid(desc))
         reportStrategy.setDescription(desc);

      // fire an event
      fireEvent(new FrameworkEvent(160, this, reportStrategy));

      return reportStrategy;
   }

   public ui.data.experiment.Strategy copyReportStrategy(ui.data.experiment.Strategy src, String newName, String description) {
      // Works like the two-argument copy, but the description is the given one rather than the
      // source's.
      long cObj = xperimenti.ExpMgr_copyReportStrategy(this.m_cPtr, src.getCPtr(), newName);
      ui.data.experiment.Strategy reportStrategy = new ui.data.experiment.Strategy(cObj);

      applyReportDisplayNames(reportStrategy);

      if (Strings.isValid(description))
         reportStrategy.setDescription(description);

      // fire an event
      fireEvent(new FrameworkEvent(160, this, reportStrategy));

      return reportStrategy;
   }

   /**
    * For each step collected from the strategy, renames the report specs whose display names still
    * match the default derived from their spec names.
    */
   private void applyReportDisplayNames(ui.data.experiment.Strategy reportStrategy) {
      // Append the step name to specs that still have their initial default display names
      Iterator stepsIter = ExperimentUtils2.collectItems(reportStrategy).iterator();
      while (stepsIter.hasNext()) {
          ExpFlowStep step = (ExpFlowStep) stepsIter.next();

          // A step that yields no spec iterator is skipped.
          ExpReportSpecIterator specIter = reportStrategy.createSpecIter(step.getFlowStepId());
          if (specIter == null)
              continue;

          while (specIter.hasNext()) {
              ExpReportSpec spec = specIter.nextSpec();
              String specName = spec.getSpecName();
              if (Strings.isValid(specName)) {
                 // Rebuilds the default display name from the spec name: "report_timing_summary"
                 // becomes " timing_summary", is trimmed to "timing_summary", and then becomes
                 // "timing summary" before capitalization. Every occurrence of "report_" is
                 // replaced, not only a leading one.
                 String initDisplayName = Strings.capitalizeFirstLetterOfEachWord(specName.replace("report_", " ").trim().replaceAll("_", " "));
                 String currDisplayName = spec.getDisplayName();
                 // The comparison ignores case, so a name that differs only in capitalization
                 // still counts as the default; SEPARATOR and the step name are then appended.
                 if (initDisplayName.equalsIgnoreCase(currDisplayName)) {
                    spec.setDisplayName(currDisplayName + ExperimentManager.SEPARATOR + step.getName(), false);
                 }
              }
          }
      }
   }

   /**
    * Listeners hear of the deletion before the native object is removed.
    */
   public void deleteReportStrategy(ui.data.experiment.Strategy reportStrategy) {
      // fire an event
      fireEvent(new FrameworkEvent(161, this, reportStrategy));

      xperimenti.ExpMgr_deleteReportStrategy(this.m_cPtr, reportStrategy.getCPtr());
   }

   public void renameReportStrategy(ui.data.experiment.Strategy reportStrategy, String name) {
      // A rename fires no event.
      xperimenti.ExpMgr_renameReportStrategy(this.m_cPtr, reportStrategy.getCPtr(), name);
   }

   public boolean hasEquivalentReportStrategy(ui.data.experiment.Strategy strategy) {
      // A null strategy yields false without a native call.
      if (strategy == null)
         return false;

      return xperimenti.ExpMgr_hasEquivalentReportStrategy(this.m_cPtr, strategy.getCPtr());
   }
}
