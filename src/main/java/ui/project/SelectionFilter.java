/*
 * Wraps a native selection-filter address held by NativeObject and asks the native layer whether a
 * given hierarchical instance passes the filter.
 */
package ui.project;

import ui.data.HierInstance;
import ui.data.common.NativeObject;

/**
 * The selection filter of a design: which instances selecting in the design takes in. The engine
 * owns it.
 */
public class SelectionFilter extends NativeObject {

    public SelectionFilter(long cPtr) {
        super(cPtr);
    }

    /** True when the filter takes in the instance. */
    public boolean isIncluded(HierInstance inst) {
        // A null instance throws here, because its address is read from the object itself.
        return projecti.SelectionFilter_isIncluded(m_cPtr, inst.getCPtr());
    }
}
