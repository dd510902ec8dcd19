package ui.data.metrics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import ui.PlanAhead;
import ui.data.Floorplan;
import ui.data.common.NativeObject;
import ui.data.common.TaskStatus;
import ui.data.dbcontext.DbContext;
import ui.data.place.PlaceApi;
import ui.dlg.common.TaskDialog;
import ui.frmwork.CommandFailedException;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Preferences;
import ui.frmwork.event.EventDispatcher;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.utils.HSystem;
import ui.project.Design;
import ui.project.Project;

/**
 * This class is a singleton wrapper for the C++ MetricMgr class.
 * All metric calculations and maintenance is handled by this class.
 * Individual metric queries are forwarded to the appropriate MetricData instance.
 */
public class Metrics extends NativeObject implements HTclEventListener, FrameworkEventListener {
	/**
	 * Maps each Floorplan to an ArrayList of its MetricData. The field is package-private because
	 * MetricCalcTask and MetricRefreshTask iterate it directly.
	 */
	HashMap metricsByDesign = new HashMap();
	/**
	 * Maps each spec to itself, so lookupSpec can turn an equal spec into the instance whose bins
	 * were loaded from preferences.
	 */
	private HashMap specRegistry;
	private ArrayList specList;
	private EventDispatcher eventDispatcher;

	private static Metrics instance;
	/**
	 * Wraps the global native MetricMgr. Bins for every spec are loaded from preferences once,
	 * here.
	 */
	private Metrics() {
		super(metmapsi.MetricMgr_getGlobal());
		Preferences prefs = Preferences.getInstance();		
		eventDispatcher = new EventDispatcher();
		specRegistry = new HashMap();
		specList = new ArrayList();
		for (MetricSpecIter iter = createSpecIterator(); iter.hasNext(); ) {
			Metric spec = iter.nextSpec();
			spec.loadBins(prefs);
			specRegistry.put(spec, spec);
			specList.add(spec);
		}
	}
	/**
	 * Lazy and synchronized, so only one instance is ever built, even under concurrent first
	 * calls.
	 */
	public static synchronized Metrics getInstance() {
		if (instance == null) 
			instance = new Metrics();
		return instance;
	}
	
  /**
   * Returns null when the native side gives back a 0 pointer.
   */
  private MetricSpecIter createSpecIterator() {
    long ptr = metmapsi.MetricMgr_createMMSpecIter(m_cPtr);
    if (ptr == 0L)
      return null;
    return new MetricSpecIter(ptr, null);
  }
  
  /**
   * Generates the metric map for the given metric data and rebuilds
   * its index.
   */
	public void generateMap( MetricData metricData, TaskStatus status, PlaceApi api) { 
		metmapsi.MetricMgr_genMetricMap( m_cPtr,
									 metricData.getCPtr(),
									 status.getCPtr());
		// The index is rebuilt only after the native map has been regenerated, so it reflects the
		// new data.
		metricData.buildIndex(api);
	}
	
	/**
	 * Returns a list of all specs that are relevant for the given design.
	 */
	public Iterator getRelevantSpecs(Floorplan design) {
		MetricSpecVec relevantSpecs = new MetricSpecVec();
		DbContext dbContext = new DbContext(design, null);
		metmapsi.MetricMgr_getRelevantMMSpecs(m_cPtr, dbContext.getCPtr(), relevantSpecs.getCPtr());
		ArrayList specList = new ArrayList();
		MetricSpecIter iter = relevantSpecs.createIter();
		while (iter.hasNext()) {
			Metric spec = iter.nextSpec();
			// Swaps the natively returned spec for the registered instance. A spec not registered
			// at construction yields null.
			spec = lookupSpec(spec);
			specList.add(spec);
		}
		
		return specList.iterator();
	}
	
	public Metric lookupSpec(Metric spec) {
		return (Metric) specRegistry.get(spec);
	}
	
	/**
	 * For the specified design and metric specification:
	 * <ul>
	 * <li>If metric is already present, return current data</li>
	 * <li>Or if metric is not present, calculate metric and return results,
	 * or null if it has no data points</li>
	 * </ul>
	 * @param design
	 * @param spec
	 * @return MetricData
	 */
	public MetricData getOrCreateMetric(Floorplan design, Metric spec, TaskStatus status, PlaceApi placeApi) {
		ArrayList metricsForDesign = (ArrayList) metricsByDesign.get(design);
		// Listeners are registered only when a design has no list yet. That happens on its first
		// request, and again after its entry has been removed.
		if (metricsForDesign == null) {
			metricsForDesign = new ArrayList();
			metricsByDesign.put(design, metricsForDesign);
			design.addEventListener(this); 
			HTclEventBroker.sharedInstance().addListener(RDITclEventType.NETLIST_UPDATE, design.getDesignCloseFilter(), this);
			HTclEventBroker.sharedInstance().addListener(RDITclEventType.DESIGN_REFRESH, design.getDesignCloseFilter(), this);
			HTclEventBroker.sharedInstance().addListener(RDITclEventType.DESIGN_CLOSE, design.getDesignCloseFilter(), this);
			HTclEventBroker.sharedInstance().addListener(RDITclEventType.PROJECT_CLOSE, null, this);
		}
		
		// Search for the metric spec among the list of metrics for this design.
		for (Iterator iter = metricsForDesign.iterator(); iter.hasNext(); ) {
			MetricData curData = (MetricData) iter.next();
			// Each design holds at most one MetricData per spec, matched by equals.
			if (curData.getSpec().equals(spec))
				return curData;
		}
		// metric not found, so create a new one.
		DbContext ctxt = design.createDbContext();
		MetricData newMetric = new MetricData(spec, design, ctxt);
		generateMap(newMetric, status, placeApi);
		// Empty results are cleaned up and not cached, so the next call computes them again.
		if (newMetric.getDpCount() == 0) {
		    newMetric.cleanup();
		    return null;		    
		}
		metricsForDesign.add(newMetric);
		return newMetric;
	}
	
