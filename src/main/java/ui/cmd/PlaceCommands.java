/*
 * Placement commands that forward location edits to native helpers: importing UCF or XDC
 * constraints, fixing, clearing and swapping placements, DCI cascades, I/O bank voltage settings
 * and HDPP locations. Each method first makes a design current, from a floorplan or a Design, and
 * many then set the top instance before turning Java collections into native vectors.
 * placeInstance and canPlaceInstance share checkPlacement, which first lets tryPlacement handle
 * clock instances and their parent cells. When that does not decide the case, it checks either a
 * top-level port at an I/O or pad site or the instance itself through the floorplan's constraints
 * handler.
 */
package ui.cmd;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.Netlist;
import ui.data.PhyBlock;
import ui.data.ahier.PrimGroupHierarchy;
import ui.data.ahier.PrimGroupId;
import ui.data.common.collections.IntList;
import ui.data.device.IoBank;
import ui.data.device.Tile;
import ui.data.device.bel.Bel2;
import ui.data.device.collections.IOBVector;
import ui.data.device.site.Site;
import ui.data.PhyBlockVector;
import ui.data.netlist.collections.InstTermVector;
import ui.data.netlist.collections.InstanceVector;
import ui.data.netlist.collections.TerminalVector;
import ui.data.place.PlaceLocSet;
import ui.data.signal.Signal;
import ui.frmwork.loccmdi;
import ui.frmwork.propertyi;
import ui.frmwork.writecmdi;
import ui.project.Design;
import ui.sdc.SdcCommands;
import ui.utils.collection.couples.Pair;

public class PlaceCommands {
	
	public void importUcf(final Floorplan floorplan, final String ucfFile, final HierInstance topInstance, final boolean verbose) {
		SdcCommands.setCurrDesignFromFloorplan(floorplan);
		// A null top instance is passed as a 0 pointer.
		writecmdi.ReadHelper_importUcf(floorplan.getCPtr(), ucfFile, topInstance != null ? topInstance.getCPtr() : 0);
	}

	public void importXdc(final Floorplan floorplan, final String xdcFile) {
		SdcCommands.setCurrDesignFromFloorplan(floorplan);
		writecmdi.ReadHelper_importXdc(floorplan.getCPtr(), xdcFile);
	}
	
	public void fixInstances(final Floorplan floorplan, final Collection pblocks, final Collection instances, final IntList types, final boolean verbose) {
		SdcCommands.setCurrDesignFromFloorplan(floorplan);
		SdcCommands.setCurrTopInstance();
		// With no pblocks the given instances are sent to be fixed; with at least one pblock only
		// the pblock list is sent and the instances are not passed.
		if (pblocks == null || pblocks.size() == 0) {
			loccmdi.HTCLocPlaceHelper_fixInstances(new InstanceVector(instances).getCPtr(), verbose);
		}
		else {
			PhyBlockVector pblockList = new PhyBlockVector();
			for (final Iterator i = pblocks.iterator(); i.hasNext();) {
				// Each element must be a PhyBlock, or the cast throws ClassCastException.
				final PhyBlock pblock = (PhyBlock)i.next();
				pblockList.add(pblock);
			}
			loccmdi.HTCLocPlaceHelper_fixPblockInstances(pblockList.getCPtr(), verbose);
		}
	}

	public static void placeInstanceOnSite(Floorplan floorplan, HierInstance inst, Site site, Bel2 bel,  boolean verbose) {
		SdcCommands.setCurrDesignFromFloorplan(floorplan);
		SdcCommands.setCurrTopInstance();
        String belName = ""; 
        // When a BEL with a definition is given, its own site replaces the site argument and its
        // name is sent; otherwise the BEL name stays empty and site must be non-null.
        if (bel != null && bel.getBelDef() != null) {
            belName = bel.getBelDef().getName();
            site = bel.getSite();
        }
		loccmdi.HTCLocPlaceHelper_placeInstance(floorplan.getCPtr(), inst.getCPtr(), site.getCPtr(), belName, verbose);		
	}

