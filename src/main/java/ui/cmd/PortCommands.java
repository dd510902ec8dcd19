/*
 * Wraps port editing, placement, differential-pair, interface and import/export operations around
 * calls into the portcmdi, loccmdi and writecmdi helpers and the grip manager, passing them
 * handles from getCPtr. Most methods first make the target design current through SdcCommands.
 * They then convert application objects, such as collections of signals, sites or strings, into
 * SignalList, SiteVector or StringVector before the call. Property edits funnel into
 * configurePortsInGroup, which adds differential partners, counts changes to decide on a command
 * group, writes each property through setPortPropertyRaw, and on failure closes the group, runs
 * undo and shows a message. The class declares no fields, so its static and instance methods share
 * state only through the current design, the shared command processor and each design's grip
 * manager.
 */
package ui.cmd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import ui.CommandsProcessor;
import ui.PACommandsProcessor;
import ui.PlanAhead;
import ui.sdc.SdcCommands;
import ui.data.Floorplan;
import ui.data.PAFloorplan;
import ui.data.Selectable;
import ui.data.ahier.Terminal;
import ui.data.ahier.TerminalType;
import ui.data.common.collections.StringVector;
import ui.data.design.SrcFileType;
import ui.data.device.ByteGroup;
import ui.data.device.DiffPairType;
import ui.data.device.InTermType;
import ui.data.device.IoStandard;
import ui.data.device.OffChipTerm;
import ui.data.device.OutTermType;
import ui.data.device.PackagePin;
import ui.data.device.PullType;
import ui.data.device.SlewType;
import ui.data.device.bel.Bel2;
import ui.data.device.collections.PlaceLocIterator;
import ui.data.device.collections.PlaceLocVector;
import ui.data.device.collections.SiteVector;
import ui.data.device.site.Site;
import ui.data.grip.grip;
import ui.data.netlist.collections.TerminalIter;
import ui.data.netlist.collections.TerminalVector;
import ui.data.signal.DrcResult;
import ui.data.signal.GripPlacementGroup;
import ui.data.signal.Signal2;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.data.signal.SignalBusList;
import ui.data.signal.SignalGroup;
import ui.data.signal.GripNgroupVec;
import ui.data.signal.SignalGroupVec;
import ui.data.signal.SignalInterface;
import ui.data.signal.SigIfcVector;
import ui.data.signal.SignalIterator;
import ui.data.signal.SignalList;
import ui.data.signal.SignalProperty;
import ui.data.signal.SignalResolver;
import ui.frmwork.CommandFailedException;
import ui.frmwork.loccmdi;
import ui.frmwork.portcmdi;
import ui.frmwork.writecmdi;
import ui.project.Design;
import ui.project.Project;
import ui.project.projecti;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.MessageDialogs;

///////////////////////////////////////////////////////////////////////////////////////////////////
//
// Commands for port creation, deletion, editing and placement.
//
///////////////////////////////////////////////////////////////////////////////////////////////////


public class PortCommands {

	/**
	 * Used by the single-item deletions, which set the current project rather than a design
	 * context before issuing the delete command.
	 */
	private void setCurrentProject(Project project) {
		ProjectCommands.setCurrentProject(project);
	}
	
    ///
    /// Convenient utilities to allow the app to pass down into the swig layer either a single obj or a Collection or an ArrayList of device objects.
    ///
    static List toDeviceList(Object las) {
        // A single ByteGroup becomes a one-element list, and a Collection is filtered down to its
        // ByteGroup elements. Anything else, including null or an array, gives an empty list,
        // which placePorts reads as "no devices" and answers by taking its package-pin path.
        List da = new ArrayList();
        if (las instanceof ByteGroup)
            da.add(las);
        else if (las instanceof Collection)
            for (Iterator i = ((Collection)las).iterator(); i.hasNext(); ) {
                Object obj = i.next();
                if (obj instanceof ByteGroup)
                    da.add(obj);
            }
        return da;
    }
    ///
    /// Convenient utilities to allow the app to pass down into the swig layer either a single obj or a Collection or an ArrayList of signal objects.
    ///
    private static List toSignalList(Object las) {
        // Every accepted input shape is flattened to individual Signal2 entries: groups
        // contribute all of their signals, and an unrecognised type, including null, yields an
        // empty list.
        List sa = new ArrayList();
        if (las instanceof SignalGroupVec) {
            // SignalGroupVec supplies its own flattened list through createList, so no per-group
            // loop is needed for it.
            sa.addAll(((SignalGroupVec)las).createList());
        } else if (las instanceof GripNgroupVec) {
            // Each group in the vector contributes every Signal2 from getBytes in iteration order,
            // so a vector of two groups with 4 and 3 entries yields 7 signals.
            for (Iterator i = ((GripNgroupVec)las).iterator(); i.hasNext(); )
                for (Iterator<Signal2> j = ((SignalGroup)i.next()).getBytes().iterator(); j.hasNext(); )
                    sa.add(j.next());
        } else if (las instanceof Signal2) {
            sa.add((Signal2)las);
        } else if (las instanceof SignalGroup) {
            for (Iterator i = ((SignalGroup)las).getBytes().iterator(); i.hasNext(); )
                sa.add(i.next());
        } else if (las instanceof Signal2[]) {
            // Array elements are appended one by one without any type filtering, because the array
            // type already fixes their type.
            for (Signal2 sig: (Signal2[])las)
                sa.add(sig);
        } else if (las instanceof SignalGroup[]) {
            for (SignalGroup sg: (SignalGroup[])las)
                for (Iterator i = sg.getBytes().iterator(); i.hasNext(); )
                    sa.add(i.next());
        } else if (las instanceof Collection) {
            // Mixed collections are allowed; elements that are neither Signal2 nor SignalGroup
            // are dropped, so a list of unrelated objects ends up empty.
            for (Iterator i = ((Collection)las).iterator(); i.hasNext(); ) {
                Object obj = i.next();
                if (obj instanceof Signal2)
                    sa.add((Signal2)obj);
                else if (obj instanceof SignalGroup)
                    for (Iterator j = ((SignalGroup)obj).getBytes().iterator(); j.hasNext(); )
                        sa.add(j.next());
            }
        }
        return sa;
    }
    ///
    /// Private curr design utility function.
    ///
    private static SignalList collectPortsAtPlaceLocs(Floorplan thisDsgn, PlaceLocVector placeLocs) {
        // Every location in the vector is queried through collectSignals on the floorplan, and
        // each signal found is appended, so the result follows the order of the location vector.
        SignalList sl = new SignalList();
        SignalResolver sr = thisDsgn.getNetlist().getSigTree();
        for (PlaceLocIterator it = placeLocs.createIterator5(); it.hasNext(); ) {
            for (Signal s: (List<Signal>)thisDsgn.collectSignals(it.nextLoc()))
                sl.add(s);
        }
        return sl;
    }
    ///
    /// Private curr design utility function.
    ///
    private static List resolvePortsForDevices(Floorplan thisDsgn, List deviceList) {
        // Devices with no resolvable Signal2 are skipped, so the result can be shorter than the
        // device list or empty.
        SignalResolver sr = thisDsgn.getNetlist().getSigTree();
        List sl = new ArrayList();
        for (Iterator it = deviceList.iterator(); it.hasNext(); ) {
            // The cast to ByteGroup holds because toDeviceList, the only producer of this list in
            // placePorts, keeps nothing else. Devices without a resolvable signal are skipped
            // here.
            Signal2 sig = sr.getSignalGroupOfByte(thisDsgn, ((ByteGroup)it.next()));
            if (sig != null) sl.add(sig);
        }
        return sl;
    }
    ///
    /// Curr design function -- takes set of ports and devices and calls grip to place the sigs @dev.
    ///
    public static void placePorts(Floorplan designSub, Object ports, Object devices) throws CommandFailedException {
        // Both inputs are normalised first: devices to ByteGroups and ports to Signal2 entries. A
        // non-empty device list selects the grip path. Otherwise ports and devices are resolved by
        // the floorplan as package-pin placements.
        List deviceList = toDeviceList(devices);
        List signalList = toSignalList(ports);
        if (!deviceList.isEmpty()) {
            // Worked case: devices is one ByteGroup and ports is null. signalList is empty, so
            // ports are resolved from the device and deviceList is cleared. That routes the call
            // to the addSignals branch below instead of connect.
            if (signalList.size() == 0) { // no ports specified, resolve them from the devices
                signalList = resolvePortsForDevices(designSub, deviceList);
                deviceList.clear();
            }
            // The current design is set after resolution and before any placement call, the same
            // order every other command in this class uses.
            SdcCommands.setCurrDesignFromFloorplan(designSub);
            try {
				if (!deviceList.isEmpty()) {
				    GripPlacementGroup gpg = new GripPlacementGroup();
				    // connect pairs the signal list with the device list. The group's handle is
				    // then passed to the grip manager belonging to this floorplan's design.
				    gpg.connect(signalList, deviceList);
                    grip.placeVec(projecti.Design_getGripMgr(designSub.getPropertySetFilter().getCPtr()), gpg.getCPtr());
				} else if (!signalList.isEmpty()) {
				    GripPlacementGroup gpg = new GripPlacementGroup();
				    // With no devices left, the signals alone are handed to grip. This is always
				    // the case when ports were resolved from the devices above.
				    gpg.addSignals(signalList);
                    grip.placeVec(projecti.Design_getGripMgr(designSub.getPropertySetFilter().getCPtr()), gpg.getCPtr());
				}
			} catch(Exception e) {
				// Any exception from grip, checked or unchecked, is rethrown as
				// CommandFailedException carrying only its localized message.
				throw new CommandFailedException(e.getLocalizedMessage());
			}
        } 
        else {
            // Package-pin path: ports are resolved by the floorplan, and each package pin found
            // for the devices is turned into a Bel2 place location from its site and bel.
            SignalList signals = new SignalList(designSub.getSignals(ports));
            PlaceLocVector placeLocs = new PlaceLocVector();
            Collection<PackagePin> apkIOs = designSub.getPackagePins(devices);
            for (PackagePin site : apkIOs) {
                Bel2 bel = new Bel2(site.getSite(), site.getBel());
                placeLocs.pushBack(bel);
            }
            if (signals.size() == 0) // no ports specified, collect them from the place locations
            {
                // With no ports given, the ports already at those locations are collected and
                // placeLocs is emptied, so the branch below unplaces them. Picking only pins
                // therefore clears whatever sits on them.
                signals = collectPortsAtPlaceLocs(designSub, placeLocs);
                placeLocs = new PlaceLocVector();
            }
            SdcCommands.setCurrDesignFromFloorplan(designSub);
            try {
				// Non-empty locations place the signals there, and empty locations with signals
				// unplace those signals. When both are empty, no helper is called at all.
				if (placeLocs.size() > 0) {
					loccmdi.HTCLocPlaceHelper_placePortsAtPlaceLocs(signals.getCPtr(), placeLocs.getCPtr());
				} else if (signals.size() > 0)
				loccmdi.HTCLocPlaceHelper_unplacePorts(signals.getCPtr());
			} catch(Exception e) {
				throw new CommandFailedException(e.getLocalizedMessage());
			}
        }
    }	

