/*
 * Edits a multicycle-path constraint: path type, rise/fall scope, start/end spec, cycle multiplier
 * and object name, on top of the targets and flag kept by FlagConstraintBase. copyFrom pulls every
 * field from a MulticyclePathSource or resets them to defaults, and toSdcCommand reduces the enum
 * fields to single booleans before handing them with the target lists to sconstr_i. Each set
 * method forwards to its update method with isChange false; with isChange true the update moves
 * the constraint between committed and uncommitted, using the base's matching field to detect a
 * return to the committed value.
 */
package ui.data.timing.sdc;

import ui.data.common.collections.StringVector;
import ui.data.constr.sconstr_i;

public class MulticyclePathConstraint extends FlagConstraintBase
        implements MulticyclePathSource
{

    /**
     * Null until copyFrom or a setter runs; a null argument to the setter stores DEFAULT.
     */
    private PathType pathType;
    private RiseFallMode pathScope;
    private TimingSense startEndSpec;
    /**
     * Null when unset or unparsable; written as an empty string in the command.
     */
    private Integer multiplier;
    private String objectName;

    public MulticyclePathConstraint(){
    }
    public MulticyclePathConstraint( ui.data.timing.attribute.model.MulticyclePathConstraint other){
        super(other);
    }

    @Override
    public void setBase(ui.data.timing.attribute.model.BaseConstraint base, boolean useCopyMode)
    {
        // Any base that is not a MulticyclePathSource is passed on as null, which the casts in the
        // update methods rely on.
        super.setBase( base instanceof MulticyclePathSource ? base : null, useCopyMode);
    }

    @Override
    protected void copyFrom(Constraint other)
    {
        super.copyFrom(other);
        // Defaults used when other is not a MulticyclePathSource, so an unrelated source resets
        // all five fields.
        PathType pathType = PathType.DEFAULT;
        RiseFallMode pathScope = RiseFallMode.UNSPECIFIED;
        TimingSense startEndSpec = TimingSense.DEFAULT;
        String objectName = null;
        Integer multiplier = null;

        if(other != null && (other instanceof MulticyclePathSource)){
            pathType = ((MulticyclePathSource)other).getPathType();
            pathScope = ((MulticyclePathSource)other).getPathScope();
            startEndSpec = ((MulticyclePathSource)other).getStartEndSpec();
            multiplier = ((MulticyclePathSource)other).getMultiplier();
            objectName = ((MulticyclePathSource) other).getLabel();
        }

        this.setPathType(pathType);
        this.setPathScope(pathScope);
        this.setStartEndSpec(startEndSpec);
        this.setMultiplier(multiplier);
        this.setObjectName(objectName);
    }

    @Override
    public String getLabel() {return this.objectName;}

    public void setObjectName(String objectName){ this.objectName = objectName; }

    @Override
    public String toSdcCommand()
    {
        StringVector froms = new StringVector();
        StringVector tos = new StringVector();

        // fillTargetLists writes the inherited from/to targets into these two vectors, which then
        // go to sconstr_i via getCPtr.
        fillTargetLists(froms, tos);

        // SETUP_HOLD sets neither flag, just like DEFAULT; only SETUP alone or HOLD alone makes
        // one flag true, e.g. SETUP gives setup true and hold false.
        boolean setup = pathType.isSetup() && !pathType.isHold();
        boolean hold = pathType.isHold() && !pathType.isSetup();
        // Same rule for the edge scope: only a scope covering exactly one of rise or fall sets a
        // flag.
        boolean rise = pathScope.includesRise() && !pathScope.includesFall();
        boolean fall = pathScope.includesFall() && !pathScope.includesRise();
        boolean start = startEndSpec.hasStart();
        boolean end = startEndSpec.hasEnd();

        return sconstr_i.SdcSetMulticyclePath_writeStr(setup, hold, rise, fall, start, end, flagged,
            getPrimaryNameIfBoth(), getPrimaryNameIfRise(), getPrimaryNameIfFall(), froms.getCPtr(), tos.getCPtr(), getSecondaryNameIfBoth(), getSecondaryNameIfRise(), getSecondaryNameIfFall(),
            multiplier == null ? "" : String.valueOf(multiplier));
    }

    @Override
    public int getTypeId()
    {
        return SdcCommand.SET_MULTICYCLE_PATH.getId();
    }

    @Override
    public PathType getPathType(){
        return pathType;
    }
    @Override
    public RiseFallMode getPathScope(){
        return pathScope;
    }
    @Override
    public TimingSense getStartEndSpec(){
        return startEndSpec;
    }
    @Override
    public Integer getMultiplier(){
        return multiplier;
    }


    public boolean setPathType(Object pathType) { return updatePathType(pathType,false); }

    public boolean updatePathType(Object pathType, boolean isChange)
    {
        // The argument is matched by its label, e.g. "setup" gives SETUP and "setup/hold" gives
        // SETUP_HOLD; a label that PathType.toString does not produce yields null from fromLabel.
        PathType pathType_ = pathType == null ? PathType.DEFAULT : PathType.fromLabel(pathType.toString());

        // Enum identity check; when the type is unchanged the method returns false and the commit
        // state is left alone.
        if(this.pathType == pathType_) {
            return false;
        }

        this.pathType = pathType_;

        if (isChange) {
            if (this.state == CommitState.COMMITTED_UNMODIFIED) {
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            } else if (this.trackChanges && this.state == CommitState.UNCOMMITTED_MODIFIED) {
                // Only the path type is compared with the base here; the other fields take no part
                // in the return to committed.
                if (this.base != null && this.pathType == ((MulticyclePathSource)this.base).getPathType()) {
                    setOwner(CommitState.COMMITTED_UNMODIFIED);
                }
            }
        }
        return true;
    }

    public boolean setPathScope(Object pathScope){
        return updatePathScope(pathScope, false);
    }
    public boolean updatePathScope(Object pathScope, boolean isChange)
    {
        // Null becomes UNSPECIFIED; anything else is looked up by its label through
        // RiseFallMode.fromLabel.
        RiseFallMode pathScope_ = pathScope == null ? RiseFallMode.UNSPECIFIED : RiseFallMode.fromLabel(pathScope.toString());
        if(this.pathScope == pathScope_) {
            return false;
        }

        this.pathScope = pathScope_;

        if (isChange) {
            if (this.state == CommitState.COMMITTED_UNMODIFIED) {
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            } else if (this.trackChanges && this.state == CommitState.UNCOMMITTED_MODIFIED) {
                if (this.base != null && this.pathScope == ((MulticyclePathSource)this.base).getPathScope()) {
                    setOwner(CommitState.COMMITTED_UNMODIFIED);
                }
            }
        }
        return true;
    }

    public boolean setStartEndSpec(Object startEndSpec){
        return updateStartEndSpec(startEndSpec, false);
    }
    public boolean updateStartEndSpec(Object startEndSpec, boolean isChange)
    {
        // Null becomes DEFAULT; anything else is converted by TimingSense.fromString from its
        // toString.
        TimingSense startEndSpec_ = startEndSpec == null ? TimingSense.DEFAULT : TimingSense.fromString(startEndSpec.toString());
        if(this.startEndSpec == startEndSpec_) {
            return false;
        }

        this.startEndSpec = startEndSpec_;

        if (isChange) {
            if (this.state == CommitState.COMMITTED_UNMODIFIED) {
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            } else if (this.trackChanges && this.state == CommitState.UNCOMMITTED_MODIFIED) {
                if (this.base != null && this.startEndSpec == ((MulticyclePathSource)this.base).getStartEndSpec()) {
                    setOwner(CommitState.COMMITTED_UNMODIFIED);
                }
            }
        }
        return true;
    }

    public boolean setMultiplier(Object multiplier){
        return updateMultiplier(multiplier, false);
    }
    public boolean updateMultiplier(Object multiplier, boolean isChange)
    {
        Integer multiplierInteger;

        try {
            // Parsed from toString: "3" or the Integer 3 give 3, while "2.5" or "x" throw
            // NumberFormatException, which is caught and turned into null.
            multiplierInteger = multiplier == null ? null : Integer.valueOf(multiplier.toString());
        } catch (NumberFormatException ex) {
            multiplierInteger = null;
        }

        // Returns false and leaves the commit state alone when the multiplier is unchanged.
        if (ConstraintEquality.isEqualInteger(this.multiplier, multiplierInteger)) {
            return false;
        }

        this.multiplier = multiplierInteger;

        if (isChange) {
            if (this.state == CommitState.COMMITTED_UNMODIFIED) {
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            } else if (this.trackChanges && this.state == CommitState.UNCOMMITTED_MODIFIED) {
                // Reverts to committed once the multiplier equals the base's multiplier again.
                if (this.base != null && ConstraintEquality.isEqualInteger(this.multiplier, ((MulticyclePathSource)this.base).getMultiplier())) {
                    setOwner(CommitState.COMMITTED_UNMODIFIED);
                }
            }
        }
        return true;
    }

}