	public void clearLocInstances(final Floorplan floorplan, final Collection pblocks, final Collection instances,
		    final boolean verbose, final IntList types, final boolean macroOnly) {

		SdcCommands.setCurrDesignFromFloorplan(floorplan);
		SdcCommands.setCurrTopInstance();
		// The cases are tried in order: a non-empty pblock list wins, with a null type list
		// replaced by an empty IntList; next a non-null type list clears by type; only when both
		// are absent are the given instances cleared.
		if (pblocks != null && pblocks.size() > 0) {
			PhyBlockVector pblockList = new PhyBlockVector();
			for (final Iterator i = pblocks.iterator(); i.hasNext(); ) {
				final PhyBlock pblock = (PhyBlock)i.next();
				pblockList.add(pblock);
			}
			IntList typeList = types != null ? types : new IntList();
			loccmdi.HTCLocPlaceHelper_clearLocPblockInstances(pblockList.getCPtr(), typeList.getCPtr(), verbose, macroOnly);
		} else if (types != null) {
			loccmdi.HTCLocPlaceHelper_clearLocForInstanceTypes(types.getCPtr(), verbose);
		} else {
			loccmdi.HTCLocPlaceHelper_clearLocInstances(new InstanceVector(instances).getCPtr(), verbose);
		}
	}

    public void clearBelOnlyInstances(final Floorplan floorplan, final Collection instances, final IntList types) {
        SdcCommands.setCurrDesignFromFloorplan(floorplan);
        SdcCommands.setCurrTopInstance();
        // A non-null type list takes precedence, and the instance collection is then not passed.
        if (types != null) {
			loccmdi.HTCLocPlaceHelper_clearBelOnlyForInstanceTypes(types.getCPtr());
        } else {
			loccmdi.HTCLocPlaceHelper_clearBelOnlyInstances(new InstanceVector(instances).getCPtr());
		}
    }


	public void unloadUcf(final Floorplan floorplan, final String filePath) {
		SdcCommands.setCurrDesignFromFloorplan(floorplan);
		// Only the file path reaches the native helper; the floorplan serves just to set the
		// current design.
		loccmdi.HTCLocPlaceHelper_unloadUcfFile(filePath);
	}
	

    public void addDciCascade(final Floorplan floorplan, final IoBank primaryIoBank,
            final Iterable secondaryIoBanks) {
		SdcCommands.setCurrDesignFromFloorplan(floorplan);
        IOBVector secondaries = new IOBVector();
        // Every element must be an IoBank; the primary bank and the collected secondaries go to
        // the helper as separate pointers.
        for (final Iterator iter = secondaryIoBanks.iterator(); iter.hasNext(); ) {
            IoBank ioBank = (IoBank)iter.next();
            secondaries.add(ioBank);
        }
        loccmdi.HTCLocPlaceHelper_addDciCascade(primaryIoBank.getCPtr(), secondaries.getCPtr());
    }

    public void removeDciCascade(final Floorplan floorplan, final IoBank primaryIoBank) {
		SdcCommands.setCurrDesignFromFloorplan(floorplan);
        loccmdi.HTCLocPlaceHelper_removeDciCascade(primaryIoBank.getCPtr());
    }

    public void setVccoSenseModes(final Floorplan floorplan, final String mode, final Collection ioBanks) {
    	SdcCommands.setCurrDesignFromFloorplan(floorplan);
    	// One mode string is sent together with the whole bank collection.
    	propertyi.setVccoSenseModes(new IOBVector(ioBanks).getCPtr(), mode);
    }

    public void setInternalVrefs(final Floorplan floorplan, final float vref, final Collection ioBanks) {
    	SdcCommands.setCurrDesignFromFloorplan(floorplan);
    	propertyi.setInternalVrefs(new IOBVector(ioBanks).getCPtr(), vref);
    }
			
	
	public void swapInstances(final Design design, final HierInstance placedInst, final HierInstance newInst) {
		SdcCommands.setCurrentDesignContext(design);
		SdcCommands.setCurrTopInstance();
		// Unlike swapPorts and swapSites, this swap also sets the top instance before the native
		// call.
		loccmdi.HTCLocPlaceHelper_swapInsts(placedInst.getCPtr(), newInst.getCPtr());
	}
	
	public void swapPorts(final Design design, final Signal placedPort, final Signal newPort) {
		SdcCommands.setCurrentDesignContext(design);
		// Ports are swapped through their signals' terminals, so each signal must return a
		// non-null term.
		loccmdi.HTCLocPlaceHelper_swapPorts(placedPort.getTerm().getCPtr(), newPort.getTerm().getCPtr());
	}

