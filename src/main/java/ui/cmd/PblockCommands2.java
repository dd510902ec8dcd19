/*
 * Static wrappers that turn pblock edits on a floorplan into native calls, passing each Java
 * object as its native pointer and a null optional object as 0. Most methods first make the
 * floorplan's design current and then its top instance, in that order, before the native call,
 * while setPblockProperty does neither. Lists of cells, pblocks or RPM nodes are copied into
 * native vectors first. The three add-cell methods share one native call and differ only in the
 * vector they build and the three trailing booleans.
 */
package ui.cmd;

import ui.frmwork.CommandFailedException;
import java.util.ArrayList;

import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.PhyBlock;
import ui.data.ahier.AHInstance;
import ui.data.common.collections.IntList;
import ui.data.common.collections.StringVector;
import ui.data.floorplan.pblock.FloorplanEvent;
import ui.data.PhyBlockVector;
import ui.data.netlist.collections.InstanceVector;
import ui.data.pblockops.MultiRange;
import ui.data.pblockops.PblockChangeRequest;
import ui.data.rpm.RpmNode;
import ui.data.xgd.utils.XgdRenderUtils;
import ui.frmwork.pblockcmdi;
import ui.sdc.SdcCommands;

public class PblockCommands2 {
	public static void createPblock(Floorplan fp, String name, PhyBlock pb, MultiRange multiRange, int color,
	        int opacity, int lineAndFill, int fillStyle) {

		// The start time is taken before the context switch, so the time handed to debugIfSlow,
		// with a label holding the pblock name and a 2.0 limit, covers the whole method.
		long t = XgdRenderUtils.now();
		SdcCommands.setCurrDesignFromFloorplan(fp);
		SdcCommands.setCurrTopInstance();
		pblockcmdi.HTCPblockCommands_createPblock(fp.getCPtr(), name,
		    pb != null ? pb.getCPtr() : 0,
		    multiRange != null ? multiRange.getCPtr() : 0,
		    color, opacity, lineAndFill, fillStyle);
		XgdRenderUtils.debugIfSlow("PblockCommands.createPblock (" + name + ")", t, 2.0f);
	}

	public static void setPblockProperty(Floorplan fp, PhyBlock dstBlock, IntList types, String value,
	        PhyBlock subPblock, FloorplanEvent floorplanEvent, int relocInstances, int lockPlacement,
	        int gridsnap, int glitchFree, ArrayList instances, boolean overwrite) {
		// A null value is sent as an empty string and a null sub-pblock or type list as a 0
		// pointer, but dstBlock must be non-null because its pointer is read directly.
		pblockcmdi.HTCPblockCommands_setProperty(fp.getCPtr(), dstBlock.getCPtr(), value != null ? value : "",
		    subPblock != null ? subPblock.getCPtr() : 0,
		    types != null ? types.getCPtr() : 0);
	}

	public static void resizePblock(Floorplan fp, PhyBlock pb, PblockChangeRequest pblockChangeRequest) {
		SdcCommands.setCurrDesignFromFloorplan(fp);
		SdcCommands.setCurrTopInstance();
		pblockcmdi.HTCPblockCommands_resizePblock(fp.getCPtr(), pb.getCPtr(), pblockChangeRequest.getCPtr());
	}

	public static void removePblockRect(Floorplan fp, PhyBlock pb, FloorplanEvent floorplanEvent, boolean flag) throws CommandFailedException {
		SdcCommands.setCurrDesignFromFloorplan(fp);
		SdcCommands.setCurrTopInstance();
		// Only the low and high corners of the rectangle are taken from the event, so
		// floorplanEvent must be non-null.
		pblockcmdi.HTCPblockCommands_removeRect(fp.getCPtr(), pb.getCPtr(), floorplanEvent.getLowX(), floorplanEvent.getLowY(),
		    floorplanEvent.getHighX(), floorplanEvent.getHighY());
	}

