/*
 * Maps a LanguageType to its client: C gets the logging CLanguageClient and HDL the plain
 * HdlLanguageClient.
 */
package ui.data.lsp;

import org.eclipse.lsp4j.services.LanguageClient;

import ui.project.Project;

public class LanguageClientFactory {
    public static LanguageClient create(Project project, LanguageType type) {
        LanguageClient client = null;

        switch (type) {
            case C:
                client = new CLanguageClient(project);
                break;
            case HDL:
                client = new HdlLanguageClient(project);
                break;
            default:
                // UNKNOWN ends up here, so callers must filter it out first.
                throw new IllegalStateException("unsupported language server type");
        }

        return client;
    }
}