	public static void placeHdppLocInstTerms(final Design design, final ArrayList insts, final Tile tile) {
		SdcCommands.setCurrentDesignContext(design);
		// The instance terms and the target tile are sent together, so tile must be non-null.
		loccmdi.HTCLocPlaceHelper_placeHDPPLocInstTerms(new InstTermVector(insts).getCPtr(), tile.getCPtr());
	}

	public static void deleteHdppLocInstTerms(final Design design, final Collection instsToDelete) {
		SdcCommands.setCurrentDesignContext(design);
		loccmdi.HTCLocPlaceHelper_deleteHDPPLocInstTerms(new InstTermVector(instsToDelete).getCPtr());
	}	
	
	public static void placeHdppLocTerminals(final Design design, final ArrayList terms, final Tile tile) {
		SdcCommands.setCurrentDesignContext(design);
		loccmdi.HTCLocPlaceHelper_placeHDPPLocTerminals(new TerminalVector(terms).getCPtr(), tile.getCPtr());
	}

	public static void deleteHdppLocTerminals(final Design design, final Collection termsToDelete) {
		SdcCommands.setCurrentDesignContext(design);
		loccmdi.HTCLocPlaceHelper_deleteHDPPLocTerminals(new TerminalVector(termsToDelete).getCPtr());
	}

	public static void placeHdppLocTerminalsFlagged(final Design design, final ArrayList terms, final Tile tile) {
		SdcCommands.setCurrentDesignContext(design);
		// The flagged terminal variant differs only by passing true to the vector constructor.
		loccmdi.HTCLocPlaceHelper_placeHDPPLocTerminals(new TerminalVector(terms, true).getCPtr(), tile.getCPtr());
	}

	public static void deleteHdppLocInstTermsFlagged(final Design design, final Collection instsToDelete) {
		SdcCommands.setCurrentDesignContext(design);
		// The flagged delete builds an instance-term vector for the instance-term helper;
		// keep the argument types in step with the native signature.
		loccmdi.HTCLocPlaceHelper_deleteHDPPLocInstTerms(new InstTermVector(instsToDelete).getCPtr());
	}	
	
	public void swapSites(final Design design, final Site site1, final Site site2) {
		SdcCommands.setCurrentDesignContext(design);
		loccmdi.HTCLocPlaceHelper_swapSites(site1.getCPtr(), site2.getCPtr());
	}

	public void placeInstance(final Floorplan floorplan, final HierInstance instance, final Site newSite) {
		// The boolean result of checkPlacement is dropped, so the caller cannot tell whether
		// anything was placed.
		checkPlacement(floorplan, instance, newSite, true);
	}
	
	public boolean canPlaceInstance(final Floorplan floorplan, final HierInstance instance, final Site newSite) {
		// The same check runs with place set to false, so the placement calls inside
		// checkPlacement and tryPlacement are skipped.
		return checkPlacement(floorplan, instance, newSite, false);
	}

