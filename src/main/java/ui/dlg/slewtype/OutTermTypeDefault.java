package ui.dlg.slewtype;

import ui.data.device.OutTermType;

/**
 * When used as the first item in the combo box, this class stands for the
 * default value and marks it as (default) in its toString() method.
 */
class OutTermTypeDefault {
    private OutTermType value;

    OutTermTypeDefault() {
        // Fixed at NONE: the field is private and assigned only here.
        value = OutTermType.NONE;
    }

    @Override
    public String toString() {
        return value + " (default)";
    }

    public OutTermType getValue() {
        return value;
    }

}
