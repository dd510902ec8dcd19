/*
 * Keeps two lists of repository paths. One is the default list, saved in user preferences under
 * DEFAULT_IP_REPOS as space-separated URLs. The other is a project's configured list, read from
 * its IPRepositoryConfiguration. Reads decode and filter the saved string, writes encode and store
 * it, and adding reads, appends and writes back. For projects, a new path is applied by passing
 * the whole updated list to DesignCommands.setIPRepoPaths.
 */
package ui.data.coregen;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import ui.cmd.DesignCommands;
import ui.data.common.ProjectSettings;
import ui.data.common.collections.StringVector;
import ui.frmwork.Preferences;
import ui.project.Project;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;

/**
 * Static utils to handle IP repositories in the IP Catalog.
 */
public class IPRepositoryUtils
{
     
    /**
     * Splits the preference on whitespace and decodes each token. A local path is kept only if it
     * is an existing readable directory, while a non-local path is kept unchecked, and both are
     * stored as canonical paths. If nothing survives, the project settings default is used when
     * valid. Example: tokens for a missing /a and a readable directory /b give the canonical /b
     * only.
     */
    public static ArrayList getDefaultIPRepos()
    {    
        final String defaultStr = Preferences.getInstance().getPreference("DEFAULT_IP_REPOS", null); 
        final ArrayList list = new ArrayList();
        if (defaultStr != null) {
            final StringTokenizer st = new StringTokenizer(defaultStr);
            while (st.hasMoreTokens()) {
                final String repoToken = st.nextToken();
                
                final String path = HFileUtils.convertFromURL(repoToken);
                
                final File file = new File(path);
                
                if (HFileUtils.isLocalFile(file)) {
                    if (file.exists() && file.isDirectory() && file.canRead()) {
                        list.add(HFileUtils.getCanonicalPath(file, false));
                    }
                }else { // not a local path
                    list.add(HFileUtils.getCanonicalPath(file, false));
                }
            }
        }
         if (list.isEmpty()) {
             final String defaultRepo = ProjectSettings.getDefaultIpRepository();
             if (Strings.isValid(defaultRepo)) {
                 list.add(defaultRepo);
             }
         }
        return list;
    }
    
    /**
     * A null repos leaves the preference unchanged, and null entries are skipped. Each path is
     * encoded and joined with single spaces, trim drops the trailing one, and the result is stored
     * at once. So [/a, /b] is saved as two URLs with one space between them.
     */
    public static void setDefaultIPRepos( ArrayList repos )
    {
        if (repos == null) return;
        Preferences prefs = Preferences.getInstance();
        StringBuilder sb = new StringBuilder();
        for (Iterator iterator = repos.iterator(); iterator.hasNext();) {
            final String repo = (String)iterator.next();
            if (repo == null) continue;
            sb.append(HFileUtils.convertToURL(repo)).append(" ");
        }
        prefs.setPreference("DEFAULT_IP_REPOS", sb.toString().trim());
        prefs.store();
    }
    
    /**
     * Reads the filtered list, so unreadable local entries are dropped, and any fallback default
     * is saved along with the new entry. contains compares exact strings with the canonical paths
     * read back, so repoDir must be in that form to count as a duplicate.
     */
    public static void addDefaultIPRepo( String repoDir ) 
    {
        if (!Strings.isValid(repoDir)) return;
        final ArrayList repos = getDefaultIPRepos();
        if (!repos.contains(repoDir)) repos.add(repoDir);
        setDefaultIPRepos(repos);
    }
    
    
    /**
     * A null config gives an empty list. Null repositories are skipped, and the list keeps the
     * order of the vector.
     */
    public static ArrayList getRepositoryPaths(IPRepositoryConfiguration config) 
    {
        if (config == null) return new ArrayList(0);
        final IPRepositoryVector v = new IPRepositoryVector();
        config.getRepositories(v);
        final ArrayList result = new ArrayList(v.size());
        for (Iterator iterator = v.iterator(); iterator.hasNext();) {
            final IPRepository repo = (IPRepository)iterator.next();
            if (repo != null) result.add(repo.getRepositoryPath());
        }
        return result;
    }
    
    /**
     * Keyed by repository path, so if two repositories share a path the later one replaces the
     * earlier. getRepositoryMap does the same over all repositories.
     */
    public static HashMap getBackboneRepositoryMap(IPRepositoryConfiguration config) 
    {
        final HashMap result = new HashMap();
        if (config == null) return result;
        final IPRepositoryVector v = new IPRepositoryVector();
        config.getBackboneRepositories(v);
        for (Iterator iterator = v.iterator(); iterator.hasNext();) {
            final IPRepository repo = (IPRepository)iterator.next();
            if (repo != null) result.put(repo.getRepositoryPath(), repo);
        }
        return result;
    }
    
    public static HashMap getRepositoryMap(IPRepositoryConfiguration config) 
    {
        final HashMap result = new HashMap();
        if (config == null) return result;
        final IPRepositoryVector v = new IPRepositoryVector();
        config.getRepositories(v);
        for (Iterator iterator = v.iterator(); iterator.hasNext();) {
            final IPRepository repo = (IPRepository)iterator.next();
            if (repo != null) result.put(repo.getRepositoryPath(), repo);
        }
        return result;
    }
    
    /**
     * Appends dir at the end of the list.
     */
    public static boolean addIPRepository(Project proj, String dir)
    {
        return addIPRepositoryPath(proj, dir, false);        
    }
    
    /**
     * Returns false for a null project, for a dir already in the list by exact string, or for a
     * dir that findRepoContainingDir matches. Otherwise it inserts dir, at index 0 when atStart is
     * true, issues the command and returns true. Example: paths [/a, /b] with dir /c and atStart
     * true become [/c, /a, /b].
     */
    public static boolean addIPRepositoryPath(Project proj, String dir, boolean atStart)
    {
        if (proj == null) return false;
        final IPRepositoryConfiguration repoConfig = proj.getRepositoryConfig();
        final ArrayList repos = getRepositoryPaths(repoConfig);
        if (repos.contains(dir) || 
            repoConfig.findRepoContainingDir(dir) != null) return false;
        if (atStart){
            repos.add(0, dir);
        }else {
            repos.add(dir);
        }
        final StringVector updated = new StringVector(repos);
        DesignCommands.setIPRepoPaths(proj, updated);
        return true;
    }
}
