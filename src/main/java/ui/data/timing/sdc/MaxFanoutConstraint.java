/*
 * Holds an editable max-fanout setting (object name, fanout value, free text) and renders it as an
 * SDC command through sconstr_i. Values arrive either through copyFrom, which reads any
 * MaxFanoutSource, or through the set/update pairs, which parse loosely typed Object input into
 * the stored types. With isChange true the update methods also drive the commit state: an edit
 * moves a committed constraint to uncommitted, and with trackChanges on, setting a field back to
 * the base's value returns it to committed.
 */
package ui.data.timing.sdc;

import ui.data.constr.sconstr_i;
import ui.data.timing.attribute.model.SetMaxFanout;
import ui.utils.Strings;

public class MaxFanoutConstraint extends BaseConstraint
        implements MaxFanoutSource {

    private String objectName;

    /**
     * Null means no fanout was given or it could not be parsed; toSdcCommand then passes an empty
     * string.
     */
    private Float fanout;
    private String text;

    public MaxFanoutConstraint(){
    }

    public  MaxFanoutConstraint( SetMaxFanout other){
        super(other);
    }

    @Override
    public void setBase(ui.data.timing.attribute.model.BaseConstraint base, boolean useCopyMode) {
        // Any base that is not a MaxFanoutSource is passed on as null, which the casts to
        // MaxFanoutSource in the update methods rely on.
        super.setBase( base instanceof MaxFanoutSource ? base : null, useCopyMode);
    }


    @Override
    protected void copyFrom(Constraint other)
    {
        super.copyFrom(other);

        String objectName = null;
        Float fanout = null;
        String text = null;
        if (other!=null && (other instanceof MaxFanoutSource) ){
            objectName = ((MaxFanoutSource)other).getLabel();
            fanout = ((MaxFanoutSource)other).getFanout();
            text = ((MaxFanoutSource)other).getText();
        }

        // Goes through the setters, so values are parsed and compared as usual but with isChange
        // false, leaving the commit state untouched; a source that is not a MaxFanoutSource clears
        // all three fields.
        this.setFanout(fanout);
        this.setText(text);
        this.setObjectName(objectName);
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
         String fanout = this.getFanoutString();
        if (fanout == null){
            fanout = "";
        }
        return sconstr_i.SdcSetMaxFanout_writeStr(fanout, getText());
    }

    @Override
    public int getTypeId()
    {
        return SdcCommand.SET_MAX_FANOUT.getId();
    }

    @Override
    public Float getFanout() {
        return this.fanout;
    }

    @Override
    public String getFanoutString() {
        Float fanout = this.getFanout();

        if (fanout == null)
            return null;
        else
            return String.valueOf(fanout);
    }

    @Override
    public String getText()
    {
        // Text that Strings.isValid rejects, including null, reads as an empty string, so this
        // never returns null even when the field is null.
        return Strings.isValid(this.text) ? this.text : "";
    }

    public boolean setFanout(Object fanout){
        return updateFanout(fanout,false);
    }

    public boolean updateFanout(Object fanout, boolean isChange) {
        if (isValid()) {
            return false;
        }

        Float fanoutFloat;

        try {
            // Any Object is parsed from its toString: the String "8" or the Integer 8 both give
            // 8.0f, while "abc" becomes null instead of an exception.
            fanoutFloat = fanout == null ? null : Float.valueOf(fanout.toString());
        } catch (NumberFormatException ex) {
            fanoutFloat = null;
        }

        // Returns false when the value is unchanged, so callers can tell a real edit from a no-op
        // and the commit state is not touched.
        if (ConstraintEquality.isEqualFloat(this.fanout, fanoutFloat)) {
            return false;
        }

        this.fanout = fanoutFloat;

        if (isChange) {
            if (this.state == CommitState.COMMITTED_UNMODIFIED) {
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            } else if (this.trackChanges && this.state == CommitState.UNCOMMITTED_MODIFIED) {
                // Only the fanout is compared with the base here; the other fields take no part in
                // deciding the return to committed.
                if (this.base != null && ConstraintEquality.isEqualFloat(this.fanout, ((MaxFanoutSource)this.base).getFanout())) {
                    setOwner(CommitState.COMMITTED_UNMODIFIED);
                }
            }
        }

        return true;
    }


    public boolean setText(Object text) {
        return updateText(text, false);
    }

    public boolean updateText(Object text, boolean isChange)
    {
        if (isValid()) {
            return false;
        }

        String str = text == null ? null : text.toString();

        // The raw field is compared, so a null field and a new null text count as unchanged.
        if (Strings.isEqual(this.text, str)) {
            return false;
        }

        this.text = str;

        if (isChange) {
            if (this.state == CommitState.COMMITTED_UNMODIFIED) {
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            } else if (this.trackChanges && this.state == CommitState.UNCOMMITTED_MODIFIED) {
                if (this.base != null && Strings.isEqual(this.text, ((MaxFanoutSource)this.base).getText(), true)) {
                    setOwner(CommitState.COMMITTED_UNMODIFIED);
                }
            }
        }

        return true;
    }

}
