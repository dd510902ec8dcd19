package ui.dlg.constraints;

import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Count cell of the clock domain crossings table. It shows one count of a crossing; the table
 * disables it when the count is "0".
 */
class CrossingValueField extends JTextField
{
    CrossingValueField()
    {
        setEditable(false);
        setBorder(null);
        setHorizontalAlignment(SwingConstants.CENTER);
    }
}
