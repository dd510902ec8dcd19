/*
 * Wraps native options holding a top file and extra search paths; the no-argument constructor
 * creates and owns a new native object, which deleteCObject releases.
 */
package ui.data.netlist;

import ui.data.common.OwnedNativeObject;
import ui.data.common.collections.StringVector;
import ui.data.design.dai;

public class HeiOptions extends OwnedNativeObject {
    public HeiOptions(final long n, final boolean b) {
        super(n, b);
    }

    public HeiOptions() {
        this(dai.new_HEIOptions(), true);
    }

    @Override
    public void deleteCObject() {
        dai.delete_HEIOptions(this.m_cPtr);
    }

    public String getTopFile() {
        return dai.HEIOptions_getTopFile(this.m_cPtr);
    }

    public int getExtraSearchPathCount() {
        return dai.HEIOptions_extraSearchPathCount(this.m_cPtr);
    }

    public StringVector getExtraSearchPaths() {
        // A fresh vector is built on each call and filled through its pointer by the native side.
        final StringVector stringVector = new StringVector();
        dai.HEIOptions_getExtraSearchPaths(this.m_cPtr, stringVector.getCPtr());
        return stringVector;
    }

    public void setTopFile(final String topFile) {
        dai.HEIOptions_setTopFile(this.m_cPtr, topFile);
    }
}
