/*
 * Reads a native generated-clock constraint. Divide and multiply factors are read once at
 * construction and only when the matching command-line option is present. The edge-list and
 * edge-shift strings are formatted on first request and then cached. Every other getter reads the
 * native object on each call, and the vector getters wrap a fresh IntVector or FloatVector around
 * the returned pointer each time.
 */
package ui.data.timing.attribute.model;

import java.util.ArrayList;

import ui.data.common.collections.FloatIterator;
import ui.data.common.collections.FloatVector;
import ui.data.common.collections.IntIterator;
import ui.data.common.collections.IntVector;
import ui.data.constr.sconstr_i;
import ui.data.timing.sdc.EdgeUtils;
import ui.data.timing.sdc.GeneratedClockInfo;

/**
 * Container for the <code>CreateGeneratedClock</code> SDC command view.
 */
public class GeneratedClockSpec extends BaseConstraint implements GeneratedClockInfo {

    /**
     * Cached edge indices string.
     */
    private String edgesText;

    /**
     * Cached edge shifts string.
     */
    private String edgeShiftsText;

    /**
     * Frequency multiplier.
     */
    private Integer multiplyFactor;

    /**
     * Frequency divider.
     */
    private Integer divideFactor;

    /**
     * Constructor.
     *
     * @param cPtr the underlying C object reference.
     */
    protected GeneratedClockSpec(long cPtr) {
        super(cPtr);
        // Factors are read once here; getMultiplyBy and getDivideBy return these stored values
        // and never query the native object again.
        initFactors();
    }

    @Override
    public String getLabel() {
        return sconstr_i.SdcCreateGeneratedClock_getTypeAsStr(m_cPtr);
    }

    @Override
    public String getName() {
        return sconstr_i.SdcCreateGeneratedClock_getClockName(m_cPtr);
    }

    @Override
    public String getSourcePin() {
        return sconstr_i.SdcCreateGeneratedClock_getMasterPinStr(m_cPtr);
    }

    @Override
    public ArrayList getEdges() {
        // The result is null when there is no native edge vector; otherwise it is a new raw
        // ArrayList of the boxed edge indices, copied in iteration order.
        ArrayList result = null;
        IntVector vec = getEdgesObject();
        if (vec != null) {
            result = new ArrayList(vec.size());
            IntIterator iter = vec.createIter();
            while (iter.hasNext()) {
                result.add(iter.next());
            }
        }
        return result;
    }

    @Override
    public IntVector getEdgesObject() {
        IntVector result = null;
        // A zero pointer gives null, which getEdges and getEdgesString in turn receive.
        long ptr = sconstr_i.SdcCreateGeneratedClock_getEdges(m_cPtr);
        if (ptr != 0) {
            result = new IntVector(ptr, false);
        }
        return result;
    }

    @Override
    public ArrayList getEdgeTimes() {
        ArrayList result = null;
        FloatVector vec = getEdgeTimesObject();
        if (vec != null) {
            // The list is presized to the vector length and filled with boxed float shifts in
            // iteration order.
            result = new ArrayList(vec.size());
            FloatIterator iter = vec.createIter();
            while (iter.hasNext()) {
                result.add(iter.next());
            }
        }
        return result;
    }

    @Override
    public FloatVector getEdgeTimesObject() {
        FloatVector result = null;
        long ptr = sconstr_i.SdcCreateGeneratedClock_getEdgeShifts(m_cPtr);
        if (ptr != 0) {
            result = new FloatVector(ptr, false);
        }
        return result;
    }

    @Override
    public String getEdgesString() {
        // The formatted text is built on the first call and reused afterwards, so later native
        // edge changes do not show here.
        if (edgesText == null) {
            edgesText = EdgeUtils.formatIntList(getEdgesObject());
        }
        return edgesText;
    }

    @Override
    public String getEdgeTimesString() {
        if (edgeShiftsText == null) {
            edgeShiftsText = EdgeUtils.formatFloatList(getEdgeTimesObject());
        }
        return edgeShiftsText;
    }

    @Override
    public Integer getMultiplyBy() {
        return multiplyFactor;
    }

    @Override
    public Integer getDivideBy() {
        return divideFactor;
    }

    @Override
    public boolean isCombinational() {
        return sconstr_i.SdcCreateGeneratedClock_isCombinational(m_cPtr);
    }

    @Override
    public Float getDutyCycle() {
        // The duty cycle is reported only when the duty_cycle option was given; otherwise the
        // result is null even if the native object holds a value.
        return (hasCommandLineOption("duty_cycle"))
                ? sconstr_i.SdcCreateGeneratedClock_getDutyCycle(m_cPtr)
                : null;
    }

    @Override
    public boolean isInvert() {
        return sconstr_i.SdcCreateGeneratedClock_isInvert(m_cPtr);
    }

    @Override
    public boolean isAdd() {
        return sconstr_i.SdcCreateGeneratedClock_isAdd(m_cPtr);
    }

    @Override
    public String getMasterPin() {
        // getMasterPin returns the native master clock name string.
        return sconstr_i.SdcCreateGeneratedClock_getMasterClockName(m_cPtr);
    }

    public String getOptions() {
        return sconstr_i.SdcCreateGeneratedClock_getSrcObjStr(m_cPtr);
    }

    /**
     * Extracts multiply and divide values from the factors, if the values were set.
     */
    private void initFactors() {
        // A factor is stored only when its command-line option is present and the native object
        // confirms it has the factor. Otherwise the field stays null; for example, a clock given
        // only divide_by 2 yields getDivideBy 2 and getMultiplyBy null.
        if (hasCommandLineOption("divide_by") &&
                sconstr_i.SdcCreateGeneratedClock_hasDivideFactor(m_cPtr)) {
            this.divideFactor = sconstr_i.SdcCreateGeneratedClock_getDivideFactor(m_cPtr);
        }
        if (hasCommandLineOption("multiply_by") &&
                sconstr_i.SdcCreateGeneratedClock_hasMultiplyFactor(m_cPtr)) {
            this.multiplyFactor = sconstr_i.SdcCreateGeneratedClock_getMultiplyFactor(m_cPtr);
        }
    }
}