    // Places one port at a site.
    public static boolean placePortAtSite(Floorplan thisDsgn, Signal port, Site dev) {
        // Wraps the single port and site in one-element lists so they take the same error handling
        // and undo path as multi-port placement.
        List<Signal> ports = Collections.singletonList(port);
        List<Site> devs = Collections.singletonList(dev);
        return placePortsAtSites(thisDsgn, ports, devs);
    }
    // Places ports at sites. Wraps together with current curr design HTCLocPlaceHelper_placePortsAtSites
    public static boolean placePortsAtSites(Floorplan thisDsgn, Collection ports, Collection devs) {

        SdcCommands.setCurrDesignFromFloorplan(thisDsgn);
        SignalList signals = new SignalList(ports);
        SiteVector sites = new SiteVector(devs);
        
        try {
            // place is the only call here that can raise CommandFailedException, so the catch
            // covers just the placement itself.
            place(signals, sites);
        } 
        catch (CommandFailedException ex) {
            // An open command group is finished before undo is issued. The error is then shown in
            // a dialog titled Place Ports, and false is returned instead of rethrowing.
            if (CommandsProcessor.sharedInstance().isStartGroupPending())
                CommandsProcessor.sharedInstance().finishCommandGroup();
            CommandsProcessor.sharedInstance().execTclCommand("undo");
            MessageDialogs.showException(PlanAhead.sharedInstance().getActiveMainWindow(), ex, "Place Ports", 0);
            return false;
        }
        return true;
    }
    // Places the ports at the sites and logs the elapsed time in milliseconds.
    private static void place(SignalList signals, SiteVector sites) throws CommandFailedException {
        long startTime = System.nanoTime();
        loccmdi.HTCLocPlaceHelper_placePortsAtSites(signals.getCPtr(), sites.getCPtr());
        // Elapsed time is nanoseconds divided by 1,000,000 in integer arithmetic, so a run of
        // 2,750,000 ns is logged as 2 (truncated, not rounded).
        HSystem.yak("elapsed time to place " + signals.size() + " port(s): " + (System.nanoTime() - startTime) / 1000000L);
    }
    // Places the ports of a netlist terminal vector at place locations.
    public static boolean placeNetlistPorts(Floorplan designSub, TerminalVector portList, PlaceLocVector placeLocs) {
        SignalList signals = new SignalList();
        TerminalIter it = portList.createIter();
        while (it.hasNext()) {
            // Each terminal is mapped to its Signal through the floorplan's netlist, in iterator
            // order, before the list is handed over.
            Signal swig = it.nextTerminal().getSignal(designSub.getNetlist());
            signals.add(swig);
        }
        try {
            // Any exception from the helper yields false. No dialog and no undo are done here, and
            // the current design is not set by this method.
            loccmdi.HTCLocPlaceHelper_placePortsAtPlaceLocs(signals.getCPtr(), placeLocs.getCPtr());
        } catch (Exception ex) {
            return false;
        }
        return true;
    }
    ///
    /// Curr design function -- takes set of ports and devices and calls grip to unplace the sigs @dev.
    ///
    public void unplacePorts(Floorplan designSub, Collection son) {
        SdcCommands.setCurrDesignFromFloorplan(designSub);
        SignalList portList = new SignalList();
		for (Iterator it = son.iterator(); it.hasNext(); ) {
			// Every element must be Selectable or the cast throws ClassCastException. Selectables
			// that are not Signals are skipped, so a collection with no signals sends an empty
			// list to the unplace helper.
			Selectable obj = (Selectable)it.next();
			if (obj instanceof Signal)
				portList.add((Signal)obj);
		}
        loccmdi.HTCLocPlaceHelper_unplacePorts(portList.getCPtr());
    }
    ///
    /// Curr design function -- takes a set of signals and automatically places to IOs.
    ///
    public void autoPlacePorts(Floorplan designSub, List sl, boolean preserveLeftRight, boolean preserveTopBottom) {
        SdcCommands.setCurrDesignFromFloorplan(designSub);
        // A null or empty list means every port is auto-placed. Otherwise only the given signals
        // are, with the final flag passed as false. Both preserve flags are forwarded unchanged in
        // either case.
        if (sl!=null && sl.size()>0) {
            loccmdi.HTCLocPlaceHelper_autoPlacePorts(new SignalList(sl).getCPtr(), preserveLeftRight, preserveTopBottom, false);
        } else {
            loccmdi.HTCLocPlaceHelper_autoPlaceAllPorts(preserveLeftRight, preserveTopBottom);
        }
    }
    ///
    /// Curr Design function -- send message to grip that place is occuring...
    ///
    public String placeGripAtDevice(Floorplan designSub, Signal2 sig, ByteGroup dev) {
        SdcCommands.setCurrDesignFromFloorplan(designSub);
        // The grip manager handle is fetched from the design's property set filter on every call,
        // never cached between calls.
        long gptr = projecti.Design_getGripMgr(designSub.getPropertySetFilter().getCPtr());
        // A temporary GripPlacement is created for this single signal and device pair. It is
        // deleted after place returns, so its handle does not outlive the call.
        long g2ptr = grip.new_GripPlacement(sig.getCPtr(),dev.getCPtr());
        String rtn = grip.place(gptr,g2ptr);
        grip.delete_GripPlacement(g2ptr);
        return rtn;
    }
    ///
    /// Curr design function -- send message to grip that an "unassigned port is getting added!"
    ///
    public void placeGripUnassigned(Floorplan designSub, Signal2 sig) {
        SdcCommands.setCurrDesignFromFloorplan(designSub);
        long gptr = projecti.Design_getGripMgr(designSub.getPropertySetFilter().getCPtr());
        // 0 is passed in place of a device pointer, so the placement carries the signal with no
        // device. The string returned by place is discarded.
        long g2ptr = grip.new_GripPlacement(sig.getCPtr(),0);
        grip.place(gptr,g2ptr);
        grip.delete_GripPlacement(g2ptr);
    }
    ///
    /// Curr design function -- send message to grip that an a controller is placed on the Nibbleplanner
    ///
    public String placeControllerInNibblePlanner(Floorplan designSub, SignalGroup controller, StringVector siteList) {
        SdcCommands.setCurrDesignFromFloorplan(designSub);
        long gptr = projecti.Design_getGripMgr(designSub.getPropertySetFilter().getCPtr());
        // The controller is identified to grip by its name, not by its handle, together with the
        // list of site names.
        String rtn =  grip.GripMgr_userPlaceinNibblePlanner(gptr,controller.getName(), siteList.getCPtr());
        return rtn;
    }

