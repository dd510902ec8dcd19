/*
 * Loads the report file of a selectable into a non-editable JEditorPane, as a page from the file's
 * URL, with the FileStatusView message panel above it. When the status message is hidden, the page
 * is read from disk again.
 */
package ui.views.log;

import java.awt.BorderLayout;
import java.io.File;
import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.text.Document;

import ui.data.Selectable;
import ui.data.experiment.ExperimentUtils2;
import ui.views.FileStatusView;
import ui.views.ViewContext2;
import ui.views.ViewType;

/**
 * View of an HTML run report, shown read-only under the file status banner.
 */
public class AbstractReportDialog extends FileStatusView {

    private final Selectable item;
    private final File reportFile;
    private final JEditorPane pane = new JEditorPane();

    public AbstractReportDialog(ViewContext2 context, Selectable item) {
        super(ViewType.HTML_REPORT, context, true);
        this.item = item;
        this.reportFile = ExperimentUtils2.getSelectableFile(item);
        pane.setEditable(false);
        setLayout(new BorderLayout());
        add(getMessagePanel(), BorderLayout.NORTH);
        add(new JScrollPane(pane), BorderLayout.CENTER);
        load();
    }

    private void load() {
        try {
            // A read failure puts the path and the exception message into the pane as text instead
            // of throwing.
            pane.setPage(reportFile.toURI().toURL());
        } catch (IOException e) {
            pane.setText("Unable to read '" + reportFile.getPath() + "': " + e.getMessage());
        }
    }

    public Selectable getSelectable() {
        return item;
    }

    public String getReportTitle() {
        return ExperimentUtils2.getSelectableName(item);
    }

    public String getReportKindName() {
        return ViewType.HTML_REPORT.getName();
    }

    @Override
    protected File getFile() {
        return reportFile;
    }

    @Override
    protected void onMessageHidden() {
        // JEditorPane keeps the page URL in this document property and does not reload a URL it
        // already shows; clearing the property makes setPage read the file again.
        pane.getDocument().putProperty(Document.StreamDescriptionProperty, null);
        load();
    }
}
