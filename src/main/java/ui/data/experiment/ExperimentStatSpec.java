/*
 * Describes a native statistic: its name, description, type code and digit count. The type
 * constants are read from the native library once, when the class initializes, so getStatType must
 * be compared with them and not with literal numbers.
 */
package ui.data.experiment;

import ui.data.common.NativeObject;

//
// Experiment statisic information.
//
public class ExperimentStatSpec extends NativeObject {
    public static final int UNKNOWN = xperimenti.get_ExpTypes_ST_UNKNOWN();
    public static final int LONG  = xperimenti.get_ExpTypes_ST_LONG();
    public static final int DOUBLE  = xperimenti.get_ExpTypes_ST_DOUBLE();
    public static final int STRING = xperimenti.get_ExpTypes_ST_STRING();
    public static final int DATE = xperimenti.get_ExpTypes_ST_DTSTAMP();
    public static final int TIME = xperimenti.get_ExpTypes_ST_TIME();

    /**
     * Wraps the pointer as given; a zero pointer is not rejected.
     */
    public ExperimentStatSpec(long swigCptr) {
        super(swigCptr);
    }

    public String getName() {
        return xperimenti.ExpStatSpec_getName(m_cPtr);
    }

    public String getDescription() {
        return xperimenti.ExpStatSpec_getDescription(m_cPtr);
    }

    public int getStatType() {
        return xperimenti.ExpStatSpec_getStatType(m_cPtr);
    }

    public int getDigits() {
        return xperimenti.ExpStatSpec_getDigits(m_cPtr);
    }
}
