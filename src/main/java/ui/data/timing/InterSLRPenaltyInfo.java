/*
 * Holds a native penalty-info address; it declares no accessors of its own.
 */
package ui.data.timing;

import ui.data.common.NativeObject;

/**
 * Penalty details of a path that crosses SLRs.
 */
public class InterSLRPenaltyInfo extends NativeObject {

    public InterSLRPenaltyInfo(long cPtr) {
        super(cPtr);
    }
}
