/*
 * Keeps the window layouts of one kind: predefined entries built from subclass-supplied name and
 * resource pairs come first, then user layouts scanned from .layout files or added later.
 * baseCount marks the boundary; the methods that change, list or delete layouts start at that
 * index, so predefined entries are left alone, while name lookups scan the whole list. The
 * constructor leaves the list empty until reload runs.
 */
package ui.views;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.utils.collection.couples.Pair;
import ui.utils.file.HFileUtils;
import ui.utils.jide.JideHelper;

public abstract class WindowLayoutsManager
{
    /**
     * Count of predefined entries at the front of entries; indices from here on are user layouts.
     */
    private int baseCount;
    protected ArrayList entries = new ArrayList();

    protected WindowLayoutsManager()
    {

    }

    protected void reload()
    {
        // Order matters: pairs load first and baseCount is taken before scanning, so it counts
        // only predefined entries; for example, 3 pairs and 2 files give baseCount 3 and 5
        // entries.
        entries = new ArrayList();
        loadPairs();
        baseCount = entries.size();
        scanLayoutFiles();
    }

    protected void loadPairs()
    {
        Collection layouts = getPairs();
        for (Object item : layouts)
        {
            Pair pair = (Pair)item;
            // The pair's second element is resolved to a path through JideHelper.findLayout; with
            // no workspace path passed, LayoutEntry derives one if that file exists.
            entries.add(new LayoutEntry((String)pair.getObj1(), JideHelper.findLayout((String)pair.getObj2()), null));
        }
    }

    protected abstract Collection getPairs();

    public abstract short getKind();

    public boolean isWorkspaceEnabled()
    {
        return true;
    }

    protected void scanLayoutFiles()
    {
        File layoutDirectory = JideHelper.getLayoutDirectory();
        if (layoutDirectory != null)
        {
            File[] children = layoutDirectory.listFiles();
            if (children != null && children.length > 0)
            {
                for (int i = 0; i < children.length; i++)
                {
                    File child = children[i];
                    if (!child.isDirectory())
                    {
                        String fileName = child.getName();
                        if (fileName.endsWith("layout"))
                        {
                            String workspaceFile = child.getParentFile().getAbsolutePath() + HFileUtils.LINUX_FILE_SEPARATOR_STR + "workspace" + HFileUtils.LINUX_FILE_SEPARATOR_STR + child.getName();
                            // Strip the ".layout" suffix
                            String name = fileName.substring(0, fileName.length() - 7);
                            // For example, /x/default.layout becomes the entry "default" with
                            // workspace path /x/workspace/default.layout, which is passed whether
                            // or not that file exists.
                            entries.add(new LayoutEntry(name, child.getAbsolutePath(), workspaceFile));
                        }
                    }
                }
            }
        }
    }

    public void setLayout(String name, String file, String workspaceFile)
    {
        // Only user entries are searched, so a predefined name gets a new user entry instead of
        // being overwritten; on a match both paths are replaced, even with null.
        for (int i = baseCount; i < entries.size(); i++)
        {
            LayoutEntry layout = (LayoutEntry) entries.get(i);
            if (name.equals(layout.getName()))
            {
                layout.setFileName(file);
                layout.setWorkspaceFile(workspaceFile);
                return;
            }
        }

        entries.add(new LayoutEntry(name, file, workspaceFile));
    }

    public String getLayoutFile(String name)
    {
        // Scans from index 0, so a predefined entry wins over a user entry of the same name;
        // returns null when no entry matches.
        for (Iterator iterator = entries.iterator(); iterator.hasNext();)
        {
            LayoutEntry layout = (LayoutEntry) iterator.next();
            if (name.equals(layout.getName()))
            {
                return layout.getFileName();
            }
        }

        return null;
    }

    public String getWorkspaceFile(String name)
    {
        if (!isWorkspaceEnabled())
            return null;
        
        // Uses the same first-match order as getLayoutFile.
        for (Iterator iterator = entries.iterator(); iterator.hasNext();)
        {
            LayoutEntry layout = (LayoutEntry) iterator.next();
            if (name.equals(layout.getName()))
            {
                return layout.getWorkspaceFile();
            }
        }

        return null;
    }

    public void removeLayout(String name)
    {
        for (int i = baseCount; i < entries.size(); i++)
        {
            LayoutEntry layout = (LayoutEntry) entries.get(i);
            if (name.equals(layout.getName()))
            {
                // Deletes the layout and workspace files from disk before dropping the entry; only
                // the first user entry with that name is removed.
                File f = new File(layout.getFileName());
                if (f.exists())
                    f.delete();
                File workspaceFile = new File(layout.getWorkspaceFile());
                if (workspaceFile.exists())
                    workspaceFile.delete();
                entries.remove(layout);
                return;
            }
        }
    }

    public boolean hasLayout(String name)
    {
        for (int i = baseCount; i < entries.size(); i++)
        {
            LayoutEntry layout = (LayoutEntry) entries.get(i);
            if (name.equals(layout.getName()))
            {
                return true;
            }
        }

        return false;
    }

    public void clearLayouts()
    {
        // Deletes the files of every user entry, then reload rebuilds the list from the pairs and
        // whatever files remain in the layout directory.
        for (int i = baseCount; i < entries.size(); i++)
        {
            File f = new File(((LayoutEntry)entries.get(i)).getFileName());
            if (f.exists())
                f.delete();
            File workspaceFile = new File(((LayoutEntry)entries.get(i)).getWorkspaceFile());
            if (workspaceFile.exists())
                workspaceFile.delete();
        }
        reload();
    }

    /**
     * Returns only user layout names in list order, with scanned files first and then those added
     * by setLayout.
     */
    public ArrayList getLayoutNames()
    {
        ArrayList layoutNames = new ArrayList();
        for (int i = baseCount; i < entries.size(); i++)
        {
            LayoutEntry layout = (LayoutEntry) entries.get(i);
            layoutNames.add(layout.getName());
        }
        return layoutNames;
    }

    public boolean isPredefined(String name)
    {
        for (int i = 0; i < baseCount; i++)
        {
            LayoutEntry layout = (LayoutEntry) entries.get(i);
            if (name.equals(layout.getName()))
            {
                return true;
            }
        }

        return false;
    }
}
