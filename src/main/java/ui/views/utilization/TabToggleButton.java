/*
 * A tab button locked to TabButtonUI, with rollover off, fixed insets of 2 by 7 pixels and a bold
 * font while selected.
 */
package ui.views.utilization;

import java.awt.Font;
import java.awt.Insets;

import javax.swing.plaf.ComponentUI;

import ui.frmwork.resource.HResource;
import ui.utils.swing.button.ResourceJideButton;

/**
 * A toggle button used by the tab panel
 */
class TabToggleButton extends ResourceJideButton {
    private ComponentUI customUI;

    TabToggleButton(String string, HResource hres) {
        super(string, hres);
        customUI = TabButtonUI.createUI(this);
        setUI(customUI);
        setRolloverEnabled(false);
    }

    @Override
    public Insets getInsets() {
        return new Insets(2, 7, 2, 7);
    }

    @Override
    public void updateUI() {
        // Reapplies the stored UI, so a look-and-feel change cannot swap in a default button UI.
        setUI(customUI);
        invalidate();
    }

    @Override
    public void setSelected(boolean flag) {
        super.setSelected(flag);

        // Deriving from the current font keeps its family and size and changes only the style.
        if (flag)
            setFont(getFont().deriveFont(Font.BOLD));
        else
            setFont(getFont().deriveFont(Font.PLAIN));
    }
}
