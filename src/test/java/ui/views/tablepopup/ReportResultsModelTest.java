/*
 * Builds an RcuReport from three sections, one with a null parent, one with a parent and one with
 * an empty parent. It then checks the model's entry names, the units looked up by name, the table
 * object returned for a name, and the units returned for a name no section has.
 */
package ui.views.tablepopup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import org.junit.jupiter.api.Test;

import ui.data.reports.rda.ColumnTable;
import ui.data.reports.rda.RcuReport;
import ui.data.reports.rda.ReportInfo;
import ui.data.reports.rda.SectionInfo;

/** Clock utilization report: its sections are listed by name, a child as "parent -> child", each with its table. */
class ReportResultsModelTest {

    /**
     * Builds one section that always has a name, has a parent only when parent isn't null, and has
     * a table whose text is the units string that getEntryUnits later returns.
     */
    private static ReportInfo section(String parent, String name, String units) {
        SectionInfo.Builder id = SectionInfo.newBuilder().setSectionName(name);
        if (parent != null)
            id.setParentSection(parent);
        return ReportInfo.newBuilder().setSectionInfo(id).setTableInfo(ColumnTable.newBuilder().setText(units)).build();
    }

    @Test
    void sectionsAreNamedUnderTheirParentAndKeepTheirTables() {
        RcuReport report = RcuReport.newBuilder()
            .addReportsInfo(section(null, "Clock Primitive Utilization", "a"))
            .addReportsInfo(section("Clock Region", "Global Clock Resources", "b"))
            .addReportsInfo(section("", "Summary", "c")).build();
        // The model gets null as its first argument, so these checks depend only on the report.
        ReportResultsModel model = new ReportResultsModel(null, report);
        // "Summary" has an empty parent and still shows as its plain name, just as the null parent
        // does, so only a non-empty parent adds the "parent -> " prefix.
        assertEquals(List.of("Clock Primitive Utilization", "Clock Region -> Global Clock Resources", "Summary"), model.buildEntryNames());
        assertEquals("b", model.getEntryUnits("Clock Region -> Global Clock Resources"));
        // assertSame requires the entry to be the report's own table object, not an equal one.
        assertSame(report.getReportsInfo(0).getTableInfo(), model.getEntry("Clock Primitive Utilization"));
        // A name no section has gives the empty string, not null or an exception.
        assertEquals("", model.getEntryUnits("none"));
    }
}
