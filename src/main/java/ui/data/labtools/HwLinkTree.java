/*
 * Wraps the address of a native link tree and returns its part names as a Java list, gathered
 * through a temporary native string vector.
 */
package ui.data.labtools;

import java.util.ArrayList;

import ui.data.common.NativeObject;
import ui.data.common.collections.StringVector;

/**
 * Wraps the native link tree of a hardware target: the chain of parts that can be linked into it.
 */
public class HwLinkTree extends NativeObject {
    public HwLinkTree(long cPtr) { super(cPtr); }

    /**
     * Names of the parts the target's chain can take.
     */
    public ArrayList getParts()
    {
        StringVector parts = new StringVector();
        // m_cPtr is inherited from NativeObject. The native call writes the part names into the
        // vector passed by address, and toList then turns them into the returned list.
        lthwdatai.HWLinkTree_getParts(m_cPtr, parts.getCPtr());
        return parts.toList();
    }
}
