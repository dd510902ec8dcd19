/*
 * Wraps a native string vector through archutilsi. get and size forward m_cPtr, with size cast to
 * int. Iteration goes by index through StringVectorIterator.
 */
package ui.data.vector;

import java.util.Iterator;

import ui.data.common.NativeObject;
import ui.data.floorplan.archutilsi;

public class StringVector extends NativeObject implements Iterable {

	public StringVector() {
		// Creates a new native vector and passes its pointer to the pointer constructor.
		this(archutilsi.new_StringVector__SWIG_0());
	}

	public StringVector(long cObjectPtr) {
		super(cObjectPtr);
	}

	public String get(int index) {
		return archutilsi.StringVector_get(m_cPtr, index);
	}

	public int size() {
		return (int)archutilsi.StringVector_size(m_cPtr);
	}

    public Iterator iterator() {
		return new StringVectorIterator(this);
	}
}
