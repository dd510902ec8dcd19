/*
 * Holds a named window layout together with its layout file path and an optional workspace file
 * path.
 */
package ui.views;

import java.io.File;

import ui.utils.file.HFileUtils;

class LayoutEntry
{
    private String m_name;
    private String workspaceFile;
    private String fileName;

    public LayoutEntry(String name, String fileName, String workspaceFile)
    {
        m_name = name;
        this.fileName = fileName;
        // With no workspace path given, a file of the same name in a workspace folder beside the
        // layout file is used, but only if it exists; for example /a/b.layout maps to
        // /a/workspace/b.layout.
        if (workspaceFile == null)
        {
            if (fileName != null)
            {
                File file = new File(fileName);
                String ws = file.getParentFile().getAbsolutePath() + HFileUtils.LINUX_FILE_SEPARATOR_STR + "workspace" + HFileUtils.LINUX_FILE_SEPARATOR_STR + file.getName();
                File wsFile = new File(ws);
                if (wsFile.exists())
                {
                    workspaceFile = ws;
                }
            }
        }
        // Stays null when no path was given and the derived file does not exist.
        this.workspaceFile = workspaceFile;
    }

    public String getName()
    {
        return m_name;
    }

    public void setFileName(String file)
    {
        fileName = file;
    }

    public String getFileName()
    {
        return fileName;
    }

    public void setWorkspaceFile(String workspaceFile)
    {
        this.workspaceFile = workspaceFile;
    }

    public String getWorkspaceFile()
    {
        return workspaceFile;
    }
}
