/*
 * Opens one recent project, whose path is fixed at construction. It reaches the tab through the
 * recent projects menu listener's main menu manager and calls openProjectWithCheck with that path.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenRecentProjectListener implements ActionListener {

    OpenRecentProjectListener(OpenRecentProjectsMenuListener mgr, String path)
    {
        menuListener=mgr;
        projectPath=path;
    }

    public void actionPerformed(ActionEvent e)
    {
        menuListener.mainMenuMgr.getPlanAheadTab().openProjectWithCheck(projectPath);
    }

    final String projectPath;
    final OpenRecentProjectsMenuListener menuListener;
}
