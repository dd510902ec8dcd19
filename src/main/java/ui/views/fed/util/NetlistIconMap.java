/*
 * Maps tree category labels to small icons, filled once in the constructor. Lookups must use the
 * exact label string, and because the map is raw, values come back as Object.
 */
package ui.views.fed.util;

import java.util.HashMap;

import ui.icon.HIcon;

class NetlistIconMap extends HashMap
{
	NetlistIconMap()
	{
		put("Cells", HIcon.INST_PRIM.getSmallIcon());
		put("Nets", HIcon.NET.getSmallIcon());
		put("Ports", HIcon.PORT_INOUT.getSmallIcon());
		put("Pblocks", HIcon.PBLOCK_WITH_RECTS.getSmallIcon());
		put("Bundle Nets", HIcon.BUNDLE.getSmallIcon());
		put("I/O Banks", HIcon.IOBANK.getSmallIcon());
		// The key comes from ViewConstants, so renaming that label moves this entry with it.
		put(ViewConstants.unbondedLabel, HIcon.UNUSED_IOBANK.getSmallIcon());
		put("Clock Regions", HIcon.CLOCK_REGION.getSmallIcon());
		put("Sites", HIcon.SITE.getSmallIcon());
		put("Wires", HIcon.WIRE.getSmallIcon());
		put("Tiles", HIcon.TILE.getSmallIcon());
		put("BELs", HIcon.BEL.getSmallIcon());
		put("Switchboxes", HIcon.SWITCHBOX.getSmallIcon());
		put("Connectivity Boxes", HIcon.CONNBOX.getSmallIcon());
		put("Pips", HIcon.PIP_JUNCTION.getSmallIcon());
		// Reuses the same icon as the "BELs" entry.
		put("I/O BELs", HIcon.BEL.getSmallIcon());
		put("SLRs", HIcon.SLR.getSmallIcon());
	}
}
