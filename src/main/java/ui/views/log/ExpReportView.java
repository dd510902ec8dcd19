/*
 * Opens a run report as an EXP_REPORT SourceFile, either from a selectable report item, whose file
 * path comes from ExperimentUtils2, or directly from a path. Only a view made from an item knows
 * its run and selectable name; a view made from a path uses the file name as its title.
 */
package ui.views.log;

import ui.data.Selectable;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentUtils2;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.codeview.SourceFile;

/**
 * Read-only text view of a run report, opened for a report item of a run or for a report file.
 */
public class ExpReportView extends SourceFile {

    private final Selectable item;

    public ExpReportView(ViewContext2 context, Selectable item) {
        // Precondition: the item must resolve to a file, because its path is read inside the super
        // call, before the item is stored.
        super(ViewType.EXP_REPORT, context, ExperimentUtils2.getSelectableFile(item).getPath(), false, true);
        this.item = item;
    }

    public ExpReportView(ViewContext2 context, String filePath) {
        super(ViewType.EXP_REPORT, context, filePath, false, true);
        this.item = null;
    }

    /** The report item shown, or null for a view opened on a file path. */
    public Selectable getSelectable() {
        return item;
    }

    /** The run the report belongs to, or null for a view opened on a file path. */
    public ExperimentRun getExperimentRun() {
        return item != null ? ExperimentUtils2.getRun(item) : null;
    }

    public String getReportTitle() {
        return item != null ? ExperimentUtils2.getSelectableName(item) : getFile().getName();
    }

    public String getReportKindName() {
        return ViewType.EXP_REPORT.getName();
    }
}
