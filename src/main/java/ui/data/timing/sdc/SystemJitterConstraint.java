/*
 * Holds a system jitter value and object name and writes the jitter as an SDC command through
 * sconstr_i. Values come from any SystemJitterSource via copyFrom, or from loosely typed input
 * through setJitter and updateJitter, where isChange true updates the commit state against the
 * base.
 */
package ui.data.timing.sdc;

import ui.data.constr.sconstr_i;

public class SystemJitterConstraint extends BaseConstraint
        implements SystemJitterSource {

    private String objectName;

    /**
     * Null when unset or unparsable; written as 0.0 in the command.
     */
    private Double jitter;

    public SystemJitterConstraint(){
    }

    public SystemJitterConstraint( ui.data.timing.attribute.model.SystemJitterConstraint other){
        super(other);
    }

    @Override
    public void setBase(ui.data.timing.attribute.model.BaseConstraint base, boolean useCopyMode) {
        // Any base that is not a SystemJitterSource is passed on as null, which the cast in
        // updateJitter relies on.
        super.setBase( base instanceof SystemJitterSource ? base : null, useCopyMode);
    }


    @Override
    protected void copyFrom(Constraint other)
    {
        super.copyFrom(other);

        Double jitter = null;
        // A source that is not a SystemJitterSource clears both the jitter and the name.
        String label = null;
        if (other!=null && (other instanceof SystemJitterSource) ){
            jitter = ((SystemJitterSource)other).getJitter();
            label = ((SystemJitterSource)other).getLabel();
        }

        this.setJitter(jitter);
        this.setObjectName(label);
    }

    @Override
    public String getLabel() {
        return this.objectName;
    }

    public void setObjectName(String objectName){
        this.objectName = objectName;
    }

    @Override
    public String toSdcCommand() {
        // The ternary unboxes the stored value and widens the int 0 to double, so a null jitter is
        // written as 0.0.
        Double jitter = (this.jitter != null) ? this.jitter:0;

        return sconstr_i.SdcSetSystemJitter_writeStr(jitter);
    }

    @Override
    public int getTypeId()
    {
        return SdcCommand.SET_SYSTEM_JITTER.getId();
    }

    @Override
    public Double getJitter() { return this.jitter; }

    public boolean setJitter(Object jitter) {
        return updateJitter(jitter, false);
    }

    public boolean updateJitter(Object jitter, boolean isChange) {
        if (isValid()) {
            return false;
        }

        Double jitterDouble;

        try {
            // Parsed from toString: "0.25" or 0.25f give 0.25, while "abc" becomes null instead of
            // throwing.
            jitterDouble = jitter == null ? null : Double.valueOf(jitter.toString());
        } catch (NumberFormatException ex) {
            jitterDouble = null;
        }

        // Returns false and leaves the commit state alone when the jitter is unchanged.
        if (ConstraintEquality.isEqualDouble(this.jitter, jitterDouble)) {
            return false;
        }

        this.jitter = jitterDouble;

        if (isChange) {
            if (this.state == CommitState.COMMITTED_UNMODIFIED) {
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            } else if (this.trackChanges && this.state == CommitState.UNCOMMITTED_MODIFIED) {
                // Reverts to committed once the jitter equals the base's jitter again.
                if (this.base != null && ConstraintEquality.isEqualDouble(this.jitter, ((SystemJitterSource)this.base).getJitter())) {
                    setOwner(CommitState.COMMITTED_UNMODIFIED);
                }
            }
        }

        return true;
    }
}