    ///
    /// Nibble Planner automatic placement
    ///
    public String autoPlaceInNibblePlanner(Floorplan designSub, ArrayList controllers){
    	SdcCommands.setCurrDesignFromFloorplan(designSub);
    	long gptr = projecti.Design_getGripMgr(designSub.getPropertySetFilter().getCPtr());
    	// Elements of any type are converted with toString, so each controller is passed as
    	// whatever its toString returns. The second StringVector passed is always newly created
    	// and empty.
    	List<String> controllerList = (List<String>) controllers.stream().map(Object::toString).collect(Collectors.toList());
    	String rtn =  grip.GripMgr_autoPlaceinNibblePlanner(gptr, new StringVector(controllerList).getCPtr(), new StringVector().getCPtr());
    	return rtn;
    }
    ///
    /// Nibble Planner unplacement
    ///
    
    public void unPlaceInNibblePlanner(Floorplan designSub, ArrayList<String> instanceList) {
    	SdcCommands.setCurrDesignFromFloorplan(designSub);
    	long gptr = projecti.Design_getGripMgr(designSub.getPropertySetFilter().getCPtr());
    	// The list already holds Strings. Mapping through toString copies them into a List<String>
    	// for the StringVector constructor.
    	List<String> instances = instanceList.stream().map(Object::toString).collect(Collectors.toList());
    	grip.GripMgr_unPlaceinNibblePlanner(gptr, new StringVector(instances).getCPtr());
    }
 
    ///
    /// Curr design function -- run grip drc on @dev.
    ///
    public DrcResult runSignalDrc(Floorplan designSub, Signal2 sig) {
        SdcCommands.setCurrDesignFromFloorplan(designSub);
        long gptr = projecti.Design_getGripMgr(designSub.getPropertySetFilter().getCPtr());
        // Runs DRC for a single Signal2 and wraps the handle returned by grip in a new DrcResult.
        return new DrcResult(grip.drc(gptr,sig.getCPtr()),false);
    }

    ///
    /// Curr design function -- run grip drc.
    ///
    public static void runDrcAll(Floorplan designSub) {
        SdcCommands.setCurrDesignFromFloorplan(designSub);
        long gptr = projecti.Design_getGripMgr(designSub.getPropertySetFilter().getCPtr());
        // Runs grip DRC over the whole design. No per-signal result is returned to the caller.
        grip.GripMgr_drc__SWIG_1(gptr);
    }

    ///
    /// Method to mark ports as fixed so no placement commands can move them
    ///
    public static void fixPorts(Floorplan designSub, Collection portList, boolean isFixed) {
        SdcCommands.setCurrDesignFromFloorplan(designSub);
        // The same isFixed flag applies to every port in the collection, so passing false releases
        // all of them in one call.
        loccmdi.HTCLocPlaceHelper_fixPorts(new SignalList(portList).getCPtr(), isFixed);
    }
    
    ///
    /// Method to know whether a controller is placed
    ///
    public static boolean isControllerPlaced(Floorplan designSub, SignalGroup controller) {
    	SdcCommands.setCurrDesignFromFloorplan(designSub);
    	boolean rtn = grip.GripMgr_isControllerPlaced(projecti.Design_getGripMgr(designSub.getPropertySetFilter().getCPtr()), 
    			controller.getCPtr());
		return rtn;
	}
    
    //Byte Planner Support
    public static StringVector getBytePlannerPortStatus(Floorplan designSub, SignalGroup controller) {
    	SdcCommands.setCurrDesignFromFloorplan(designSub);
    	// The handle grip returns is wrapped in a new StringVector for the caller.
    	long cptr = grip.GripMgr_bytePlannerPortStatus(projecti.Design_getGripMgr(designSub.getPropertySetFilter().getCPtr()),
    			controller.getCPtr());
		return new StringVector(cptr);
	}
    
    ///
    /// MIG byte planner: grip takes the design's current MIG placement as the planner's starting point
    ///
    public static void prepareMigPlacement(Floorplan designSub) {
    	SdcCommands.setCurrDesignFromFloorplan(designSub);
    	grip.GripMgr_prepareMigPlacement(projecti.Design_getGripMgr(designSub.getPropertySetFilter().getCPtr()));
    }

    ///
    /// MIG byte planner: grip finishes its setup once the planner shows the MIG signals
    ///
    public static void completeMigSetup(Floorplan designSub) {
    	SdcCommands.setCurrDesignFromFloorplan(designSub);
    	grip.GripMgr_completeMigSetup(projecti.Design_getGripMgr(designSub.getPropertySetFilter().getCPtr()));
    }

    ///
    /// MIG byte planner: the current placement of the MIG byte groups, as grip reports it
    ///
    public static StringVector getPlacement(Floorplan designSub) {
    	SdcCommands.setCurrDesignFromFloorplan(designSub);
    	long cptr = grip.GripMgr_getMigPlacement(projecti.Design_getGripMgr(designSub.getPropertySetFilter().getCPtr()));
    	return new StringVector(cptr);
    }

    ///
    /// MIG byte planner: grip reloads the MIG placement from the design
    ///
    public static void reloadMigPlacement(Floorplan designSub) {
    	SdcCommands.setCurrDesignFromFloorplan(designSub);
    	grip.GripMgr_reloadMigPlacement(projecti.Design_getGripMgr(designSub.getPropertySetFilter().getCPtr()));
    }

    ///
    /// Whether grip has the signal placed
    ///
    public static boolean isPlaced(Floorplan designSub, Signal2 signal) {
    	SdcCommands.setCurrDesignFromFloorplan(designSub);
    	return grip.GripMgr_isPlaced(projecti.Design_getGripMgr(designSub.getPropertySetFilter().getCPtr()), signal.getCPtr());
    }

    ///
    /// MIG byte planner: the named controller goes back to its placement before the planner's changes
    ///
    public static void revertControllers(Floorplan designSub, String controllerName) {
    	SdcCommands.setCurrDesignFromFloorplan(designSub);
    	grip.GripMgr_revertControllers(projecti.Design_getGripMgr(designSub.getPropertySetFilter().getCPtr()), controllerName);
    }

    public static void refreshGrip(Floorplan designSub) {
    	SdcCommands.setCurrDesignFromFloorplan(designSub);
    	// Sets the current design, then asks the design's grip manager to refresh.
    	grip.GripMgr_refresh(projecti.Design_getGripMgr(designSub.getPropertySetFilter().getCPtr()));
	}
    
    ///
    /// Port Unplaced Callback
    ///
    public static void unPlaceSignal(Floorplan designSub, String portname) {
    	SdcCommands.setCurrDesignFromFloorplan(designSub);
    	// The unplaced port is reported to grip by name only.
    	grip.GripMgr_onUnPlace(projecti.Design_getGripMgr(designSub.getPropertySetFilter().getCPtr()), portname);
    }
 
    ///
    /// isValid Signal Group
    ///
    public static boolean isValidSignalGroup(Floorplan designSub, Signal2 signal) {
    	SdcCommands.setCurrDesignFromFloorplan(designSub);
    	return grip.GripMgr_isValidSignalGroup(projecti.Design_getGripMgr(designSub.getPropertySetFilter().getCPtr()), signal.getCPtr());
    }

    ///
    /// isComplete Signal Group
    ///
    public static boolean isCompleteSignalGroup(Floorplan designSub, Signal2 signal) {
    	SdcCommands.setCurrDesignFromFloorplan(designSub);
    	return grip.GripMgr_isCompleteSignalGroup(projecti.Design_getGripMgr(designSub.getPropertySetFilter().getCPtr()), signal.getCPtr());
    }

    ///
    /// Whether the signal belongs to a MIG interface
    ///
    public static boolean isMigSignal(Floorplan designSub, Signal2 signal) {
    	SdcCommands.setCurrDesignFromFloorplan(designSub);
    	return grip.GripMgr_isMigSignal(projecti.Design_getGripMgr(designSub.getPropertySetFilter().getCPtr()), signal.getCPtr());
    }

    ///
    /// Checks whether the bus range can be changed; returns the message from the native layer.
    ///
	public String canEditBusRange(Project handle, SignalBus bus, int start, int end) {
		// Unlike editBusRange, the project handle is passed and no current design is set first.
		// The returned message is passed back unchanged.
		return portcmdi.CanEditBusRange(handle.getCPtr(), bus.getCPtr(), start, end, false);
	}

	public boolean editBusRange(Floorplan designSub, SignalBus bus, int start, int end) {
        SdcCommands.setCurrDesignFromFloorplan(designSub);
		// The design close filter, not the property set filter, supplies the handle here. The
		// method returns true unconditionally once the edit call returns.
		portcmdi.EditBusRange(designSub.getDesignCloseFilter().getCPtr(), bus.getCPtr(), start, end, false);
		return true;
	}

    ///
    /// Creates a port and looks it up again by name.
	///
	 public Signal createPort(Project handle, Design design, String name, TerminalType type, boolean extractedPort) {
        SdcCommands.setCurrentDesignContext(design);
    	// The port is created through the project handle, with the terminal type passed by its
    	// numeric id.
    	portcmdi.CreatePort(handle.getCPtr(), name, type.id, extractedPort, "" );
		// The new signal is fetched back by name from the design's signal tree, so the returned
		// value is whatever that lookup finds for the name just created.
		return design.getSigTree().getSignalByName(name);
	}

