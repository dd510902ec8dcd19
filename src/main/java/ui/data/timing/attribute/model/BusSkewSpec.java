/*
 * Reads a native bus-skew constraint. It fills the from, to and through endpoints through the init
 * hooks that the FromToPathConstraint constructor calls in that order. FlagSpec's default
 * initResetPath is not overridden, so isFlagged stays false. Label, setup/hold mode, transition
 * sense and skew value are read from the native object on each call.
 */
package ui.data.timing.attribute.model;

import ui.data.common.ProjectSettings;
import ui.data.constr.sconstr_i;
import ui.data.timing.sdc.BusSkewView;
import ui.data.timing.sdc.PathType;
import ui.data.timing.sdc.RiseFallMode;
import ui.views.target.specifier.TargetData;

/**
 * Container for the bus skew SDC command view.
 */
public class BusSkewSpec extends FlagSpec implements BusSkewView {

    /**
     * Constructor.
     *
     * @param cPtr the underlying C object reference.
     */
    protected BusSkewSpec(long cPtr) {
        super(cPtr);
    }

    @Override
    protected void initFrom() {
        // setEndpoint uses the plain from string first, then the rise-from string, then the
        // fall-from string, and records the matching edge.
        setEndpoint(true, sconstr_i.SdcSetBusSkew_getFromStr(m_cPtr),
                sconstr_i.SdcSetBusSkew_getRiseFromStr(m_cPtr),
                sconstr_i.SdcSetBusSkew_getFallFromStr(m_cPtr));
    }

    @Override
    protected void initTo() {
        final int maxSize = ProjectSettings.getMaxSizePerTimingConstraint();
        // The to endpoint is filled only while getStringRepLength() is below the project-wide
        // maximum. Otherwise toTransition is never assigned and stays null, so the secondary name
        // is null and the secondary edge is UNSPECIFIED.
        if (getStringRepLength() < maxSize) {
            setEndpoint(false, sconstr_i.SdcSetBusSkew_getToStr(m_cPtr),
                    sconstr_i.SdcSetBusSkew_getRiseToStr(m_cPtr),
                    sconstr_i.SdcSetBusSkew_getFallToStr(m_cPtr));
        }
    }

    @Override
    protected void initThru() {
        int size = sconstr_i.SdcSetBusSkew_getThruCount(m_cPtr);
        // The array is sized from the native count, so a count of zero gives an empty array rather
        // than null.
        this.thruPoints = new TargetData[size];
        for (int i = 0; i < size; i++) {
            String name = sconstr_i.SdcSetBusSkew_getThruStrAt(m_cPtr, i);
            // Each through point's argument string is turned into an edge by
            // RiseFallMode.fromThroughString.
            RiseFallMode transType = RiseFallMode.fromThroughString(sconstr_i.SdcSetBusSkew_getThruArgAt(m_cPtr, i));
            thruPoints[i] = new TargetData(name, transType);
        }
    }

    @Override
    public String getLabel() {
        return sconstr_i.SdcSetBusSkew_getTypeAsStr(m_cPtr);
    }

    @Override
    public PathType getBusMode() {
        boolean isSetup = sconstr_i.SdcSetBusSkew_isSetup(m_cPtr);
        boolean isHold = sconstr_i.SdcSetBusSkew_isHold(m_cPtr);
        // The setup and hold flags are combined into one PathType by PathType.fromFlags.
        return PathType.fromFlags(isSetup, isHold);
    }

    @Override
    public RiseFallMode getSense() {
        boolean isRise = sconstr_i.SdcSetBusSkew_isRise(m_cPtr);
        boolean isFall = sconstr_i.SdcSetBusSkew_isFall(m_cPtr);
        return RiseFallMode.fromFlags(isRise, isFall);
    }

    @Override
    public Float getSkew() {
        Float value = sconstr_i.SdcSetBusSkew_getDelayValue(m_cPtr);
        // A native value equal to Float.MIN_VALUE is reported as null, meaning the skew is not
        // set.
        if (value.equals(Float.MIN_VALUE)) {
            value = null;
        }
        return value;
    }
}