	/**
	 * Returns whether the instance, or a port or parent cell standing for it, fits on newSite, and
	 * places it as well when place is true.
	 */
	private boolean checkPlacement(final Floorplan floorplan, final HierInstance instance, final Site newSite,
		    final boolean place) {
		// In the Pair, first means tryPlacement succeeded and second means it switched to the
		// parent cell.
		Pair placed = tryPlacement(floorplan, instance, newSite, place);
		if (((Boolean) placed.getFirst()).booleanValue()) {
        	return true;
        }
		// A failed parent attempt ends the check here, so the leaf itself is never tried directly.
		if (((Boolean)placed.getSecond()).booleanValue()) {
			// the parent instance was used instead of the given one
			return false;
		}
		
        final ui.data.floorplan.ConstraintsHandler fp = floorplan.getFloorplanApi();
        StringBuilder sb = new StringBuilder();
		// Example: an instance driving top-level signals that is dropped on an I/O or pad site
		// tests only the first signal; on any other site, or with no such signals, the instance
		// itself is tested.
		ArrayList ports = floorplan.getNetlist().getTopSignals(instance);
		if (!ports.isEmpty() && (newSite.isIoSite() || newSite.isPadSite())) {
			if (fp.canPlaceSignal((Signal)ports.get(0), newSite, sb)) {
				if (place) {
					PortCommands.placePortAtSite(floorplan, (Signal)ports.get(0), newSite);
				}
				return true;
			}
		} else {
			// try to place this instance
			final PlaceLocSet placeLocSet = new PlaceLocSet();
			placeLocSet.insertInstance(instance, newSite, floorplan.getDeviceInfo());
			if (fp.canPlace(placeLocSet, sb)) {
				if (place) {
					// The BEL argument is null, so placeInstanceOnSite sends an empty BEL name and
					// keeps newSite.
					placeInstanceOnSite(floorplan, instance, newSite, null, true);						
				}
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Handles clock-group instances only; the returned Pair holds whether placement succeeded and
	 * whether the parent cell was used, and both start as false.
	 */
	private Pair tryPlacement(final Floorplan floorplan, final HierInstance instance, final Site newSite, final boolean place) {
		Pair placed = new Pair(false, false);
		StringBuilder sb = new StringBuilder();
		HierInstance hierInst = instance;
		// The method goes on only when exactly one of isPrimMacro and isLeafInstance holds and the
		// instance is in the clock group; a leaf that is not a macro passes the first test.
		if (hierInst.isPrimMacro() == hierInst.isLeafInstance() || !isClockNet(floorplan, hierInst)) {
			// only clock instances are handled here
			return placed;
		}
		Netlist nl = floorplan.getNetlist();
		// An internal leaf is replaced by its parent; a missing parent returns false and false,
		// which lets checkPlacement run its ordinary check, while a found parent sets second to
		// true before any attempt.
		if (hierInst.isLeafInstance() && hierInst.isInternalInstance()) {
			// use the parent cell
			hierInst = nl.getParentHierInstance(hierInst);
			if (hierInst == null) {
				return placed;
			}
			placed.setSecond(true);
		}
		final ui.data.floorplan.ConstraintsHandler fp = floorplan.getFloorplanApi();
		// check if need to place a port or macro instance
		if (newSite.isIoSite() || newSite.isPadSite()) {
			// The parent's cell ports are scanned; if there are none the original instance alone
			// is used, and if the original is among them it is moved to the front.
			ArrayList leafCells = hierInst.getCellPorts();
			if (leafCells.isEmpty()) {
				leafCells.add(instance);
			} else if (leafCells.contains(instance)) {
				if (!((HierInstance) leafCells.get(0)).equals(instance)) {
					// make sure the primary cell is checked first
					leafCells.remove(instance);
					leafCells.add(0, instance);
				}
			}
			for (Iterator iterator = leafCells.iterator(); iterator.hasNext();) {
				final HierInstance leafCell = (HierInstance) iterator.next();
				final ArrayList topSignals = nl.getTopSignals(leafCell);
				// The first top-level signal of any cell that the handler accepts wins, and the
				// method returns at once.
				for (Iterator signalIterator = topSignals.iterator(); signalIterator.hasNext();) {
					final Signal signal = (Signal) signalIterator.next();
					if (fp.canPlaceSignal(signal, newSite, sb)) {
						// place the port at the site
						if (place) {
							PortCommands.placePortAtSite(floorplan, signal, newSite);
						}
						placed.setFirst(true);
						return placed;
					}
				}
			}
		} else {
			// try to place this instance
			final PlaceLocSet placeLocSet = new PlaceLocSet();
			// In this branch the parent, when substituted, is inserted and placed instead of the
			// original instance.
			placeLocSet.insertInstance(hierInst, newSite, floorplan.getDeviceInfo());
			if (fp.canPlace(placeLocSet, sb)) {
				if (place) {
					// place the instance on the site
					placeInstanceOnSite(floorplan, hierInst, newSite, null, true);						
				}
				placed.setFirst(true);
				return placed;
			}
		}
		// Reached when no signal or location was accepted; second may still be true.
		return placed;
	}

	private boolean isClockNet(final Floorplan floorplan, final HierInstance hierInst) {
		// A null instance or a hierarchical black box never counts as clock.
		if (hierInst == null || hierInst.isHierBlackBox()) {
			return false;
		}
		// A new group hierarchy is built from the floorplan on every call, and the instance's
		// group type is compared with the clock group id.
		PrimGroupHierarchy groups = new PrimGroupHierarchy(floorplan);
		return groups.getInstanceGroupType(hierInst) == PrimGroupId.CLOCK.getID();
	}
}
