/*
 * Reads a native group_path constraint. The from, to and through hooks fill the shared path fields
 * during construction, and group name, weight and default-group flag are read on each call.
 * Because it extends FromToPathConstraint directly, it has no reset-path flag.
 */
package ui.data.timing.attribute.model;

import java.util.List;

import ui.data.common.ProjectSettings;
import ui.data.common.collections.StringVector;
import ui.data.constr.sconstr_i;
import ui.data.timing.sdc.GroupPathData;
import ui.data.timing.sdc.RiseFallMode;
import ui.views.target.specifier.TargetData;

/**
 * Container for the <code>group_path</code> SDC command view.
 */
public class GroupPathConstraint extends FromToPathConstraint implements GroupPathData {

    /**
     * Constructor.
     *
     * @param cPtr the underlying C object reference.
     */
    protected GroupPathConstraint(long cPtr) {
        super(cPtr);
    }

    @Override
    protected void initFrom() {
        setEndpoint(true, sconstr_i.SdcGroupPath_getFromStr(m_cPtr),
                sconstr_i.SdcGroupPath_getRiseFromStr(m_cPtr),
                sconstr_i.SdcGroupPath_getFallFromStr(m_cPtr));
    }

    @Override
    protected void initTo() {
        final int maxSize = ProjectSettings.getMaxSizePerTimingConstraint();
        // The to side is skipped once getStringRepLength() reaches the project maximum, leaving
        // toTransition null.
        if (getStringRepLength() < maxSize) {
            setEndpoint(false, sconstr_i.SdcGroupPath_getToStr(m_cPtr),
                    sconstr_i.SdcGroupPath_getRiseToStr(m_cPtr),
                    sconstr_i.SdcGroupPath_getFallToStr(m_cPtr));
        }
    }

    @Override
    protected void initThru() {
        int size = sconstr_i.SdcGroupPath_getThruCount(m_cPtr);
        // An empty native through list gives an empty array, not null.
        this.thruPoints = new TargetData[size];
        for (int i = 0; i < size; i++) {
            String name = sconstr_i.SdcGroupPath_getThruStrAt(m_cPtr, i);
            RiseFallMode transType = RiseFallMode.fromThroughString(sconstr_i.SdcGroupPath_getThruArgAt(m_cPtr, i));
            thruPoints[i] = new TargetData(name, transType);
        }
    }

    @Override
    public String getLabel() {
        return sconstr_i.SdcGroupPath_getTypeAsStr(m_cPtr);
    }

    @Override
    public String getGroupName() {
        long ptr = sconstr_i.SdcGroupPath_getGroupName(m_cPtr);
        // A zero pointer gives "". Otherwise the native string vector's entries are joined with
        // single spaces; for example, ["a", "b"] gives "a b".
        if (ptr != 0) {
            StringVector vec = new StringVector(ptr);
            List<String> names = vec.toArrayList();
            return String.join(" ", names);
        } else {
            return "";
        }
    }

    @Override
    public Float getWeight() {
        return sconstr_i.SdcGroupPath_getWeight(m_cPtr);
    }

    @Override
    public String getWeightString() {
        Float value = getWeight();
        // A null weight stays null; otherwise String.valueOf formats it, for example 2.0f gives
        // "2.0".
        return (value == null) ? null : String.valueOf(value);
    }

    @Override
    public boolean isDefault() {
        return sconstr_i.SdcGroupPath_isDefaultGroup(m_cPtr);
    }
}
