/*
 * Connects each registered DesignDataHost to the event sources of its design, project, floorplan
 * and application, and turns incoming events into actions on that host. register wraps a host in
 * an EventRelay, keeps it in a static set and subscribes it. Which event types the relay gets
 * depends on the design at that moment: a partition manager, a diagram, program-debug mode, a
 * floorplan. unregister detaches and drops one relay owned by the host. The static handlers,
 * handleEvent and handleMessage, act by event type: they pass the host objects about to go stale
 * with selectObject, add a filter with addView, or clear the host with clearAll.
 */
package ui.data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import ui.PlanAhead;
import ui.data.chipscope.DebugCoreIter;
import ui.data.chipscope.DebugCoreVector;
import ui.data.chipscope.DebugPortIter;
import ui.data.chipscope.DebugPortVector;
import ui.data.chipscope.ProbeVector;
import ui.data.common.ProjectSettings;
import ui.data.design.DesignFactory;
import ui.data.design.DesignGroup;
import ui.data.design.DesignIndex;
import ui.data.design.FileSetChange;
import ui.data.design.FileSetChangeType;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentRun;
import ui.data.floorplan.pblock.PBlockIter;
import ui.data.PhyBlockVector;
import ui.data.labtools.HwTarget;
import ui.data.labtools.HwTargetVector;
import ui.data.labtools.hwconfig.CfgMemDevice;
import ui.data.labtools.buffer.HbmCell;
import ui.data.labtools.mig.CalibrationData;
import ui.data.labtools.siolink.Group;
import ui.data.labtools.siolink.HwSioScan;
import ui.data.labtools.siolink.Link;
import ui.data.labtools.siolink.LinkGroup;
import ui.data.labtools.siolink.LinkSubgroup;
import ui.data.labtools.siolink.ScanIterator;
import ui.data.labtools.siolink.SioManager;
import ui.data.labtools.sysmon.LabConfig;
import ui.data.metrics.Metrics;
import ui.data.model.Deletion;
import ui.data.model.SelectionSet;
import ui.data.partition.PartitionConfig;
import ui.data.partition.PartitionDef;
import ui.data.partition.PartitionMgr;
import ui.data.partition.ReconfigModule;
import ui.data.partition.ReconfigModuleIter;
import ui.data.partition.ReconfigModuleVector;
import ui.data.signal.ComplementSignal;
import ui.data.signal.Signal;
import ui.data.signal.SignalBusIterator;
import ui.data.signal.SignalBusList;
import ui.data.signal.SignalInterface;
import ui.data.signal.SignalIterator;
import ui.data.signal.SignalList;
import ui.dlg.packaging.tasks.PackagerTypes;
import ui.dlg.packaging.tasks.FileEvent;
import ui.frmwork.AnyVectorIterator;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.SelectionVector;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.project.Design;
import ui.project.Project;

public class DesignEventRouter {
	/**
	 * Static and shared by all hosts; each entry is an EventRelay whose owner is the host it was
	 * registered for.
	 */
	private static Set listeners = new HashSet();

	/**
	 * subscribe reads host.getDesign() and that design's project without null checks, so the host
	 * must already have a design with a project when it registers.
	 */
	public static void register( final DesignDataHost host ) {
		EventRelay r = new EventRelay( host );
		listeners.add( r );
		subscribe( r );
	}

