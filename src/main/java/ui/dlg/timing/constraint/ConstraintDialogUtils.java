/*
 * Static layout helpers for constraint dialogs. createModeRow builds a titled one-row panel that
 * holds a check box, a combo box and a label, with the title chosen by PairMode. layoutRow adds a
 * label and combo pair plus trailing glue to one row of a caller's GridBagLayout panel. Both place
 * cells through SwingUtils.resetGridBagConstraints and give each cell a 4-pixel top inset.
 */
package ui.dlg.timing.constraint;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.panel.HPanel;

/**
 * Common utility routines shared across SDC constraint row input GUI
 * dialogs
 *
 */
public class ConstraintDialogUtils {
    /**
     * The three components go left to right in columns 0, 1 and 2 of row 0, each at its natural
     * size and anchored at the line start. A null mode makes the switch throw a
     * NullPointerException.
     */
    public static JPanel createModeRow(PairMode mode, JCheckBox cb, JComboBox pin, JLabel step) {
        JPanel cw = new HPanel(new GridBagLayout());
        
        String border = "";
        HResource labelRes = null;
        switch (mode) {
            case RiseFall:
                border  = "Rise/Fall";
                labelRes = PaResourceKeysTtoZ.XdcDialogUtils_RISE_FALL;
                break;
            case StartEnd:
                border  = "Start/End";
                labelRes = PaResourceKeysTtoZ.XdcDialogUtils_START_END;
                break;
            case SetupHold:
                border  = "Setup/Hold";
                labelRes = PaResourceKeysTtoZ.XdcDialogUtils_SETUP_HOLD;
                break;
            case MinMax:
                border  = "Min/Max";
                labelRes = PaResourceKeysTtoZ.XdcDialogUtils_MIN_MAX;
                break;
        }

        // Every PairMode value sets a title, so the border is skipped only for a value that has no
        // case above.
        if (!border.isEmpty()) {
            TitledBorder2 tb = new TitledBorder2(border);
            cw.setBorder(tb);
        }
        
        GridBagConstraints rgc = new GridBagConstraints();
        
        SwingUtils.resetGridBagConstraints(rgc, 0, 0, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        rgc.insets.set(4, 0, 0, 0);
        cw.add(cb, rgc);

        SwingUtils.resetGridBagConstraints(rgc, 1, 0, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        rgc.insets.set(4, 0, 0, 0);
        cw.add(pin, rgc);

        SwingUtils.resetGridBagConstraints(rgc, 2, 0, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        rgc.insets.set(4, 0, 0, 0);
        cw.add(step, rgc);
        
        return cw;
    }

    //
    // Create a label and combo-box row at row rn, spanning 1 column. Space when
    // "unspent" inside the panel should consume it into the glue area to the
    // right of the combo-box
    //
    public static void layoutRow(JPanel cp, GridBagConstraints rc, int rn, JLabel stepLabel, JComboBox stepCombo) {
        // Ties the label to the combo, so the label's mnemonic and accessible name refer to the
        // combo.
        stepLabel.setLabelFor(stepCombo);
        
        SwingUtils.resetGridBagConstraints(rc, 0, rn, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        rc.insets.set(4, 0, 0, 0);
        cp.add(stepLabel, rc);

        SwingUtils.resetGridBagConstraints(rc, 1, rn, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        // The 6-pixel left inset separates the combo from its label.
        rc.insets.set(4, 6, 0, 0);
        cp.add(stepCombo, rc);
        
        // Consume the rest of the space to the right of the combo
        SwingUtils.resetGridBagConstraints(rc, 2, rn, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        rc.insets.set(4, 6, 0, 0);
        // A width argument of 0 equals GridBagConstraints.REMAINDER, so the glue takes the rest of
        // the row, and weightx 1.0 gives it the row's extra width, which keeps the label and combo
        // packed at the left. The caller's rc still holds these settings, including weightx 1.0,
        // after the method returns.
        rc.weightx = 1.0;
        cp.add(Box.createHorizontalGlue(), rc);
    }
}
