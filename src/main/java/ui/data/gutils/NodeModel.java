/*
 * Java handle on a native list of tree nodes, reached through static gutils calls that take the
 * handle's pointer. Each add call appends a node of one kind (label string, instance, cell view,
 * net or bus) under a parent, or with no parent when the parent is null, and returns a new
 * NodeWrapper around the added node's pointer. Indices run from 0 to size()-1; WrapperTreeModel
 * reads node 0 as the root, and the layout cache addresses rows by these indices.
 */
package ui.data.gutils;

import ui.data.HierInstance;
import ui.data.ahier.BusNet;
import ui.data.common.OwnedNativeObject;
import ui.data.netlist.CellView;
import ui.data.netlist.Net;

public class NodeModel extends OwnedNativeObject {
	public NodeModel() {
		super(gutils.new_Model());
	}

	@Override
	public void deleteCObject() {
		// Releases the native list held through m_cPtr.
		gutils.delete_Model(m_cPtr);
	}
	
	public int indexOfNode(NodeWrapper n) {
		return gutils.Model_index(m_cPtr, n.getCPtr());
	}

	public NodeWrapper wrapperAt(int i) {
		// Builds a new wrapper object on each call, so two calls for the same index give distinct
		// Java objects.
		return new NodeWrapper(gutils.Model_wrapper(m_cPtr, i));
	}

	public int size() {
		return gutils.Model_size(m_cPtr);
	}
	
	public boolean empty() {
		// Derived from size, which makes one native call.
		return size() == 0;
	}

	public NodeWrapper addLabel(NodeWrapper parent, String s) {
		long wPtr = gutils.Model_addString(m_cPtr,
					parent != null ? parent.getCPtr() : 0,
				        s);
		return new NodeWrapper(wPtr);
	}

	public NodeWrapper addInstance(NodeWrapper parent, HierInstance i) {
		long wPtr = gutils.Model_addInstance(m_cPtr,
					parent != null ? parent.getCPtr() : 0, 
					i.getCPtr());
		return new NodeWrapper(wPtr);
	}

	public NodeWrapper addCellView(NodeWrapper parent, CellView cv) {
		long wPtr = gutils.Model_addCellview(m_cPtr,
					parent != null ? parent.getCPtr() : 0, 
					cv.getCPtr());
		return new NodeWrapper(wPtr);
	}

	public NodeWrapper addNet(NodeWrapper parent, Net n) {
		long wPtr = gutils.Model_addNet(m_cPtr,
				parent != null ? parent.getCPtr() : 0, 
				n.getCPtr());
		return new NodeWrapper(wPtr);
	}

	public NodeWrapper addBus(NodeWrapper parent, BusNet bn) {
		long wPtr = gutils.Model_addBus(m_cPtr,
				parent != null ? parent.getCPtr() : 0, 
				bn.getCPtr());
		return new NodeWrapper(wPtr);
	}
}
