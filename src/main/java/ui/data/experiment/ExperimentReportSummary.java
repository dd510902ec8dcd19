package ui.data.experiment;

/**
 * Summary node of a run's reports in the report trees. Its label (toString) may end in a
 * parenthesised part such as "(3 errors)", which ReportTreeCellRenderer shows in gray.
 */
public class ExperimentReportSummary
{
}
