/*
 * Represents one pin limit check read from a native object, exposing its constraint, type, slack,
 * period, limits and pin and clock names as table column values and a text description. Most
 * getters call timingi each time; only the parsed type is kept after its first read. The index
 * assigned by the iterator drives both the Id column (index plus one) and the name. The optional
 * Floorplan lets the logical pin be named from the netlist hierarchy instead of the native proxy
 * text, and negative slack makes the check critical, flagged and editable.
 */
package ui.data.timing;

import java.text.DecimalFormat;

import ui.data.Floorplan;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.ahier.AHFactory;
import ui.data.ahier.AHInstTerm;
import ui.data.common.NativeObject;
import ui.utils.html.HTMLUtils;

/**
 * A pin limit check of a timing report.
 */
public class PinLimit extends NativeObject implements TimingItem {
    /**
     * Zero-based position set by the iterator; column 0 shows it plus one, and getName is built
     * from that column.
     */
    private int m_id;
    /**
     * Parsed type, null until getType first runs; it stays null, and the native string is read
     * again on each call, when that string matches none of the PinLimitType constants.
     */
    private PinLimitType pinLimitType;
    /**
     * May be null; without it the logical pin falls back to the native textual proxy name.
     */
    private Floorplan design;

    public PinLimit(long cPtr, int id, Floorplan design) {
        super(cPtr);
        this.m_id = id;
        this.design = design;
    }

    @Override public boolean isBasicType() {
        return true;
    }

    @Override public int getIndex() {
        return m_id;
    }

    /**
     * Changing the index changes both the Id column and the name, since both derive from it.
     */
    @Override public void setIndex(int indexId) {
        this.m_id = indexId;
    }

    // getConstraint
    public String getConstraint() {
        return timingi.PinLimit_getConstraint(m_cPtr);
    }

    // getType, cached after the first call
    public PinLimitType getType() {
        if(pinLimitType == null) {
            pinLimitType = PinLimitType.fromString(
                    timingi.PinLimit_getType(m_cPtr));
        }
        return pinLimitType;
    }

    // getTypeString
    public String getTypeString() {
        PinLimitType type = getType();
        // Null when the native type string matched no known type.
        return type == null ? null : type.toString();
    }

    // getSlack
    public Float getSlack() {
        return timingi.PinLimit_getSlackFloat(m_cPtr);
    }

    // getPeriod
    public Float getPeriod() {
        return timingi.PinLimit_getPeriod(m_cPtr);
    }

    // getTypeLabel
    public String getTypeLabel() {
        PinLimitType type = getType();
        if(type == null) {
            return null;
        }
        switch(type) {
            case MINLOWPULSE:
                return "Low pulse";
            case MINHIGHPULSE:
                return "High pulse";
            case MINPERIOD:
                return "Min period";
            case MAXPERIOD:
                return "Max period";
        }
        return null;
    }

    // getConstraintValue
    public Float getConstraintValue() {
        return timingi.PinLimit_getConstraintValue(m_cPtr);
    }


    // getTypeDescription
    public String getTypeDescription() {
        PinLimitType type = getType();
        if(type == null) {
            return null;
        }
        switch(type) {
            case MINLOWPULSE:
                return "Low pulse limit";
            case MINHIGHPULSE:
                return "High pulse limit";
            case MINPERIOD:
                return "Min period limit";
            case MAXPERIOD:
                return "Max period limit";
        }
        return null;
    }

    // getDeviceLimit
    public Float getDeviceLimit() {
        return timingi.PinLimit_getDeviceLimit(m_cPtr);
    }

    // getDlyName
    public String getDlyName() {
        return timingi.PinLimit_getDlyName(m_cPtr);
    }

    // getLogPin
    public AHInstTerm getLogPin() {
        long cPtr = timingi.PinLimit_getLogPin(m_cPtr);
        // A zero native pointer means there is no logical pin, which is reported as null.
        if(cPtr == 0L) {
            return null;
        }
        return AHFactory.newInstTerm(cPtr);
    }

