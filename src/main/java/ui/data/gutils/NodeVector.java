/*
 * Java handle on a native vector of node pointers, used as a node's list of children. Reads build
 * a new NodeWrapper on each call, writes pass the wrapper's pointer, and iteration goes through
 * NodeVectorIterator, which asks for size() at every step.
 */
package ui.data.gutils;

import java.util.Iterator;

import ui.data.common.OwnedNativeObject;

public class NodeVector extends OwnedNativeObject implements Iterable {
	public NodeVector() {
		super(gutils.new_WrapperVector());
	}

	@Override
	public void deleteCObject() {
		// Releases the native vector held through m_cPtr.
		gutils.delete_WrapperVector(m_cPtr);
	}

	public NodeWrapper getNode(int i) {
		// Wraps the stored pointer in a new object each time.
		return new NodeWrapper(gutils.WrapperVector_get(m_cPtr, i));
	}

	public int indexOfNode(NodeWrapper n) {
		return gutils.WrapperVector_indexOf(m_cPtr, n.getCPtr());
	}

	public void setNode(int i, NodeWrapper n) {
		gutils.WrapperVector_set(m_cPtr, i, n.getCPtr());
	}

	public void insertNode(int i, NodeWrapper n) {
		gutils.WrapperVector_insert(m_cPtr, i, n.getCPtr());
	}

	public void addNode(NodeWrapper n) {
		gutils.WrapperVector_push_back(m_cPtr, n.getCPtr());
	}

	public boolean empty() {
		return gutils.WrapperVector_empty(m_cPtr);
	}

	public int size() {
		return gutils.WrapperVector_size(m_cPtr);
	}

	public void removeNode(int i) {
		gutils.WrapperVector_erase(m_cPtr, i);
	}

	@Override
	public Iterator iterator() {
		return new NodeVectorIterator(this);
	}
}
