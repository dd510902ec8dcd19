/*
 * Turns diagnostics that a language server pushes into parse events on the project's data model,
 * and ignores the other client callbacks. publishDiagnostics resolves the document URI to a
 * canonical file path and looks up the parse listeners for that path. It then wraps one ADD marker
 * per diagnostic between fireParseInit and fireParseCleanup. Subclasses inherit this diagnostics
 * path and may override the remaining callbacks.
 */
package ui.data.lsp;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.eclipse.lsp4j.Diagnostic;
import org.eclipse.lsp4j.DiagnosticSeverity;
import org.eclipse.lsp4j.MessageParams;
import org.eclipse.lsp4j.PublishDiagnosticsParams;
import org.eclipse.lsp4j.ShowMessageRequestParams;
import org.eclipse.lsp4j.services.LanguageClient;

import ui.data.parse.DataModel;
import ui.data.parse.DiagnosticAction;
import ui.data.parse.DiagnosticMarker;
import ui.project.Project;
import ui.utils.file.HFileUtils;

/**
 * Abstract only by its declaration: it supplies the diagnostics handling and no-op message
 * callbacks, so a subclass needs nothing beyond passing the project up.
 */
public abstract class BaseLanguageClient implements LanguageClient {
    // region private
    private Project project;
    // endregion

    public BaseLanguageClient(Project project) {
        this.project = project;
    }

    @Override
    public void telemetryEvent(Object o) {
        // Ignored
    }

    @Override
    public void publishDiagnostics(PublishDiagnosticsParams diagnostics) {
        // The model is fetched on each call, so diagnostics that arrive while the project has none
        // are dropped.
        DataModel model = project.getLogicalNetlistMgr();
        if (model == null) {
            return;
        }

        String filePath = null;

        try {
            // The server names the file by URI; turning it into a canonical filesystem path gives
            // the key that getParseListeners and the fire methods are called with.
            filePath = HFileUtils.getCanonicalPath((Paths.get(new URI(diagnostics.getUri())).toString()));
        } catch (URISyntaxException exception) {
            // On a malformed URI, filePath stays null and processing goes on with it.
            exception.printStackTrace();
        }

        List meta = model.getParseListeners(filePath);
        // Without listeners for this path the whole batch is skipped before fireParseInit, so no
        // init is left without its cleanup.
        if (meta == null) {
            return;
        }

        // Init and cleanup wrap the markers of this one publish, and every event in between goes
        // to the same listener list.
        model.fireParseInit(filePath);

        for (Diagnostic diagnostic : diagnostics.getDiagnostics()) {
            // LSP positions are zero-based lines and character offsets; they reach the marker
            // unchanged.
            int startLine = diagnostic.getRange().getStart().getLine();
            int startColumn = diagnostic.getRange().getStart().getCharacter();
            int endLine = diagnostic.getRange().getEnd().getLine();
            int endColumn = diagnostic.getRange().getEnd().getCharacter();
            // -1 stays when the diagnostic has no severity or one not matched below.
            int type = -1;
            DiagnosticSeverity severity = diagnostic.getSeverity();

            if (DiagnosticSeverity.Error.equals(severity)) {
                type = model.getErrorType();
            } else if (DiagnosticSeverity.Warning.equals(severity)) {
                type = model.getWarningType();
            } else if (DiagnosticSeverity.Information.equals(severity)) {
                type = model.getInfoType();
            } else if (DiagnosticSeverity.Hint.equals(severity)) {
                // Hints have no type of their own and use the info type.
                type = model.getInfoType();
            }

            String message = diagnostic.getMessage();
            diagnostic.getCode();
            // Every diagnostic becomes an ADD marker; this method never emits a removal.
            DiagnosticMarker m = new DiagnosticMarker(DiagnosticAction.ADD, startLine, startColumn, endLine, endColumn, type, message);

            model.fireParseEvent(meta, m);
        }

        model.fireParseCleanup(filePath);
    }

    @Override
    public void showMessage(MessageParams messageParams) {
        // Ignored
    }

    @Override
    public CompletableFuture showMessageRequest(ShowMessageRequestParams requestParams) {
        return null;
    }

    @Override
    public void logMessage(MessageParams message) {
        // Ignored
    }
}
