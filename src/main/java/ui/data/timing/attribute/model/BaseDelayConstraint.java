/*
 * Exposes one native input- or output-delay constraint, referenced by m_cPtr, through the
 * ConstraintView accessors. Every accessor chooses between the SdcSetInputDelay getters when
 * isModified() is true and the SdcSetOutputDelay getters otherwise. The clock edge is read once in
 * the constructor and cached in edgeSense. All other values are read from the native object on
 * each call, so they follow later native changes and the cached edge does not.
 */
package ui.data.timing.attribute.model;

import ui.data.constr.sconstr_i;
import ui.data.timing.Clock;
import ui.data.timing.sdc.ConstraintView;
import ui.data.timing.sdc.MinMaxMode;
import ui.data.timing.sdc.NetworkSourceMode;
import ui.data.timing.sdc.RiseFallMode;

/**
 * Base container for input and output delay constraints.
 */
public abstract class BaseDelayConstraint extends BaseConstraint implements ConstraintView {

    /**
     * Clock edge derived from the clock-fall flag.
     */
    private RiseFallMode edgeSense;

    /**
     * Constructor.
     *
     * @param cPtr the underlying C object reference.
     */
    protected BaseDelayConstraint(long cPtr) {
        super(cPtr);
        // initEdge runs after the superclass constructor because it reads m_cPtr and isModified(),
        // which that constructor must already have set up.
        initEdge();
    }

    /**
     * Decides into which category fall or rise the constraint should go based on state flags.
     */
    private void initEdge() {
        boolean clockFall;

        // The clock-fall flag comes from the same input/output getter family that every other
        // accessor uses, so the cached edge and the live values describe the same native side.
        if (isModified()) {
            clockFall = sconstr_i.SdcSetInputDelay_isClockFall(m_cPtr);
        } else {
            clockFall = sconstr_i.SdcSetOutputDelay_isClockFall(m_cPtr);
        }
        // A true clock-fall flag gives FALL and false gives RISE, so getFromEdge only ever returns
        // one of those two modes.
        if (clockFall) {
            edgeSense = RiseFallMode.FALL;
        } else {
            edgeSense = RiseFallMode.RISE;
        }
    }

    @Override
    public String getFromName() {
        // getFromName returns the clock string of the constraint, not an object list.
        return isModified() ? sconstr_i.SdcSetInputDelay_getClockStr(m_cPtr)
                : sconstr_i.SdcSetOutputDelay_getClockStr(m_cPtr);
    }

    @Override
    public String getToName() {
        // getToName returns the reference-pin string.
        return isModified() ? sconstr_i.SdcSetInputDelay_getRefPinStr(m_cPtr)
                : sconstr_i.SdcSetOutputDelay_getRefPinStr(m_cPtr);
    }

    @Override
    public RiseFallMode getFromEdge() {
        // This value was fixed at construction, so a later change to the native clock-fall flag
        // does not show here.
        return edgeSense;
    }

    @Override
    public boolean isInvert() {
        // isInvert reports the native level-sensitive flag.
        return isModified() ? sconstr_i.SdcSetInputDelay_isLevelSensitive(m_cPtr)
                : sconstr_i.SdcSetOutputDelay_isLevelSensitive(m_cPtr);
    }

    @Override
    public RiseFallMode getToEdge() {
        boolean isRise = isModified() ? sconstr_i.SdcSetInputDelay_isRise(m_cPtr)
                : sconstr_i.SdcSetOutputDelay_isRise(m_cPtr);
        boolean isFall = isModified() ? sconstr_i.SdcSetInputDelay_isFall(m_cPtr)
                : sconstr_i.SdcSetOutputDelay_isFall(m_cPtr);
        // RiseFallMode.fromFlags combines both transition flags, which are read again on every
        // call.
        return RiseFallMode.fromFlags(isRise, isFall);
    }

    @Override
    public MinMaxMode getMode() {
        boolean isMin = isModified() ? sconstr_i.SdcSetInputDelay_isFMin(m_cPtr)
                : sconstr_i.SdcSetOutputDelay_isFMin(m_cPtr);
        boolean isMax = isModified() ? sconstr_i.SdcSetInputDelay_isFMax(m_cPtr)
                : sconstr_i.SdcSetOutputDelay_isFMax(m_cPtr);

        // MIN or MAX is chosen only when exactly one flag is set. If both flags are set or neither
        // is, the result is DEFAULT; for example, min=true and max=true gives DEFAULT.
        if (isMin && !isMax) {
            return MinMaxMode.MIN;
        } else if (!isMin && isMax) {
            return MinMaxMode.MAX;
        } else {
            return MinMaxMode.DEFAULT;
        }

    }

    @Override
    public boolean isEnabled3() {
        // isEnabled3 reports the native add-delay flag.
        return isModified() ? sconstr_i.SdcSetInputDelay_isAddDelay(m_cPtr)
                : sconstr_i.SdcSetOutputDelay_isAddDelay(m_cPtr);
    }

    @Override
    public NetworkSourceMode getNetworkSourceMode() {
        boolean isNetwork = isModified() ? sconstr_i.SdcSetInputDelay_isNetworkLatencyIncluded(m_cPtr)
                : sconstr_i.SdcSetOutputDelay_isNetworkLatencyIncluded(m_cPtr);
        boolean isSource = isModified() ? sconstr_i.SdcSetInputDelay_isSourceLatencyIncluded(m_cPtr)
                : sconstr_i.SdcSetOutputDelay_isSourceLatencyIncluded(m_cPtr);

        // All four flag combinations are covered. Both set gives BOTH, only network gives NETWORK,
        // only source gives SOURCE, and neither gives NONE.
        if (isNetwork && isSource) {
            return NetworkSourceMode.BOTH;
        } else if (isNetwork && !isSource) {
            return NetworkSourceMode.NETWORK;
        } else if (!isNetwork && isSource) {
            return NetworkSourceMode.SOURCE;
        } else {
            return NetworkSourceMode.NONE;
        }
    }

    @Override
    public Float getValue() {
        return isModified() ? sconstr_i.SdcSetInputDelay_getDelay(m_cPtr)
                : sconstr_i.SdcSetOutputDelay_getDelay(m_cPtr);
    }

    @Override
    public String getComment2() {
        // getComment2 returns the native objects string that the delay is applied to.
        return isModified() ? sconstr_i.SdcSetInputDelay_getObjectsStr(m_cPtr)
                : sconstr_i.SdcSetOutputDelay_getObjectsStr(m_cPtr);
    }

    public Clock getClock() {
        long ptr = isModified() ? sconstr_i.SdcSetInputDelay_getClock(m_cPtr)
                : sconstr_i.SdcSetOutputDelay_getClock(m_cPtr);
        // A zero native pointer means no clock and gives null. Otherwise a new Clock wrapper is
        // built on every call.
        return (ptr != 0) ? new Clock(ptr) : null;
    }
}
