/*
 * Cell renderer that colours every run of digits in a cell's text blue and keeps those digit
 * strings so callers can fetch them by position through getNumber.
 */
package ui.views.timing.exceptions;

import com.jidesoft.swing.StyleRange;

import java.awt.Color;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JTable;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.views.tree.LinkCellRenderer;

class NumberHighlightLabel
    extends LinkCellRenderer
{
    /**
     * Refilled on each render, so it holds only the numbers of the last cell drawn.
     */
    private ArrayList numberMatches = new ArrayList();
    final ExceptionPanel panel;

    public NumberHighlightLabel(final ExceptionPanel panel,
                                final AbstractSelectableTablePanel table)
    {
        super(table);
        this.panel = panel;
    }

    @Override
    protected void customizeStyledLabel(javax.swing.JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        super.customizeStyledLabel(table, value, isSelected, hasFocus, row, column);

        // Collect the numbers in the value and style each of them
        numberMatches.clear();

        String strValue = value.toString();
        String regex = "\\d+";  // 1 or more digits
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(strValue);

        // For example, "3 of 12" gives matches "3" and "12", styled at offset 0 with length 1 and
        // at offset 5 with length 2.
        while (matcher.find())
        {
            String match = matcher.group();
            numberMatches.add(match);
            StyleRange styleRange = new StyleRange(matcher.start(), match.length(), 0, Color.blue, 8);
            addStyleRange(styleRange);
        }
        setText(strValue);
    }

    // Returns the number at the given zero-based position, or null if there is none
    public String getNumber(int num)
    {
        // Positions past the last match return null; for "3 of 12", getNumber(1) is "12" and
        // getNumber(2) is null.
        if (num < numberMatches.size())
        {
            return (String) numberMatches.get(num);
        }
        else
        {
            return null;
        }
    }
}
