/*
 * A JideTabbedPane UI that pulses the background of unselected tabs flagged through LookAtMe.
 * Forty precomputed colours form a cycle from near white to a base colour and back, and the
 * LookAtMeManager counter picks the current one. Selecting a flagged tab clears its flag. Under
 * the Windows look and feel it returns null colours and a gradient ratio of 1 instead of the
 * inherited values.
 */
package ui.utils.jide.tab;

import com.jidesoft.swing.JideTabbedPane;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;

import ui.utils.jide.JideTabbedPaneUI;
import ui.utils.lnf.HLookAndFeel;

public class LookAtMeTabUI extends JideTabbedPaneUI {

    private ArrayList colors;
    public final static int colorSteps = 40;

    public LookAtMeTabUI(JideTabbedPane tabbedPane) {
        super(tabbedPane);
        colors = new ArrayList(colorSteps);
        initColors();
    }

    private void initColors() {
        boolean lnf_win = HLookAndFeel.isWindowsLNF();
        int base1 = lnf_win ? 250 : 255;  // red
        int base2 = lnf_win ? 150 : 208;  // green
        int base3 = lnf_win ?  48 : 145;  // blue

        // Two phases of 20 steps each: the first fades from white toward the base colour, the
        // second from the base back toward white. For example, the non-Windows green channel (base
        // 208) gives 255 at first-phase index 0, 231 at index 10 and 210 at index 19, then 208 at
        // second-phase index 0.
        int colorPhases = 2;
        int colorLength = colorSteps / colorPhases;
        for (int index = 0; index < colorLength; index++) {
            float factor = 1 - index * (1.0f / colorLength);
            Color color = new Color((int) ((255 - base1) * factor + base1), (int) ((255 - base2) * factor + base2),
                    (int) ((255 - base3) * factor + base3));
            colors.add(color);
        }

        for (int index = 0; index < colorLength; index++) {
            float factor = 0 + index * (1.0f / colorLength);
            Color color = new Color((int) ((255 - base1) * factor + base1), (int) ((255 - base2) * factor + base2),
                    (int) ((255 - base3) * factor + base3));
            colors.add(color);
        }
    }

    @Override
    public Color getBackgroundAt(int tabIndex) {
        Color color = null;
        int selectedIndex = tabPane.getSelectedIndex();
        Component component = tabPane.getComponentAt(tabIndex);
        if (selectedIndex == tabIndex) {
            if (component instanceof LookAtMe) {
                // Showing a flagged tab as selected stops its timer and resets its counter through
                // the manager.
                LookAtMeManager.getInstance().setLookAtMe((LookAtMe)component, false);
            }
        } else if (component instanceof LookAtMe) {
            LookAtMe tab = (LookAtMe) component;
            if (tab.isLookAtMe()) {
                // The counter stays between 0 and 39, always within the 40 colours; an
                // unregistered tab gets 0 and so the first colour.
                int counter = LookAtMeManager.getInstance().getCounter(tab);
                color = (Color) colors.get(counter);
            }
        }
        return color != null ? color : (HLookAndFeel.isWindowsLNF() ? null : super.getBackgroundAt(tabIndex));
    }

    @Override
    public Color getForegroundAt(int index) {
        return HLookAndFeel.isWindowsLNF() ? null : super.getForegroundAt(index);
    }

    @Override
    public float getGradientRatio(int index) {
        return HLookAndFeel.isWindowsLNF() ? 1.0f : super.getGradientRatio(index);
    }
}
