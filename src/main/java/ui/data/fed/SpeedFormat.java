/*
 * Static helpers that forward floorplan, net and terminal queries to fedi's native methods using
 * each object's getCPtr handle. The segment helpers let native code fill a fresh PathElementList,
 * then wrap its first three timing objects.
 */
package ui.data.fed;

import java.util.ArrayList;

import ui.data.Floorplan;
import ui.data.ahier.AHNet;
import ui.data.netlist.InstTerm;
import ui.data.netlist.TerminalObject;
import ui.data.timing.PathElementList;
import ui.data.timing.TimingObject;
import ui.data.timing.TimingPath;
import ui.utils.HSystem;
import ui.utils.collection.couples.Triplet;
import ui.views.floorplan.FloorplanItem;

public final class SpeedFormat {
		
	/**
	 * The first handle here belongs to the floorplan, not a RouteApi; the index goes through
	 * unchanged.
	 */
	public static String getSpeedModelName(Floorplan floorplan, int index) {

		return fedi.RouteApi_getSpeedModelName(floorplan.getCPtr(), index, "");
	}
	
	public static String getCostOrIntentCodeName(Floorplan floorplan, int index) {

		return fedi.RouteApi_getCostOrIntentCodeName(floorplan.getCPtr(), index, "");
	}			

	public static boolean isClockNet(AHNet net) {

		return fedi.RouteApi_isClockNet(net.getCPtr());
	}
	
	public static boolean isDriverTerm(TerminalObject term) {

		return fedi.RouteApi_isDriverTerm(term.getCPtr());
	}
	
	public static boolean isDriverInstTerm(InstTerm term) {

		return fedi.RouteApi_isDriverInstTerm(term.getCPtr());
	}
	
	/**
	 * The two native steps run in fixed order: the size call reads dataDir, then the copy call
	 * fills the array from what it prepared.
	 */
	public static byte[] getRouteStatusBytes(String dataDir) {
	
		int size = (int)fedi.RouteApi_getRouteStatusSize(dataDir);
	
		// A zero or negative size yields null, not an empty array.
		if (size <= 0) {
			return null;
		}
		
		// Java zero-fills new arrays, so the spare last byte stays zero: a size of 40 gives a
		// 41-byte array with the copy limited to 40.
		byte[] bytes = new byte[size + 1];
	
		fedi.RouteApi_getRouteStatusByteArray(bytes, size);
	
		return bytes;
	}
	
	public static Triplet getNetSegmentTriplet(TimingPath net, TimingObject term) {

		PathElementList segment = new PathElementList();
		
		fedi.RouteApi_getNetSegment(net.getCPtr(), term.getCPtr(), segment.getCPtr());
		
		if (segment.isEmpty()) {
			return null;
		}
		
		// The list needs at least three elements; a non-empty list with fewer makes get throw
		// IndexOutOfBoundsException.
		ArrayList objects = segment.getElements(net);
				
		// Prints the segment as a FloorplanItem before returning the same three objects as a
		// Triplet.
		HSystem.out(new FloorplanItem((TimingObject)objects.get(0), (TimingObject)objects.get(1), (TimingObject)objects.get(2)));
		
		return new Triplet((TimingObject)objects.get(0),(TimingObject)objects.get(1),(TimingObject)objects.get(2));
	}	
	
	public static FloorplanItem getNetSegmentItem(TimingPath net, TimingObject term) {

		PathElementList segment = new PathElementList();
		
		fedi.RouteApi_getNetSegment(net.getCPtr(), term.getCPtr(), segment.getCPtr());
		
		if (segment.isEmpty()) {
			return null;
		}
		
		ArrayList objects = segment.getElements(net);
				
		return new FloorplanItem((TimingObject)objects.get(0),(TimingObject)objects.get(1),(TimingObject)objects.get(2));
	}
}
