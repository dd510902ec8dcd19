/*
 * Keeps an SDC command that has no dedicated editor as verbatim text together with the command id
 * it came from, so it can be written back unchanged.
 */
package ui.data.timing.sdc;

import ui.data.timing.attribute.model.UnsupportedConstraint;

public class RawConstraint extends BaseConstraint
implements ConstraintText2
{

    private String commandText;

    private int commandId;

    public RawConstraint()
    {
        this.commandText = null;
        // Without a source the id stays UNSUPPORTED.
        this.commandId = SdcCommand.UNSUPPORTED.getId();
    }

    public RawConstraint(String commandText)
    {
        this.commandText = commandText;
        this.commandId = SdcCommand.UNSUPPORTED.getId();
    }

    public RawConstraint(UnsupportedConstraint other)
    {
        super(other);
        this.commandText = other.toSdcCommand();
        this.commandId = other.getTypeId();
    }

    @Override
    public String getLabel()
    {
        // Has no object name, so the label is always empty.
        return "";
    }

    @Override
    protected void copyFrom(Constraint other)
    {
        super.copyFrom(other);

        // Only a ConstraintText2 source replaces the text and id; any other source leaves both as
        // they were.
        if(other != null && other instanceof ConstraintText2)
        {
            this.commandText = other.toSdcCommand();
            this.commandId = other.getTypeId();
        }
    }

    @Override
    public void setBase(ui.data.timing.attribute.model.BaseConstraint base, boolean useCopyMode) {
        super.setBase( base instanceof ConstraintText2 ? base : null, useCopyMode);
    }

    @Override
    public int getTypeId()
    {
        return this.commandId;
    }

    @Override
    public String toSdcCommand()
    {
        return this.commandText;
    }

}