	///
    /// Deletes a single port.
    ///
	public void deletePort(Project handle, Signal signal) {
        // Single-port deletion sets the current project, while deletePorts sets a design context
        // instead.
        setCurrentProject(handle);
        SignalList portList = new SignalList();
        portList.add(signal);
        portcmdi.PortDelete(handle.getCPtr(), portList.getCPtr());
    }
	
	public void deletePorts(Project handle, Design design, Collection signals) {
        SdcCommands.setCurrentDesignContext(design);
        SignalList portList = new SignalList();
        for (Iterator it = signals.iterator(); it.hasNext(); ) {
			// Every element must be a Signal, or the cast throws ClassCastException before any
			// deletion is sent.
			Signal signal = (Signal)it.next();
			portList.add(signal);
        }
        portcmdi.PortDelete(handle.getCPtr(), portList.getCPtr());
    }
	
    ///
    /// @return true when the signal has an input termination set.
    ///
    private boolean hasInTerm(Design designSub, Signal signal) {
        // The termination type is looked up on the design's floorplan and compared against NONE.
        return designSub.getSigTree().getInTermType(designSub.getFloorplan(), signal) != InTermType.NONE;
    }

    ///
    /// @return true when the signal has an output termination set.
    ///
    private boolean hasOutTerm(Design designSub, Signal signal) {
        return designSub.getSigTree().getOutTermType(designSub.getFloorplan(), signal) != OutTermType.NONE;
    }

    ///
    /// @return true when the IO standard allows an input termination for the direction.
    ///
    private boolean isInDirectionAllowed(Design designSub, TerminalType direction, IoStandard ioStandard) {
        return designSub.getSigTree().canUseInTerm(designSub.getFloorplan(), ioStandard, direction);
    }

    ///
    /// @return true when the IO standard allows an output termination for the direction.
    ///
    private boolean isOutDirectionAllowed(Design designSub, TerminalType direction, IoStandard ioStandard) {
        return designSub.getSigTree().canUseOutTerm(designSub.getFloorplan(), ioStandard, direction);
    }

    ///
    /// Sets the direction of the ports and clears terminations the new direction does not allow.
    ///
    public boolean configurePortDirection(Project handle, Design designSub, String directionStr, List sigs)
    {
        // Null or empty lists and unrecognised direction names both return false before any
        // command is issued.
        if (sigs == null || sigs.isEmpty()) {
            return false;
        }
        TerminalType newDirection = Terminal.nameToDirection(directionStr);
        if (newDirection == TerminalType.UNKNOWN) {
            return false;
        }
        PACommandsProcessor cp = (PACommandsProcessor)CommandsProcessor.sharedInstance();
        // Only multi-signal edits are wrapped in a command group. A single signal issues its
        // commands directly.
        if (sigs.size() > 1) {
            cp.startCommandGroup(handle, designSub);
        }
        for (Iterator iter = sigs.iterator(); iter.hasNext();) {
            Signal sig = (Signal) iter.next();
            // The direction is applied first, and only then are the IO standard read and the
            // terminations tested against the new direction. Example: a port with an input
            // termination switched to OUT, whose standard disallows input termination for OUT,
            // gets IN_TERM set to NONE. The output-termination test runs only when the input test
            // did not fire.
            updatePort(handle, designSub, sig, null, newDirection);
            IoStandard ioStd = designSub.getSigTree().getIoStandard(designSub.getFloorplan(), sig);
            if (hasInTerm(designSub, sig) && !isInDirectionAllowed(designSub, newDirection, ioStd)) {
                setTermType(handle, designSub, InTermType.class, InTermType.NONE, Arrays.asList(sig));
            }
            else if (hasOutTerm(designSub, sig) && !isOutDirectionAllowed(designSub, newDirection, ioStd)) {
                setTermType(handle, designSub, OutTermType.class, OutTermType.NONE, Arrays.asList(sig));
            }
        }
        // The group is finished under the same size test that opened it, so start and finish stay
        // paired on the normal path.
        if (sigs.size() > 1) {
            CommandsProcessor.sharedInstance().finishCommandGroup();
        }
        return true;
    }

    ///
    /// Sets the DRIVE property; clears it when the value equals the current one.
    ///
    public boolean setDriveStrength(Project handle, Design designSub, int drivePropValue, List sigs)
    {
        if (sigs == null || sigs.isEmpty()) {
            return false;
        }
        // The clear flag is true when the requested drive equals the floorplan's common value.
        // With a common DRIVE of 12, asking for 12 clears DRIVE, while asking for 8 writes "8".
        configurePorts(designSub.getFloorplan(),
                       new ArrayList(sigs), null,	                                          // IO standard
                       false, Integer.valueOf(drivePropValue), Integer.valueOf(drivePropValue).equals(designSub.getFloorplan().getCommonIntValue(sigs)),	// Drive strength
                       null, false,	                                                          // Slew rate
                       null, null, null, 	                                                  // Pull type, in term, out term
                       null, false,                                                           // Arbitrary property
                       null, false);                                                          // Offchip term
        return true;
    }

    ///
    /// Sets the SLEW property; clears it when the value equals the current one.
    ///
    public boolean setSlewRate(Project handle, Design designSub, SlewType slewRate, List sigs)
    {
        if (slewRate == null || sigs == null || sigs.isEmpty()) {
            return false;
        }
        // Slew types are compared by reference. Choosing the slew equal to getCommonSlew's result
        // clears SLEW instead of rewriting it.
        configurePorts(designSub.getFloorplan(),
                        new ArrayList(sigs), null,	                        // IO standard
                        false, null, false,	                                // Drive strength
                        slewRate, (slewRate == designSub.getFloorplan().getCommonSlew(sigs)),             // Slew rate
                        null, null, null, 	                                // Pull type, in term, out term
                        null, false,	                                    // Arbitrary property
                        null, false);                                       // Offchip term
        return true;
    }

    ///
    /// Sets the pull type of the ports.
    ///
    public boolean setPullType(Project handle, Design designSub, PullType pullType, List sigs)
    {
        if (pullType == null || sigs == null || sigs.isEmpty()) {
            return false;
        }
        // Pull type has no clear flag, so passing the current type simply writes it again.
        configurePorts(designSub.getFloorplan(),
                        new ArrayList(sigs), null,	    // IO standard
                        false, null, false,             // Drive strength
                        null, false,                    // slew rate
                        pullType, null, null,           // Pull type, in term, out term
                        null, false,	                // Arbitrary property
                        null, false);                   // Offchip term
        return true;
    }

    ///
    /// Sets the OFFCHIP_TERM property; clears it when the value equals the current one.
    ///
    public boolean setOffchipTerm(Project handle, Design designSub, OffChipTerm offChipTerm, List sigs)
    {
        if (offChipTerm == null || sigs == null || sigs.isEmpty()) {
            return false;
        }
        // Matching the common off-chip termination asks for a clear, which configurePortsInGroup
        // applies in place of the new value.
        configurePorts(designSub.getFloorplan(),
                        new ArrayList(sigs), null,	                                    // IO standard
                        false, null, false,	                                            // Drive strength
                        null, false,                                                    // slew rate
                        null, null, null,                                               // Pull type, in term, out term
                        null, false,                                                    // Arbitrary property
                        offChipTerm, offChipTerm.equals(designSub.getFloorplan().getCommonOffchipTerm(sigs)));             // Offchip term
        return true;
    }

    ///
    /// Sets the IN_TERM or OUT_TERM property.
    ///
    public boolean setTermType(Project handle, Design designSub, Class propType, Object propVal, List sigs)
    {
        // Any class other than the two termination types throws rather than returning false,
        // because it signals a wrong call, not wrong input.
        if (propType != InTermType.class && propType != OutTermType.class) {
            throw new IllegalArgumentException("TermTypeEditor requires an input of InTermType.class or OutTermType.class");
        }
        // isInstance is false for null, so a null value returns false, as does a value of the
        // wrong type or an empty list.
        if (!propType.isInstance(propVal) || sigs == null || sigs.isEmpty()) {
            return false;
        }
        // At most one of inTerm and outTerm is non-null. configurePorts may still drop a NONE
        // value for packages without termination support, leaving nothing written.
        InTermType inTerm = (propType == InTermType.class ? (InTermType) propVal : null);
        OutTermType outTerm = (propType == OutTermType.class ? (OutTermType) propVal : null);
        configurePorts(designSub.getFloorplan(),
                       new ArrayList(sigs), null,	        // IO standard
                       false, null, false,	                // Drive strength
                       null, false,                         // slew rate
                       null, inTerm, outTerm,               // Pull type, in term, out term
                       null, false,	                        // Arbitrary property
                       null, false);                        // Offchip term
        return true;
     }

