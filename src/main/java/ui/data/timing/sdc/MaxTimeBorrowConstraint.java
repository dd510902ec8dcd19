/*
 * Holds an editable max-time-borrow setting (object name, borrow amount, force-borrow flag, text)
 * and turns it into a space-separated command string by plain concatenation. Values come in
 * through copyFrom from any MaxTimeBorrowSource, or through the set/update pairs, where the update
 * form with isChange true moves the commit state between committed and uncommitted. The object
 * name and force-borrow flag are set directly and never change the commit state.
 */
package ui.data.timing.sdc;

import ui.data.timing.attribute.model.SetMaxTimeBorrow;

public class MaxTimeBorrowConstraint extends BaseConstraint
        implements MaxTimeBorrowSource {

    String objectName;
    /**
     * Primitive, so an unset borrow reads as 0 rather than null.
     */
    float borrow;
    boolean forceBorrow;
    protected String text;

    public MaxTimeBorrowConstraint(){
    }

    public MaxTimeBorrowConstraint( SetMaxTimeBorrow other){
        super(other);
        // Fills the fields from the model object right after the superclass constructor has run.
        this.copyFrom((Constraint) other);
    }

    @Override
    public void setBase(ui.data.timing.attribute.model.BaseConstraint base, boolean useCopyMode) {
        // Any base that is not a MaxTimeBorrowSource is passed on as null, which the casts in the
        // update methods rely on.
        super.setBase( base instanceof MaxTimeBorrowSource ? base : null, useCopyMode);
    }

    @Override
    protected void copyFrom(Constraint other)
    {
        super.copyFrom(other);

        String objectName = null;

        // Defaults used when other is not a MaxTimeBorrowSource, so copying from an unrelated
        // constraint resets every field.
        float borrow = 0f;
        String text = null;
        boolean forceBorrow = false;

        if (other != null && (other instanceof MaxTimeBorrowSource)){
            objectName = ((MaxTimeBorrowSource)other).getLabel();
            borrow = ((MaxTimeBorrowSource)other).getBorrow();
            text = ((MaxTimeBorrowSource)other).getText();
            forceBorrow = ((MaxTimeBorrowSource)other).isForceBorrow();
        }

        this.setObjectName(objectName);
        this.setBorrow(borrow);
        this.setText(text);
        this.setForceBorrow(forceBorrow);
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
        // Example: label "L1", force on, borrow 1.5 and text "x" give "L1 -force_borrow 1.5 x";
        // with force off the flag slot is empty, giving "L1  1.5 x" with two spaces.
        return this.getLabel() +" "+ this.getForceBorrowFlag() + " " + this.getBorrow() + " " +this.getText();
    }

    @Override
    public int getTypeId()
    {
        return SdcCommand.SET_MAX_TIME_BORROW.getId();
    }

    @Override
    public float getBorrow() {
        return this.borrow;
    }

    public boolean setBorrow(float borrow) { return updateBorrow(borrow, false); }

    public boolean updateBorrow(float borrow, boolean isChange)
    {
        // Exact float comparison, so any different value, however small the difference, counts as
        // a change.
        if(this.borrow == borrow) {
            return false;
        }

        this.borrow = borrow;

        if (isChange) {
            if (this.state == CommitState.COMMITTED_UNMODIFIED) {
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            } else if (this.trackChanges && this.state == CommitState.UNCOMMITTED_MODIFIED) {
                // Reverts to committed only when the borrow matches the base's borrow again; the
                // other fields are not compared.
                if (this.base != null && this.borrow == ((MaxTimeBorrowSource)this.base).getBorrow()) {
                    setOwner(CommitState.COMMITTED_UNMODIFIED);
                }
            }
        }
        return true;
    }

    @Override
    public String getText()
    {
        return this.text;
    }

    public boolean setText(String text) {
        return updateText(text, false);
    }

    public boolean updateText(String text, boolean isChange)
    {
        // Objects.equals treats two nulls as equal, so clearing text that is already null returns
        // false.
        if (java.util.Objects.equals(this.text, text)) {
            return false;
        }

        this.text = text;

        if (isChange) {
            if (this.state == CommitState.COMMITTED_UNMODIFIED) {
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            } else if (this.trackChanges && this.state == CommitState.UNCOMMITTED_MODIFIED) {
                if (this.base != null && java.util.Objects.equals(this.text, ((MaxTimeBorrowSource)this.base).getText())) {
                    setOwner(CommitState.COMMITTED_UNMODIFIED);
                }
            }
        }
        return true;
    }


    public String getForceBorrowFlag(){
        // Yields the option text or an empty string, which toSdcCommand inserts as is.
        return (this.forceBorrow)? "-force_borrow":"";
    }
    public void setForceBorrow(boolean forceBorrow){this.forceBorrow = forceBorrow;}
    @Override
    public boolean isForceBorrow(){
        return this.forceBorrow;
    }

}
