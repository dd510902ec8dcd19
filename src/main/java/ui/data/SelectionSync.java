/*
 * Keeps the shared selection and its colored marks in step with design, project and hardware
 * objects as engine events delete, reload or replace them. registerListeners subscribes the
 * instance to Tcl events on the design, its project, floorplan and design source. handleTclEvent
 * and handleDesignEvent then drop selected or colored objects of the affected kinds, and
 * unregisterListeners or cleanup reverse that registration. Around a signal update,
 * snapshotSelection stores the selection, colors and color groups as SelectableRef proxies where
 * possible, and applySnapshot resolves them again and passes the rebuilt state to a task on the
 * event dispatch thread. markObjects, unmarkObjects and the filter methods turn engine selection
 * vectors into selection or color changes, and suppressEvents blocks marking once a
 * SelectionRefreshTask has been scheduled.
 */
package ui.data;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;

import ui.data.noc.ChartFrame;
import ui.data.noc.ChartValue;
import ui.data.noc.ChartQuery;
import ui.data.noc.NocChannel;
import ui.data.noc.ChartYAxis;
import ui.data.noc.TrafficPath;
import ui.data.chipscope.DebugCoreIter;
import ui.data.chipscope.DebugCoreVector;
import ui.data.chipscope.DebugPortIter;
import ui.data.chipscope.DebugPortVector;
import ui.data.chipscope.ProbeItem;
import ui.data.chipscope.ProbeVector;
import ui.data.common.ProjectSettings;
import ui.data.design.DesignGroup;
import ui.data.design.FileSetChange;
import ui.data.design.SourceFile;
import ui.data.labtools.HwTarget;
import ui.data.labtools.HwTargetVector;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LabDeviceIterator;
import ui.data.labtools.hwconfig.CfgMemDevice;
import ui.data.labtools.buffer.HbmCell;
import ui.data.labtools.mig.CalibrationData;
import ui.data.labtools.siolink.Group;
import ui.data.labtools.siolink.HwSioScan;
import ui.data.labtools.siolink.Link;
import ui.data.labtools.siolink.LinkGroup;
import ui.data.labtools.sysmon.LabConfig;
import ui.data.labtools.sysmon.Sensor;
import ui.data.netlist.TerminalObject;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.data.signal.SignalBusIterator;
import ui.data.signal.SignalBusList;
import ui.data.signal.SignalInterface;
import ui.data.signal.SignalIterator;
import ui.data.signal.SignalList;
import ui.data.signal.ComplementSignal;
import ui.data.model.Deletion;
import ui.data.model.SelectionSet;
import ui.data.model.StateListener;
import ui.frmwork.AnyVectorIterator;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.SelectionVector;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.EventSuspender;
import ui.project.Design;
import ui.utils.HSystem;
import ui.utils.HUtils;
import ui.utils.HighlightColor;
import ui.views.ViewContext2;
import ui.views.PropertiesView2;

/**
 * Drives the inherited selectables collection, colors map and remove/removeColor helpers of
 * SelectionModel, and listens on three channels: long-task state changes, Tcl engine events and
 * framework events.
 */
public class SelectionSync extends SelectionModel implements StateListener,HTclEventListener,FrameworkEventListener {

	/**
	 * Snapshot of the selection written by snapshotSelection and consumed by applySnapshot; each
	 * entry is a SelectableRef, or the Selectable itself when no proxy could be built for it.
	 */
	private List selectedObjects = new ArrayList();
	/**
	 * Snapshot of the colors map, keyed like selectedObjects (proxy or raw Selectable) with the
	 * object's Color as value; applySnapshot clears it after restoring.
	 */
	private Map objectColors = new HashMap();
	/**
	 * Snapshot of the floorplan highlight groups as Color to a Set of proxies or selectables;
	 * groups that end up with no members are not stored.
	 */
	private Map colorGroups = new HashMap();
	/**
	 * Set by registerListeners and reset to null by unregisterListeners and cleanup;
	 * snapshotSelection, applySnapshot and onStateChanged dereference it, so they need a
	 * registered design.
	 */
	private Design projectContext = null;
	/**
	 * Set to true by recordSelection and refreshSelection when they schedule a
	 * SelectionRefreshTask; while it is true, markObjects, unmarkObjects and both schedulers
	 * return at once.
	 */
	boolean suppressEvents = false;

	/** How many objects are marked (carry a color) */
	private int colorCount() {
		// Combined with the selection size in handleTclEvent and handleDesignEvent to skip events
		// when nothing is selected or marked.
		return getColorCount();
	}

	/** The marked objects (those that carry a color) */
	private Collection getColoredSelectables() {
		// Copies the colored objects into a new list, so callers iterate a list of their own
		// rather than the model's collection.
		return new ArrayList(getColoredObjects());
	}

