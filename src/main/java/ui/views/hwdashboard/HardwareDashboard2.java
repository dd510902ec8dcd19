/*
 * A single-dashboard holder whose background and insets follow the active look and feel.
 * Synthetica uses its own dashboard background and 9-pixel padding on the top, left and right with
 * none at the bottom, while other looks use the "control" UI default and the inherited insets.
 */
package ui.views.hwdashboard;

import com.jidesoft.dashboard.SingleDashboardHolder;
import com.jidesoft.plaf.UIDefaultsLookup;

import java.awt.Color;
import java.awt.Insets;

import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.color.HColorUtils;

/**
 * Dashboard holder for the hardware workspace.
 */
public class HardwareDashboard2 extends SingleDashboardHolder
{
    private boolean columnResizable = false;

    public HardwareDashboard2(String key)
    {
        super(key);
    }

    public void setColumnResizable2(boolean columnResizable)
    {
        this.columnResizable = columnResizable;
    }

    @Override
    protected void initDashboard()
    {
        super.initDashboard();
        if (HLookAndFeel.isSyntheticaLNF())
        {
            this.setBackground(HColorUtils.getSyntheticaDashboardBackground());
        }
        else
        {
            setBackground((Color) UIDefaultsLookup.get("control"));
        }
    }

    public boolean isColumnResizable()
    {
        return true;
    }

    @Override
    public Insets getInsets()
    {
        if (HLookAndFeel.isSyntheticaLNF())
        {
            // A new Insets is built on each call, so a caller changing it affects no other caller.
            return new Insets(9, 9, 0, 9);
        }
        return super.getInsets();
    }

}
