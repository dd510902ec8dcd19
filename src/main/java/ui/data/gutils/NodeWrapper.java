/*
 * Handle on one native tree node. get() turns the node's payload into a new Java object, picking
 * the class by the type code the native side reports, and getChildren() fills a child vector from
 * native code. Child vectors are kept in a static map keyed by wrapper, which is emptied once the
 * cached children total more than 100000.
 */
package ui.data.gutils;

import java.util.HashMap;
import java.util.Map;

import ui.data.HierInstance;
import ui.data.ahier.BusNet;
import ui.data.common.NativeObject;
import ui.data.netlist.CellView;
import ui.data.netlist.Net;

/** Java ui components can hold this or call get() to get underlying object */
public class NodeWrapper extends NativeObject {
	/**
	 * Type codes are read from native code when the class loads, and get() compares against them.
	 */
	public static final int INSTANCE = gutils.get_Wrapper_INSTANCE();
	public static final int	CELLVIEW = gutils.get_Wrapper_CELLVIEW();
	public static final int PORT = gutils.get_Wrapper_PORT();
	public static final int PORTBUS = gutils.get_Wrapper_PORTBUS();
	public static final int PIN = gutils.get_Wrapper_PIN();
	public static final int PINBUS = gutils.get_Wrapper_PINBUS();
	public static final int NET = gutils.get_Wrapper_NET();
	public static final int BUS = gutils.get_Wrapper_BUS();
	public static final int STRING = gutils.get_Wrapper_STRING();

	/**
	 * Maps a wrapper to its child vector; lookups depend on the wrapper's equals and hashCode.
	 */
	private static Map cache;
	/**
	 * Sum of the sizes of the child vectors cached since the last clear.
	 */
	private static int cacheCount;

	static {
		cache = new HashMap();
	}

	public NodeWrapper(long ptr) {
		super(ptr);
	}
	
	public Object get() {
		long ptr = gutils.Wrapper_get(m_cPtr);
		int type = gutils.Wrapper_type(m_cPtr);

		if (type == INSTANCE) {
			return new HierInstance(ptr);
		}
		if (type == CELLVIEW) {
			return new CellView(ptr);
		}
		if (type == NET) {
			return new Net(ptr);
		}
		if (type == BUS) {
			return new BusNet(ptr);
		}
		if (type == STRING) {
			return gutils.convert2str(ptr);
		}
		// Other type codes, including PORT, PORTBUS, PIN and PINBUS, give null.
		return null;
	}

	public NodeVector getChildren() {
		// The bound is checked before the lookup, so the cache can pass 100000 by one vector
		// before it is emptied; vectors are then rebuilt from native code on demand.
		if (cacheCount > 100000) {
			cache.clear();
			cacheCount = 0;
		}
		NodeVector v = (NodeVector)cache.get(this);
		if (v == null) {
			// The cached vector is shared, so every caller asking for this wrapper's children gets
			// the same object.
			cache.put(this, v = new NodeVector());
			gutils.Wrapper_children(m_cPtr, v.getCPtr());
			cacheCount += v.size();
		}
		return v;
	}
}
