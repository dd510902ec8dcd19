/*
 * Owns a native vector of nets reached through netlisti, and its Java methods forward indexes and
 * net pointers with m_cPtr. get wraps the stored pointer in a new Net. erase, insert and
 * insertVector log their size and index through HSystem.yak and assert index bounds, which is
 * checked only when assertions are enabled. Iteration goes by index through NetVectorIterator.
 */
package ui.data.vector;

import java.util.Iterator;

import ui.data.Netlist;
import ui.data.common.OwnedNativeObject;
import ui.data.netlist.Net;
import ui.data.netlist.netlisti;
import ui.utils.HSystem;

public class NetVector extends OwnedNativeObject implements Iterable {

	public NetVector() {
		super(netlisti.new_NetVector());
	}

	public void deleteCObject() {
		netlisti.delete_NetVector(m_cPtr);
	}

	public Net get(int index) {
		// A new Net wrapper is created on each call, even for the same index.
		return new Net(netlisti.NetVector_get(m_cPtr, index));
	}

	public void set(int index, Net value) {
		netlisti.NetVector_set(m_cPtr, index, value.getCPtr());
	}

	public boolean empty() {
		return netlisti.NetVector_empty(m_cPtr);
	}

	public int size() {
		return netlisti.NetVector_size(m_cPtr);
	}

	public void reserve(int n) {
		netlisti.NetVector_reserve(m_cPtr, n);
	}

	public void clear() {
		netlisti.NetVector_clear(m_cPtr);
	}

	public void erase(int indx) {
		HSystem.yak("** erasing **");
		HSystem.yak("   size=" + size());
		HSystem.yak("   index=" + indx);
		HSystem.yak("** done **");
		HSystem.yak("");
		// Valid indexes run from 0 to size() - 1.
		assert (indx >= 0 && indx < size());

		netlisti.NetVector_erase(m_cPtr, indx);
	}

	public void eraseRange(int startIndx, int endIndx) {
		netlisti.NetVector_eraseRange(m_cPtr, startIndx, endIndx);
	}

	public void insert(int indx, Net net) {
		HSystem.yak("** inserting **");
		HSystem.yak("   size=" + size());
		HSystem.yak("   index=" + indx);
		HSystem.yak("   net=" + net.getName());
		HSystem.yak("** done **");
		HSystem.yak("");
		// Here indx may equal size(), which adds the net at the end.
		assert (indx >= 0 && indx <= size());

		netlisti.NetVector_insertNet(m_cPtr, indx, net.getCPtr());
	}

	public void insertVector(int indx, NetVector netVec) {
		HSystem.yak("** inserting **");
		HSystem.yak("   size=" + size());
		HSystem.yak("   index=" + indx);
		HSystem.yak("   net count=" + netVec.size());
		HSystem.yak("** done **");
		HSystem.yak("");
		assert (indx >= 0 && indx <= size());

		netlisti.NetVector_insertVec(m_cPtr, indx, netVec.getCPtr());
	}

	public void insertRange(int indx, NetVector netVec, int startIndx, int endIndx) {
		netlisti.NetVector_insertRange(m_cPtr, indx, netVec.getCPtr(), startIndx, endIndx);
	}

	public void moveRange(int indx, NetVector netVec, int startIndx, int endIndx) {
		netlisti.NetVector_moveRange(m_cPtr, indx, netVec.getCPtr(), startIndx, endIndx);
	}

	// Moves all nets of netVec to the end of this vector.
	public void append(NetVector netVec) {
		// The source range ends at the last index, so for three nets it is 0 to 2, moved to start
		// at this vector's current size.
		moveRange(size(), netVec, 0, netVec.size() - 1);
	}

	public boolean moveRangeWithin(int destIndx, int startIndx, int endIndx) {
		return netlisti.NetVector_moveRangeWithin(m_cPtr, destIndx, startIndx, endIndx);
	}

	public void pushBack(Net net) {
		netlisti.NetVector_push_back(m_cPtr, net.getCPtr());
	}

	public void add(Net net) {
		pushBack(net);
	}

	public void addAll(Iterable netVec) {
		// A NetVector is added in one native insert at the end. Any other Iterable is added one
		// element at a time, and each element is cast to Net, so a non-Net element throws
		// ClassCastException.
		if (netVec instanceof NetVector) {
			insertVector(size(), (NetVector) netVec);
		} else {
			Iterator iter = netVec.iterator();
			while (iter.hasNext()) {
				Net net = (Net)iter.next();
				add(net);
			}
		}
	}
	
	public void sort(Netlist netlist) {
		netlisti.NetVector_sortVector(m_cPtr, netlist.getCPtr());
	}

	public Iterator iterator() {
		// Each call returns a new iterator that starts at index 0.
		return new NetVectorIterator(this);
	}
}
