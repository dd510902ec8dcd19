/*
 * Holds a switching-activity setting: object name, density, duty, probability and the command text
 * as it was read. toSdcCommand does not build a command from the numbers; it returns the stored
 * text, which copyFrom takes from the source's own toSdcCommand. The numeric fields follow the
 * same set/update pattern as the other constraints, with isChange true driving the commit state
 * against a SwitchingActivitySource base. The object and tag fields are only set and read through
 * their accessors and are not copied.
 */
package ui.data.timing.sdc;


public class SwitchingActivityConstraint extends BaseConstraint
        implements SwitchingActivitySource {


    private String objectName;

    /**
     * Returned by toSdcCommand; null until copyFrom or setCommandText gives it a value.
     */
    private String commandText;

    private Float density;
    private Float duty;
    private Float probability;
    /**
     * An arbitrary attached value, not touched by copyFrom or the update methods.
     */
    private Object object;
    private String tag;


    public SwitchingActivityConstraint(){
    }

    public SwitchingActivityConstraint( ui.data.timing.attribute.model.SwitchingActivityConstraint other){
        super(other);
    }

    @Override
    public void setBase(ui.data.timing.attribute.model.BaseConstraint base, boolean useCopyMode) {
        // Any base that is not a SwitchingActivitySource is passed on as null, which the casts in
        // the update methods rely on.
        super.setBase( base instanceof SwitchingActivitySource ? base : null, useCopyMode);
    }


    @Override
    protected void copyFrom(Constraint other)
    {
        super.copyFrom(other);

        String objectName = null;
        Float density = null;
        Float duty = null;
        Float probability = null;

        String commandText = null;

        if (other!=null && (other instanceof SwitchingActivitySource) ){
            objectName = ((SwitchingActivitySource)other).getLabel();
            density = ((SwitchingActivitySource)other).getDensity();
            duty = ((SwitchingActivitySource)other).getDuty();
            probability = ((SwitchingActivitySource)other).getProbability();
            // The source's rendered command is kept verbatim, so later edits to density, duty or
            // probability do not change the text this object writes.
            commandText = ((SwitchingActivitySource)other).toSdcCommand();
        }

        // The setters run with isChange false, so copying never moves the commit state; a
        // non-matching source clears every copied field.
        this.setObjectName(objectName);
        this.setDensity(density);
        this.setDuty(duty);
        this.setProbability(probability);
        this.setCommandText(commandText);
    }


    public void setObjectName(String objectName){
        this.objectName = objectName;
    }

    @Override
    public String getLabel() {
        return this.objectName;
    }

    @Override
    public Float getDensity() { return this.density;}
    @Override
    public Float getDuty() { return this.duty;}
    @Override
    public Float getProbability() { return this.probability;}


    public void setObject(Object object){
        this.object = object;
    }

    public Object getObject() {
        return this.object;
    }

    public void setCommandText(String commandText){
        this.commandText = commandText;
    }

    @Override
    public String toSdcCommand(){
        return commandText;
    }



    public String getTag() { return this.tag; }
    public void setTag(String s) {this.tag = s;}

    @Override
    public int getTypeId()
    {
        return SdcCommand.SET_SWITCHING_ACTIVITY.getId();
    }



    public boolean setDensity(Object density) { return updateDensity(density, false);}
    public boolean updateDensity(Object density, boolean isChange)
    {
        if(isValid()){return false;}

        // Parsed from toString, e.g. "0.5" gives 0.5f; there is no catch here, so a non-numeric
        // value makes Float.valueOf throw NumberFormatException to the caller.
        Float densityFloat = density == null ? null : Float.valueOf(density.toString());

        if(ConstraintEquality.isEqualFloat(this.density, densityFloat)) {
            return false;
        }

        this.density = densityFloat;

        if(isChange) {
            if (this.state == CommitState.COMMITTED_UNMODIFIED) {
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            } else if (this.trackChanges && this.state == CommitState.UNCOMMITTED_MODIFIED) {
                // Only density is compared with the base; the other values take no part in the
                // return to committed.
                if (this.base != null && ConstraintEquality.isEqualFloat(this.density, ((SwitchingActivitySource)this.base).getDensity())) {
                    setOwner(CommitState.COMMITTED_UNMODIFIED);
                }
            }
        }
        return true;
    }

    public boolean setDuty(Object duty) { return updateDuty(duty, false);}
    public boolean updateDuty(Object duty, boolean isChange)
    {
        if(isValid()){return false;}

        // Same parsing as density: numbers and numeric text are accepted, while other text throws
        // NumberFormatException.
        Float dutyFloat = duty == null ? null : Float.valueOf(duty.toString());

        if(ConstraintEquality.isEqualFloat(this.duty, dutyFloat)) {
            return false;
        }

        this.duty = dutyFloat;

        if(isChange) {
            if (this.state == CommitState.COMMITTED_UNMODIFIED) {
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            } else if (this.trackChanges && this.state == CommitState.UNCOMMITTED_MODIFIED) {
                if (this.base != null && ConstraintEquality.isEqualFloat(this.duty, ((SwitchingActivitySource)this.base).getDuty())) {
                    setOwner(CommitState.COMMITTED_UNMODIFIED);
                }
            }
        }
        return true;
    }


    public boolean setProbability(Object prob) { return updateProbability(prob,false); }
    public boolean updateProbability(Object prob, boolean isChange)
    {
        if(isValid()){return false;}

        // Same parsing as density and duty, so a non-numeric probability throws rather than
        // becoming null.
        Float probFloat = prob == null ? null : Float.valueOf(prob.toString());

        if(ConstraintEquality.isEqualFloat(this.probability, probFloat)) {
            return false;
        }

        this.probability = probFloat;

        if(isChange) {
            if (this.state == CommitState.COMMITTED_UNMODIFIED) {
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            } else if (this.trackChanges && this.state == CommitState.UNCOMMITTED_MODIFIED) {
                if (this.base != null && ConstraintEquality.isEqualFloat(this.probability, ((SwitchingActivitySource)this.base).getProbability())) {
                    setOwner(CommitState.COMMITTED_UNMODIFIED);
                }
            }
        }
        return true;
    }


}