	/**
	 * Stores the design as projectContext, then registers this instance on the shared broker for
	 * deletion, unload and stale-report events scoped to the design, its project, IP manager and
	 * floorplan; the design and project must be non-null.
	 */
	public void registerListeners(Design design) {
		projectContext = design;
		HTclEventBroker broker = HTclEventBroker.sharedInstance();
		broker.addListener(RDITclEventType.SIGNAL_DELETE,design,this);
		broker.addListener(RDITclEventType.SIGNAL_BUS_BIT_DELETE,design,this);
		broker.addListener(RDITclEventType.SIGNAL_BUS_DELETE,design,this);
		broker.addListener(RDITclEventType.SIGNAL_INTERFACE_DELETE,design,this);
		broker.addListener(RDITclEventType.RPM_DELETE,design,this);
	    // Project-level and floorplan-level events: a design mode change, IP catalog creation and
	    // the deletion or unloading of analysis results, each of which drops the matching object
	    // kinds in handleTclEvent.
	    broker.addListener(RDITclEventType.PROJ_DESIGN_MODE_SET,design.getProject(),this);
	    broker.addListener(RDITclEventType.CREATE_IP_CATALOG,design.getProject().getIpMgr(),this);
	    broker.addListener(RDITclEventType.TIMING_RESULTS_UNLOAD,design.getFloorplan(),this);
	    broker.addListener(RDITclEventType.DESIGN_ANALYSIS_RESULT_DELETED,design.getFloorplan(),this);
	    broker.addListener(RDITclEventType.QOR_SUGGESTIONS_RESULT_DELETED,design.getFloorplan(),this);
	    broker.addListener(RDITclEventType.CLOCK_UTILIZATION_RESULT_DELETED,design.getFloorplan(),this);
	    
	    // Design-source events and the StateListener hookup are added only when a design source
	    // exists, so onStateChanged is only ever called for such designs and may use
	    // getDesignSource without a null check.
	    if (design.getDesignSource() != null) {
	      broker.addListener(RDITclEventType.RSB_REMOVE_OBJECT,design.getDesignSource(),this);
	      broker.addListener(RDITclEventType.RSB_PARAM_PROP, design.getDesignSource(), this);
	      design.getDesignSource().addListener(this);
	    }
	    
	    // DRC, methodology and debug core/port events plus the netlist event listener are added
	    // only when the floorplan exists; unregisterListeners later removes the netlist listener
	    // only if the netlist is non-null.
	    if (design.getFloorplan() != null) {
	      broker.addListener(RDITclEventType.DRC_REMOVED, design.getFloorplan(), this);
	      broker.addListener(RDITclEventType.METHODOLOGY_REMOVED, design.getFloorplan(), this);
	      broker.addListener(RDITclEventType.DRC_REPORT_STALE, design.getFloorplan(), this);
	      broker.addListener(RDITclEventType.METHODOLOGY_REPORT_STALE, design.getFloorplan(), this);
	      broker.addListener(RDITclEventType.DEBUG_CORE_DELETE, design.getFloorplan(), this);
	      broker.addListener(RDITclEventType.DEBUG_PORT_DELETE, design.getFloorplan(), this);	 
	      design.getNetlist().addEventListener(this);
	    }
	    
	    // Hardware events are registered with a null scope object instead of a design object, and
	    // only when the design is in program-debug mode.
	    if (design.isProgramDebug()) {
	      broker.addListener(RDITclEventType.HW_SERVER_NEEDS_CLOSE,null,this);
	      broker.addListener(RDITclEventType.HW_TARGET_NEEDS_CLOSE,null,this);
	      broker.addListener(RDITclEventType.HW_TARGET_CLOSE,null,this);
	      broker.addListener(RDITclEventType.HW_TARGET_DELETE,null,this);
	      broker.addListener(RDITclEventType.HW_DEVICE_UPDATE,null,this);
	      broker.addListener(RDITclEventType.HW_OBJECT_DELETE,null,this);
	      broker.addListener(RDITclEventType.HW_MIG_DELETE,null,this);
	      broker.addListener(RDITclEventType.HW_HBM_DELETE,null,this);
	      broker.addListener(RDITclEventType.HW_SIO_LINKGROUP_DELETE,null,this);
	      broker.addListener(RDITclEventType.HW_SIO_LINK_DELETE,null,this);
	      broker.addListener(RDITclEventType.HW_SIO_SCAN_DELETE,null,this);
	      broker.addListener(RDITclEventType.HW_SIO_SWEEP_DELETE,null,this);
	      broker.addListener(RDITclEventType.HW_CFGMEM_DELETE,null,this);
	      broker.addListener(RDITclEventType.HW_SYSMON_DELETE,null,this);
	      broker.addListener(RDITclEventType.DEBUG_PROBE_DELETE,null,this);
	    }
	    
	    // The project listener is added for every design; unregisterListeners and cleanup always
	    // remove it when a context is set.
	    design.getProject().addEventListener(this);
	}
	
	/**
	 * Reverses registerListeners: with a context set it removes the design-source, project and
	 * netlist listeners, then clears projectContext and removes this listener from the shared
	 * broker; calling it without a prior registration only reaches the broker call.
	 */
	public void unregisterListeners() {
		if (projectContext != null) {
			if (projectContext.getDesignSource() != null) {
				projectContext.getDesignSource().removeListener(this);
			}
			projectContext.getProject().removeEventListener(this);
			if (projectContext.getNetlist() != null) {
				projectContext.getNetlist().removeEventListener(this);
			}
		}
		projectContext = null;
		HTclEventBroker.sharedInstance().removeListener(this);
	}