    ///
    /// Sets an arbitrary property value.
    ///
    public boolean setCustomProperty(Project handle, Design designSub, String customProp, List sigs)
    {
        if (sigs == null || sigs.isEmpty()) {
            return false;
        }
        // The clear flag is derived from the value itself: a blank or default value asks for
        // clearing.
        configurePorts(designSub.getFloorplan(),
                        new ArrayList(sigs), null,	    // IO standard
                        false, null, false,             // Drive strength
                        null, false,                    // slew rate
                        null, null, null,               // Pull type, in term, out term
                        customProp, isBlankOrDefault(customProp),  // Arbitrary property
                        null, false);                   // Offchip term
        return true;

    }

    ///
    /// True when the property value is blank or the default value.
    ///
    private static boolean isBlankOrDefault(String propValue) {
        // Strings that fail Strings.isValid count as blank. Recognising default values is left to
        // SignalResolver.isDefault.
        return !Strings.isValid(propValue) || SignalResolver.isDefault(propValue);
    }

    ///
    /// Renames a single port.
    ///
    public boolean renamePort(Project handle, Design designSub, String newName, List sigs) {
        String cpDlgTitle = "Rename I/O Port";
        // Checks run in order, and only the first failing one is reported: list size, then name
        // validity, then a clash with an existing signal name.
        if (sigs == null || sigs.size() != 1) {
            showErrorDialog("Please change one signal at a time", cpDlgTitle);
        } else if (!Strings.isValid(newName)) {
            showErrorDialog("Please specify a name for the port", cpDlgTitle);
        } else if (designSub.getSigTree().getSignalByName(newName) != null) {
            showErrorDialog("An I/O port name '" + newName + "' already exists. Please choose another name", cpDlgTitle);
        } else {
            // A null direction leaves the direction untouched, so only the rename is sent.
            updatePort(handle, designSub, (Signal)sigs.get(0), newName, null);
            return true;
        }
        return false;
    }

    ///
    /// Assigns the ports to the I/O site with the given name.
    ///
     public boolean assignIoPortToSite(Project handle, Design designSub, String devSite, List sigsList)
    {
        // An unknown site name and a site with no package pin end in the same error.
        Site dev = designSub.getFloorplan().getDeviceModel().findSite(devSite);
        PackagePin ioPort = (dev != null ? designSub.getFloorplan().getDevicePackage().getPinBySite(dev) : null);
        if (ioPort == null) {
            // The shared static caption is set before the dialog is shown.
            HResourceUtils.ms_tipUseCaption = "Not a valid I/O site.";
            showErrorDialog(devSite + " is not a valid I/O site.", "Assign I/O Port");
            return false;
        }
        return assignIoPort(handle, designSub, ioPort, sigsList);
    }

    ///
    /// Assigns a single port to a package pin, or unplaces it when no pin is given.
    ///
    public boolean assignIoPort(Project handle, Design designSub, PackagePin ioPort, List sigsList)
    {
        if (sigsList == null || sigsList.isEmpty()) {
            return false;
        }
        // A null pin gives a null site. canPlace receives that null, and it later selects
        // unplacement.
        Site dev = (ioPort != null ? ioPort.getSite() : null);
        StringBuilder errMsg = new StringBuilder();
        if (sigsList.size() != 1) {
            showErrorDialog("Place one signal at a time", "Assign I/O Port");
        } else if (!designSub.getFloorplan().canPlace((Signal) sigsList.get(0), dev, errMsg)) {
            showErrorDialog(errMsg.toString(), "Assign I/O Port");
        } else if (ioPort != null && ioPort.isReadOnly()) {            
            showErrorDialog(ioPort.toString() + " is reserved for Zynq I/O. Please try another site.", "Assign I/O Port");
        } else { 
            if (dev != null) {
                // Placement goes through placePortAtSite, so a failure there is undone and
                // reported by that method, while this method still returns true.
                placePortAtSite(designSub.getFloorplan(), (Signal) sigsList.get(0), dev);
            } else {
                // With no site, the list, which holds exactly one signal at this point, is
                // unplaced.
                unplacePorts(designSub.getFloorplan(), new ArrayList(sigsList));
            }
            return true;
        }
        return false;
    }

    ///
    /// Assigns a port to a pin; without a port, unplaces the ports at the pin.
    ///
    public boolean assignPortToPin(Project handle, Design designSub, Signal port, List ioPorts)
    {
        if (ioPorts == null || ioPorts.isEmpty()) {
            return false;
        } else if (ioPorts.size() != 1) {
            HResourceUtils.ms_tipUseCaption = "Place a port for one pin at a time";
            showErrorDialog("Place a port for one pin at a time", "Assign I/O Port");
            return false;
        }
        // Without a port, every signal on the pin is gathered and passed with a null pin, so
        // assignIoPort unplaces it. A pin holding no signals returns false there, and one holding
        // two shows the one-at-a-time error.
        if (port == null) {
            ArrayList sigsList = new ArrayList();
            SignalIterator it = designSub.getSigTree()
                    .getSignalsOfPin(designSub.getFloorplan(), (PackagePin) ioPorts.get(0)).createIter();
            while (it.hasNext()) {
                sigsList.add(it.nextSignal());
            }
            return assignIoPort(handle, designSub, null, sigsList);
        }
        return assignIoPort(handle, designSub, (PackagePin) ioPorts.get(0), Arrays.asList(port));
    }

    ///
    /// Assigns the port with the given name to a pin, creating an input port when none exists.
    ///
    public boolean assignIoPortByName(Project handle, Design designSub, String ioPortName, List ioPorts)
    {
        if (ioPorts == null || ioPorts.isEmpty()) {
            return false;
        }
        SignalResolver sr = designSub.getSigTree();
        Signal ioPort = sr.getSignalByName(ioPortName);
        // A missing but valid name creates a new IN port, but only if the pin is free. An invalid
        // name leaves ioPort null, which assignPortToPin treats as unplacing whatever is on the
        // pin.
        if (ioPort == null && Strings.isValid(ioPortName)) {
            if (sr.getSignalOfPin(designSub.getFloorplan(), (PackagePin) ioPorts.get(0)) != null) {
                showErrorDialog("This site is already occupied by another port",
                                    "Occupied Site");
                return false;
            }
            try {
                // Any exception from creation is reported as "not found", and false is returned
                // without assigning.
                ioPort = createInputPort(handle, designSub, ioPortName);
            } catch(Exception ex) {
                showErrorDialog("I/O port " + ioPortName + " was not found and can not be assigned.",
                                    "I/O Port Not Found");
                return false;
            }
        }
        return assignPortToPin(handle, designSub, ioPort, ioPorts);
    }

    ///
    /// Creates an IN type port.
    ///
    public Signal createInputPort(Project handle, Design designSub, String portName)
    {
        // A fresh instance is used here. PortCommands declares no fields, so this behaves the same
        // as calling createPort on this.
        return new PortCommands().
                    createPort(handle, designSub, portName, TerminalType.IN, false);
    }

    //
    //  Display function to deal with Java port creation.
    //
	private static void showErrorDialog(String message, String cpDlgTitle) {
        // Shown with a null parent window and message type 2.
        MessageDialogs.showMessage(null, message, cpDlgTitle, 2);
	}
    public void updatePort(Project handle, Design designSub, Signal signal, String name, TerminalType direction) {
		SdcCommands.setCurrentDesignContext(designSub);
        if (name != null) {
          // The rename is sent before the direction change, and a null name skips it.
          portcmdi.RenamePort(signal.getCPtr(), name);
        }
        setPortDirection(designSub, signal, direction);
    }
    // Sets the direction of a port when one is given.
	public void setPortDirection(Design designSub, Signal signal, TerminalType direction) {
        // A null direction is a no-op, and the design context is set only when a command will
        // actually be sent.
        if (direction != null) {
            SdcCommands.setCurrentDesignContext(designSub);
          portcmdi.SetPortDirection(signal.getCPtr(), direction.id);
        }
    }

	public SignalBus createPortBus(Project handle, Design designSub, String comName, TerminalType direction, int msbNodeIdx, int lsbNodeIdx, boolean busSkew) {
		SdcCommands.setCurrentDesignContext(designSub);
		// The msb and lsb indices follow the skew flag in the helper's argument order. The new bus
		// is then looked up by name.
		portcmdi.CreatePortBus(handle.getCPtr(), comName, direction.id, busSkew, msbNodeIdx, lsbNodeIdx, "");
		return designSub.getSigTree().getSigBusByName(comName);
	}

	// Wraps portcmdi.DeleteBusPort
	public void deleteBusPort(Project handle, SignalBus bus) {
        setCurrentProject(handle);
        SignalBusList bl = new SignalBusList();
        bl.add(bus);
        portcmdi.DeleteBusPort(handle.getCPtr(), bl.getCPtr());
    }

	// Wraps portcmdi.DeleteBusPort
	public void deleteBusPorts(Project handle, Design designSub, ArrayList busses) {
        SdcCommands.setCurrentDesignContext(designSub);
        SignalBusList bl = new SignalBusList();
        for (Iterator it = busses.iterator(); it.hasNext();) {
            // Every element must be a SignalBus; all buses go to the native delete in a single
            // list.
            SignalBus bus = (SignalBus)it.next();
            bl.add(bus);
        }
        portcmdi.DeleteBusPort(handle.getCPtr(), bl.getCPtr());
    }

