/*
 * Represents a run step and its report configurations as tree rows: the public constructors make a
 * node whose children are one leaf per report entry, and the private constructor makes such a leaf
 * holding its entry. Leaves supply their icon, column values and label from the report; a run-step
 * node has no report, so it returns null or empty values or defers to the base class.
 */
package ui.dlg.incremental;

import java.io.File;
import java.util.Date;

import ui.data.experiment.ExperimentItem2;
import ui.data.experiment.ExperimentReportEntry;
import ui.data.experiment.ExperimentReportList;
import ui.data.experiment.ExperimentRunStep;
import ui.icon.HIcon;
import ui.utils.Strings;

public class ReportTreeNode extends ReportTreeRow {

    /**
     * Set only in leaves made by the private constructor; null in run-step nodes.
     */
    private ExperimentReportEntry report;

    public ReportTreeNode(String key, ExperimentRunStep experiment,
                             ReportTreeModel settings) {
        super(key, experiment, settings, true);

        // As in the other public constructor, a run step with no report list gets a node without children.
        ExperimentReportList reports = experiment.createReportConfigIter();
        if( reports == null ) {
            return;
        }
        while( reports.hasNext() )
        {
            ExperimentReportEntry report = reports.nextReportConfig();
            ReportTreeRow node = new ReportTreeNode( report, settings );
            addChild(node);
        }
    }

    public ReportTreeNode(ExperimentRunStep experiment, ReportTreeModel settings) {
        super(experiment, settings, true);
        // Unlike the keyed constructor, this one also records the step in run.
        this.run = experiment;
        ExperimentReportList reports = experiment.createReportConfigIter();
        if( reports == null ) {
            return;
        }

        while( reports.hasNext() )
        {
            ExperimentReportEntry report = reports.nextReportConfig();
            ReportTreeRow node = new ReportTreeNode( report, settings );
            addChild(node);
        }

    }

    private ReportTreeNode( ExperimentReportEntry report, ReportTreeModel settings )
    {
        // Leaves carry no experiment item; the cast selects the superclass constructor that takes
        // an ExperimentItem2.
        super( ( ExperimentItem2 ) null, settings);
        this.report = report;
    }

    @Override
    public boolean hasReport() {
        return report != null;
    }

    @Override
    public File getReportFile() {
        // Run-step nodes have no report, so they return null here.
        if( hasReport() && (report != null) ) {
            return report.getFile();
        }

        return null;
    }

    @Override
    public HIcon getIcon()
    {
        if (report != null) {
            // The checks run in order, so a report that is both generated and stale shows the
            // generated icon; REPORT_OBJECT covers a report in none of the three states.
            if( report.isStateGenerated() ) {
                return HIcon.REPORT_GENERATED;
            }
            else if( report.isStale() ) {
                return HIcon.REPORT_STALE;
            }
            else if( report.isStateFailed() ) {
                return HIcon.REPORT_FAILED;
            }

            return HIcon.REPORT_OBJECT;
        }

        return null;
    }

    @Override
    public Object getRowValueAt(int col) {
        // Columns below TREE_COLUMN_NAMES.length are tree columns: 0 returns the row itself, 1 the
        // spec name and 2 the status, with empty strings for a run-step node.
        if ( col < ReportTreeModel.TREE_COLUMN_NAMES.length )
        {
            switch ( col )
            {
                case 0:
                    return this;
                case 1:
                    if (report!=null) {
                        return report.getSpecName();
                    } else {
                        return "";
                    }
                case 2:
                    if (report!=null) {
                        return report.getStatus();
                    } else {
                        return "";
                    }
            }
        }
        else
        {
            File file = getReportFile();
            // Later columns are file columns numbered from 1: with N tree column names, column N
            // maps to case 1 (modification date) and column N+1 to case 2 (size).
            switch ( col-ReportTreeModel.TREE_COLUMN_NAMES.length+1 )
            {
                case 1:
                    if (file==null) {
                        // Typed nulls leave the date and size cells empty when there is no report
                        // file.
                        return (Date)null;
                    } else {
                        return new Date( file.lastModified() );
                    }
                case 2:
                    if (file==null) {
                        return (Long)null;
                    } else {
                        return Long.valueOf( (int) file.length() );
                    }
            }

        }

        // Reached for any column not matched above, for example a tree column past 2.
        return null;
    }

    @Override
    public String toString() {
        if( report != null) {
            String displayName = report.getDisplayName();
            // A display name that Strings.isValid rejects falls back to the report's default
            // display name.
            if( Strings.isValid( displayName ) ) {
                return displayName;
            }
            else {
                return(report.getDefaultDisplayName());
            }
        }

        return super.toString();
    }
}
