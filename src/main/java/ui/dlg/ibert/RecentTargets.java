/*
 * Keeps most-recent-first lists of server names and hardware target names in the shared
 * Preferences, each capped at 15 entries. Readers accept either a space-separated string
 * preference or a list preference under the same key, and record a count under a companion key.
 * The add methods read the current list, move or insert the new name at the front, and write back
 * the first 15 as a list preference with its count. They store to disk only when asked. Target
 * names are compared field by field after an optional prefix is stripped.
 */
package ui.dlg.ibert;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

import ui.frmwork.Preferences;
import ui.utils.HSystem;

public class RecentTargets {
    public static final String DEFAULT_HOST = "localhost";
    private static final Preferences m_prefs = Preferences.getInstance();

    public RecentTargets() {
    }

    public static ArrayList getRecentHardwareServers() {
        return loadRecentList("RECENT_HARDWARE_SERVERS", 15, "NUM_RECENT_HARDWARE_SERVERS");
    }

    public static ArrayList getRecentVxcServers() {
        return loadRecentList("RECENT_VXC_SERVERS", 15, "NUM_RECENT_XVC_SERVERS");
    }

    /**
     * The string form wins when present: it is split on whitespace and at most maxsize tokens are
     * kept. Otherwise the whole list preference is taken as stored. numfound is then written under
     * numrecentkey.
     */
    public static ArrayList loadRecentList(String reclistkey, int maxsize, String numrecentkey) {
        String recentservers = m_prefs.getPreference(reclistkey, (String)null);
        ArrayList recents = new ArrayList(maxsize);
        int numfound = 0;
        StringTokenizer strtok;
        if (recentservers != null) {
            // The short-circuit means numfound is not bumped once tokens run out, so for "a b c"
            // the list is [a, b, c] and numfound ends at 3.
            for(strtok = new StringTokenizer(recentservers); strtok.hasMoreTokens() && numfound++ < maxsize; recents.add(strtok.nextToken())) {
            }
        } else {
            recents.addAll(m_prefs.getPreferenceList(reclistkey, (String)null));
        }

        m_prefs.setPreference(numrecentkey, numfound);
        return recents;
    }

    public static void addRecentServer(boolean isvxcserver, String servername, boolean writeNow) {
        // Names equal to "localhost" are not recorded; this match is case-sensitive, unlike the
        // duplicate check below.
        if (!servername.equals("localhost")) {
            ArrayList recentservers = isvxcserver ? getRecentVxcServers() : getRecentHardwareServers();
            boolean found = false;

            Iterator iter;
            String server = null;
            // The update clause resets found on each pass, but break skips it, so found is true
            // only when the loop stopped on a case-insensitive match. server then holds the stored
            // spelling to remove.
            for(iter = recentservers.iterator(); iter.hasNext(); found = false) {
                server = (String)iter.next();
                if (server.equalsIgnoreCase(servername)) {
                    found = true;
                    break;
                }
            }

            if (found) {
                recentservers.remove(server);
            }

            // The new name goes first in the caller's spelling, e.g. [b, a] plus "A" gives [A, b].
            recentservers.add(0, servername);
            // The count written below is capped at 15, and only the first 15 entries are what gets
            // stored. The joined string in sb is not stored.
            int maxid = Math.min(15, recentservers.size());
            StringBuilder sb = new StringBuilder();
            int cnt = 0;

            for(iter = recentservers.iterator(); iter.hasNext(); ) {
                server = (String)iter.next();
                if (cnt > 0) {
                    sb.append(" ");
                }

                sb.append(server);
                if (++cnt >= maxid) {
                    break;
                }
            }

            // The list is non-empty here, so cnt equals maxid and subList(0, cnt) keeps at most
            // the first 15 names.
            if (isvxcserver) {
                m_prefs.setPreferenceList("RECENT_VXC_SERVERS", new ArrayList(recentservers.subList(0, cnt)));
                m_prefs.setPreference("NUM_RECENT_XVC_SERVERS", cnt);
            } else {
                m_prefs.setPreferenceList("RECENT_HARDWARE_SERVERS", new ArrayList(recentservers.subList(0, cnt)));
                m_prefs.setPreference("NUM_RECENT_HARDWARE_SERVERS", cnt);
            }

            // Without writeNow the updated preferences are written out only when store is called
            // elsewhere.
            if (writeNow) {
                m_prefs.store();
            }

        }
    }