	public static void deletePblocks(Floorplan fp, ArrayList pblocks, boolean freeSreArray) {
		SdcCommands.setCurrDesignFromFloorplan(fp);
		SdcCommands.setCurrTopInstance();
		PhyBlockVector vector = new PhyBlockVector();
		// Entries that are not PhyBlock are skipped silently; a list holding two pblocks and a
		// string deletes just the two pblocks.
		for (Object pblock : pblocks) {
			if (pblock instanceof PhyBlock) {
				vector.add((PhyBlock) pblock);
			}
		}
		pblockcmdi.HTCPblockCommands_deletePblocks(fp.getCPtr(), vector.getCPtr(), freeSreArray);
	}

	public static void addCellsToPblock(Floorplan fp, PhyBlock pblock, ArrayList instances, boolean floorplan,
	                                    boolean logic) {
		SdcCommands.setCurrDesignFromFloorplan(fp);
		SdcCommands.setCurrTopInstance();
		InstanceVector vInstances = new InstanceVector();
		// A null list yields an empty vector, and any element that is not a HierInstance makes the
		// cast in the loop throw ClassCastException.
		if (instances != null) {
			for (HierInstance instance : (ArrayList<HierInstance>) instances) {
				vInstances.pushBack(instance);
			}
		}
		// The floorplan flag goes into the first boolean slot and the other two are false.
		pblockcmdi.HTCPblockCommands_addCellsToPblock(fp.getCPtr(), pblock.getCPtr(), vInstances.getCPtr(), floorplan, false,
		    false);
	}

	public static void addCellToPblock(Floorplan fp, PhyBlock pblock, AHInstance instance, boolean replace) {
		SdcCommands.setCurrDesignFromFloorplan(fp);
		SdcCommands.setCurrTopInstance();
		InstanceVector vInstacnes = new InstanceVector();
		// A null instance, or one that is not a HierInstance, leaves the vector empty, yet the
		// native call still runs.
		if (instance != null) {
			if (instance instanceof HierInstance) {
				vInstacnes.pushBack((HierInstance) instance);
			}
		}
		// Here replace takes the first boolean slot and the second is true, unlike
		// addCellsToPblock.
		pblockcmdi.HTCPblockCommands_addCellsToPblock(fp.getCPtr(), pblock.getCPtr(), vInstacnes.getCPtr(), replace, true,
		    false);
	}

	public static void addEmptyCellsToPblock(Floorplan fp, PhyBlock pblock) {
		SdcCommands.setCurrDesignFromFloorplan(fp);
		SdcCommands.setCurrTopInstance();
		InstanceVector vInstacnes = new InstanceVector();
		// An empty vector with only the last flag true is what sets this call apart from the other
		// two add-cell variants.
		pblockcmdi.HTCPblockCommands_addCellsToPblock(fp.getCPtr(), pblock.getCPtr(), vInstacnes.getCPtr(), false, false, true);
	}

	public static void addRpmsToPblock(Floorplan fp, PhyBlock pblock, ArrayList rpmNodes, boolean replace) {
		SdcCommands.setCurrDesignFromFloorplan(fp);
		SdcCommands.setCurrTopInstance();
		StringVector rpms = new StringVector();
		// RPMs are sent by name rather than by pointer; entries that are not RpmNode are dropped,
		// and a null list throws NullPointerException.
		for (Object node : rpmNodes) {
			if (node instanceof RpmNode) {
				rpms.pushBack(((RpmNode) node).getName());
			}
		}
		pblockcmdi.HTCPblockCommands_addRPMsToPblock(fp.getCPtr(), pblock.getCPtr(), rpms.getCPtr());
	}

	public static void removeCellsFromPblock(Floorplan fp, PhyBlock pblock, ArrayList instances) {
		SdcCommands.setCurrDesignFromFloorplan(fp);
		SdcCommands.setCurrTopInstance();
		// The vector constructor converts the whole list in one step instead of the
		// element-by-element loops above.
		InstanceVector vInstances = new InstanceVector(instances);
		pblockcmdi.HTCPblockCommands_removeCellsFromPblock(fp.getCPtr(), pblock.getCPtr(), vInstances.getCPtr());
	}

	public static void updatePblockFlags(Floorplan fp, PhyBlock pblock, String val, boolean add, boolean update,
	        boolean or) {
	}
}
