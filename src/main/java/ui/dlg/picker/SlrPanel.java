/*
 * Wraps one Chip in a SelectionPanel built from either view context type. setChip stores the chip
 * and registers it with the base class, and getSelectable returns the same object.
 */
package ui.dlg.picker;

import java.awt.Component;

import ui.data.Selectable;
import ui.data.device.Chip;
import ui.dlg.selection.SelectionPanel;
import ui.views.ViewContext;
import ui.views.ViewContext2;

/**
 * Panel that displays a single chip.
 */
public class SlrPanel extends SelectionPanel {

    private Chip chip;


    public SlrPanel(ViewContext view, Component parentComponent) {
        super(view, parentComponent);
    }

    public SlrPanel(ViewContext2 view, Component parentComponent) {
        super(view, parentComponent);
    }

    @Override
    protected Selectable getSelectable() {
        return chip;
    }

    public void setChip(Chip chip) {
        this.chip = chip;
        super.setSelectable(chip);
    }

    /**
     * The label is the chip's name, so setChip must first have been given a non-null chip.
     */
    @Override
    protected String getLabelText() {
        return chip.getName();
    }

}