	/**
	 * Only the before phase acts. NETLIST_UPDATE and PROJECT_CLOSE keys are matched against the
	 * design-close filter pointer, while DESIGN_REFRESH and DESIGN_CLOSE are matched against the
	 * property-set filter pointer.
	 */
	public void handleTclEvent(HTclEvent event) {
		RDITclEventType type = (RDITclEventType) event.getType();
		switch (type) {
			case NETLIST_UPDATE:
				if (event.isBefore()) 
					disposeMetricsForKey(event.getKey());
			break;
			case DESIGN_REFRESH:
			case DESIGN_CLOSE:
				if (event.isBefore())
					disposeMetricsForDesign(event.getDataCPtr());
			break;
			case PROJECT_CLOSE:
				if (event.isBefore()) {
					disposeMetricsForKey(event.getDataCPtr());
					HTclEventBroker.sharedInstance().removeListenerForKey(event.getDataCPtr(), this);
				}
			break;
		}
	}

	public MetricData findMetric(Floorplan design, Metric spec) {
		ArrayList metricsForDesign = (ArrayList) metricsByDesign.get(design);
		if (metricsForDesign == null)
			return null;
		for (Iterator iter = metricsForDesign.iterator(); iter.hasNext(); ) {
			MetricData cur = (MetricData) iter.next();
			if (cur.getSpec().equals(spec))
				return cur;
		}	
		return null;
	}
	private void disposeDesignMetrics(Floorplan design) {
		ArrayList metricsForDesign = (ArrayList) metricsByDesign.get(design);
		if (metricsForDesign == null)
			return;
		for (Iterator iter = metricsForDesign.iterator(); iter.hasNext(); ) {
			MetricData metric = (MetricData) iter.next();
			metric.cleanup();
		}
		metricsByDesign.remove(design);	
	}	
	private void disposeMetricsForKey(long dataCPtr) {
		Set designSet = metricsByDesign.keySet();
		// Works on a copy of the keys, because disposeDesignMetrics removes map entries during
		// this loop.
		ArrayList designList = new ArrayList();
		designList.addAll(designSet);
		for (Iterator iter = designList.iterator(); iter.hasNext(); ) {
			Floorplan design = (Floorplan) iter.next();
			if (design.getDesignCloseFilter().getCPtr() == dataCPtr) 
				disposeDesignMetrics(design);
		}
	}
	private void disposeMetricsForDesign(long designCPtr) {
		Set designSet = metricsByDesign.keySet();
		for (Iterator iter = designSet.iterator(); iter.hasNext(); ) {
			Floorplan design = (Floorplan) iter.next();
			// Returns right after the removal. This disposes only the first match and ends the
			// keySet iteration before it can see the change.
			if (design.getPropertySetFilter().getCPtr() == designCPtr) {
				disposeDesignMetrics(design);
				return;
			}
		}
	}
	
	public void addEventListener(FrameworkEventListener listener) {
		eventDispatcher.addListener(listener);
	}
	public void removeEventListener(FrameworkEventListener listener) {
		eventDispatcher.removeListener(listener);
	}
	public void fireEvent(FrameworkEvent event) {
		eventDispatcher.fireEvent(event);
	}	
	public void handleEvent(FrameworkEvent event) {
		if (event.getSource() == this) {
			// do not process any recursive event (update).
			return;
		}
		// While a long task is already running, the calculation runs inline. If it throws
		// CommandFailedException, endTask is skipped and no events are fired.
		if (event.isAfter()) {
			ui.frmwork.Task task = new MetricCalcTask(this);
		    if (HSystem.isLongTaskRunning()) {
		    	try {
		    		task.runTask();
		    		task.endTask(0);
		    	} catch (CommandFailedException e) {
		    	}
		    }
		    else {
			    TaskDialog dialog = new TaskDialog(task);
			    dialog.startLongTask();
		    }
		}
	}

	/**
	 * The active design of the current project is read now. DesignWaitWorker checks it again
	 * later.
	 */
	void recalculateSpec(Metric spec) {
		Project project = PlanAhead.sharedInstance().getCurrentProject();
		Design design = project.getActiveDesign();

		// Wait for any running long task before recalculating.
		DesignWaitWorker worker = new DesignWaitWorker(this, spec, design);
		worker.execute();
	}

	// Remove specified design from list of design's with metric data.
    public void removeDesign( Floorplan program ) {
        // Unlike disposeDesignMetrics, this does not call cleanup on the design's MetricData.
        metricsByDesign.remove(program);
    }

	// Remove the metric for a specified design.
	public void removeMetric(Floorplan design, Metric spec) {
		MetricData metricData = findMetric(design, spec);
		if (metricData == null) {
			return;
		}
		ArrayList metricList = (ArrayList)metricsByDesign.get(design);
		// Cannot be null here, since findMetric just found an entry for this design.
		metricList.remove(metricData);
	}

}
