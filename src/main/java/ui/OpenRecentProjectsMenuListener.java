/*
 * Rebuilds the recent projects submenu every time it opens. It empties the menu, sets visibility
 * from the tab's mode, and adds one item per recent project followed by a Clear List entry. Long
 * paths are shortened in the middle to fit the available width, and the full path is kept as the
 * tooltip. Each listener it creates holds this object so it can reach the main menu manager.
 */
package ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.actions.MenuItem;
import ui.actions.SubMenu;
import ui.resource.PaResourceKeys;
import ui.resource.utils.HResourceUtils;
import ui.utils.ElideStyle;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;

class OpenRecentProjectsMenuListener implements MenuListener {

    OpenRecentProjectsMenuListener(MainMenuMgr menuMgr, SubMenu submenu, JMenu parent)
    {
        mainMenuMgr=menuMgr;
        menu=submenu;
        parentMenu=parent;
    }

    public void menuSelected(MenuEvent e) {
        // Emptying the menu first stops entries from piling up across openings.
        menu.removeAll();
        // The menu is visible only when hideIfScratchMode returns true for the tab and the tab is
        // not in standalone simulation mode.
        menu.setVisible(MainMenuMgr.hideIfScratchMode(mainMenuMgr.getPlanAheadTab()) && !mainMenuMgr.getPlanAheadTab().isSimulationStandaloneMode());
        Collection projects = PlanAhead.sharedInstance().getRecentProjectMgr().getRecentProjects();

        if(projects.size() == 0)
        {
            // An empty list leaves the menu disabled with no entries at all, not even Clear List.
            menu.setEnabled(false);
        } else
        {
            menu.setEnabled(true);

            // The available width comes from MainMenuMgr, given the source menu and the parent
            // popup's preferred width plus 16 (8 + 8). The height is the menu's own height.
            Rectangle vr = new Rectangle(MainMenuMgr.getAvailableWidth((Component)e.getSource(),
                (((JMenu)e.getSource()).getPopupMenu().getPreferredSize().width + 8 + 8)), menu.getHeight());
            FontMetrics fm = menu.getFontMetrics(menu.getFont());
            Insets bo = new Insets(3,5,3,5);

            for (Iterator iter = projects.iterator(); iter.hasNext();)
            {
                String proj_path = (String) iter.next();

                // Invalid paths are skipped instead of appearing as blank entries.
                if(!Strings.isValid(proj_path))
                    continue;

                // Each path gets its own copy of the bounds, so every abbreviation starts from the
                // same width.
                Rectangle vr_clone = new Rectangle(vr);

                String abbreviatedPath = Strings.getAbbreviatedString(fm, proj_path, vr_clone, bo, ElideStyle.MIDDLE);

                JMenuItem menuItem = new MenuItem(abbreviatedPath, PaResourceKeys.MainMenuMgr_OPEN_RECENT_PROJECT);

                HToolTipUtils.setToolTipText(menuItem, proj_path);

                // Project entries are disabled while a long task runs. The Clear List entry is not
                // disabled this way.
                menuItem.setEnabled(!HSystem.isLongTaskRunning());

                menuItem.addMouseListener(MainWinMenuMgr.ms_menuMouseHandler);

                menu.add(menuItem);

                menuItem.addActionListener(new OpenRecentProjectListener(this, proj_path));
            }

            menu.addSeparator();

            // Sets a static caption in HResourceUtils just before the Clear List item is created.
            // It stays set after this method returns.
            HResourceUtils.ms_tipUseCaption = "Clear Recent Projects";

            JMenuItem clearProjects = new MenuItem("Clear List", PaResourceKeys.MainMenuMgr_CLEAR_LIST);
            clearProjects.addMouseListener(MainWinMenuMgr.ms_menuMouseHandler);
            clearProjects.addActionListener(new ClearRecentProjectsListener(this));
            menu.add(clearProjects);
        }

        // The popup width is fixed at a scaled 300 and its height at its preferred height. This
        // applies to the empty case as well.
        menu.getPopupMenu().setSize(new Dimension(SwingUtils.scaleSize(300.0F), menu.getPopupMenu(). getPreferredSize().height));

        SwingUtils.hideSeparators(parentMenu);
    }

    public void menuDeselected(MenuEvent e)
    {
    }

    public void menuCanceled(MenuEvent e)
    {
    }

    final MainMenuMgr mainMenuMgr;
    final SubMenu menu;
    final JMenu parentMenu;
}