	@Override
	public void handleEvent(FrameworkEvent evt) {
		// Dispatches on the numeric framework event type: 41 takes a snapshot, 42 applies it, 158
		// drops design graph nodes and source files; every other type is ignored. 42 must follow
		// 41, because applySnapshot consumes and clears what snapshotSelection stored.
		switch (evt.getType()) {
		case 41:
		    snapshotSelection();
		    break;
		case 42:
            applySnapshot();
            break;
		case 158:
			removeTypes(this, Arrays.asList(new ResourceItem[] {
					ObjectType.DESIGN_GRAPH_NODE,
					ObjectType.SRC_FILE
			}));
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Replaces all three snapshot fields with new collections, so any earlier snapshot is
	 * discarded; each object is wrapped in a SelectableRef, and when that constructor throws
	 * IllegalArgumentException the object itself is kept so nothing is lost from the snapshot.
	 */
	private void snapshotSelection() {
		Floorplan floorplan = projectContext.getFloorplan();
		// selectables is the inherited selection collection; the list is presized to its size
		// because every element produces exactly one entry.
		selectedObjects = new ArrayList(selectables.size());
		Iterator i = selectables.iterator();
		while (i.hasNext()) {
			Selectable s = (Selectable)i.next();
			Object o = null;
			try {
			    o = new SelectableRef(floorplan, s);
			}
			catch (IllegalArgumentException e) {
			    o = s;
			}
			selectedObjects.add(o);
		}
		
		// colors is the inherited object-to-color map; each entry keeps its color and gets a proxy
		// key where one can be built.
		objectColors = new HashMap(colors.size());
		i = colors.entrySet().iterator();
		while (i.hasNext()) {
			Map.Entry entry = (Map.Entry)i.next();
			Object o = null;
			try {
			    o = new SelectableRef(floorplan, (Selectable)entry.getKey());
			}
			catch (IllegalArgumentException e) {
			    o = entry.getKey();
			}
			objectColors.put(o, entry.getValue());
		}
		
		// replace the selectables of each highlight color group by proxies
		colorGroups = new HashMap(floorplan.getHighlight().getGroups().size());
		Iterator j = floorplan.getHighlight().groupIterator();
		while (j.hasNext()) {
			ColorGroup colorGroup = (ColorGroup) j.next();
			Set set = new HashSet(colorGroup.size());
			Iterator it = colorGroup.iterator();
			while (it.hasNext()) {
				Selectable s = (Selectable)it.next();
				Object o;
				try {
				    o = new SelectableRef(floorplan, s);
				}
				catch (IllegalArgumentException e) {
				    o = s;
				}
				set.add(o);
			}
			// Groups whose iterator yielded no members are skipped, so applySnapshot never sees an
			// empty stored group.
			if (!set.isEmpty()) colorGroups.put(colorGroup.getColor(), set);
		}
		
		// Once the snapshot is taken, the visible highlight is cleared on the event dispatch
		// thread through HighlightClearTask.
		HUtils.runOnEDT(new HighlightClearTask(this, floorplan));
	}
	
	/**
	 * Rebuilds the selection, colors and groups from the stored snapshot: each SelectableRef is
	 * resolved against the current floorplan and a null result (an object that no longer exists)
	 * is dropped, while raw Selectable entries are used as they are.
	 */
	private void applySnapshot() {
		PAFloorplan floorplan = projectContext.getFloorplan();
		List selectables = null;
		Selectable s = null;

		// resolve proxies back to selectables
		selectables = new ArrayList(selectedObjects.size());
		Iterator i = selectedObjects.iterator();
		while (i.hasNext()) {
			Object o = i.next();
			if (o instanceof SelectableRef) {
			    s = ((SelectableRef)o).resolve(floorplan);
			}
			else {
			    // The assertion only runs with assertions enabled; otherwise an entry of another
			    // type fails at the cast on the next line.
			    assert (o instanceof Selectable): "must be either a proxy object or Selectable";
				s = (Selectable)o;
			}
			
			// s is reused across iterations, but it is reassigned on both branches before this
			// check, so a null here always means the current proxy did not resolve.
			if (s != null) {
					selectables.add(s);
			}
		}
		
		// This local map shadows the field and is grouped the other way round: Color to a Set of
		// resolved selectables. Example: three entries colored red, one of which no longer
		// resolves, give red mapped to a set of two.
		Map objectColors = new HashMap(this.objectColors.size());
		i = this.objectColors.entrySet().iterator();
		while (i.hasNext()) {
			Map.Entry entry = (Map.Entry)i.next();
			Object o = entry.getKey();
			if (o instanceof SelectableRef) {
			    s = ((SelectableRef)o).resolve(floorplan);
			}
			else {
			    assert (o instanceof Selectable): "must be either a proxy object or Selectable";
				s = (Selectable)o;
			}
			
			// Fetches the set already built for this entry's color so entries sharing a color
			// merge; a color whose entries all fail to resolve still maps to an empty set, because
			// the put below always runs.
			Set set = (Set)objectColors.get(entry.getValue());
			if (set == null) set = new HashSet();
			if (s != null) set.add(s);
			objectColors.put((Color)entry.getValue(), set );
		}
		
		// Resolves each stored group into a fresh set per color; a group whose members all fail to
		// resolve is left out of the result.
		Map colorGroups = new HashMap(this.colorGroups.size());
		Iterator j = this.colorGroups.keySet().iterator();
		while (j.hasNext()) {
			Color c = (Color)j.next();
			Set set = new HashSet();
			
			Iterator it = ((Set)this.colorGroups.get(c)).iterator();
			while (it.hasNext()) {
				Object o = it.next();
				if (o instanceof SelectableRef) {
				    s = ((SelectableRef)o).resolve(floorplan);
				}
				else {
				    assert (o instanceof Selectable): "must be either a proxy object or Selectable";
					s = (Selectable)o;
				}
				
				if (s != null) set.add(s);
			}
			if (!set.isEmpty()) {
				colorGroups.put(c,set);
			}
		}

		// The restore task receives only the local collections, so clearing the fields right after
		// cannot affect it; the cleared fields mean a second restore without a new snapshot
		// applies nothing.
		HUtils.runOnEDT(new HighlightRestoreTask(this, selectables, objectColors, colorGroups, floorplan));
		this.selectedObjects.clear();
		this.objectColors.clear();
		this.colorGroups.clear();
		
	}

	@Override
	public void onStateChanged(boolean isLongTaskRunning) {
		if(!isLongTaskRunning)  {
            // Find all RSB_PLATFORM_INTERFACE and remap to RsbIntf objects
			Selectable cursorDeviceIntf = getCursor();
			List rsbIntfs = new ArrayList();
			Selectable platformInterfaceToFocus = null;
			Collection wildcardObj = findObjects(RsbObjectType.RSB_PLATFORM_INTERFACE);
			Iterator i = wildcardObj.iterator();
            while(i.hasNext()) {
            	Selectable fromWildcard = (Selectable) i.next();
            	Selectable rsbIntf = projectContext.getDesignSource().findSelectable(fromWildcard);
            	// The cursor match is by reference, so only the very object returned by getCursor
            	// moves the focus.
            	if(fromWildcard == cursorDeviceIntf) {
            		platformInterfaceToFocus = rsbIntf;
            	}
            	rsbIntfs.add(rsbIntf);
            }
            
            // The old objects are removed before the replacements are added; with no platform
            // interfaces selected the selection is left untouched.
            if(rsbIntfs.size() > 0) {
            	removeAndCollect(wildcardObj.iterator(), this);
            	addAllFromIterator(rsbIntfs.iterator(), this);
            	if(platformInterfaceToFocus != null) {
                   focus(platformInterfaceToFocus);
            	}
            }	
		}
	}

	@Override
	public void handleTclEvent(HTclEvent event) {
		RDITclEventType type = (RDITclEventType)event.getType();
		
		//check if we have any objects to worry about, if not, bail
		if (getSelectables().size() == 0 && colorCount() == 0) return;
	
		// Signal deletions are wrapped in beginSelection/endSelection so that all removals form
		// one selection change; for each signal, both the signal and its parent interface lose
		// their selection and color.
		if (type == RDITclEventType.SIGNAL_DELETE) {
			SignalIterator signalIter = new SignalList(event.getDataCPtr()).createIter();
			beginSelection();
			while (signalIter.hasNext()) {
				Signal signal = signalIter.nextSignal();
				//the signal as well as its parent could be selected
				remove(signal,this);
				remove(signal.getParentIfc(),this);
				removeColor(signal,this);
				removeColor(signal.getParentIfc(),this);
			}
			endSelection(this);
			
		}
		else if (type == RDITclEventType.SIGNAL_BUS_DELETE) {
			SignalBusIterator signalBusIter = new SignalBusList(event.getDataCPtr()).createIter();
			beginSelection();
			while (signalBusIter.hasNext()) {
				SignalBus signalBus = signalBusIter.nextBus();
				remove(signalBus,this);
				removeColor(signalBus,this);
			}
			removeType(this,ObjectType.PORT);
			endSelection(this);
			removeColorsOfType(this,ObjectType.PORT);
			
		}
		else if (type == RDITclEventType.SIGNAL_BUS_BIT_DELETE) {
			long cptr = event.getDataCPtr();
			if (cptr != 0) {
				ComplementSignal signalBit = new ComplementSignal(cptr);
				remove(signalBit,this);
				remove(signalBit.getParentBus(),this);
				removeColor(signalBit,this);
				removeColor(signalBit.getParentBus(),this);
			}
		}
		else if (type == RDITclEventType.SIGNAL_INTERFACE_DELETE) {
			long cptr = event.getDataCPtr();
			if (cptr != 0) {
				SignalInterface intf = new SignalInterface(cptr);
				remove(intf,this);
				removeColor(intf,this);
			}
		}
		else if (type == RDITclEventType.TIMING_RESULTS_UNLOAD) {
			if (event.isBefore()) {
			   removeType(this,ObjectType.PATH);
			   removeColorsOfType(this,ObjectType.PATH);
			   removeType(this,ObjectType.NET_SEGMENT);
			   removeColorsOfType(this,ObjectType.NET_SEGMENT);
			}
		}
		else if (type == RDITclEventType.DESIGN_ANALYSIS_RESULT_DELETED) {
			if (event.isBefore()) {
				   removeType(this,ObjectType.PATH);
				   removeColorsOfType(this,ObjectType.PATH);
				   removeType(this,ObjectType.CONGESTION_REGION);
				   removeColorsOfType(this,ObjectType.CONGESTION_REGION);
				}
		}
		else if (type == RDITclEventType.QOR_SUGGESTIONS_RESULT_DELETED) {
			if (event.isBefore()) {
				   removeType(this,ObjectType.PATH);
				   removeColorsOfType(this,ObjectType.PATH);
				   removeType(this,ObjectType.CONGESTION_REGION);
				   removeColorsOfType(this,ObjectType.CONGESTION_REGION);
				}
		}
		else if (type == RDITclEventType.CLOCK_UTILIZATION_RESULT_DELETED) {
			// Only clock distribution objects depend on clock utilization results.
			if (event.isBefore()) {
				removeType(this,ObjectType.CLOCK_DISTRIBUTION);
				removeColorsOfType(this,ObjectType.CLOCK_DISTRIBUTION);
			}
		}

		// A second, independent if-chain: an event type can match one branch in the chain above
		// and one in this chain, though the shown types each appear in only one.
		if (type == RDITclEventType.RPM_DELETE) {
			if (event.isBefore()) {
			   removeType(this,ObjectType.RPM);
			   removeColorsOfType(this,ObjectType.RPM);
			   
			   removeType(this,ObjectType.RPM_GROUP);
			   removeColorsOfType(this,ObjectType.RPM_GROUP);
			}
			
		}
		else if (type == RDITclEventType.DRC_REMOVED
				|| type == RDITclEventType.METHODOLOGY_REMOVED
                || type == RDITclEventType.METHODOLOGY_REPORT_STALE
                || type == RDITclEventType.DRC_REPORT_STALE) {
			removeType(this,ObjectType.VIO);
		}
		else if (type == RDITclEventType.RSB_REMOVE_OBJECT) {
    		// The deletion record is wrapped as a SelectionSet and tested against each selected
    		// object; matches are collected first and removed in one call afterwards, so the
    		// selection is not changed while it is being iterated.
    		if (event.isBefore()) {
    			long ptr = event.getDataCPtr();
        		Deletion deletion = new Deletion(ptr,false);
            	SelectionSet set = new SelectionSet(deletion);
            	ArrayList deletedObjs = new ArrayList();
            	Collection items = getSelectables();
            	Iterator i = items.iterator();
                while(i.hasNext()) {
            	   Selectable s = (Selectable) i.next();
            	   if(set.contains(s)) {
            		   deletedObjs.add(s);
            	   }
                }
                
                if(deletedObjs.size() > 0) {
                	removeAndCollect(deletedObjs.iterator(), this);
                }
    		}    		
    	}
    	else if (type.equals(RDITclEventType.RSB_PARAM_PROP)) {
    		if(event.isBefore()) {
    			List objs = new ArrayList();
    			Collection items = getSelectables();
            	Iterator j = items.iterator();
                while(j.hasNext()) {
            	   Selectable s = (Selectable) j.next();
            	   if (s instanceof ChartFrame){
            		   objs.add(s);
            	   } else if (s instanceof ChartValue){
               		objs.add(s);
               	   } else if (s instanceof ChartQuery){
                   		objs.add(s);
                   } else if (s instanceof NocChannel){
                		   objs.add(s);
                   } else if (s instanceof ChartYAxis){
                	 	   objs.add(s);
                   } else if (s instanceof TrafficPath){
                   		 	objs.add(s);
                   }
                }
                if(objs.size() > 0) {
                	removeAndCollect(objs.iterator(), this);
                }
    		}
    	}
        else if (type == RDITclEventType.PROJ_DESIGN_MODE_SET) {
		    if (event.isBefore()) {
		       removeType(this,ObjectType.EXP_RUN);
		       removeColorsOfType(this,ObjectType.EXP_RUN);
		       removeType(this,ObjectType.EXP_NODE);
		       removeColorsOfType(this,ObjectType.EXP_NODE);
		    }
		}
        else if (type == RDITclEventType.CREATE_IP_CATALOG) {
            if (event.isBefore()) {
               removeType(this,ObjectType.CORE);
               removeColorsOfType(this,ObjectType.CORE);
               removeType(this,ObjectType.CORE_INST);
               removeColorsOfType(this,ObjectType.CORE_INST);
               removeType(this,ObjectType.CORE_IP_REPOSITORY);
               removeColorsOfType(this,ObjectType.CORE_IP_REPOSITORY);
            }
        }
        else if (type == RDITclEventType.DEBUG_CORE_DELETE) {
        	// Objects related to every deleted core are gathered into one list; the selection and
        	// color removals each get a fresh iterator, because each call consumes the one it is
        	// given.
        	if (event.isBefore()) {
        		List items = new ArrayList();
		        DebugCoreIter iter = new DebugCoreVector(event.getDataCPtr()).createIter();
	            while(iter.hasNext()) {
                   items.addAll(iter.nextCore().getRelatedObjects());
	            }
	            removeAndCollect(items.iterator(), this);
	            removeColors(items.iterator(), this);	            	
        	}
        	
        }
        else if (type == RDITclEventType.DEBUG_PORT_DELETE) {
        	// Same pattern as core deletion, using the objects connected to each deleted port.
        	if (event.isBefore()) {
        		List items = new ArrayList();
		        DebugPortIter iter = new DebugPortVector(event.getDataCPtr()).createIter();
	            while(iter.hasNext()) {
                   items.addAll(iter.nextPort().getConnectedObjects());
	            }
	            removeAndCollect(items.iterator(), this);
	            removeColors(items.iterator(), this);	            	
        	}		
        }
        else if (type == RDITclEventType.HW_OBJECT_DELETE) {
	        // Handled in both phases; elements without a selectable are skipped, and only the
	        // selection is changed, not colors.
	        AnyVectorIterator iter = 
	          new SelectionVector(event.getDataCPtr()).createIterator();
	        while(iter.hasNext()) {
	          Selectable s = iter.nextElement().getSelectable(); 
	          if (s != null) {
	        	remove(s, this);
	          }
	        }
	    }
	    else if (type == RDITclEventType.HW_DEVICE_UPDATE) {
	    	// On a device update with a non-zero pointer, every selected object of the seven
	    	// hardware debug kinds is removed, whether or not it belongs to the updated device.
	    	if (event.isBefore()) {
	    		long devicePtr = event.getDataCPtr();
	    		if(devicePtr != 0L) {
	    		    removeAndCollect(findObjectsOfTypes(new ResourceItem[] {ObjectType.HW_ILA, ObjectType.DEBUG_PROBE, ObjectType.HW_VIO, ObjectType.HW_IBERT, ObjectType.HW_MIG, ObjectType.HW_HBM, ObjectType.HW_XSDB_CORE}).iterator(),this);
	    		}		     
	    	}
	    }
	    else if (type == RDITclEventType.HW_SYSMON_DELETE) {
	    	// Sensors of the deleted system monitor are removed before the monitor itself; a zero
	    	// pointer skips the branch.
	    	if (event.isBefore()) {
	      		long ptr = event.getDataCPtr();
	        	if (ptr != 0) {
	        		LabConfig sysmon = new LabConfig(ptr);
	        		Iterator k = sysmon.getSensorList().iterator();
	        		while (k.hasNext()) {
	         			Sensor sensor = (Sensor)k.next();
	        			remove(sensor, this);
	        		}
	        		remove(sysmon, this);	      
	        	}
	    	}
	    }
	    else if (type.equals(RDITclEventType.HW_SERVER_NEEDS_CLOSE) || type.equals(RDITclEventType.HW_TARGET_NEEDS_CLOSE)) {
	    	// Closing a server or target clears the whole selection at once instead of searching
	    	// for the affected objects.
	    	clearSelected(this);
	    }
	    else if (type == RDITclEventType.HW_TARGET_CLOSE) {
	    	// For each connected device of the closing target, the hardware debug kinds are
	    	// removed from the selection and then the device itself; disconnected devices are left
	    	// selected.
	    	if (event.isBefore()) {
		  	    long tptr = event.getDataCPtr();
		  	    if(tptr != 0L) {
		  	    	LabDeviceIterator iter = new HwTarget(tptr).createDeviceIterator();
				    while(iter.hasNext()) {
	                   LabDevice device = iter.nextDevice();
	                   if(device.isConnected()) {
	                	   removeAndCollect(findObjectsOfTypes(new ResourceItem[] {ObjectType.HW_ILA, ObjectType.DEBUG_PROBE, ObjectType.HW_VIO, ObjectType.HW_IBERT, ObjectType.HW_MIG, ObjectType.HW_HBM, ObjectType.HW_XSDB_CORE}).iterator(),this);
	                	   remove(device, this);
	                   }
				    }
		  	    }
	    	}
	    }
	    else if (type == RDITclEventType.HW_TARGET_DELETE) {
	    	// Each target in the deleted vector is removed from the selection in the before phase;
	    	// colors are not touched.
	    	if (event.isBefore()) {
				HwTargetVector targets = new HwTargetVector(event.getDataCPtr());
			    Iterator i = targets.iterator();
			    while (i.hasNext()) {
			      HwTarget t = (HwTarget)i.next();
			      remove(t, this);
			    } 
	    	} 
	    }
	    else if (type == RDITclEventType.HW_MIG_DELETE) {
	    	// This and the following hardware branches share one pattern: a non-zero pointer is
	    	// wrapped in its object type and removed from the selection in either phase, leaving
	    	// colors unchanged.
	    	long ptr = event.getDataCPtr();
	    	if (ptr != 0) {
	    		CalibrationData cd = new CalibrationData(ptr);
	    		remove(cd, this);
	    	}
		}
	    else if (type == RDITclEventType.HW_HBM_DELETE) {
		  long ptr = event.getDataCPtr();
		  if (ptr != 0) {
			  HbmCell cd = new HbmCell(ptr);
			  remove(cd, this);
		  }
	    }
	    else if (type == RDITclEventType.HW_SIO_LINKGROUP_DELETE) {
	    	long ptr = event.getDataCPtr();
	    	if (ptr != 0) {
	    		LinkGroup lg = new LinkGroup(ptr);
	    		remove(lg, this);
	    	}
	    }
	    else if (type == RDITclEventType.HW_SIO_LINK_DELETE) {
	    	long ptr = event.getDataCPtr();
	    	if (ptr != 0) {
	    		Link link = new Link(ptr);
	    		remove(link, this);
	    	}
	    }
	    else if (type == RDITclEventType.HW_SIO_SCAN_DELETE) {
	    	long ptr = event.getDataCPtr();
	    	if (ptr != 0) {
	    		HwSioScan hsc = new HwSioScan(ptr);
	    		remove(hsc, this);
	    	}
	    }
	    else if (type == RDITclEventType.HW_SIO_SWEEP_DELETE) {
	    	long ptr = event.getDataCPtr();
	    	if (ptr != 0) {
	    		Group g = new Group(ptr);
	    		remove(g, this);
	    	}
	    }
	    else if (type == RDITclEventType.HW_CFGMEM_DELETE) {
	    	long ptr = event.getDataCPtr();
	    	if (ptr != 0) {
	    		CfgMemDevice cd = new CfgMemDevice(ptr);
	    		remove(cd, this);
	    	}
	    }
        else if (type == RDITclEventType.DEBUG_PROBE_DELETE) {
		    // Starts with the deleted probes, then appends each selected ProbeItem whose probe is
		    // among them; the loop walks getSelectionList, so appending to objsToRemove does not
		    // disturb it.
		    ProbeVector probes = new ProbeVector(event.getDataCPtr());
		    List objsToRemove = new ArrayList();
		    objsToRemove.addAll(probes.toList());
		    // also remove selected items that belong to a deleted probe
		    Iterator j = getSelectionList().iterator();
		    while(j.hasNext()) {
		        Selectable s = (Selectable)j.next();
		        if(s instanceof ProbeItem) {
		           if(objsToRemove.contains(((ProbeItem)s).getProbe())) {
		                objsToRemove.add(s);
		           }
		        }
		    }
			removeAndCollect(objsToRemove.iterator(), this);
		}
	}

	/*
	 * Used for highlighting, which needs to know about signal updates
	 * and debug core and debug port deletions to clean up its state.
	 */
	void handleHighlightEvent(Floorplan floorplan, HTclEvent event) {
		// Reacts to three event types: a signal update is bracketed by snapshotSelection in the
		// before phase and applySnapshot in the after phase, while debug core and port deletions
		// remove the deleted objects themselves from the selection.
		RDITclEventType type = (RDITclEventType)event.getType();
	    if (type == RDITclEventType.SIGNALS_UPDATE) {
	    	if (event.isBefore()) {
	    		// snapshot all objects of interest, their colors
	    		// and color groups
	            snapshotSelection();
	    	}
	    	else if (event.isAfter()) {
		    	// restore the snapshot, resolving the stored proxies again
	    		applySnapshot();
		    }
	     }
	     else if (type == RDITclEventType.DEBUG_CORE_DELETE) {
	        if (event.isBefore()) {
	        	// remove marks attached to the deleted cores
	        	long ptr = event.getDataCPtr();
	        	// A zero pointer carries no cores, so the vector is not created.
	        	if (ptr != 0) {
	        		DebugCoreIter iter = new DebugCoreVector(ptr).createIter();
	        		while(iter.hasNext()) {
	        			remove(iter.nextCore(), this);
	        		}
	        	}
	        }
	     }
	     else if (type == RDITclEventType.DEBUG_PORT_DELETE) {
	        if (event.isBefore()) {
		    	// remove marks attached to the deleted ports
	        	long ptr = event.getDataCPtr();
	        	if (ptr != 0) {
	        		DebugPortIter iter = new DebugPortVector(ptr).createIter();
	        		while(iter.hasNext()) {
	        			remove(iter.nextPort(), this);
	        		}
	        	}
	        }
	     }

	}

	public void handleDesignEvent(HTclEvent event) {
		// Handles design-level events; like handleTclEvent it returns at once when nothing is
		// selected or colored.
		RDITclEventType type = (RDITclEventType)event.getType();

		//check if we have any objects to worry about, if not, bail
		if (getSelectables().size() == 0 && colorCount() == 0) return;

	    // If the design graph is updated, drop its selected nodes and source files
	    if(type ==  RDITclEventType.DG_UPDATE_GRAPH) {
	       // Same removal as framework event 158 in handleEvent.
	       removeTypes(this, Arrays.asList(new ResourceItem[] {ObjectType.DESIGN_GRAPH_NODE, ObjectType.SRC_FILE}));
	    }	
	    else if (type == RDITclEventType.FILE_SET_DELETE) {
	    	// Removes the deleted file set together with all its source files in one call, in both
	    	// phases and from the selection only.
	    	DesignGroup dg = 
					new DesignGroup(event.getDataCPtr());
			List items = new ArrayList();
			items.add(dg);
			items.addAll(dg.getSourceFiles());
			removeAndCollect(items.iterator(), this);
		}
		else if (type == RDITclEventType.FILE_SET_CHANGE) {
	    	// Removes changed files; when any file is removed, every selected design graph node
	    	// goes too.
	    	FileSetChange fsc = new FileSetChange(event.getDataCPtr());
	    	List items = new ArrayList();
	    	items.addAll(fsc.getChangedFiles());
	    	if (fsc.isFullRescan()) {
	    	    // on a full rescan also drop selected source files
	    	    // that no longer exist
	    		Iterator i = getSelectables().iterator();
	    		while (i.hasNext()) {
	    		   Selectable s = (Selectable)i.next();
	    		   if (s instanceof SourceFile) {
	    			  SourceFile sf = (SourceFile)s;
	    			  // exists() checks the file system, so a file missing from disk at rescan
	    			  // time is dropped even if the project still lists it.
	    			  if (!sf.getFile().exists()) {
	    				  items.add(s);
	    			  }
	    		   }
	    		}
	    	}
	    	if (items.size() > 0) {
				removeAndCollect(items.iterator(), this);
		    	removeAndCollect(findObjects(ObjectType.DESIGN_GRAPH_NODE).iterator(), this);		
			}
	    }
	    else if (type == RDITclEventType.RUN_DELETE) {
		    // Before a run is deleted, run and run-node objects leave the selection; their colors
		    // stay.
		    if (event.isBefore()) {
		    	removeType(this,ObjectType.EXP_RUN);
		    	removeType(this,ObjectType.EXP_NODE);
		    }
	    }
	    
	}


	/**
	 * Handles mark events: on MARK_ADD the resolved objects are colored,
	 * otherwise they are added to the selection.
	 */
	public void markObjects(HTclEvent event, Design design) {
        // Skipped entirely while a SelectionRefreshTask is pending.
        if (suppressEvents) return;
        
		// MARK_ADD colors the resolved objects; any other event type adds them to the selection
		// instead.
		boolean addFlag = 
		   event.getType().equals(RDITclEventType.MARK_ADD);
		
		long ptr = event.getDataCPtr(0);
		List selectionItems = new ArrayList();
		// A zero first pointer means an empty request; each element is resolved against design and
		// unresolvable elements are skipped.
		if (ptr != 0) {
			SelectionVector selection = new SelectionVector(ptr);
			AnyVectorIterator iter = selection.createIterator();
			while(iter.hasNext()) {
				Selectable item = iter.nextElement().resolve(design);
				if (item == null) continue;
				// If the owner has a design source but is another design, or belongs to another
				// project, the engine vector is cleared and the loop stops; items collected before
				// that point stay in selectionItems and are still applied.
				Design ownerDesign = design.findOwningProject(item);
				if (ownerDesign.getDesignSource() != null) {
					if (!ownerDesign.equals(design)) {
						//just bail
						selection.clear();
						break;
					}
				}
				if (!ownerDesign.getProject().equals(design.getProject())) {
					//just bail, the object belongs to another project
				    selection.clear();
				    break;
				}
				//Items owned by another design are collected through that
				//design; terminals also bring their signal along
				if (!ownerDesign.equals(design)) {
				   // resolveSelectable translates an object owned by another design into this
				   // design and may yield several objects, so the results are added as a
				   // collection.
				   selectionItems.addAll(design.resolveSelectable(ownerDesign,item));
					if (item instanceof TerminalObject) {
						selectionItems.addAll(design.resolveSelectable(ownerDesign,ownerDesign.getNetlist().getSigTree().getSignalOf((TerminalObject)item)));
					}	
			    }
			    else {
				    selectionItems.add(item);
				    if (item instanceof TerminalObject) {
					Signal signal = design.getNetlist().getSigTree().getSignalOf((TerminalObject)item);
					if (signal != null) selectionItems.add(signal);
				    }
			    }
			}
		}
	
		// Event suspension is tied to list size: 12000 items suspend events for the whole batch
		// while 500 do not; the list is not changed between the two checks, so suspend and resume
		// always pair up.
		if (selectionItems.size() > 0) {
			//suspend events only if we have more than a few objects
			if (selectionItems.size() > 10000) EventSuspender.setSuspended(true);
				
		    if (addFlag) {
			   long highlightPtr = event.getDataCPtr(1);
			   
			   // Starts from the preference's default mark color; only a highlight present and not
			   // named "default" replaces it.
			   Color color = Preferences.getInstance().getColor(RenderElement.MARK_DEFAULT);
			   if (highlightPtr != 0) {
				  HighlightColor highlight = new HighlightColor(highlightPtr);
				  if (!highlight.getColorName().equals("default")) {
					  color = highlight.getColor();
				  }
			    }
			    setColors(selectionItems, color, this);
		    }
		    else {
		    	addAllFromIterator(selectionItems.iterator(), this);
		    }
		    
		    if (selectionItems.size() > 10000) EventSuspender.setSuspended(false);	
		}
		
	}

	/**
	 * Marks the current selection with the given color, as markObjects marks on MARK_ADD.
	 */
	public void markCurrentSelection(Object source, Color color) {
		// Colors every object in getSelectionList, reporting the caller's source rather than this
		// instance.
		setColors(getSelectionList(), color, source);
	}

    /**
     * Counterpart of markObjects: on MARK_REMOVE the colors of the resolved
     * objects are removed, otherwise they are removed from the selection.
     */
	/**
	 * Whether an unmark can run: some of the given objects are marked or, with no objects given,
	 * some of the current selection is.
	 */
	public boolean canUnmark(Collection objects) {
		// With a null or empty collection the question falls back to the current selection;
		// otherwise only the given objects are checked.
		return (objects != null && !objects.isEmpty()) ? hasColoredIn(objects) : hasColoredSelection();
	}

	public void unmarkObjects(HTclEvent event, Design design) {
		// MARK_REMOVE removes colors; any other event type removes objects from the selection. The
		// second pointer (the highlight) is read only for MARK_REMOVE.
		if (suppressEvents) return;
		
		boolean removeFlag = 
			event.getType().equals(RDITclEventType.MARK_REMOVE);
		
		long selPtr = event.getDataCPtr(0);
		long highlightPtr = 0;
		if (removeFlag) {
			highlightPtr = event.getDataCPtr(1);
		}
		
		// With neither a selection nor a highlight given, everything is cleared: every color for
		// MARK_REMOVE, the whole selection otherwise.
		if (selPtr == 0 && highlightPtr == 0) {
		    if (removeFlag) clearColors(this);
		    else clearSelected(this);
		    return;
		}
		
		List selectionItems = new ArrayList();
		if (selPtr != 0) {
			SelectionVector selection = new SelectionVector(selPtr);
			AnyVectorIterator iter = selection.createIterator();
			while(iter.hasNext()) {
				Selectable item = iter.nextElement().resolve(design);
				if (item != null) selectionItems.add(item);
				// A null item fails the instanceof test, so unresolved elements add nothing; a
				// terminal also brings its signal so both are unmarked together.
				if (item instanceof TerminalObject) {
					Signal signal = design.getNetlist().getSigTree().getSignalOf((TerminalObject)item);
					if (signal != null) selectionItems.add(signal);
				}
			}
		}
		
		// Removal by the highlight's color runs before and independently of the listed objects, so
		// both can apply in one event.
		if (highlightPtr != 0) {
	    	HighlightColor highlight = 
	    		new HighlightColor(highlightPtr);
	        Color color = highlight.getColor();
			removeColorValue(color, this);
		}
		
		if (selectionItems.size() > 0) {
		    //suspend if more than a few are removed
		    if (selectionItems.size() > 10000) EventSuspender.setSuspended(true);	
		
			if (removeFlag) {
				removeColors(selectionItems.iterator(), this);
			}
			else {
				removeAllFromIterator(selectionItems.iterator(), this);
			}
			if (selectionItems.size() > 10000) EventSuspender.setSuspended(false);
		}
		
	}

	
	/**
	 * Schedules recording of the current selection when the
	 * "record_select_objects" test value is set.
	 */
	public void recordSelection(Design design) {
		// Returns without scheduling while a refresh is already pending or a long task runs.
		if (suppressEvents || HSystem.isLongTaskRunning()) return;
		
		ProjectSettings.getInstance();
		// Recording only happens when the test value contains "record_select_objects".
		// suppressEvents stays true until SelectionRefreshTask runs.
		if (ProjectSettings.getTestValue().contains("record_select_objects")) {
			suppressEvents = true;
			SwingUtilities.invokeLater(new SelectionRefreshTask(this, design));
		}
	}
	
	/**
	 * Schedules bringing the engine's selection in step with this one (SelectionRefreshTask);
	 * events stay suppressed until the task has run.
	 */
	public void refreshSelection(Design design) {
		// The flag is set before scheduling, so repeat calls until the task has run are ignored
		// and marking events are blocked meanwhile.
		if (suppressEvents || HSystem.isLongTaskRunning()) return;
		suppressEvents = true;
		SwingUtilities.invokeLater(new SelectionRefreshTask(this, design));
	}

	/** The source that the batch closed by endBatchUpdate reports. */
	private Object eventSource;

	/** From here the selection rules run: objects added are recorded as newly selected. */
	public void lockSelection() {
		beginSelectionRules();
	}

	/** Opens one selection change; the record of newly selected objects starts empty. */
	public void beginBatchUpdate() {
		clearCache();
		beginSelection();
	}

	public void setEventSource(Object source) {
		eventSource = source;
	}

	/**
	 * Tells the selection's listeners that obj changed outside a selection change: fires event 7
	 * with obj as its item, so the views that show it refresh.
	 */
	public void objectChanged(Object obj, Object source) {
		fire(new FrameworkEvent(7, source, obj));
	}

	/** Closes the rules and the change opened by lockSelection and beginBatchUpdate. */
	public void endBatchUpdate() {
		endSelectionRules();
		endSelection(eventSource);
	}

	public void filterSelection(HTclEvent event, Design design) {
		// The first data pointer serves as a flag (positive means reverse), the second as the
		// vector to fill.
		boolean reverseSelection = event.getDataCPtr(0) > 0;
		SelectionVector selection = new SelectionVector(event.getDataCPtr(1));
		removeSelectedObjects(selection, reverseSelection, design);
	}
	
	/**
	 * Fills the given engine vector from the current selection rather than changing it; processed
	 * is shared with addToSelection to skip objects already handled, and with reverseSelection,
	 * objects recorded as newly selected are left out.
	 */
	public void removeSelectedObjects(SelectionVector selection, boolean reverseSelection, Design design) {
		Collection existingItems = getSelectables();
		Set processed = new HashSet(existingItems.size());
		Iterator i = existingItems.iterator();
		while(i.hasNext()) {
			Selectable item = (Selectable)i.next();
			if (processed.contains(item)) continue;
			if (reverseSelection && isNewlySelected(item)) continue;
			selection.addToSelection(item, design, processed);
		}
	}
	
	public void unmarkByColor(HTclEvent event, Design design) {
		// A zero color pointer means all marked objects; otherwise only those whose getColor3
		// equals the highlight's color are added to the vector.
		SelectionVector selection = new SelectionVector(event.getDataCPtr());
		long colorPtr = event.getDataCPtr(1);
		
		Color highlightColor = null;
		if (colorPtr != 0) highlightColor = new HighlightColor(colorPtr).getColor();
		
		List items = new ArrayList();
		if (highlightColor == null) {
			items.addAll(getColoredSelectables());
		}
		else {
			Iterator i = getColoredSelectables().iterator();
			while(i.hasNext()) {
				Selectable item = (Selectable)i.next();
				// getColor3 is called only on objects from getColoredSelectables, so each has a
				// color to compare.
				if (getColor3(item).equals(highlightColor)) {
					items.add(item);
				}
			}
		}
		Set processed = new HashSet(items.size());
		Iterator j = items.iterator();
		while(j.hasNext()) {
			Selectable item = (Selectable)j.next();
			selection.addToSelection(item, design, processed);
		}
	}

	@Override
	public boolean canSelect(Selectable selectable) {
		ResourceItem type = selectable.getKind();
		if (type instanceof RsbObjectType) {
			switch((RsbObjectType)type) {
			case RSB_BLOCK:
			case RSB_HIERBLOCK:
			case RSB_BLOCK_PORT:
			case RSB_EXTERNAL_PORT:
				return true;
			case RSB_BLOCK_INTERFACE:
			case RSB_EXTERNAL_INTERFACE:
			case RSB_INTERFACE_CONN:			
				return true;
			case RSB_NET:
				return true;
				
			default:
				return false;
			}
		}
		else {
			switch((ObjectType)type) {
			case INSTANCE:
			case INST_TERM:
			case TERMINAL:
				return true;
			case NET:
			case NET_SEGMENT:
			case NET_PROXY:
			case BUS_NET:
			case BUS_PIN:
			case BUS_PORT:
				return true;
			case CHIP:
			case CLOCK_REGION:
			case CLOCK_DISTRIBUTION:
			case CONGESTION_REGION:
			case PHY_BLOCK:
			case PBLOCK_RECT:
				return true;
			case PATH:
			case PORT:
			case PORT_BUS:
			case PACKAGE_PIN:		
			case SITE_PIN:
			case PLACE_LOC:
			case PLACE_LOC_PIN:
				return true;
			case SITE:
			case NODE:
			case WIRE:
			case SITE_TYPE_NET:
				return true;
			case ARC:
			case SWITCHBOX:
			case CONNBOX:
			case PIP_JUNCTION:
			case TILE:
				return true;
			case NOC_COMPONENT:
			case NOC_PORT:
			case NOC_TRAFFIC_INST:
			case NOC_TRAFFIC_PATH:
				return true;
				default:
				return false;
			}
			
		}
	}
	
	   /**
	    * Never returns null; falls back to ObjectType.NONE.
	    */
	 @Override
	 public ResourceItem getCursorType()  {
		   ResourceItem cursorType = super.getCursorType();
		   if(cursorType == null) {
		      return ObjectType.NONE;
		   }
		   
		   return cursorType;
	 }
		 
	 @Override
	 public void replaceAll(Iterator iter, Object sender) {
		  // clear the properties view selection before replacing
		  if (sender != null && sender instanceof ViewContext2) {
			  PropertiesView2 ppv = ((ViewContext2)sender).getPropertiesView();
			  if (ppv != null) ppv.clearSelection();
		  }
		  super.replaceAll(iter, sender);
		  
	 }

	  @Override
	  public void cleanup() {
		  super.cleanup();
		  
	      if (projectContext == null) {
	    	  return;
	      }
	      if (projectContext.getDesignSource() != null) {
	   	      projectContext.getDesignSource().removeListener(this);
	      }
		  projectContext.getProject().removeEventListener(this);
	      if (projectContext.getNetlist() != null) {
	    	   projectContext.getNetlist().removeEventListener(this);
	      }
		  projectContext = null;
		  HTclEventBroker.sharedInstance().removeListener(this);
	  }

}