	public void renameBusPort(Project handle, Design designSub, SignalBus bus, String name) {
		SdcCommands.setCurrentDesignContext(designSub);
        // A bus is renamed through the signal of its bus port, using the same rename helper as
        // single ports.
        portcmdi.RenamePort(bus.getBusPort().getSignal().getCPtr(), name);
    }

	public SignalInterface createPortInterface(Project handle, Design designSub, String ifName, SignalInterface parent) {
		SdcCommands.setCurrentDesignContext(designSub);
		// A null parent is sent as pointer 0.
		portcmdi.CreatePortInterface(handle.getCPtr(), ifName, parent != null ? parent.getCPtr() : 0);
		return designSub.getSigTree().getSigIfcByName(ifName);
	}

	public void deletePortInterface(Project handle, Design designSub, SignalInterface ifc, boolean includeSignals) {
        SdcCommands.setCurrentDesignContext(designSub);
        SigIfcVector ifList = new SigIfcVector();
        ifList.add(ifc);
        portcmdi.PortInterfaceDelete(handle.getCPtr(), includeSignals, ifList.getCPtr());
    }

    public void renamePortInterface(Project handle, Design designSub, SignalInterface ifAdapter, String newName) {
           SdcCommands.setCurrentDesignContext(designSub);
           portcmdi.RenameInterface(ifAdapter.getCPtr(), newName);
    }

	public void setPortsParent(Project handle, Design designSub, SignalInterface ifAdapter, ArrayList ports) {
		SdcCommands.setCurrentDesignContext(designSub);
        // The collection is converted to a SignalList and the interface becomes the parent of
        // every port in it.
        portcmdi.SetParentForPorts(new SignalList(ports).getCPtr(), ifAdapter.getCPtr());
	}

	public void setPortsParentFromBuses(Project handle, Design designSub, SignalInterface ifAdapter, ArrayList busses) {
		SdcCommands.setCurrentDesignContext(designSub);
		SignalList sl = new SignalList();
        for (Iterator it = busses.iterator(); it.hasNext();) {
            SignalBus bus = (SignalBus)it.next();
            // Each bus is flattened into its bit signals, so the parent is set per bit, not per
            // bus.
            for (Signal sig : bus.getBits())
            	sl.add(sig);
        }
        portcmdi.SetParentForPorts(sl.getCPtr(), ifAdapter.getCPtr());
	}

	public void setInterfacesParent(Project handle, Design designSub, SignalInterface ifAdapter, ArrayList siblingIfs) {
		SdcCommands.setCurrentDesignContext(designSub);
	    portcmdi.SetParentForInterfaces(new SigIfcVector(siblingIfs).getCPtr(), ifAdapter.getCPtr());
	}

	public void clearPortsParent(Project handle, Design designSub, ArrayList ports) {
		SdcCommands.setCurrentDesignContext(designSub);
 	    // Parent pointer 0 detaches the ports from any interface.
 	    portcmdi.SetParentForPorts(new SignalList(ports).getCPtr(), 0);
	}

	public void clearBusPortsParent(Project handle, Design designSub, ArrayList busses) {
		SdcCommands.setCurrentDesignContext(designSub);
		SignalList sl = new SignalList();
		for (Iterator it = busses.iterator(); it.hasNext(); ) {
			SignalBus bus = (SignalBus)it.next();
			for (Signal sig : bus.getBits())
				sl.add(sig);
		}
 	    // Like clearPortsParent, but the ports come from every bit of the given buses.
 	    portcmdi.SetParentForPorts(sl.getCPtr(), 0);
	}

	public void clearInterfacesParent(Project handle, Design designSub, ArrayList siblingIfs) {
		SdcCommands.setCurrentDesignContext(designSub);
	    portcmdi.SetParentForInterfaces(new SigIfcVector(siblingIfs).getCPtr(), 0);
	}

