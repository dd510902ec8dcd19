package ui.views.pathreport;

/**
 * Cell for URL
 */
@SuppressWarnings("serial")
class UrlCell extends LabelText {

    private ReportTableModel model;

    private int row;

    private int column;

    /**
     *
     * @param text
     * (required) text of URL
     * @param model
     * (required)
     * @param row
     * @param column
     */
    public UrlCell(String text, ReportTableModel model, int row, int column) {
        super(text);
        this.model = model;
        this.row = row;
        this.column = column;
    }

    public String getUrl() {
        // Null model yields null, so the cell behaves as having no link.
        return (model != null) ? model.getLinkUrl(row, column) : null;
    }

}