	public static void unregister( final DesignDataHost host ) {
		for ( Iterator i = listeners.iterator(); i.hasNext(); ) {
			final EventRelay r = (EventRelay) i.next();
			// Owner equality is the lookup key, and the break means at most one relay is removed
			// per call even if the host was registered more than once.
			if ( r.getOwner().equals( host ) ) {
				// Detaching comes before i.remove(), which is the iterator's own removal, so the
				// loop does not hit a ConcurrentModificationException.
				unsubscribe( r );
				i.remove();
				break;
			}
		}
	}

/***************************************************************************/
	private static void subscribe( final EventRelay relay ) {
		// fplan may be null; the report events below still use it as their source, while the
		// floorplan-only block further down is guarded.
		final Design design = relay.getOwner().getDesign();
		final Floorplan fplan = design.getFloorplan();
		final Project project = design.getProject();
		final HTclEventBroker tcl = HTclEventBroker.sharedInstance();

		tcl.addListener( RDITclEventType.PROJECT_RENAME, null, relay );
		tcl.addListener( RDITclEventType.DRC_REMOVED, fplan, relay );
		tcl.addListener( RDITclEventType.DRC_REPORT_STALE, fplan, relay );
		tcl.addListener( RDITclEventType.METHODOLOGY_REMOVED, fplan, relay );
		tcl.addListener( RDITclEventType.METHODOLOGY_REPORT_STALE, fplan, relay );
		tcl.addListener( RDITclEventType.RUN_DELETE, project, relay );
		// partition events are only available when the project has a partition manager
		long ptr = PartitionMgr.getCPtr(project.getPartitionMgr());
		// A zero native pointer means there is no partition manager; the three partition delete
		// events are keyed by that pointer rather than by a Java object.
		if (ptr != 0) {
			tcl.addListener( RDITclEventType.PR_PARTITION_DEF_DELETE, ptr, relay );
			tcl.addListener( RDITclEventType.PR_PARTITION_RM_DELETE, ptr, relay );
			tcl.addListener( RDITclEventType.PR_PARTITION_CONFIG_DELETE, ptr, relay );
		}
		tcl.addListener( RDITclEventType.RUN_DELETE, project, relay );
		// FILE_SET_CHANGE has no source object, and handleEvent itself checks that the changed
		// file set belongs to this project's design manager.
		tcl.addListener( RDITclEventType.FILE_SET_CHANGE, null, relay );
		tcl.addListener( RDITclEventType.FILE_SET_DELETE, project.getDesignMgr(), relay );
		// The relay is registered for DG_UPDATE_GRAPH only while this setting is off; otherwise
		// the DG_UPDATE_GRAPH case in handleEvent gets no event from this subscription.
		if (!ProjectSettings.isHsvElab2017Enabled()) {
			tcl.addListener( RDITclEventType.DG_UPDATE_GRAPH, null, relay );
		}
		tcl.addListener( RDITclEventType.CREATE_IP_CATALOG, project.getIpMgr(), relay );
		tcl.addListener( RDITclEventType.PROJ_DESIGN_MODE_SET, project, relay );
		tcl.addListener( RDITclEventType.TIMING_CLOCK_NETWORKS_UNLOAD, null, relay );
		tcl.addListener( RDITclEventType.TIMING_CLOCK_NETWORKS_UPDATED, null, relay );
		tcl.addListener( RDITclEventType.PACKAGER_OBJECT_DELETE, null, relay);

		/* RSB events */
		if( design.hasDiagram() ) {
			// These events are registered only when the design has a diagram, with the design
			// source as the event source; the board-data refresh event below has no source.
			HTclEventBroker.sharedInstance().addListener( RDITclEventType.RSB_REMOVE_OBJECT, design.getDesignSource(), relay );
			HTclEventBroker.sharedInstance().addListener( RDITclEventType.RSB_PROPERTY_CHANGE, design.getDesignSource(), relay );
			HTclEventBroker.sharedInstance().addListener( RDITclEventType.RSB_SCRIPT_TASK, design.getDesignSource(), relay );
			HTclEventBroker.sharedInstance().addListener( RDITclEventType.RSB_PARAM_PROP, design.getDesignSource(), relay );
			HTclEventBroker.sharedInstance().addListener( RDITclEventType.RSB_CONNECTION_CHANGE, design.getDesignSource(), relay );
			HTclEventBroker.sharedInstance().addListener( RDITclEventType.RSB_BITABEN_BOARDDATA_REFRESH, null, relay );
		}

/*******************************************************************/
/* Begin Program Debug Events */
/*******************************************************************/
		if ( design.isProgramDebug() ) {
			// Hardware and debug events are subscribed only for a design in program-debug mode,
			// and every one of them has a null source.
			tcl.addListener( RDITclEventType.HW_SERVER_CLOSE, null, relay );
			tcl.addListener( RDITclEventType.HW_TARGET_CLOSE, null, relay );
			tcl.addListener( RDITclEventType.HW_TARGET_DELETE, null, relay );
			tcl.addListener( RDITclEventType.HW_SIO_LINKGROUP_DELETE, null, relay );
			tcl.addListener( RDITclEventType.HW_SIO_LINK_DELETE, null, relay );
			tcl.addListener( RDITclEventType.HW_SIO_SCAN_DELETE, null, relay );
			tcl.addListener( RDITclEventType.HW_SIO_SWEEP_DELETE, null, relay );
			tcl.addListener( RDITclEventType.HW_SYSMON_ADD, null, relay );
			tcl.addListener( RDITclEventType.HW_SYSMON_DELETE, null, relay );
			tcl.addListener( RDITclEventType.HW_CFGMEM_DELETE, null, relay );
			tcl.addListener( RDITclEventType.HW_MIG_DELETE, null, relay );
			tcl.addListener( RDITclEventType.HW_HBM_DELETE, null, relay );
			tcl.addListener( RDITclEventType.DEBUG_PROBE_DELETE, null, relay );
			tcl.addListener( RDITclEventType.HW_OBJECT_DELETE, null, relay );
			tcl.addListener( RDITclEventType.HW_DEVICE_UPDATE, null, relay );
		}
/*******************************************************************/
/* End Program Debug Events */
/*******************************************************************/

		if ( fplan != null ) {
			// The Metrics and ProjectSettings listeners are added only together with a floorplan,
			// while unsubscribe removes them unconditionally.
			Metrics.getInstance().addEventListener( relay );
			ProjectSettings.getInstance().addEventListener( relay );
			tcl.addListener( RDITclEventType.FLOORPLAN_MODIFY, fplan, relay );
			tcl.addListener( RDITclEventType.PHY_BLOCK_DELETE, fplan, relay );
		    tcl.addListener( RDITclEventType.PHY_BLOCK_MODIFY, fplan, relay );
		    tcl.addListener( RDITclEventType.TIMING_RESULTS_UNLOAD, fplan, relay );
		    tcl.addListener( RDITclEventType.TIMING_CONSTRAINTS_WIZARD_CLOSED, fplan, relay );
		    tcl.addListener( RDITclEventType.DESIGN_ANALYSIS_RESULT_DELETED, fplan, relay );

		    tcl.addListener( RDITclEventType.QOR_SUGGESTIONS_RESULT_DELETED, fplan, relay );
		    tcl.addListener( RDITclEventType.QOR_SUGGESTIONS_RESULT_GENERATED, fplan, relay );
			tcl.addListener( RDITclEventType.FLOORPLAN_PLACE, fplan, relay );
			tcl.addListener( RDITclEventType.READ_XDC_FILE_END, fplan, relay );
			// Signal, bus, interface, RPM and signal-update events use the design as their source;
			// the netlist update uses the project, and the debug core and port events use the
			// floorplan.
			tcl.addListener( RDITclEventType.SIGNAL_DELETE, design, relay );

			tcl.addListener( RDITclEventType.RPM_DELETE, design, relay );
			tcl.addListener( RDITclEventType.SIGNAL_BUS_DELETE, design, relay );
			tcl.addListener( RDITclEventType.SIGNAL_BUS_BIT_DELETE, design, relay );
			tcl.addListener( RDITclEventType.SIGNAL_INTERFACE_DELETE, design, relay );
			tcl.addListener( RDITclEventType.NETLIST_UPDATE, project, relay );
			tcl.addListener( RDITclEventType.SIGNALS_UPDATE, design, relay );
			tcl.addListener( RDITclEventType.DEBUG_CORE_DELETE, fplan, relay );
    		tcl.addListener( RDITclEventType.DEBUG_PORT_DELETE, fplan, relay );
			// The floorplan's own listener list also gets the relay, on top of the broker
			// subscriptions keyed by fplan.
			fplan.addEventListener( relay );
		}
		project.addEventListener( relay );
		// The experiment manager instance can be null, so it is checked before use here and again
		// in unsubscribe.
		if (ExperimentManager.getInstance() != null) {
			ExperimentManager.getInstance().addProjectEventListener( project, relay );
		}
		PlanAhead.sharedInstance().addEventListener( relay );
	}