    ///
    /// Given a list of signals, sift out the ones containing "Property"
    public Collection filterPortsByProperty(Floorplan thisDsgn, String property, Collection signals) {
        // The result is a HashSet sized to the input, so duplicates collapse and input order is
        // not kept.
        Set set = new HashSet(signals.size());
        SignalProperty prop = null;
        if (property != null) {
            // Only "iostandard" is matched case-insensitively. The other names must match in exact
            // lowercase, so "DRIVE" matches nothing and the empty set is returned.
            if (property.toLowerCase().equals("iostandard"))
				prop = SignalProperty.IOSTANDARD;
			else if (property.equals("drive"))
				prop = SignalProperty.DRIVE;
			else if (property.equals("slew"))
				prop = SignalProperty.SLEW;
			else if (property.equals("pulltype"))
				prop = SignalProperty.PULLTYPE;
			else if (property.equals("in_term"))
				prop = SignalProperty.IN_TERM;
			else if (property.equals("out_term"))
				prop = SignalProperty.OUT_TERM;
			else if (property.equals("offchip_term"))
				prop = SignalProperty.OFFCHIP_TERM;
		}

        // With no recognised property the loop is skipped and the set stays empty.
        if (prop != null) {
			SignalResolver sr = thisDsgn.getNetlist().getSigTree();
			for (Iterator it = signals.iterator(); it.hasNext(); ) {
				Signal sig = (Signal)it.next();
				// isRestricted gives the resolver's isDefault: no value of its own set on the port
				if (!sr.isRestricted(thisDsgn, sig, prop))
					set.add(sig);
			}
        }
        return set;
    }
    ///
    /// Curr design function -- set a property for an array of signals.
    /// A slew value of "none" clears the property. Returns -1 when the command fails.
    ///
    public int setPortProperty(Floorplan thisDsgn, String property, String propertyValue, Collection ports) {
        int retVal = -1;
        try {
            SdcCommands.setCurrDesignFromFloorplan(thisDsgn);
            // "slew" with "none", in any letter case, becomes null, which is sent as an empty
            // value. For example, ("SLEW", "None") clears slew, while ("drive", "none") writes
            // "none".
            if (property != null && propertyValue != null && "slew".equals(property.toLowerCase()) && "none".equals(propertyValue.toLowerCase())) {
                propertyValue = null;
             }
            retVal = setPortPropertyRaw(property, (propertyValue != null ? propertyValue : ""), new SignalList(ports));
       } catch (CommandFailedException ex) {
            String cpDlgTitle = "Set Port Property";
            // After a failure the dialog is shown and retVal stays -1.
            MessageDialogs.showMessage(PlanAhead.sharedInstance().getActiveMainWindow(), ex.getMessage(), cpDlgTitle, 0);
        }
        return retVal;
    }
    ///
    /// Sets the given property (by name) on the list of signals specified.
    ///
    /// Curr design function.
    ///
	public int setPortPropertyRaw(String propertyName, String propertyValue, SignalList sigList) throws CommandFailedException {
		return portcmdi.PortSetProperty(propertyName, propertyValue, sigList.getCPtr());
	}
    ///
    /// Resets the slew rate for several signals
    ///
    public void resetSlew(Design design, SignalList signalList) {
    	SdcCommands.setCurrentDesignContext(design);
    	// An empty value is the same clear form that configurePortsInGroup sends for SLEW.
    	portcmdi.PortSetProperty("SLEW", "", signalList.getCPtr());
	}
    ///
    /// Resets the drive strength for several signals
    ///
    public void resetDrive(Design design, SignalList signalList) {
    	SdcCommands.setCurrentDesignContext(design);
    	// Sends the empty value for DRIVE, the same clear that configurePortsInGroup uses when
    	// clearDrive is set.
    	portcmdi.PortSetProperty("DRIVE", "", signalList.getCPtr());
	}
    ///
    /// Curr design function -- this method is called by ports file to actually configure the ports.
    ///
    public boolean configurePorts(PAFloorplan thisDsgn, ArrayList portList, IoStandard ioStandard, boolean clearIoStandard, Integer drive,
            								 						  boolean clearDrive, SlewType slew, boolean clearSlew, PullType pullType,
            														  InTermType inTerm, OutTermType outTerm, String customPropertyName,
            														  boolean clearPropertyName, OffChipTerm offchipTerm, boolean clearOffchipTerm) {

    	SdcCommands.setCurrDesignFromFloorplan(thisDsgn);
		return configurePortsInGroup(thisDsgn, portList, ioStandard, clearIoStandard, drive, clearDrive, slew, clearSlew, pullType, inTerm, outTerm,
				customPropertyName, clearPropertyName, offchipTerm, clearOffchipTerm, true);
    }
    ///
    /// Curr design function -- this method is called by ports file to actually configure
    /// the ports. Method opens a command group for the set of changes.
    ///
    public boolean configurePortsInGroup(PAFloorplan thisDsgn, ArrayList portList, IoStandard ioStandard, boolean clearIoStandard, Integer drive,
    														   boolean clearDrive, SlewType slew, boolean clearSlew, PullType pullType,
    														   InTermType inTerm, OutTermType outTerm, String customPropertyName,
    														   boolean clearPropertyName, OffChipTerm offchipTerm, boolean clearOffchipTerm, boolean groupCommands) {
    	SdcCommands.setCurrDesignFromFloorplan(thisDsgn);
        SignalResolver sr = thisDsgn.getNetlist().getSigTree();
        SignalList sigList = new SignalList();

        // Build our own collection to include all pos/neg pairs.
        ArrayList expandedPortList = portList;
        // For each positive member of a differential pair, its negative partner is added just
        // before it. This happens only if the partner is selected in the floorplan and not already
        // in the input list. Example: input [a_p] with a_n selected gives [a_n, a_p].
        for (Iterator it = expandedPortList.iterator(); it.hasNext();) {
            Signal sig = (Signal) it.next();
            if (sr.getDiffPairType(sig) == DiffPairType.POS) {
                Signal sign = sr.getDiffPairSignal(sig);
				if (sign != null &&
				    thisDsgn.getSelection().getSelectedObjects().contains(sign) &&
				    !expandedPortList.contains(sign)) {
                    sigList.add(sign);
                }
            }
            sigList.add(sig);
        }

        // On packages without IN_TERM support, a NONE request is dropped rather than written, and
        // the same holds for OUT_TERM below.
        boolean narrowToDevice = thisDsgn.getDevicePackage().supportsInTermForPkg();
        if (!narrowToDevice && inTerm == InTermType.NONE) {
            inTerm = null;
        }
        boolean wideToDevice = thisDsgn.getDevicePackage().supportsOutTermForPkg();
        if (!wideToDevice && outTerm == OutTermType.NONE) {
            outTerm = null;
        }
        // Only put the configuration set in a ui group if we're changing more than one property.
    	int numPropertiesSet = 0;
    	// Each non-null value and each clear flag counts once. A drive that is both given and
    	// cleared, as setDriveStrength passes when the value matches, therefore counts 2.
    	if (ioStandard != null) {
			numPropertiesSet++;
		}
    	if (clearIoStandard) {
            numPropertiesSet++;
        }
    	if (drive != null) {
            numPropertiesSet++;
        }
        if (clearDrive) {
            numPropertiesSet++;
        }
        if (slew != null) {
            numPropertiesSet++;
        }
        if (clearSlew) {
            numPropertiesSet++;
        }
        if (pullType != null) {
            numPropertiesSet++;
        }
        if (inTerm != null) {
			numPropertiesSet++;
		}
        if (outTerm != null) {
			numPropertiesSet++;
		}
        if (offchipTerm != null) {
            numPropertiesSet++;
        }
        if (clearOffchipTerm) {
            numPropertiesSet++;
        }

        // A group is opened only when none is pending and more than one change counts. For
        // example, setDriveStrength with a matching value counts 2 and groups, even though only
        // the DRIVE clear is written.
        boolean isCommandGrouping =  ! CommandsProcessor.sharedInstance().isStartGroupPending() && numPropertiesSet > 1;
		PACommandsProcessor cp = (PACommandsProcessor)CommandsProcessor.sharedInstance();
        if (isCommandGrouping) {
            cp.startCommandGroup(thisDsgn.getProject(), thisDsgn.getDesign());
		}
        try {
			// IOSTANDARD is written only when a standard is given or clearing is asked for.
			if (clearIoStandard) {
				setPortPropertyRaw("IOSTANDARD", "", sigList);
			} else if (ioStandard != null) {
				setPortPropertyRaw("IOSTANDARD", ioStandard.getName(), sigList);
			}
            // A clear takes priority over a new value, for drive, slew and off-chip termination
            // alike.
            if (clearDrive) {
                setPortPropertyRaw("DRIVE", "", sigList);
            } else if (drive != null) {
                setPortPropertyRaw("DRIVE", drive.toString(), sigList);
            }
            if (clearSlew) {
                setPortPropertyRaw("SLEW", "", sigList);
            } else if (slew != null) {
                setPortPropertyRaw("SLEW", slew.getName(), sigList);
            }
            // Pull-up, pull-down and keeper each write their own property with value "1". Any
            // other pull type is written through the generic pulltype property by name.
            if (pullType == PullType.PULLUP) {
                setPortPropertyRaw("PULLUP", "1", sigList);
            } else if (pullType == PullType.PULLDOWN) {
                setPortPropertyRaw("PULLDOWN", "1", sigList);
		    } else if (pullType == PullType.KEEPER) {
                setPortPropertyRaw("KEEPER", "1", sigList);
            } else if (pullType != null) {
                setPortPropertyRaw("pulltype", pullType.getName(), sigList);
            }
            if (inTerm != null) {
                setPortPropertyRaw("IN_TERM", inTerm.getName(), sigList);
            }
            if (outTerm != null) {
                setPortPropertyRaw("OUT_TERM", outTerm.getName(), sigList);
            }
            if (clearOffchipTerm) {
                setPortPropertyRaw("OFFCHIP_TERM", "", sigList);
            } else if (offchipTerm != null) {
                setPortPropertyRaw("OFFCHIP_TERM", offchipTerm.getName(), sigList);
            }
            if (isCommandGrouping) {
                CommandsProcessor.sharedInstance().finishCommandGroup();
		    }
        } catch (CommandFailedException ex) {
            // On failure the group is finished before undo, then the message is shown and false
            // returned. The exception does not propagate.
            if (isCommandGrouping) {
                CommandsProcessor.sharedInstance().finishCommandGroup();
		    }
            CommandsProcessor.sharedInstance().execTclCommand("undo");
            MessageDialogs.showMessage(PlanAhead.sharedInstance().getActiveMainWindow(), ex.getMessage(), "Configure Ports", 0);
           return false;
       }
        return true;
    }
    ///
    /// DIFF PAIR support
    ///
    public boolean shouldMakeBusDiffPairs(Project handle, SignalBus sigBusP, SignalBus sigBusN, StringVector messages) {
        // Only the first min(P, N) bits are checked. With 8 positive and 6 negative bits, bits 0
        // to 5 are compared and bits 6 and 7 are ignored.
        int P = sigBusP.getBitCount();
        int N = sigBusN.getBitCount();
    	int max = Math.min(P, N);
    	for (int i=0; i<max; i++) {
    		shouldMakeDiffPair(handle, sigBusP.getBit(i), sigBusN.getBit(i), messages);
    	}
        // Messages accumulate across all bits, so any failing bit, or a vector that arrived
        // non-empty, makes the result false.
        return (messages.size() == 0);
    }

    public boolean shouldMakeDiffPair(Project handle, Signal sig_p, Signal sig_n, StringVector messages) {
        return portcmdi.ShouldMakeDiffPair(handle.getCPtr(), sig_p.getCPtr(), sig_n.getCPtr(), messages.getCPtr());
    }

	public void makeBusDiffPairs(Project handle, Design designSub, SignalBus sigBusP, SignalBus sigBusN) {
        SdcCommands.setCurrentDesignContext(designSub);
 		StringVector messages = new StringVector();
    	// Pairs are made only when every bit pair passed the check. One failing pair means no
    	// pairs are made, and the bit range is the same min(P, N) as the check.
    	if (shouldMakeBusDiffPairs(handle, sigBusP, sigBusN, messages) != false)
		{
			int N = sigBusN.getBitCount();
			int P = sigBusP.getBitCount();
	    	int max = Math.min(P, N);
	    	for (int i=0; i<max; i++) {
	    		Signal sigP = sigBusP.getBit(i);
	    		Signal sigN = sigBusN.getBit(i);
	            portcmdi.MakeDiffPair(handle.getCPtr(), sigP.getCPtr(), sigN.getCPtr());
	    	}
		}
    }

    public void makeDiffPair(Project handle, Design designSub, Signal sigP, Signal sigN) {
        SdcCommands.setCurrentDesignContext(designSub);
		StringVector messages = new StringVector();
		// Messages from the check are collected but neither shown nor returned, so a failing check
		// silently skips the pair.
		if (shouldMakeDiffPair(handle, sigP, sigN, messages) != false)
			portcmdi.MakeDiffPair(handle.getCPtr(), sigP.getCPtr(), sigN.getCPtr());
    }
    ///
    /// Outputs error messages.
    ///
	@SuppressWarnings("unused")
	private void printMessages(StringVector  messages) {
		// The StringVector is iterated as an Iterable of Strings, one output line per message.
		for (String message: (Iterable<String>) messages) {
			HSystem.out(message);
		}
	}

    public void splitBusDiffPairs(Project handle, Design designSub, SignalBus bus) {
        SdcCommands.setCurrentDesignContext(designSub);
        SignalResolver sr = designSub.getNetlist().getSigTree();
        for (Signal sig : bus.getBits()) {
            // Bits not in a differential pair are skipped. For a negative bit, its partner becomes
            // P and the bit becomes N, so SplitDiffPair receives the positive signal first.
            if (sr.isDifferentialPart(sig)) {
                Signal sig2 = sr.getDiffPairSignal(sig);
                Signal sigP = sr.isDifferentialPositive(sig)? sig : sig2;
                Signal sigN = sigP.equals(sig)? sig2 : sig;
                portcmdi.SplitDiffPair(handle.getCPtr(), sigP.getCPtr(), sigN.getCPtr());
            }
        }
    }
	
