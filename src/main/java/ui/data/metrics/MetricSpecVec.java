/*
 * Holds a native vector of metric specs, either wrapping an existing handle or creating an empty
 * one, and deletes it in deleteCObject. createIter passes the vector as the iterator's owner and
 * gives null for a zero handle; pushBack appends a spec by its getAbstrCPtr handle.
 */
package ui.data.metrics;

import ui.data.common.OwnedNativeObject;

public class MetricSpecVec extends OwnedNativeObject {

	public MetricSpecVec(long obj, boolean add_ref) {
		super(obj, add_ref);
	}

	public MetricSpecVec() {
		super(metmapsi.new_MetricSpecVec(), true);
	}

	@Override
	public void deleteCObject() {
		metmapsi.delete_MetricSpecVec(m_cPtr);
	}

	public int size() {
		return metmapsi.MetricSpecVec_size(m_cPtr);
	}

	public MetricSpecIter createIter() {
		long mpp = metmapsi.MetricSpecVec_createIter(m_cPtr);
		return (mpp == 0) ? null : new MetricSpecIter(mpp, this);
	}

	public void pushBack(Metric item) {
		metmapsi.MetricSpecVec_push_back(m_cPtr, item.getAbstrCPtr());
	}
}
