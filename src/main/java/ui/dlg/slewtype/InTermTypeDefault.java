package ui.dlg.slewtype;

import ui.data.device.InTermType;

/**
 * When used as the first item in the combo box, this class stands for the
 * default value and marks it as (default) in its toString() method.
 */
class InTermTypeDefault {
    private InTermType value;

    InTermTypeDefault() {
        // Fixed at NONE: the field is private and assigned only here.
        value = InTermType.NONE;
    }

    @Override
    public String toString() {
        return value + " (default)";
    }

    public InTermType getValue() {
        return value;
    }

}
