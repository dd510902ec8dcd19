/*
 * Iterator over native message source handles. It owns its native iterator and frees it through
 * deleteCObject. next delegates to nextHandle, which wraps each native pointer in a
 * MessageSourceHandle.
 */
package ui.data.experiment;

import java.util.Iterator;

import ui.data.common.OwnedNativeObject;
import ui.frmwork.debug.MessageSourceHandle;
import ui.utils.HSystem;

//
// Iterator for ExpMsgHandles:
//
public class ExperimentMsgHandleIter extends OwnedNativeObject implements Iterator {
    public ExperimentMsgHandleIter(long swigCptr) {
        super(swigCptr, true);
    }

    @Override
    public void deleteCObject() {
        xperimenti.delete_ExpMsgMgrHandlesIter(m_cPtr);
    }

    @Override
    public boolean hasNext() {
        return xperimenti.ExpMsgMgrHandlesIter_hasNext(m_cPtr);
    }

    public MessageSourceHandle nextHandle() {
        long ccf_iter = xperimenti.ExpMsgMgrHandlesIter_next(m_cPtr);
        // A zero pointer returns null in ordinary sessions, but it throws IllegalStateException
        // when debug licensing or regression/robot mode is active.
        if (ccf_iter == 0) {
            if (!HSystem.isDebugLicensed() && !HSystem.isRegressionOrRobotMode())
                return null;

            throw new IllegalStateException("ERROR MsgMgrHandle.next() returning null.\n");
        }
        return new MessageSourceHandle(ccf_iter);
    }

    /**
     * remove is not implemented
     */
    @Override
    public void remove() {
    }

    @Override
    public Object next() {
        return nextHandle();
    }
}
