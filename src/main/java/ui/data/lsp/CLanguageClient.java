/*
 * Language client for C and C++ servers that keeps the base diagnostics handling but echoes each
 * other server callback through HSystem.axcellOut: first a tag naming the callback, then the raw
 * parameter object.
 */
package ui.data.lsp;

import java.util.concurrent.CompletableFuture;

import org.eclipse.lsp4j.MessageParams;
import org.eclipse.lsp4j.ShowMessageRequestParams;

import ui.project.Project;
import ui.utils.HSystem;

public class CLanguageClient extends BaseLanguageClient {
    public CLanguageClient(Project project) {
        super(project);
    }

    @Override
    public void telemetryEvent(Object o) {
        HSystem.axcellOut("CLanguageClient.telemetryEvent");
        HSystem.axcellOut(o);
    }

    @Override
    public void showMessage(MessageParams messageParams) {
        HSystem.axcellOut("CLanguageClient.showMessage");
        HSystem.axcellOut(messageParams);
    }

    @Override
    public CompletableFuture showMessageRequest(ShowMessageRequestParams requestParams) {
        HSystem.axcellOut("CLanguageClient.showMessageRequest");
        HSystem.axcellOut(requestParams);
        // As in the base class, no future is returned for the request, only the log lines.
        return null;
    }

    @Override
    public void logMessage(MessageParams message) {
        HSystem.axcellOut("CLanguageClient.logMessage");
        HSystem.axcellOut(message);
    }
}
