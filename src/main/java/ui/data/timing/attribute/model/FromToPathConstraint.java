/*
 * Base for path constraints that have a from endpoint, through points and a to endpoint. The
 * constructor calls initFrom, initTo and initThru in that order. The defaults leave the fields
 * null, and subclasses override the hooks to read native strings and call setEndpoint. The
 * accessors expose from as the primary target, to as the secondary target and the through points
 * as targets. The Safe and If variants turn a missing name into an empty string.
 */
package ui.data.timing.attribute.model;

import ui.data.timing.sdc.PathEntry;
import ui.data.timing.sdc.RiseFallMode;
import ui.utils.Strings;
import ui.views.target.specifier.TargetData;

/**
 * Container for the base from-to SDC command view.
 */
public abstract class FromToPathConstraint extends BaseConstraint implements PathEntry {

    /**
     * From transition
     */
    protected TargetData fromTransition;

    /**
     * To transition.
     */
    protected TargetData toTransition;

    /**
     * Through points.
     */
    protected TargetData[] thruPoints;

    /**
     * Constructor.
     *
     * @param cPtr the underlying C object reference.
     */
    protected FromToPathConstraint(long cPtr) {
        // The hooks run inside this constructor, before any subclass field initializers or
        // constructor bodies. Overrides may therefore rely only on m_cPtr and state set up by
        // superclasses.
        super(cPtr);
        initFrom();
        initTo();
        initThru();
    }

    /**
     * Initializes from-side endpoint.
     *
     * @see FromToPathConstraint#setEndpoint(boolean, String, String, String)
     */
    protected void initFrom() {
        // By default no from endpoint is set, so getPrimaryEdge reports UNSPECIFIED.
        this.fromTransition = null;
    }

    /**
     * Initializes to-side endpoint.
     *
     * @see FromToPathConstraint#setEndpoint(boolean, String, String, String)
     */
    protected void initTo() {
        this.toTransition = null;
    }

    /**
     * Initializes list of thru points.
     */
    protected void initThru() {
        // By default the through list is null, not an empty array, and getTargets passes that null
        // on.
        this.thruPoints = null;
    }

    /**
     * Creates endpoint object to be returned by one of the accessors.
     * <p/>
     * Depending on which of the arguments valid (not null, not empty) decides which is target and which edge setting to employ.
     *
     * @param start      true stands for from configuration, false for to configuration.
     * @param target     target expression.
     * @param rise       rising edge.
     * @param fall       falling edge.
     */
    protected void setEndpoint(boolean start, String target, String rise, String fall) {
        String name;
        RiseFallMode edge;
        // The priority is target, then rise, then fall, using the first argument Strings.isValid
        // accepts. For example, target "", rise "clk" and fall "d" give name "clk" with edge RISE.
        if (Strings.isValid(target)) {
            name = target;
            edge = RiseFallMode.BOTH;
        } else if (Strings.isValid(rise)) {
            name = rise;
            edge = RiseFallMode.RISE;
        } else if (Strings.isValid(fall)) {
            name = fall;
            edge = RiseFallMode.FALL;
        } else {
            // When no argument is valid, a non-null TargetData with a null name and UNSPECIFIED
            // edge is still stored. This reads the same as an unset field through the name and
            // edge accessors.
            name = null;
            edge = RiseFallMode.UNSPECIFIED;
        }
        TargetData result = new TargetData(name, edge);
        if (start) {
            this.fromTransition = result;
        } else {
            this.toTransition = result;
        }
    }

    @Override
    public String getMasterName() {
        // Path constraints have no master, so this is always the empty string.
        return "";
    }

    @Override
    public TargetData getPrimaryTarget() {
        return fromTransition;
    }

    @Override
    public TargetData[] getTargets() {
        // The stored array itself is returned, so a caller who changes it changes this
        // constraint's through points.
        return thruPoints;
    }

    @Override
    public TargetData getSecondaryTarget() {
        return toTransition;
    }

    @Override
    public String getPrimaryTargetName() {
        return (fromTransition == null) ? null : fromTransition.getTarget();
    }

    @Override
    public String getPrimaryTargetNameSafe() {
        // Unlike getPrimaryTargetName, this returns "" both when there is no endpoint and when the
        // endpoint's name is null.
        String result = null;
        if (fromTransition != null) {
            result = fromTransition.getTarget();
        }
        if (result == null) {
            result = "";
        }
        return result;
    }

    @Override
    public RiseFallMode getPrimaryEdge() {
        return (fromTransition == null) ? RiseFallMode.UNSPECIFIED : fromTransition.getTransition();
    }

    @Override
    public String getSecondaryTargetName() {
        return (toTransition == null) ? null : toTransition.getTarget();
    }

    @Override
    public String getSecondaryTargetNameSafe() {
        String result = null;
        if (toTransition != null) {
            result = toTransition.getTarget();
        }
        if (result == null) {
            result = "";
        }
        return result;
    }

    @Override
    public RiseFallMode getSecondaryEdge() {
        return (toTransition == null) ? RiseFallMode.UNSPECIFIED : toTransition.getTransition();
    }

    @Override
    public String getPrimaryNameIfBoth() {
        String result = null;
        // The name is returned only when the edge matches; any other case gives "". For example,
        // an endpoint set from rise "a" gives "a" from getPrimaryNameIfRise and "" from the Both
        // and Fall variants.
        if (getPrimaryEdge() == RiseFallMode.BOTH) {
            result = getPrimaryTargetName();
        }
        if (result == null) {
            result = "";
        }
        return result;
    }

    @Override
    public String getPrimaryNameIfRise() {
        String result = null;
        if (getPrimaryEdge() == RiseFallMode.RISE) {
            result = getPrimaryTargetName();
        }
        if (result == null) {
            result = "";
        }
        return result;
    }

    @Override
    public String getPrimaryNameIfFall() {
        String result = null;
        if (getPrimaryEdge() == RiseFallMode.FALL) {
            result = getPrimaryTargetName();
        }
        if (result == null) {
            result = "";
        }
        return result;
    }

    @Override
    public String getSecondaryNameIfBoth() {
        String result = null;
        // The secondary variants apply the same edge filter to the to endpoint. An endpoint that
        // was never filled because of the size limit always gives "".
        if (getSecondaryEdge() == RiseFallMode.BOTH) {
            result = getSecondaryTargetName();
        }
        if (result == null) {
            result = "";
        }
        return result;
    }

    @Override
    public String getSecondaryNameIfRise() {
        String result = null;
        if (getSecondaryEdge() == RiseFallMode.RISE) {
            result = getSecondaryTargetName();
        }
        if (result == null) {
            result = "";
        }
        return result;
    }

    @Override
    public String getSecondaryNameIfFall() {
        String result = null;
        if (getSecondaryEdge() == RiseFallMode.FALL) {
            result = getSecondaryTargetName();
        }
        if (result == null) {
            result = "";
        }
        return result;
    }

}
