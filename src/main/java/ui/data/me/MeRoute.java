/*
 * Wraps one route message so the UI can select it, and builds views of the route's ordered
 * connection list. The source name comes from the source end of the first connection, and the
 * destination name from the destination end of the last. collectEndpoints, getStreams and dump
 * each walk that list by index. Nothing is cached, so every call reads the wrapped message again.
 */
package ui.data.me;

import java.util.ArrayList;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.me.protobuf.ME$MEConnection;
import ui.data.me.protobuf.ME$MERoute;
import ui.utils.collection.couples.Pair;

public class MeRoute implements Selectable {

	private ME$MERoute mr;

	public MeRoute(ME$MERoute mr) {
		this.mr = mr;
	}

	public String getSource() {
		// Needs at least one connection, because on an empty list getConnection(0) throws.
		PortObject po = new PortObject(this.mr.getConnection(0).getSrc());
		return po.getName();
	}

	public String getDest() {
		// With n connections the last index is n - 1, so n = 0 asks for index -1 and throws.
		PortObject po = new PortObject(this.mr.getConnection(
				this.mr.getConnectionCount() - 1).getDst());
		return po.getName();
	}

	public int getConnectionCount() {
		return this.mr.getConnectionCount();
	}

	public ME$MERoute getRoute() {
		return this.mr;
	}

	public void dump() {
		System.out.println("Name: " + getName() + " Count: "
				+ this.getConnectionCount());
		for (int i = 0; i < mr.getConnectionCount(); i++) {
			ME$MEConnection mc = this.mr.getConnection(i);
			// A row of -1 marks a shim end: it gets the "_SHIM" tag and no "_R" part. For example,
			// a master source at column 2, row -1, channel 0 prints as "M_SHIM_<type>_ch0_C2".
			boolean bisShim = (mc.getSrc().getRow() == -1);
			String str;

			str = "  " + i + ": ";
			str += (mc.getSrc().getIsMaster()) ? "M" : "S";
			if (bisShim)
				str += "_SHIM";

			str += "_" + mc.getSrc().getType().name();

			str += "_ch" + mc.getSrc().getChannel();
			str += "_C" + mc.getSrc().getColumn();

			if (!bisShim)
				str += "_R" + mc.getSrc().getRow();
			
			str += " -> ";

			str += (mc.getDst().getIsMaster()) ? "M" : "S";
			
			// Recomputed so the destination's tag follows its own row and not the source's.
			bisShim = (mc.getDst().getRow() == -1); 
			if (bisShim)
				str += "_SHIM";

			str += "_" + mc.getDst().getType().name();

			str += "_ch" + mc.getDst().getChannel();
			str += "_C" + mc.getDst().getColumn();

			if (!bisShim)
				str += "_R" + mc.getDst().getRow();

			System.out.println(str);
		}
	}

	/**
	 * Collects the endpoints of every connection; connections whose ends
	 * share the same tile are also added to the given pair list, if any.
	 */
	public ArrayList collectEndpoints(ArrayList pairlist) {
		ArrayList endpointlist = new ArrayList();
		for (int i = 0; i < mr.getConnectionCount(); i++) {
			ME$MEConnection mc = this.mr.getConnection(i);
			PortObject portsrc = new PortObject(mc.getSrc());
			PortObject portdst = new PortObject(mc.getDst());

			// The pair holds the PortObjects built above, while the endpoint list gets new ones. A
			// null pairlist only skips pairing.
			if ((portsrc.getTile() == portdst.getTile()) && (pairlist != null))
				pairlist.add(new ui.utils.collection.couples.Pair(portsrc, portdst));

			// Each connection adds four entries in order: source port, source link, destination
			// port, destination link. Three connections give twelve entries.
			endpointlist.add(new PortObject(mc.getSrc()));
			endpointlist.add(new MeLink(mc.getSrc()));

			endpointlist.add(new PortObject(mc.getDst()));
			endpointlist.add(new MeLink(mc.getDst()));
		}

		return endpointlist;
	}

	public ArrayList getStreams() {
		ArrayList streamlist = new ArrayList();

		for (int i = 0; i < this.mr.getConnectionCount(); i++) {
			ME$MEConnection mc = this.mr.getConnection(i);
			// The second connection of route "r1" is named "r1_1".
			streamlist.add(new ConnectionLink(mc.getSrc(), mc.getDst(), this
					.mr.getName()
					+ "_" + i));
		}

		return streamlist;
	}

	// -------------------------------------------------------------------
	// Selectable implementation
	// -------------------------------------------------------------------
	@Override
	public String formatName(Object context) {
		// The context is ignored.
		return this.getName();
	}

	@Override
	public ResourceItem getKind() {
		return ObjectType.ME_ROUTE;
	}

	@Override
	public String getTypeName() {
		return (getKind().getName());
	}

	@Override
	public String getDescription2(boolean shortDescription) {
		return (this.getName());
	}

	@Override
	public String getName() {
		return (this.mr.getName());
	}

}
