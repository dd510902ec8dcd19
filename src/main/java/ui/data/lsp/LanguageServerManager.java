/*
 * Keeps at most one LanguageServerSession per LanguageType for a project, creating each one on
 * first request, and works out a file's language from its extension. terminateAll stops every
 * session and forgets them, so the next getSession builds fresh, unstarted ones.
 */
package ui.data.lsp;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import ui.project.Project;
import ui.utils.file.HFileUtils;

public class LanguageServerManager {
    private Map sessions = new HashMap();
    private Project project;

    public LanguageServerManager(Project project) {
        this.project = project;
    }

    public LanguageServerSession getSession(LanguageType type) {
        // UNKNOWN never gets a session; the caller gets null instead.
        if (type == LanguageType.UNKNOWN) {
            return null;
        }

        if (!sessions.containsKey(type)) {
            // The session is only constructed here; start must still be called on it before it
            // talks to a server.
            sessions.put(type, new LanguageServerSession(project, type));
        }

        return (LanguageServerSession) sessions.get(type);
    }

    public static LanguageType detectLanguageFromPath(String path) {
        return detectLanguage(new File(path));
    }

    public static LanguageType detectLanguage(File file) {
        String extension = HFileUtils.getExtension(file);

        if (HFileUtils.isCFile(extension) || HFileUtils.isCppFile(extension)) {
            return LanguageType.C;
        } else if (HFileUtils.isVhdlFile(extension) || HFileUtils.isSystemVerilogFile(extension)){
            // VHDL and SystemVerilog share one HDL server type.
            return LanguageType.HDL;
        }

        return LanguageType.UNKNOWN;
    }

    public void terminateAll() {
        sessions.entrySet().stream().forEach(entry -> ((LanguageServerSession) ((Map.Entry) entry).getValue()).terminate());
        // Swapping in a new map lets later getSession calls create new sessions instead of handing
        // back terminated ones.
        sessions = new HashMap();
    }
}
