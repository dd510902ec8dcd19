/*
 * Right-aligned number renderer for DoubleValue cells that formats the value and shows it in red
 * when it is negative and red display is enabled; other values go to the base renderer.
 */
package ui.views.clockinteraction;

import java.awt.Color;
import java.text.NumberFormat;

import javax.swing.SwingConstants;

import ui.utils.jide.table.editors.FormattedCellRenderer;
import ui.views.timing.table.model.DoubleValue;

class RedNegativeRenderer extends FormattedCellRenderer {
    final ClockPairTablePanel panel;
    public RedNegativeRenderer(ClockPairTablePanel panel, boolean isNEgativeNumbers, int sigDigits) {
        super(isNEgativeNumbers, sigDigits);
        this.panel = panel;
        setHorizontalAlignment(SwingConstants.RIGHT);
    }

    @Override
    public void setValue(Object value) {
        if (value instanceof DoubleValue && ((DoubleValue)value).getValue() != null) {
            double v = ((DoubleValue)value).getValue();
            NumberFormat nf = getNumberFormat();
            String text = null;
            if (nf != null) {
                //-0.00 Means small negative slack
                if (v <= 0 && v > -0.0005){
                    v = 0;
                }
                text = nf.format(v);
            } else {
                text = value.toString();
            }
            boolean hasChanged = false;
            if (v < 0 && isShowNegativeValuesInRed()) {
                if (getForeground() != Color.red) {
                    hasChanged = true;
                }
            } else {
                if (getForeground() == Color.red) {
                    hasChanged = true;
                }
            }
            // The foreground flips between red and null only when the current colour differs from
            // the wanted one, so repeated renders of the same state leave it alone.
            if (hasChanged) {
                setForeground(getForeground() == Color.red ? null : Color.red);
            }
            setText(text);
        } else {
            super.setValue(value);
        }

    }
}
