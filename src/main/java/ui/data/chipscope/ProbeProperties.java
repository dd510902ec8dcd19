/*
 * Wraps a native enum map of probe properties. getPropertyKeys fills a new string vector with the
 * keys, getProperty looks up a value by key, and isEnumValid asks the native map about an enum
 * key.
 */
package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.common.collections.StringVector;

public class ProbeProperties extends NativeObject {


    // -- Constructor ------------------------------------------------------ //

    public ProbeProperties(long cPtr) {
        super(cPtr);
    }

    // -- Accessors -------------------------------------------------------- //

    public StringVector getPropertyKeys() {
        StringVector vec = new StringVector();
        // The native call fills the new vector, which is returned to the caller.
        debugprobei.EnumMap_getPropertyKeys(m_cPtr, vec.getCPtr());
        return vec;
    }
    public String getProperty(String key) {
        return debugprobei.EnumMap_getProperty(m_cPtr, key);
    }
    public boolean isEnumValid(long propValue, String enumKey) {
        return debugprobei.EnumMap_isEnumValid(m_cPtr, enumKey);
    }

}
