/*
 * Builds a chooser with no owner, gives it a Tcl list made by DashboardGadgets.toTclList, then
 * reads back the displayed text and the text field's tooltip.
 */
package ui.dlg.gadget;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import ui.views.dashboard.DashboardGadgets;

/** A gadget's report chooser: the checked reports show as a Tcl list, the tooltip one report a line. */
class ReportsChooserTest {

    @Test
    void checkedReportsShowAsTclListWithOneReportALineInTheTooltip() {
        ReportsChooser chooser = new ReportsChooser(null, null);
        chooser.setReportText(DashboardGadgets.toTclList(Arrays.asList("impl_1#timing", "impl_2#util")));
        assertEquals("{impl_1#timing impl_2#util}", chooser.getText());
        // The tooltip joins the reports with newlines and puts a period after the last one.
        assertEquals("impl_1#timing\nimpl_2#util.", chooser.m_textField.getToolTipText());
    }
}
