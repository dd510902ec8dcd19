/*
 * Walks a NodeVector by position and rereads the vector's size at every hasNext.
 */
package ui.data.gutils;

import java.util.Iterator;

class NodeVectorIterator implements Iterator {
	private int m_index;
	final NodeVector vector;

	NodeVectorIterator(NodeVector v) {
		vector = v;
		m_index = 0;
	}

	@Override
	public boolean hasNext() {
		return m_index < vector.size();
	}

	public NodeWrapper nextNode() {
		return vector.getNode(m_index++);
	}

	@Override
	public Object next() {
		return nextNode();
	}
}
