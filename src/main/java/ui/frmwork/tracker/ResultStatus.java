/*
 * Fixed set of test outcomes. Each carries a display label, a sort rank, Apache POI colour indices
 * for spreadsheets and matching Swing colours for table cells. fromString turns a cell's text,
 * which may be wrapped in HTML, back into a status.
 */
package ui.frmwork.tracker;

import java.awt.Color;

import org.apache.poi.hssf.util.HSSFColor;

import ui.utils.Strings;
import ui.utils.html.HTMLUtils;

enum ResultStatus
{
    /**
     * Sort ranks run from 2 to 10 with no repeats: SDX 2, UNKNOWN 3, PASS 4, ROBOT 5, TIMEOUT 6,
     * RDI 7, TCL 8, IE 9, CRASH 10.
     */
    PASS("Pass",        4, HSSFColor.LIGHT_GREEN.index, HSSFColor.BLACK.index,
                new Color(102,255,102), Color.BLACK),
    CRASH("Crash",     10, HSSFColor.RED.index,         HSSFColor.WHITE.index,
                Color.RED,              Color.WHITE),
    IE("IE",            9, HSSFColor.LIGHT_ORANGE.index,HSSFColor.WHITE.index,
                new Color(255,162,0),   Color.WHITE),
    TCL("Tcl",          8, HSSFColor.PINK.index,        HSSFColor.WHITE.index,
                Color.MAGENTA.darker(), Color.WHITE),
    SDX("SDx",          2, HSSFColor.DARK_BLUE.index,   HSSFColor.WHITE.index,
                Color.BLUE,             Color.WHITE),
    ROBOT("Robot",      5, HSSFColor.SKY_BLUE.index,    HSSFColor.BLACK.index,
                Color.CYAN,             Color.BLACK),
    RDI("RDI",          7, HSSFColor.ROSE.index,        HSSFColor.BLACK.index,
                Color.PINK,             Color.BLACK),
    TIMEOUT("Timeout",  6, HSSFColor.YELLOW.index,      HSSFColor.BLACK.index,
                Color.YELLOW,           Color.BLACK),
    UNKNOWN("Unknown",  3, HSSFColor.BLACK.index,       HSSFColor.WHITE.index,
                Color.BLACK,            Color.WHITE);

    public Integer m_sortOrder;
    public Color m_bgColor, m_fgColor;
    public Short m_hssfBgIndex, m_hssfFgIndex;
    /**
     * m_str is the label used by both toString and fromString, so a status converted to text maps
     * back to the same status.
     */
    private String m_str;

    ResultStatus(String a_str, int a_sortOrder, short a_bgColor, short a_fgColor, Color a_bgColor2, Color a_fgColor2)
    {
        m_str = a_str;
        m_sortOrder = a_sortOrder;
        m_hssfBgIndex = a_bgColor;
        m_hssfFgIndex = a_fgColor;
        m_bgColor = a_bgColor2;
        m_fgColor = a_fgColor2;
    }

    public static ResultStatus fromString(String s)
    {
        // Only text containing <html> goes through stripHTML, stripTrailingParens and trim before
        // matching; plain text is compared exactly as given.
        if (s.contains("<html>"))
        {
            s = Strings.stripTrailingParens(HTMLUtils.stripHTML(s)).trim();
        }

        // Matching is exact and case-sensitive: "IE" gives IE, but "ie" or " IE" gives UNKNOWN; a
        // null argument throws at the contains call above.
        for (ResultStatus value : values())
        {
            if (value.m_str.equals(s))
            {
                return value;
            }
        }
        // Text that matches no label maps to UNKNOWN rather than failing.
        return UNKNOWN;
    }

    @Override
    public String toString()
    {
        return m_str;
    }
}