    // getLogPinProxyName
    public String getLogPinProxyName() {
        return timingi.PinLimit_getLogPinTextualProxyName(m_cPtr);
    }

    // getLogPinName
    public String getLogPinName() {
        AHInstTerm instTerm = getLogPin();
        // A hierarchical netlist name needs both a logical pin and a design; if either is missing,
        // the native proxy name is returned instead.
        if(instTerm != null && design != null) {
            return design.getNetlist().getHierName(instTerm);
        }
        return getLogPinProxyName();
    }

    // getPhysPinProxyName
    public String getPhysPinProxyName() {
        return timingi.PinLimit_getPhysPinTextualProxyName(m_cPtr);
    }

    // getSitePinName
    public String getSitePinName() {
        return timingi.PinLimit_getSitePinName(m_cPtr);
    }

    // getClkNetName
    public String getClkNetName() {
        return timingi.PinLimit_getClkNetName(m_cPtr);
    }

    /** Critical when the slack is negative. */
    @Override public boolean isCritical() {
        // Compares the unboxed slack with zero: -0.12 gives true, while 0.0 gives false.
        return getSlack() < 0.0f;
    }

    /** Flagged when the slack is negative. */
    @Override public boolean isFlagged() {
        return getSlack() < 0.0f;
    }

    /**
     * Editability follows the same negative-slack rule as isCritical and isFlagged.
     */
    @Override public boolean isEditable() {
        return getSlack() < 0.0f;
    }

    @Override public String getName() {
        // Column 0 is the index plus one, so the check at index 4 is named "PinLimit 5".
        return "PinLimit " + getPropertyValue(0);
    }

    // format name
    @Override public String formatName(Object params) {
        return getName();
    }

    public ObjectType getObjectType() {
        return ObjectType.COMPONENT_SWITCHING_LIMIT;
    }

    @Override public String getTypeName() {
        return getObjectType().getName();
    }

    // getDescription2
    @Override public String getDescription2(boolean addHTML) {
        // Builds a five-line plain-text summary in which the slack has at most three fraction
        // digits, so 0.12345 is shown as 0.123.
        StringBuilder desc = new StringBuilder(128);
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(3);

        desc.append("Id: " + getPropertyValue(0) + "\n");
        desc.append("Type : " + getTypeString() + "\n");
        desc.append("Clock : " + getClkNetName() + "\n");
        // This line uses the native proxy name, not the design-resolved name shown in table column
        // 7.
        desc.append("Pin   : " + getLogPinProxyName() + "\n");
        desc.append("Slack  : " + decimalFormat.format(getSlack()));
        String description = desc.toString();
        // With addHTML the finished text goes through HTMLUtils.createHTMLString; otherwise the
        // newline-separated text is returned unchanged.
        if (addHTML) {
            description = HTMLUtils.createHTMLString(description);
        }
        return description;
    }

    /* getPropertyValue API
    *  Values of the table columns, by column index.
    */
    @Override public Object getValue(int fieldId, boolean cell) {
        // The cell flag is ignored. Only ids 0, 1, 2, 3, 5, 7 and 17 give values, and every other
        // id, including any outside 0 to 17, yields null.
        switch(fieldId) {
            case 0:
                return getIndex() + 1;
            case 1:
                return getName();
            case 2:
                return getTypeString();
            case 3:
                return getClkNetName();
            case 4:
                return null;
            case 5:
                return getSlack();
            case 6:
                return null;
            case 7:
                return getLogPinName();
            case 8:
                return null;
            case 9:
                return null;
            case 10:
                return null;
            case 11:
                return null;
            case 12:
                return null;
            case 13:
                return null;
            case 14:
                return null;
            case 15:
                return null;
            case 16:
                return null;
            case 17:
                return getConstraint();
        }
        return null;
    }

    /**
     * Delegates to getValue with cell set to false, which getValue ignores, so both methods return
     * the same value for a column.
     */
    @Override public Object getPropertyValue(int column) {
        return getValue(column, false);
    }

    @Override public String toString() {
        return getName();
    }

    // getResource
    @Override public ResourceItem getKind() {
        return this.getObjectType();
    }
}
