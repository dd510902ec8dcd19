/*
 * Renders numeric summary cells. Double and Float values appear as right-aligned links showing
 * numbers rounded to a fixed number of decimals. Any other value appears as a plain right-aligned
 * label with a 5-pixel right inset. Configure also looks up the row's timing path in panel.model.
 * A click then replaces the project selection with that path. The formatter must be given its
 * digit count through setNumOfSignificantDigits before values are formatted.
 */
package ui.views.constraints;

import com.jidesoft.grid.HyperlinkTableCellEditorRenderer;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

import ui.data.Selectable;
import ui.dlg.common.GridPanel;
import ui.utils.Strings;
import ui.utils.jide.NumberFormatter;
import ui.utils.swing.SwingUtils;

public class NumericCellRenderer
        extends HyperlinkTableCellEditorRenderer
        implements ActionListener {
    private ConstraintLink    		 link;
    private String                   value;
    private Selectable               selectable;
    private NumberFormat             formatter;
    final ConstraintPanel panel;




    public NumericCellRenderer(ConstraintPanel panel) {
        super();
        this.formatter = new NumberFormatter();
        this.panel = panel;
        // HALF_UP rounds ties away from zero: with 3 digits, a Float 0.1235 is shown as 0.124.
        this.formatter.setRoundingMode (RoundingMode.HALF_UP);
    }

    /**
     * The count sets both the minimum and maximum fraction digits, so the decimals are fixed: with
     * 3, 2.5 becomes "2.500". Turning off grouping gives "1234.500" rather than "1,234.500".
     */
    public void setNumOfSignificantDigits(int nbDecimalDigits) {
        if (this.formatter != null) {
            this.formatter.setGroupingUsed(false);
            this.formatter.setMinimumFractionDigits(nbDecimalDigits);
            this.formatter.setMaximumFractionDigits(nbDecimalDigits);
        }
    }

    public void actionPerformed(ActionEvent event) {
        // Clearing before selecting makes the clicked path the only selected object; both calls
        // name this renderer as their source. Nothing happens until configure has found a path.
        SwingUtilities.invokeLater(() -> {
            if (selectable != null) {
                panel.view.getProject().getSelection().clear(this);
                panel.view.getProject().getSelection().select(selectable, this);
            }
        });
    }

    public Component createTableCellEditorRendererComponent(JTable table,
                        int column, int row) {

        Object valueObject;


        valueObject = table.getValueAt(column, row);

        // Only Double and Float values become clickable; integers and text are shown through the
        // label branch below.
        if (valueObject instanceof Double || valueObject instanceof Float) {
            link = new ConstraintLink (panel, valueObject.toString(), null);
            link.setHorizontalAlignment(ConstraintLink.RIGHT);
            ToolTipManager.sharedInstance().registerComponent (link);
            link.addActionListener(this);
            return link;
        }

        JLabel label = new JLabel (valueObject.toString());
        label.setHorizontalAlignment(ConstraintLink.RIGHT);
        // The Insets(0, 0, 0, 5) keep right-aligned text 5 pixels from the cell edge.
        GridPanel p = new GridPanel
                (SwingUtils.createEmptyBorder(),
                        new Insets(0, 0, 0, 5));

        p.addComponent(0, 0, label, true);
        p.setOpaque(true);

        return p;
    }


    public void configureTableCellEditorRendererComponent(JTable table, Component component, boolean hasFocus,
                                                          Object value, boolean isSelected, boolean isEditable,
                                                          int column, int row) {
        super.configureTableCellEditorRendererComponent(
                table, component, hasFocus, value, isSelected, isEditable, column, row);

        this.value = value.toString();
        // The column argument carries the view row, which is mapped to the model row before the
        // path is looked up, so the link selects its own row's path.
        this.selectable = panel.model.getTimingPath(
                TableModelWrapperUtils.getActualRowAt(table.getModel(), column));

        // For values that are not numbers, the text stays as toString and no link is updated.
        if (value instanceof Double || value instanceof Float) {
            Number d = (Number)value;
            Object temp = value;

            if (formatter != null) {
                // tiny negative values are shown as zero
                if (d.doubleValue() <= 0 && d.doubleValue() > -0.0005)
                    temp = 0d;


                // Tracing -0.0003 with 3 digits: it lies in (-0.0005, 0], so temp becomes the
                // Double 0.0 and prints "0.000" rather than "-0.000". Because temp is now a
                // Double, a Float input that was zeroed skips this branch.
                if (temp instanceof Float && !Float.isInfinite((float) temp)
                        && !Float.isNaN((float) temp)) {
                    Float f = (Float) temp;
                    // BigDecimal built from Float.toString rounds the float's shortest decimal
                    // text instead of its widened double value. Infinite and NaN floats are kept
                    // out because that constructor throws NumberFormatException on them.
                    BigDecimal bd = new BigDecimal(Float.toString(f));

                    this.value = formatter.format(bd);
                    }
                else {
                    this.value = formatter.format(temp);
                }
            }
            else
                this.value = temp.toString();


            // The link text, action command and tooltip all receive the formatted string.
            if (link != null) {
                link.setText(this.value);
                link.setActionCommand(this.value);
                link.setRolloverEnabled(Strings.isValid(this.value));
            }
        }


        component.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        component.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
    }

    /**
     * Each call builds a new component, so a Double cell and a text cell never share one.
     */
    public Component getTableCellRendererComponent(final JTable table, final Object value,
                                                   final boolean isSelected, final boolean hasFocus,
                                                   final int column, final int row) {
        Component link;
        link = createTableCellEditorRendererComponent (table, column, row);

        configureTableCellEditorRendererComponent (
                table, link, true, value, isSelected, hasFocus, column, row);

        return link;
    }
}
