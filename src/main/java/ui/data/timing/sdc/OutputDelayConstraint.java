/*
 * Output-delay constraint that adds a free-text field to the edges, mode, kind and value kept by
 * ConstraintBase and renders all of them through sconstr_i. copyFrom takes the text from any
 * OutputDelaySource, and updateText with isChange true moves the commit state in the same way as
 * the other constraint editors.
 */
package ui.data.timing.sdc;

import ui.data.constr.sconstr_i;
import ui.utils.Strings;

public class OutputDelayConstraint extends ConstraintBase
        implements OutputDelaySource
{
    private String text;

    public OutputDelayConstraint()
    {
        super();
    }

    public OutputDelayConstraint(ui.data.timing.attribute.model.OutputDelayConstraint other)
    {
        super(other);
    }

    @Override
    public void setBase(ui.data.timing.attribute.model.BaseConstraint base, boolean useCopyMode)
    {
        // Any base that is not an OutputDelaySource is passed on as null, which the cast in
        // updateText relies on.
        super.setBase( base instanceof OutputDelaySource ? base : null, useCopyMode);
    }

    @Override
    public void setLabel(String str)
    {
        this.label = str;
    }

    @Override
    public String getLabel()
    {
        return this.label;
    }

    @Override
    protected void copyFrom(Constraint other)
    {
        super.copyFrom(other);

        // A source that is not an OutputDelaySource clears the text, which setText then stores as
        // an empty string.
        String text = null;

        if(other != null && (other instanceof OutputDelaySource)){
            text = ((OutputDelaySource)other).getText();
        }

        this.setText(text);
    }

    @Override
    public boolean isModified()
    {
        return false;
    }

    @Override
    public String toSdcCommand()
    {
        // A null value is written as an empty string.
        String valStr = this.value == null ? "" : String.valueOf(this.value);

        // fromEdge counts as falling only when it is exactly FALL, while toEdge, mode and kind are
        // split into per-option booleans, so a setting covering both rise and fall sets both of
        // those flags.
        return sconstr_i.SdcSetOutputDelay_writeStr(getFromName(), getToName(), this.fromEdge == RiseFallMode.FALL, this.invert,
                this.toEdge.includesRise(), this.toEdge.includesFall(),
                this.mode.includesMax(), this.mode.includesMin(),
                this.addDelay,
                this.kind.includesNetwork(), this.kind.includesSource(),
                this.getText(),
                valStr,
                this.getComment2());
    }

    @Override
    public int getTypeId()
    {
        return SdcCommand.SET_OUTPUT_DELAY.getId();
    }


    @Override
    public String getText()
    {
        return  Strings.isValid(this.text) ? this.text : "";
    }

    public boolean setText(Object text) {
        return updateText(text, false);
    }

    public boolean updateText(Object text, boolean isChange)
    {
        // Null is stored as an empty string, so after any setter call the field is never null.
        String newText_ = text == null ? "" : text.toString();

        if (Strings.isEqual(this.text, newText_)) {
            return false;
        }

        this.text = newText_;

        if (isChange) {
            if (this.state == CommitState.COMMITTED_UNMODIFIED) {
                setOwner(CommitState.UNCOMMITTED_MODIFIED);
            } else if (this.trackChanges && this.state == CommitState.UNCOMMITTED_MODIFIED) {
                // Only the text is compared with the base here; the other fields take no part in
                // the return to committed.
                if (this.base != null && Strings.isEqual(this.text, ((OutputDelaySource)this.base).getText(), true)) {
                    setOwner(CommitState.COMMITTED_UNMODIFIED);
                }
            }
        }

        return true;
    }
}
