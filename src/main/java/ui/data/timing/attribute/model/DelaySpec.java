/*
 * Reads a native set_min_delay or set_max_delay constraint. isOptional() selects the
 * SdcSetMinDelay getters when true and the SdcSetMaxDelay getters when false. The from, to and
 * through hooks run from the FromToPathConstraint constructor, and initResetPath then runs from
 * the FlagSpec constructor. These hooks therefore call isOptional() before any DelaySpec subclass
 * body has run.
 */
package ui.data.timing.attribute.model;

import ui.data.common.ProjectSettings;
import ui.data.constr.sconstr_i;
import ui.data.timing.sdc.DelayView;
import ui.data.timing.sdc.RiseFallMode;
import ui.views.target.specifier.TargetData;

/**
 * Container for set_max/min_delay SDC command view.
 */
public abstract class DelaySpec extends FlagSpec implements DelayView {

    /**
     * Constructor.
     *
     * @param cPtr the underlying C object reference.
     */
    protected DelaySpec(long cPtr) {
        super(cPtr);
    }

    @Override
    protected void initFrom() {
        // The from endpoint uses the same plain/rise/fall priority as the other path constraints,
        // taken from the min or max getters.
        if (isOptional()) {
            setEndpoint(true, sconstr_i.SdcSetMinDelay_getFromStr(m_cPtr),
                    sconstr_i.SdcSetMinDelay_getRiseFromStr(m_cPtr),
                    sconstr_i.SdcSetMinDelay_getFallFromStr(m_cPtr));
        } else {
            setEndpoint(true, sconstr_i.SdcSetMaxDelay_getFromStr(m_cPtr),
                    sconstr_i.SdcSetMaxDelay_getRiseFromStr(m_cPtr),
                    sconstr_i.SdcSetMaxDelay_getFallFromStr(m_cPtr));
        }
    }

    @Override
    protected void initTo() {
        final int maxSize = ProjectSettings.getMaxSizePerTimingConstraint();
        // As in the other path constraints, the to side is skipped when getStringRepLength()
        // reaches the project maximum, and toTransition then stays null.
        if (getStringRepLength() < maxSize) {
            if (isOptional()) {
                setEndpoint(false, sconstr_i.SdcSetMinDelay_getToStr(m_cPtr),
                        sconstr_i.SdcSetMinDelay_getRiseToStr(m_cPtr),
                        sconstr_i.SdcSetMinDelay_getFallToStr(m_cPtr));
            } else {
                setEndpoint(false, sconstr_i.SdcSetMaxDelay_getToStr(m_cPtr),
                        sconstr_i.SdcSetMaxDelay_getRiseToStr(m_cPtr),
                        sconstr_i.SdcSetMaxDelay_getFallToStr(m_cPtr));
            }
        }
    }

    @Override
    protected void initThru() {
        // The count and the per-index getters must come from the same min/max family, or the loop
        // could index past the native list.
        int size = isOptional() ? sconstr_i.SdcSetMinDelay_getThruCount(m_cPtr)
                : sconstr_i.SdcSetMaxDelay_getThruCount(m_cPtr);
        this.thruPoints = new TargetData[size];
        if (isOptional()) {
            for (int i = 0; i < size; i++) {
                String name = sconstr_i.SdcSetMinDelay_getThruStrAt(m_cPtr, i);
                RiseFallMode transType = RiseFallMode.fromThroughString(sconstr_i.SdcSetMinDelay_getThruArgAt(m_cPtr, i));
                thruPoints[i] = new TargetData(name, transType);
            }
        } else {
            for (int i = 0; i < size; i++) {
                String name = sconstr_i.SdcSetMaxDelay_getThruStrAt(m_cPtr, i);
                RiseFallMode transType = RiseFallMode.fromThroughString(sconstr_i.SdcSetMaxDelay_getThruArgAt(m_cPtr, i));
                thruPoints[i] = new TargetData(name, transType);
            }
        }
    }

    @Override
    protected void initResetPath() {
        // The reset-path flag feeds isFlagged() in FlagSpec. Without this override the flag would
        // stay false.
        this.resetPath = isOptional() ? sconstr_i.SdcSetMinDelay_isResetPath(m_cPtr)
                : sconstr_i.SdcSetMaxDelay_isResetPath(m_cPtr);
    }

    @Override
    public RiseFallMode getSense() {
        // Both transition flags are read live on each call and merged by RiseFallMode.fromFlags.
        boolean isRise = isOptional() ? sconstr_i.SdcSetMinDelay_isRise(m_cPtr)
                : sconstr_i.SdcSetMaxDelay_isRise(m_cPtr);
        boolean isFall = isOptional() ? sconstr_i.SdcSetMinDelay_isFall(m_cPtr)
                : sconstr_i.SdcSetMaxDelay_isFall(m_cPtr);
        return RiseFallMode.fromFlags(isRise, isFall);
    }

    @Override
    public Float getValue() {
        return isOptional() ? sconstr_i.SdcSetMinDelay_getDelayValue(m_cPtr)
                : sconstr_i.SdcSetMaxDelay_getDelayValue(m_cPtr);
    }

    @Override
    public boolean isRequired() {
        // Only a max-delay constraint can be required: it is required when its data-path-only flag
        // is set. A min-delay constraint always returns false, and the max getter is not called
        // for it.
        return !isOptional() && sconstr_i.SdcSetMaxDelay_getDataPathOnly(m_cPtr);
    }
}