	/**
	 * Reverses subscribe. The per-object listener lists are cleaned one at a time, and the broker
	 * gets a single removeListener call for the relay with no removal per event type.
	 */
	private static void unsubscribe( final EventRelay relay ) {
		final Design design = relay.getOwner().getDesign();
		final Project project = design.getProject();
		final Floorplan fplan = design.getFloorplan();
		project.removeEventListener( relay );
		if (ExperimentManager.getInstance() != null) {
			ExperimentManager.getInstance().removeProjectEventListener( project, relay );
		}

		Metrics.getInstance().removeEventListener( relay );
		ProjectSettings.getInstance().removeEventListener( relay );
		PlanAhead.sharedInstance().removeEventListener( relay );
		// The floorplan listener added in subscribe is removed when there is a floorplan.
		if ( fplan != null ) {
			fplan.removeEventListener( relay );
		}
		HTclEventBroker.sharedInstance().removeListener( relay );
	}

/***************************************************************************/

	/*
		Passes objects that are about to become stale to the host, and/or adds a
		SelectableFilter to the host that matches the affected objects.
	*/
	public static void handleEvent( final DesignDataHost host, final HTclEvent event ) {
		// Skips hosts without a selection and broker events whose type belongs to another enum,
		// which keeps the cast below valid.
		if ( !host.hasSelection3() || !(event.getType() instanceof RDITclEventType)) {
			return;
		}
		RDITclEventType type = (RDITclEventType)event.getType();
		switch ( type ) {
			// The four report events share one filter matching VIO objects.
			case DRC_REMOVED:
			case DRC_REPORT_STALE:
			case METHODOLOGY_REMOVED:
			case METHODOLOGY_REPORT_STALE:
				host.addView( new VioFilter() );
				break;




			case RPM_DELETE:
				// Only the pre-delete notification adds the filter; the post-delete one is
				// ignored.
				if ( !event.isBefore() ) {
					break;
				}
				host.addView(new RpmFilter());
				break;

			case DEBUG_CORE_DELETE:	// before debug core is deleted
				{
					if ( !event.isBefore() )
						break;

					ArrayList debugPorts = new ArrayList();
					// Each core in the native vector contributes all its related objects, and the
					// whole list goes to the host in one selectObject call, even when it is empty.
					DebugCoreIter ci = new DebugCoreVector( event.getDataCPtr() ).createIter() ;
					while( ci.hasNext() )
						debugPorts.addAll( ci.nextCore().getRelatedObjects() );
					host.selectObject( debugPorts );
				}
				break;
			case DEBUG_PORT_DELETE:	// before debug port is deleted
				{
					if ( !event.isBefore() )
						break;

					ArrayList panels = new ArrayList();
					// Same pattern for ports, using each port's connected objects.
					DebugPortIter pi = new DebugPortVector( event.getDataCPtr() ).createIter() ;
					while( pi.hasNext() )
						panels.addAll( pi.nextPort().getConnectedObjects() );
					host.selectObject( panels );
				}
				break;

			// Runs on both the before and after notifications, with no phase check.
			case SIGNAL_DELETE :
				{
					ArrayList signals = new ArrayList();
					SignalIterator iter = new SignalList( event.getDataCPtr() ).createIter() ;
					while ( iter.hasNext() ) {
						Signal s = iter.nextSignal() ;
						signals.add(s); // the signal itself
						// Two entries per deleted signal, so three signals give a six-element
						// list; the size check below skips the call only when the vector was
						// empty.
						signals.add(host.getDesign().getSigTree().getDiffPairSignal(s)); // its complement signal
						}
					if ( signals.size() > 0 ) host.selectObject(signals) ;

					break;
				}
			case SIGNAL_BUS_BIT_DELETE:
				{
					// The native pointer is wrapped as a complement signal, and both it and its
					// underlying signal are passed to the host in separate calls.
					ComplementSignal c = new ComplementSignal(event.getDataCPtr());
					host.selectObject(c);
					host.selectObject( c.getSignal() );
				}
				break;
			case SIGNAL_BUS_DELETE:
				{
					ArrayList buses = new ArrayList();
					SignalBusIterator iter = new SignalBusList( event.getDataCPtr() ).createIter();
					while ( iter.hasNext() ) buses.add( iter.nextBus() );
					if ( buses.size() > 0 ) host.selectObject(buses);
				}
				// The bus filter is added in every phase, even when no bus was collected.
				host.addView( new SignalBusFilter() );
				break;
			case SIGNAL_INTERFACE_DELETE:
				host.selectObject( new SignalInterface(event.getDataCPtr()));
				break;

			case SIGNALS_UPDATE:
				host.addView(new PortTypeFilter());
				break;

			case NETLIST_UPDATE:
				// Before a netlist update the host is fully cleared; the after notification does
				// nothing.
				if (event.isBefore()) {
					host.clearAll();
				}
				break;
			case PHY_BLOCK_DELETE:
				if ( !event.isBefore() ) break;

				{
					Collection blocks = new ArrayList();
					// For each deleted pblock the list gets the block, every block from
					// getAllBlocks(true) and each region. One block with two nested blocks and
					// three regions gives six entries. The same collection feeds both selectObject
					// and the SelectedBlockFilter.
					PBlockIter it = new PhyBlockVector(event.getDataCPtr()).createIterator();
					while ( it.hasNext() ) {
						PhyBlock pb = it.nextBlock();
						blocks.add(pb);
						blocks.addAll(pb.getAllBlocks(true));
						ArrayList subrects = new ArrayList(pb.getRegions());
						if (subrects.size()>0) {
							blocks.addAll(subrects);
						}
					}
					host.selectObject(blocks);
					host.addView(new SelectedBlockFilter(blocks, host));
				}
				break;

			case PROJ_DESIGN_MODE_SET:
				// Both phases of a design-mode change clear the host.
				host.clearAll();
				break;

			case RUN_DELETE:
				// The run is wrapped from the native pointer and passed only before deletion.
				if (event.isBefore()) {
					host.selectObject(new ExperimentRun(event.getDataCPtr()));
				}
				break;

			case PHY_BLOCK_MODIFY:
				host.addView(new PblockRectFilter());
				break;

			case PROJECT_RENAME:
				/* only react when the renamed project is the one of this host's design */
				{
					// Maps the event's native pointer back to a Project; a null result is treated
					// as no match.
					Project project = PlanAhead.sharedInstance().findProject( event.getDataCPtr() );
					if ( project != null && project.equals( host.getDesign().getProject() ) ) {
						host.addView( new ExperimentFilter() );
					}
				}
				break;

			case TIMING_CONSTRAINTS_WIZARD_CLOSED:
				host.addView( new TimingOrFloorplanFilter() );
				break;
			case TIMING_RESULTS_UNLOAD:
				host.addView( new TimingFloorplanOrViewFilter() );
				break;
			case DESIGN_ANALYSIS_RESULT_DELETED:
				host.addView( new TimingDeviceFilter() );
				break;
			case QOR_SUGGESTIONS_RESULT_GENERATED:
			case QOR_SUGGESTIONS_RESULT_DELETED:
				host.addView( new TimingOrDeviceFilter() );
				break;

			case FILE_SET_CHANGE:
				{
					// The event key names a file set; changes to file sets that findFileSet cannot
					// find in this host's project are dropped.
					DesignIndex src = host.getDesign().getProject().getDesignMgr();
					DesignGroup key = new DesignGroup(event.getKey());
					if ( src.findFileSet(key) == null ) break;
					FileSetChange fileSet = new FileSetChange(event.getDataCPtr());
					// Deleted files take precedence: a change with both deletions and missing
					// files takes only this branch, so no MissingSrcFileFilter is added for it.
					if ( fileSet.getCount(FileSetChangeType.DELETED_FILES) > 0 ){
						ArrayList deleteSet = new ArrayList();
						ArrayList deleteFiles = fileSet.getDeletedFiles();
						deleteSet.addAll(deleteFiles);
						if (deleteSet.size() > 0) host.selectObject(deleteSet);
						// The deleted files reach the host in every case, but the filter is
						// skipped for hidden file sets.
						if ( !fileSet.getFileSet().getFileSetType().isHidden() ) {
							host.addView( new DesignFileFilter2( deleteFiles, src, fileSet ) );
						}
					} else if ( fileSet.hasMissingFiles() ){
						host.addView(new MissingSrcFileFilter());
					}
				}
				break;
			case FILE_SET_DELETE:
				{
					// The deleted file set and all its source files go to the host together; the
					// graph-node filter over the same list is added only for non-hidden file sets.
					DesignGroup fs = new DesignGroup(event.getDataCPtr());
					ArrayList objs = new ArrayList();
					objs.add(fs);
					objs.addAll(fs.getSourceFiles());
					host.selectObject(objs);
					if ( !fs.getFileSetType().isHidden() ) {
						host.addView( new GraphNodeSelectionFilter( objs ) );
					}
				}
				break;
			case DG_UPDATE_GRAPH:
				{
					DesignFactory fs = new DesignFactory(event.getKey());
					DesignIndex srcFiles = host.getDesign().getProject().getDesignMgr();
					// Acts only before the update, and only when the event's graph is the one the
					// design manager displays.
					if( srcFiles.isDisplayedGraph( fs ) && event.isBefore() ) {
						host.addView( new DesignFileFilter( srcFiles ) );
					}
				}
				break;
			/** Partition Definition Event Handlers **/
			case PR_PARTITION_DEF_DELETE:
				if ( !event.isBefore() ) break;
				{
					// The definition and each of its reconfigurable modules are collected into one
					// list before the partition filter is added.
					PartitionDef def = new PartitionDef(event.getDataCPtr(), false);
					ArrayList objs = new ArrayList();
					objs.add(def);
					ReconfigModuleVector vec = new ReconfigModuleVector();
					def.getReconfigModules(vec);
					ReconfigModuleIter iter = vec.iterator();
					while (iter.hasNext()) {
						objs.add(iter.next());
					}
					host.selectObject(objs);
					host.addView(new PartitionFilter());
				}
				break;
			case PR_PARTITION_RM_DELETE:
				if ( !event.isBefore() ) break;
				// Same pattern for a single module and, below, a single configuration: passed only
				// before deletion, with a matching filter.
				host.selectObject(new ReconfigModule(event.getDataCPtr(), false));
				host.addView(new PartitionBlockFilter());
				break;
			case PR_PARTITION_CONFIG_DELETE:
				if ( !event.isBefore() ) break;
				host.selectObject(new PartitionConfig(event.getDataCPtr(), false));
				host.addView(new PartitionGroupFilter());
				break;
			/** End Partition Definition Event Handlers **/

			case CREATE_IP_CATALOG:
				// The IP catalog filter is added only before the catalog is created.
				if(event.isBefore()) host.addView(new CoreObjectFilter());
				break;
			case FLOORPLAN_PLACE:
				// Placement adds the pblock filter only after it is done.
				if(event.isAfter()) host.addView(new PhysBlockFilter());
				break;
			case READ_XDC_FILE_END:
				// Every notification of a finished constraints read clears the host.
				host.clearAll();
				break;
			case PACKAGER_OBJECT_DELETE:
				Project pr = host.getDesign().getProject();
				// Packager deletions matter only before the delete, and only when this host's
				// project is the application's current project.
				if (!event.isBefore() || !(pr.equals(PlanAhead.sharedInstance().getCurrentProject())))
					break;
				FileEvent packagerEvent = new FileEvent(event);
				Collection<Selectable> selection = (Collection<Selectable>) host.getSelection2();

				// A NodeTypeFilter is added for each selected item when the event has a key object
				// and either the names match ignoring case or the key type is in GLOBAL_TYPES.
				// With a global type every selected item gets its own filter, and a null key
				// object adds none.
				for (Selectable s : selection) {
					if ((packagerEvent.getKeyObject() != null && 
							(s.getName().equalsIgnoreCase(packagerEvent.getKeyObject().getName()) ||
							 PackagerTypes.GLOBAL_TYPES.contains(packagerEvent.getKeyType()))))
						host.addView(new NodeTypeFilter(s));
				}
				break;
			case RSB_REMOVE_OBJECT: 
				if(!event.isBefore())
					break;
				// The deletion wrapped from the native pointer feeds a SelectionSet, and the
				// filter matches objects contained in it.
				Deletion deletion = new Deletion(event.getDataCPtr() ,false);
				SelectionSet objs = new SelectionSet(deletion);
				host.addView(new SelectionContainsFilter(objs));
				break;
			case RSB_SCRIPT_TASK:
			case RSB_CONNECTION_CHANGE:
			case RSB_PROPERTY_CHANGE:
				// These three change events act only after the change, adding an unresolved-name
				// filter bound to this host.
				if(!event.isAfter())
					break;
				host.addView(new UnresolvedNameFilter(host));
				break;
			case RSB_PARAM_PROP:
				// Parameter property events act only before the change.
				if(!event.isBefore())
					break;
				host.addView(new ChartObjectFilter());
				break;
			case RSB_BITABEN_BOARDDATA_REFRESH:
				// The board-data refresh clears the host after the refresh.
				if(!event.isAfter())
					break;
				host.clearAll();
				break;

			case HW_TARGET_DELETE:
				// Each target in the native vector is passed to the host separately, in either
				// phase.
				for (HwTarget t : (Iterable<HwTarget>) new HwTargetVector(event.getDataCPtr()).newIterator()) {
					host.selectObject( t );
				}
			    break;
			case HW_SERVER_CLOSE:
			case HW_TARGET_CLOSE:
			case HW_DEVICE_UPDATE:
				/* Clear the host if the design is open in Debug Mode. */
				if (event.isBefore() && host.getDesign() != null) {
					// Program-debug mode is checked again when the event arrives, not only at
					// subscription.
					if (host.getDesign().isProgramDebug() ) {
						host.clearAll();
					}
				}
			    break;
			case HW_SIO_LINKGROUP_DELETE:
				// This and the hardware deletes below wrap the native pointer in the matching type
				// and pass it only before deletion.
				if (event.isBefore())
					host.selectObject( new LinkGroup( event.getDataCPtr() ) );
				break;
			case HW_SIO_LINK_DELETE:
				if (event.isBefore())
				{
					ArrayList delete_objects = new ArrayList();
					final Link link = new Link( event.getDataCPtr() );
					delete_objects.add( link );

					selection = (Collection<Selectable>) host.getSelection2();
					for ( Selectable s : selection ) {
						// The link's transmit subgroup is added only when an equal LinkSubgroup is
						// in the host's current selection.
						if (s instanceof LinkSubgroup && s.equals( link.getTx() ))
							delete_objects.add( link.getTx() );
					}

					if (link.getLinkGroup() != null)
						delete_objects.add( link.getLinkGroup() );

					// Remove any scans that used this link
					ScanIterator it = SioManager.createScanIter();
					while (it.hasNext()) {
						HwSioScan s = it.nextScan();
						// Scans are matched by comparing their native link pointer with the
						// event's pointer, so each scan on the deleted link is passed along with
						// it.
						if (s.getLinkCPtr() == event.getDataCPtr())
							delete_objects.add( s );
					}
					host.selectObject( delete_objects );
				}
				break;
			case HW_SIO_SCAN_DELETE:
				if (event.isBefore())
					host.selectObject( new HwSioScan( event.getDataCPtr() ) );
				break;
			case HW_SIO_SWEEP_DELETE:
				if (event.isBefore())
					host.selectObject( new Group( event.getDataCPtr() ) );
				break;
			case HW_SYSMON_DELETE:
				if (event.isBefore())
					host.selectObject( new LabConfig( event.getDataCPtr() ) );
				break;
			case HW_CFGMEM_DELETE:
				if (event.isBefore())
					host.selectObject( new CfgMemDevice( event.getDataCPtr() ) );
				break;
			case HW_MIG_DELETE:
				if (event.isBefore())
					host.selectObject( new CalibrationData( event.getDataCPtr() ) );
				break;
			case HW_HBM_DELETE:
				if (event.isBefore())
					host.selectObject( new HbmCell( event.getDataCPtr() ) );
				break;
			case HW_OBJECT_DELETE:
				/* SelectionVector to selectable objects */
				SelectionVector selectionVector = new SelectionVector(event.getDataCPtr());
				for (AnyVectorIterator vectorIter = selectionVector.createIterator(); vectorIter.hasNext();) {
					// Runs in both phases; elements without a selectable are skipped.
					Selectable s = vectorIter.nextElement().getSelectable();
					if (s != null) {
						host.selectObject( s );
					}
				}
				break;
			case DEBUG_PROBE_DELETE:
				{
					ProbeVector _probes = new ProbeVector(event.getDataCPtr());
					/* Remove stale references to probes */
					ArrayList probes = _probes.toList();
					// The probes go to the host and into the ChipscopeFilter in both phases.
					host.selectObject( _probes.toList());
					host.addView(new ChipscopeFilter( probes ));
				}
				break;
			case TIMING_CLOCK_NETWORKS_UNLOAD:
			case TIMING_CLOCK_NETWORKS_UPDATED:
				// Both clock-network events add the same timing filter, in any phase.
				host.addView(new TimingFilter());
				break;

		}
	}

	/**
	 * Uses the same host gate as handleEvent. Framework messages are dispatched by numeric type,
	 * and types other than the three listed are ignored.
	 */
	public static void handleMessage( final DesignDataHost host, final FrameworkEvent message ) {

		if ( !host.hasSelection3() ) {
			return;
		}

		switch ( message.getType() ) {
			case 53:
				host.addView( new ConstraintFilter() );
				break;
			case 158:
				// The graph-node filter is built over the project's design manager as it is when
				// the message arrives.
				final DesignIndex srcFiles = host.getDesign().getProject().getDesignMgr();
				host.addView( new DesignGraphNodeFilter( srcFiles ) );
				break;
			case 286:
				host.addView( new ShowableTypeFilter() );
			    break;
		}
	}

	/**
	 * Never instantiated; every member is static.
	 */
	private DesignEventRouter() { }




}
