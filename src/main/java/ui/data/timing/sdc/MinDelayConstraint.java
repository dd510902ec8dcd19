/*
 * Min-delay constraint that reuses the targets, sense and value kept by DelayConstraintBase,
 * renders them through sconstr_i and reports itself as optional.
 */
package ui.data.timing.sdc;

import ui.data.common.collections.StringVector;
import ui.data.constr.sconstr_i;
import ui.data.timing.attribute.model.SetMinDelay;

public class MinDelayConstraint extends DelayConstraintBase
{
    public MinDelayConstraint()
    {

    }

    public MinDelayConstraint(SetMinDelay other)
    {
        super(other);
    }


    /** override default */
    @Override
    public boolean isOptional()
    {
        return true;
    }

    @Override
    public int getTypeId()
    {
        return SdcCommand.SET_MIN_DELAY.getId();
    }

    @Override
    public String toSdcCommand()
    {
        StringVector froms = new StringVector();
        StringVector tos = new StringVector();

        fillTargetLists(froms, tos);

        // A rise-only or fall-only flag is set just when sense covers exactly one edge; covering
        // both or neither leaves both flags false.
        boolean rise = sense.includesRise() && !sense.includesFall();
        boolean fall = sense.includesFall() && !sense.includesRise();

        // The target vectors go in via getCPtr and a null value is written as an empty string.
        return sconstr_i.SdcSetMinDelay_writeStr(rise, fall,
            flagged, false, false,
            getPrimaryNameIfBoth(), getPrimaryNameIfRise(), getPrimaryNameIfFall(), froms.getCPtr(), tos.getCPtr(), getSecondaryNameIfBoth(), getSecondaryNameIfRise(), getSecondaryNameIfFall(),
            value == null ? "" : String.valueOf(value));
    }

}
