/*
 * Reads one native statistic: its spec, its availability and error flags, and its value through
 * typed getters. The caller picks the getter that matches the spec's stat type.
 */
package ui.data.experiment;

import java.util.Date;

import ui.data.common.NativeObject;
import ui.utils.HTime;

//
// Experiment statistic.
//
public class ExperimentStat extends NativeObject {
    public ExperimentStat(long swigCptr) {
        super(swigCptr);
    }

    public ExperimentStatSpec getStatSpec() {
        long spec_cptr = xperimenti.ExpStat_getStatSpec(m_cPtr);
        return new ExperimentStatSpec(spec_cptr);
    }

    public boolean isAvailable() {
        return xperimenti.ExpStat_isAvailable(m_cPtr);
    }

    public boolean isNotAvailable() {
        return xperimenti.ExpStat_isNA(m_cPtr);
    }

    public boolean isError() {
        return xperimenti.ExpStat_isError(m_cPtr);
    }

    public long getLongVal() {
        return xperimenti.ExpStat_getLongVal(m_cPtr);
    }

    public double getDoubleVal() {
        return xperimenti.ExpStat_getDoubleVal(m_cPtr);
    }

    public String getStringVal() {
        return xperimenti.ExpStat_getStringVal(m_cPtr, "");
    }

    public Date getDateVal() {
        long time = xperimenti.ExpStat_getDTStampVal(m_cPtr);
        // The native stamp is scaled by 1000 to get the milliseconds Date expects, so a stamp of
        // 1000 becomes 1000000 ms.
        return new Date(time*1000L);
    }

    public HTime getTimeVal() {
        return new HTime(xperimenti.ExpStat_getTimeVal(m_cPtr));
    }
}
