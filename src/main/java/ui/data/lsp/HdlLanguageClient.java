/*
 * Language client for HDL servers that relies wholly on the base class; debugPrint writes to
 * stdout for one fixed login name only.
 */
package ui.data.lsp;

import ui.project.Project;

public class HdlLanguageClient extends BaseLanguageClient {
    public HdlLanguageClient(Project project) {
        super(project);
    }

    public static void debugPrint(Object object) {
        if (System.getProperty("user.name").equals("devuser")) {
            System.out.println(object);
        }
    }
}
