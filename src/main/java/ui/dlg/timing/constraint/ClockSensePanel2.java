/*
 * Supplies a clock sense edit panel to AbstractEditPanel. It provides the info text and its
 * resource, creates a ClockSensePanel as the editor, and picks that editor's clocks text field as
 * the default focus target. The base class gets the view, panel context and create flag.
 */
package ui.dlg.timing.constraint;

import javax.swing.JComponent;

import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.views.ViewContext2;

/**
 * An edit and create panel for clock sense constraints.
 */
public class ClockSensePanel2 extends AbstractEditPanel
{
    public ClockSensePanel2(final ViewContext2 view, final PanelContext ctx,
            final boolean isCreate)
    {
        super(view, ctx, isCreate);
    }

    @Override
    protected String getInfoText()
    {
        // The second assignment replaces this text, so only the second string is returned.
        String s = "Sets clock sense at specified ports or pins. This is used to define the positive or negative unateness at the pin relative to a clock object. However, the specified unateness only applies at a non-unate point in the clock network, at a point where the clock signal cannot be determined. Since the clock signal is not determined, the defined clock sense propagates forward from the given pins.";
        s = "Sets clock sense at specified ports or pins. This is used to define the  positive or negative unateness at the pin relative to a clock object.  However, the specified unateness only applies at a non-unate point in the  clock network, at a point where the clock signal cannot be determined.  Since the clock signal is not determined, the defined clock sense  propagates forward from the given pins.";
        return s;
    }

    @Override
    protected HResource getInfoResource()
    {
        return ResourceStrings.ClockSenseCreationPanel_SETS_CLOCK_SENSE_AT_SPECIFIED_PORTS;
    }

    @Override
    protected AbstractPanel createEditor()
    {
        return new ClockSensePanel(this);
    }

    @Override
    protected JComponent getDefaultFocusComponent()
    {
        // The cast holds because createEditor always returns a ClockSensePanel.
        return ((ClockSensePanel) editor).clocksField.getTextField();
    }
}
