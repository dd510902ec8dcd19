package ui.utils.swing.radio;

import ui.frmwork.resource.HResource;

/**
 * Custom resource radio button that has tooltip disabled
 */
class NoTooltipRadioButton extends ResourceRadioButton
{
    final LabeledRadioButtonPanel owner;

    NoTooltipRadioButton(LabeledRadioButtonPanel owner, boolean selected, HResource iResource)
    {
        super(selected, iResource);
        this.owner = owner;
    }

    @Override
    public void setToolTipText(String text)
    {
        // not set
    }
}
