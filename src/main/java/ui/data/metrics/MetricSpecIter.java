/*
 * Steps through a native sequence of metric specs tied to an owner object, wrapping each returned
 * handle in a new Metric, so every step runs Metric's bin and property setup; remove does nothing.
 */
package ui.data.metrics;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;

public class MetricSpecIter extends AbstractIter implements Iterator {

	public MetricSpecIter(long obj, OwnedNativeObject owner) {
		super(obj, owner);
	}

	@Override
	public void remove() {
	}

	@Override
	public void deleteCObject() {
		metmapsi.delete_MetricSpecIter(m_cPtr);
	}

	public Metric nextSpec() {
		long metricPtr = metmapsi.MetricSpecIter_next(m_cPtr);
		return new Metric(metricPtr);
	}

	@Override
	public boolean hasNext() {
		return metmapsi.MetricSpecIter_hasNext(m_cPtr);
	}

	@Override
	public Object next() {
		return nextSpec();
	}
}
