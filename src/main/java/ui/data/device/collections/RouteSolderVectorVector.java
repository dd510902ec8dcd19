/*
 * Holds a native vector of routes, each one a RouteSolderVector, and derives Java lists from it.
 * getRoutes reads the routes once and caches them. getFirstPins, soldersFrom, getSolders,
 * lastSolders and findRoute all build on that cached list and on each route's own methods. A
 * RouteApi listener, if given, is told before the native object is deleted.
 */
package ui.data.device.collections;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.common.OwnedNativeObject;
import ui.data.device.nodes.Node2;
import ui.data.fed.RouteApi;
import ui.data.physdb.RouteSolder;
import ui.data.physdb.physdbi;

public class RouteSolderVectorVector extends OwnedNativeObject {

	private RouteApi listener;
	/**
	 * firstPins, cachedSolders and cachedRoutes are each filled on first use and never reset, so
	 * routes pushed after the first read do not appear in them.
	 */
	private ArrayList firstPins;
	private ArrayList cachedSolders;
	private ArrayList cachedRoutes;

	// Constructors
	public RouteSolderVectorVector (RouteApi listener) {
		super(physdbi.new_RouteSolderVectorVector(), true);
		this.listener = listener;
	}

	// Other
	public void deleteCObject () {
		if (listener != null)  {
			// The listener is told before the native vector is freed and is cleared afterwards, so
			// a repeated delete does not notify it again.
			listener.deleteRouteSolderVectors(this);
		}
		physdbi.delete_RouteSolderVectorVector(m_cPtr);
		listener = null;
	}

	public boolean isEmpty() {
		return this.size() == 0;
	}

	public int size () {
		return physdbi.RouteSolderVectorVector_size(m_cPtr);
	}

	public RouteSolderVectorIterator createIterator () {
		long cIter = physdbi.RouteSolderVectorVector_createIter(m_cPtr);
		return (cIter == 0)? null : new RouteSolderVectorIterator(cIter, this);
	}

	public void pushBack (RouteSolderVector elem) {
		physdbi.RouteSolderVectorVector_push_back(m_cPtr, elem.getCPtr());
	}

	// "internal" methods
	public ArrayList getRoutes () {
		if (cachedRoutes != null)
			return cachedRoutes;

		RouteSolderVectorIterator iterator = this.createIterator();
		if (iterator == null)
			return new ArrayList();

		int numVectors = this.size();
		ArrayList retval = new ArrayList(numVectors);

		for (int i=0; i<numVectors; i++) {
			RouteSolderVector elem = iterator.nextVector();
			// Null and empty routes are dropped, so the list can be shorter than size().
			if (elem == null || elem.isEmpty())
				continue;
			retval.add(elem);
		}
		cachedRoutes = retval;
		return retval;
	}

	public ArrayList getFirstPins () {
		if (firstPins != null)
			return firstPins;
		// An empty vector returns a fresh list without caching it, so firstPins stays null until
		// routes exist.
		if (this.isEmpty())
			return new ArrayList();
		ArrayList routes = getRoutes();
		ArrayList retval = new ArrayList();
		Iterator iter = routes.iterator();
		while (iter.hasNext()) {
			RouteSolderVector vector = (RouteSolderVector) iter.next();
			RouteSolder solder = vector.firstSolder();
			// firstSolder can return null, and that null is kept so the entries line up with
			// getRoutes.
			retval.add(solder);
		}
		firstPins = retval;
		return retval;
	}


	public ArrayList soldersFrom (int index) {
		ArrayList retval = new ArrayList();
		if (this.isEmpty())
			return retval;
		ArrayList routes = getRoutes();
		Iterator iter = routes.iterator();
		while (iter.hasNext()) {
			RouteSolderVector vector = (RouteSolderVector) iter.next();
			// index applies within each route: routes [a,b,c] and [d,e] with index 1 give [b,c,e].
			ArrayList al = vector.soldersFrom(index);
			retval.addAll(al);
		}
		return retval;
	}


	public ArrayList getSolders () {
		if (cachedSolders != null)
			return cachedSolders;
		ArrayList retval = new ArrayList();
		if (this.isEmpty())
			return retval;
		ArrayList routes = getRoutes();
		Iterator iter = routes.iterator();
		while (iter.hasNext()) {
			RouteSolderVector vector = (RouteSolderVector) iter.next();
			ArrayList al = vector.getSolders();
			retval.addAll(al);
		}
		cachedSolders = retval;
		return retval;
	}

	public ArrayList lastSolders () {
		ArrayList retval = new ArrayList();
		if (this.isEmpty())
			return retval;
		ArrayList routes = this.getRoutes();
		Iterator iter = routes.iterator();
		while (iter.hasNext()) {
			RouteSolderVector rsv = (RouteSolderVector) iter.next();
			RouteSolder solder = rsv.lastSolder();
			// lastSolder returns null for a route whose solder list is empty, and that null is
			// kept in place.
			retval.add(solder);
		}
		return retval;
	}

	public RouteSolderVector findRoute (Node2 node) {
		if (node == null || this.isEmpty())
			return null;
		ArrayList routes = this.getRoutes();
		Iterator vecIter = routes.iterator();
		while (vecIter.hasNext()) {
			RouteSolderVector vector = (RouteSolderVector) vecIter.next();
			ArrayList solders = vector.getSolders();
			Iterator solderIter = solders.iterator();
			while (solderIter.hasNext()) {
				RouteSolder solder = (RouteSolder) solderIter.next();
				Node2 solderNode = solder.getNode();
				// Only solders with a non-null node are compared, so unlike
				// RouteSolderVector.findSolder, gap solders never match here.
				if (solderNode != null && solderNode.equals(node))
					return vector;
			}
		}
		return null;
	}

}			// RouteSolderVectorVector

// EOF
