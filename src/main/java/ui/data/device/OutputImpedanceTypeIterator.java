/*
 * Walks a native sequence of output-impedance ids and converts each through
 * OutputImpedanceType.fromId; ownership is passed as true and delete_OutputImpedanceTypeIter frees
 * the native iterator.
 */
package ui.data.device;

import ui.data.common.OwnedNativeObject;

public class OutputImpedanceTypeIterator extends OwnedNativeObject {

    public OutputImpedanceTypeIterator(long cPtr) {
        super(cPtr, true);
    }

    @Override
    public void deleteCObject() {
        pkg.delete_OutputImpedanceTypeIter(m_cPtr);
    }

    public OutputImpedanceType next() {
        // Each call consumes one id from the native iterator.
        return OutputImpedanceType.fromId(pkg.OutputImpedanceTypeIter_next(m_cPtr));
    }

    public boolean hasNext() {
        return pkg.OutputImpedanceTypeIter_hasNext(m_cPtr);
    }
}