    /**
     * Same reading rules as loadRecentList with a cap of 15, except that string-form names pass
     * through stripTargetPrefix; list-form names are taken as stored.
     */
    public static ArrayList getRecentHardwareTargets() {
        String recentTargets = m_prefs.getPreference("RECENT_HARDWARE_TARGETS", (String)null);
        ArrayList recents = new ArrayList(15);
        int numfound = 0;
        StringTokenizer strtok;
        if (recentTargets != null) {
            for(strtok = new StringTokenizer(recentTargets); strtok.hasMoreTokens() && numfound++ < 15; recents.add(stripTargetPrefix(strtok.nextToken()))) {
            }
        } else {
            recents.addAll(m_prefs.getPreferenceList("RECENT_HARDWARE_TARGETS", (String)null));
        }

        m_prefs.setPreference("NUM_RECENT_HARDWARE_TARGETS", numfound);
        return recents;
    }

    /**
     * When HSystem.isUseVcseServer() is false, drops the first comma field if it and the second
     * field both contain a colon and the second lacks "XVC". For example, "h:1,j:2,dev" becomes
     * "j:2,dev", while "h:1,XVC:2,dev" is kept whole. 44 is the comma's char code.
     */
    private static String stripTargetPrefix(String targetname) {
        if (!HSystem.isUseVcseServer()) {
            String[] fields = targetname.split(",");
            if (fields.length >= 2 && fields[0].contains(":") && !fields[1].contains("XVC") && fields[1].contains(":")) {
                return targetname.substring(targetname.indexOf(44) + 1, targetname.length());
            }
        }

        return targetname;
    }

    /**
     * Clears both the count and the list, and always stores at once.
     */
    public static void clearRecentHardwareTargets() {
        m_prefs.removePreference("NUM_RECENT_HARDWARE_TARGETS");
        m_prefs.setPreferenceList("RECENT_HARDWARE_TARGETS", new ArrayList(0));
        m_prefs.store();
    }

    /**
     * Two names match when their first two comma fields agree after prefix stripping, or their
     * first three under HSystem.isUseVcseServer(). Later fields are ignored, so "a:1,b,x" and
     * "a:1,b,y" count as the same target.
     */
    private static boolean sameTarget(String targetname1, String targetname2) {
        targetname1 = stripTargetPrefix(targetname1);
        targetname2 = stripTargetPrefix(targetname2);
        String[] fields1 = targetname1.split(",");
        String[] fields2 = targetname2.split(",");
        int numfields2compare = HSystem.isUseVcseServer() ? 3 : 2;

        for(int i = 0; i < numfields2compare; ++i) {
            if (!fields1[i].equals(fields2[i])) {
                return false;
            }
        }

        return true;
    }

    /**
     * Removes at most one earlier entry that sameTarget matches, puts targetname first and keeps
     * the first 15. For example, 15 stored names plus a new unmatched one drops the oldest.
     */
    public static void addRecentTarget(String targetname, boolean savePrefs) {
        ArrayList recentTargets = getRecentHardwareTargets();
        if (recentTargets != null) {
            Iterator iter = recentTargets.iterator();

            while(iter.hasNext()) {
                String server = (String)iter.next();
                if (sameTarget(server, targetname)) {
                    recentTargets.remove(server);
                    break;
                }
            }

            recentTargets.add(0, targetname);
        }

        int maxid = Math.min(15, recentTargets != null ? recentTargets.size() : 0);
        StringBuilder sb = new StringBuilder();
        int cnt = 0;
        if (recentTargets != null) {
            Iterator iter = recentTargets.iterator();

            while(iter.hasNext()) {
                String server = (String)iter.next();
                if (cnt > 0) {
                    sb.append(" ");
                }

                sb.append(server);
                // cnt++ + 1 is the count after this name, so the loop stops once maxid names are
                // joined.
                if (cnt++ + 1 >= maxid) {
                    break;
                }
            }
        }

        m_prefs.setPreferenceList("RECENT_HARDWARE_TARGETS", new ArrayList(recentTargets.subList(0, cnt)));
        m_prefs.setPreference("NUM_RECENT_HARDWARE_TARGETS", cnt);
        if (savePrefs) {
            m_prefs.store();
        }

    }
}