    public void splitDiffPair(Project handle, Design designSub, Signal sig) {
        SdcCommands.setCurrentDesignContext(designSub);
        SignalResolver sr = designSub.getNetlist().getSigTree();
        if (sr.isDifferentialPart(sig)) {
            Signal sig2 = sr.getDiffPairSignal(sig);
            // Same ordering rule as the bus version: when sig is the negative member, the partner
            // is passed as P.
            Signal sigP = sr.isDifferentialPositive(sig)? sig : sig2;
            Signal sigN = sigP.equals(sig)? sig2 : sig;
            portcmdi.SplitDiffPair(handle.getCPtr(), sigP.getCPtr(), sigN.getCPtr());
        }
    }
    
    public void splitPortPair(Project handle, Design designSub, Signal sigP, Signal sigN) {
        SdcCommands.setCurrentDesignContext(designSub);
        // No pair check and no role lookup are done; the caller supplies P and N in that order.
        portcmdi.SplitDiffPair(handle.getCPtr(), sigP.getCPtr(), sigN.getCPtr());
    }

    //
    //  Port import and export
    //
    public void exportPorts(Project handle, Floorplan thisDsgn, String fileName, SourceFileType fileOut)
	{
		SdcCommands.setCurrDesignFromFloorplan(thisDsgn);
		// Any file type other than the five listed writes nothing and returns quietly.
		if (fileOut == SourceFileType.VHDL)
			writecmdi.WriteHelper_exportPortsToVhdl(fileName);
		else if (fileOut == SourceFileType.VERILOG)
			writecmdi.WriteHelper_exportPortsToVerilog(fileName);
		else if (fileOut == SourceFileType.CSV)
			writecmdi.WriteHelper_exportPortsToCsv(fileName);
		else if (fileOut == SourceFileType.UCF)
			writecmdi.WriteHelper_exportPortsToUcf(fileName);
		else if (fileOut == SourceFileType.XDC)
			writecmdi.WriteHelper_exportPortsToXdc(fileName);
	}

	public void importPortsFromCsv(Floorplan thisDsgn, String fileName)
	{
		SdcCommands.setCurrDesignFromFloorplan(thisDsgn);
		writecmdi.ReadHelper_importPortsFromCSV(fileName);
	}

	public String getInferDiffPairsMessages(Floorplan thisDsgn, String fileName, SourceFileType fileType)
	{
		SdcCommands.setCurrDesignFromFloorplan(thisDsgn);
		// The application-level file type is converted to its source type before its handle is
		// passed.
		SrcFileType cFileType = fileType.getSourceType();
		StringVector svec = new StringVector();
		writecmdi.ReadHelper_getInferDiffPairsMessages(fileName, cFileType.getCPtr(), svec.getCPtr());
		// Returns null when no messages were produced, otherwise the vector's string form.
		return (svec.isEmpty() == false)? svec.toString(): null;
	}

	public void inferDiffPairs(Floorplan thisDsgn, String fileName, SourceFileType fileType)
	{
		SdcCommands.setCurrDesignFromFloorplan(thisDsgn);
		SrcFileType cFileType = fileType.getSourceType();
		writecmdi.ReadHelper_inferDiffPairs(fileName, cFileType.getCPtr());
	}

    public void importPortsFromHdl(Project handle, Design designSub, ArrayList vhdlLibPaths, ArrayList verilogIncDirPaths)
    {
        SdcCommands.setCurrentDesignContext(designSub);
    	StringVector vhdlLibs = new StringVector();
    	if (vhdlLibPaths != null && vhdlLibPaths.size() > 0) {
	    	for (Iterator it = vhdlLibPaths.iterator(); it.hasNext(); ) {
	    		// Each Pair adds two consecutive entries, getObj1 then getObj2, so two pairs give
	    		// four strings. Null or empty lists leave the vector empty.
	    		Pair p = (Pair) it.next();
	    		vhdlLibs.pushBack((String) p.getObj1());
	    		vhdlLibs.pushBack((String) p.getObj2());
	    	}
    	}
    	StringVector verilogIncDirs = new StringVector();
    	if (verilogIncDirPaths != null && verilogIncDirPaths.size() > 0) {
	    	for (Iterator it = verilogIncDirPaths.iterator(); it.hasNext(); ) {
	    		Pair p = (Pair) it.next();
	    		verilogIncDirs.pushBack((String) p.getObj1());
	    		verilogIncDirs.pushBack((String) p.getObj2());
	    	}
    	}
		writecmdi.ReadHelper_importPortsFromHDL(vhdlLibs.getCPtr(), verilogIncDirs.getCPtr());
	}
	
    /*
     * MIG manager support
     */
    public static void loadMigManager(Floorplan designSub) {
    	// No current design is set first; the manager is reached directly through the floorplan's
    	// property set filter.
    	grip.GripMgr_loadMigManager(projecti.Design_getGripMgr(designSub.getPropertySetFilter().getCPtr()));
	}
    
    public static void unloadMigManager(Floorplan designSub) {
    	grip.GripMgr_unloadMigManager(projecti.Design_getGripMgr(designSub.getPropertySetFilter().getCPtr()));
	}
    
    public static boolean isMigDesign(Floorplan designSub) {
       	// The MIG manager is loaded only for this query and unloaded right after it, before the
       	// result is returned.
       	loadMigManager(designSub);
    	boolean rtn = grip.GripMgr_isMigDesign(projecti.Design_getGripMgr(designSub.getPropertySetFilter().getCPtr()));
       	unloadMigManager(designSub);
    	return rtn;
    }
    
    public static StringVector getBankBytes(Floorplan designSub) {
    	// Wraps the handle grip returns in a new StringVector for the caller.
    	long cptr = grip.GripMgr_getBankBytes(projecti.Design_getGripMgr(designSub.getPropertySetFilter().getCPtr()));
		return new StringVector(cptr);
	}
    
    public static StringVector getNonMigSignalForBankByte(Floorplan designSub, String bankByte, String controller) {
    	long cptr = grip.GripMgr_getNonMigSignalForBankByte(projecti.Design_getGripMgr(designSub.getPropertySetFilter().getCPtr()),
    			bankByte, controller);
		return new StringVector(cptr);
	}
 

    // Lists up to ten signals that are not connected to the top level; empty when there are none.
    public static String buildUnconnectedSignalsMessage(Floorplan designSub) {
    	// The header wording depends on whether the device is a nibble planner device and the
    	// nibble planner is enabled.
    	String headerMsg = (designSub.getDeviceInfo().getArch().isNibblePlannerDevice() && 
                HSystem.showNibblePlanner()) ? "Following instance signals are not connected to the top level - \n" : "Following memory signals are not connected to the top level - \n" ;
        StringBuilder messageBuilder = new StringBuilder(headerMsg);
        boolean unconnectedSignals = false;
        int count = 0;
    	long projectptr = projecti.Design_getGripMgr(designSub.getPropertySetFilter().getCPtr());
    	// The MIG manager is loaded for the scan and unloaded after the loop, on both the
    	// early-break and the normal path.
    	grip.GripMgr_loadMigManager(projectptr);
    	long controllerptr = grip.getControllers(projectptr);
    	GripNgroupVec controllers = new GripNgroupVec(controllerptr,false);
        for (SignalGroup controller : (Iterable<SignalGroup>) controllers) {
        	long sigptr = grip.getMigSigWithoutTopForInstance(projectptr, controller.getCPtr());
        	StringVector myvec = new StringVector(sigptr);
        	// Each controller's name and an opening parenthesis are appended, even when it has no
        	// unconnected signals.
        	messageBuilder.append(controller.getName()).append("(");
        	if (!(myvec.isEmpty())) {
        		unconnectedSignals = true;
        		for (String signal : (Iterable<String>) myvec) {
        			// count spans all controllers, so the ten-signal limit is global, and the
        			// comma is left out only for the first signal overall.
        			if (count == 0) {
        				messageBuilder.append(signal);
        			} else {
        				messageBuilder.append(",").append(signal);
        			}
        			count++;
        			if (count == 10)
						break;
        		}
        		// Reaching ten closes the list with "and more", adds the question, and ends the
        		// scan of controllers.
        		if (count == 10) {
        			messageBuilder.append(") ").append("and more...Please check your design.\n").append("Do you want to continue?");
	    			break;
	    		}
        	}

        }
    	grip.GripMgr_unloadMigManager(projectptr);
        // With no unconnected signals the empty string is returned. At ten the message already
        // ends with the question; otherwise the closing text is added here.
        if (unconnectedSignals) {
       	 	if (count==10) {
       		 return messageBuilder.toString();
       	 }
       	 messageBuilder.append(").").append("Please check your design.\n").append("Do you want to continue?");
        return messageBuilder.toString();
        }
        else {
            return "";
        }
    }
}
