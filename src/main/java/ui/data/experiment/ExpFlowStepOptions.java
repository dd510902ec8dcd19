/*
 * Exposes one flow step's settings as two value-and-spec pairs, one for options and one for
 * attributes, plus an option group id. Each getter asks the native object at m_cPtr and wraps the
 * returned pointer in an OptGroup or OptGroupSpec.
 */
package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.common.OptGroup;
import ui.data.common.OptGroupSpec;

public class ExpFlowStepOptions extends NativeObject {

    public ExpFlowStepOptions(long cPtr) {
        super(cPtr);
    }

    public String getOptGrpId() {
        return xperimenti.ExpFlowStepOptions_getOptGrpId(m_cPtr);
    }

    public OptGroup getOptions() {
        // A fresh OptGroup is built on every call, so repeated calls hand back distinct Java
        // wrapper objects.
        long cPtr = xperimenti.ExpFlowStepOptions_getOptions(m_cPtr);
        return new OptGroup(cPtr);
    }

    public OptGroup getAttrs() {
        long cPtr = xperimenti.ExpFlowStepOptions_getAttrs(m_cPtr);
        return new OptGroup(cPtr);
    }

    public OptGroupSpec getOptionsSpec() {
        long cPtr = xperimenti.ExpFlowStepOptions_getOptionsSpec(m_cPtr);
        return new OptGroupSpec(cPtr);
    }

    public OptGroupSpec getAttrsSpec() {
        long cPtr = xperimenti.ExpFlowStepOptions_getAttrsSpec(m_cPtr);
        return new OptGroupSpec(cPtr);
    }
}
