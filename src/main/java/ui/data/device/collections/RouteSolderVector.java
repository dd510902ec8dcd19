/*
 * Wraps a native vector of RouteSolder elements. soldersFrom and firstSolder walk a fresh
 * RouteSolderIterator, while lastSolder and contains use the Java list that getSolders builds once
 * and caches. findSolder searches such a list by node.
 */
package ui.data.device.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.common.OwnedNativeObject;
import ui.data.device.NodePair;
import ui.data.device.nodes.Node2;
import ui.data.physdb.RouteSolder;
import ui.data.physdb.physdbi;

public class RouteSolderVector extends OwnedNativeObject {

	/**
	 * Filled by the first getSolders call that gets an iterator and returned as the same object
	 * afterwards. pushBack does not reset it, so solders added later are missed by getSolders,
	 * lastSolder and contains.
	 */
	private ArrayList cachedSolders;

	// Constructors
	public RouteSolderVector (long cPtr) {
		super(cPtr, false);
	}

	public RouteSolderVector () {
		super(physdbi.new_RouteSolderVector(), true);
	}

	public RouteSolderVector (RouteSolder elem) {
		this();
		this.pushBack(elem);
	}

	public RouteSolderVector (Collection c) {
		this();
		Iterator it = c.iterator();
		while (it.hasNext()) {
			this.pushBack((RouteSolder) it.next());
		}
	}

	// Other
	public boolean isEmpty () {
		return this.size() == 0;
	}

	public int size () {
		return physdbi.RouteSolderVector_size(m_cPtr);
	}

	public RouteSolderIterator createIterator () {
		long cIter = physdbi.RouteSolderVector_createIter(m_cPtr);
		return (cIter==0)? null : new RouteSolderIterator(cIter, this);
	}

	public void pushBack (RouteSolder elem) {
		physdbi.RouteSolderVector_push_back(m_cPtr, elem.getCPtr());
	}

	// "internal" methods
	public ArrayList getSolders () {
		if (cachedSolders != null)
			return cachedSolders;

		RouteSolderIterator iterator = this.createIterator();
		// With no native iterator, an empty list is returned and nothing is cached, so a later
		// call tries again.
		if (iterator == null)
			return new ArrayList();

		int numSolders = this.size();
		ArrayList retval = new ArrayList(numSolders);

		for (int i=0; i<numSolders; i++) {
			RouteSolder solder = iterator.nextSolder();
			if (solder == null)
				continue;
			retval.add(solder);
		}
		this.cachedSolders = retval;
		return retval;
	}

	public ArrayList soldersFrom (int index) {
		RouteSolderIterator iterator = this.createIterator();
		if (iterator == null)
			return new ArrayList();

		int numSolders = this.size();
		ArrayList retval = new ArrayList(numSolders);

		for (int i=0; i<numSolders; i++) {
			RouteSolder solder = iterator.nextSolder();
			if (solder == null)
				continue;
			// index counts native positions, null ones included: with four solders and index 2,
			// positions 2 and 3 are kept. An index of 0 or below keeps all solders, and an index
			// at or past size keeps none.
			if (i < index)
				continue;
			retval.add(solder);
		}
		return retval;
	}

	public RouteSolder firstSolder () {		// returns null if none
		RouteSolderIterator iterator = this.createIterator();
		if (iterator == null)
			return null;
		// Returns null when there is no iterator or when the first native element is a zero
		// pointer.
		return iterator.nextSolder();
	}

	public RouteSolder lastSolder () {
		ArrayList solders = this.getSolders();
		return solders.isEmpty()? null: (RouteSolder)solders.get(solders.size()-1);
	}
	
	public RouteSolder findSolder (ArrayList solders, Node2 node) {
		if (solders == null || node == null || solders.isEmpty())
			return null;
		int gapCount = 0;
		Iterator iter = solders.iterator();
		while (iter.hasNext()) {
			RouteSolder solder = (RouteSolder) iter.next();
			Node2 solderNode = solder.getNode();
			if (solderNode != null) {
				if (solderNode.equals(node))
					return solder;
			}
			else if (node.isPinNode() && solder.isGapNode()) {
				// a gap solder has a null node
				NodePair np = (NodePair) node;
				// Gap solders with a null node are matched by order: for solders [A, gap, gap] and
				// a pin node with index 1, the first gap sees count 0, the second sees 1 and is
				// returned. The count advances only when the query is a pin node, and such a node
				// is cast to NodePair.
				if (np.getIndex() == gapCount++)
					return solder;
			}
		}
		return null;
	}

	public boolean contains (Node2 node) {
		ArrayList solders = getSolders();
		return findSolder(solders, node) != null;
	}

	//
	// LifeCycle
	//
	public void deleteCObject() {
		physdbi.delete_RouteSolderVector(m_cPtr);
	}

}			// RouteSolderVector

// EOF
