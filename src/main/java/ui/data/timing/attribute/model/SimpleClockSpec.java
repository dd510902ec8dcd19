/*
 * Reads a native create_clock constraint. The waveform is copied once in the constructor into
 * waveformTimes, and the rise and fall times are served from that copy. Period, name, add flag and
 * source objects are read on each call, and a period equal to Float.MIN_VALUE is reported as null.
 * The String getters format each value with String.valueOf, or return null when the value is null.
 */
package ui.data.timing.attribute.model;

import java.util.Vector;

import ui.data.common.collections.FloatIterator;
import ui.data.common.collections.FloatVector;
import ui.data.constr.sconstr_i;
import ui.data.timing.sdc.SimpleClockInfo;

/**
 * Container for the <code>CreateClock</code> SDC command view.
 */
public class SimpleClockSpec extends BaseConstraint implements SimpleClockInfo {

    /**
     * Times converted from the waveform for the respective edge.
     */
    protected Vector waveformTimes;

    /**
     * Constructor.
     *
     * @param cPtr the underlying C object reference.
     */
    protected SimpleClockSpec(long cPtr) {
        super(cPtr);
        // initWaveform runs after the superclass constructor because it reads m_cPtr through
        // getWaveform.
        initWaveform();
    }

    @Override
    public String getLabel() {
        return sconstr_i.SdcCreateClock_getTypeAsStr(m_cPtr);
    }

    /**
     * Extracts rise and fall times from the waveform.
     *
     * @see SimpleClockSpec#getWaveRise()
     * @see SimpleClockSpec#getWaveFall()
     */
    protected void initWaveform() {
        FloatVector waveform = getWaveform();
        // A waveform with fewer than two entries, or none at all, leaves waveformTimes null, so
        // both wave getters return null. Otherwise every entry is copied, not just the first two;
        // for example, [0.0, 5.0] gives rise 0.0 and fall 5.0.
        if (waveform != null && waveform.size() >= 2) {
            waveformTimes = new Vector(2);
            FloatIterator iter = waveform.createIter();
            while (iter.hasNext()) {
                waveformTimes.add(iter.next());
            }
        } else {
            waveformTimes = null;
        }
    }

    @Override
    public String getName() {
        return sconstr_i.SdcCreateClock_getClockName(m_cPtr);
    }

    @Override
    public Float getPeriod() {
        Float value = sconstr_i.SdcCreateClock_getPeriod(m_cPtr);
        // Float.MIN_VALUE from the native getter marks an unset period and becomes null.
        if (value.equals(Float.MIN_VALUE)) {
            value = null;
        }
        return value;
    }

    @Override
    public FloatVector getWaveform() {
        long ptr = sconstr_i.SdcCreateClock_getWaveform(m_cPtr);
        // A zero pointer gives null; otherwise a new FloatVector wrapper is created on each call.
        return (ptr != 0) ? new FloatVector(ptr, false) : null;
    }

    @Override
    public Float getWaveRise() {
        // Element 0 of the copied waveform is the rise time and element 1 is the fall time; both
        // exist whenever the copy is non-null.
        return (waveformTimes != null) ? (Float) waveformTimes.elementAt(0) : null;
    }

    @Override
    public Float getWaveFall() {
        return (waveformTimes != null) ? (Float) waveformTimes.elementAt(1) : null;
    }

    @Override
    public String getPeriodString() {
        Float value = getPeriod();
        // For example, a period of 10.0f gives "10.0", and an unset period gives null.
        return (value != null) ? String.valueOf(value) : null;
    }

    @Override
    public String getWaveRiseString() {
        Float value = getWaveRise();
        return (value != null) ? String.valueOf(value) : null;
    }

    @Override
    public String getWaveFallString() {
        Float value = getWaveFall();
        return (value != null) ? String.valueOf(value) : null;
    }

    @Override
    public boolean isAdd() {
        return sconstr_i.SdcCreateClock_isAdd(m_cPtr);
    }

    public String getOptions() {
        return sconstr_i.SdcCreateClock_getSrcObjStr(m_cPtr);
    }
}
