/*
 * Walks a NetVector by index, reading its size again on each hasNext; next returns the same Net
 * that nextNet gives.
 */
package ui.data.vector;

import java.util.Iterator;

import ui.data.netlist.Net;

class NetVectorIterator implements Iterator {

	final NetVector vector;

	
	NetVectorIterator(NetVector netVec) {
		vector = netVec;
		m_index = 0;
	}

	public boolean hasNext() {
		return m_index < vector.size();
	}
	
	public Net nextNet() {
		return vector.get(m_index++);
	}

	public Object next() {
		return nextNet();
	}

	private int m_index;
}
