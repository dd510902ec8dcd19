/*
 * Holds the repository an IP list shows and fills that list from it. The page and the repository
 * are set from outside, and refreshIpList must be called after updateRepository for the list to
 * change. Popup items and clearing are passed straight on to the list.
 */
package ui.dlg.settings;

import javax.swing.JPopupMenu;

import ui.data.coregen.IPRepository;
import ui.data.coregen.IpDataVector;

/**
 * Works the list of IP in the repository selected on the repository page: holds that repository,
 * fills the list from it and gives the list's popup its items.
 */
class IpPanelController
{
    // Set by the list once its own construction is done.
    IpRepositoryPage repositoryPage;
    final IpInRepositoryList ipList;
    IPRepository repository;

    IpPanelController(IpInRepositoryList ipList)
    {
        this.ipList = ipList;
    }

    void updateRepository(IPRepository repository)
    {
        // Only stored; the list keeps its old contents until refreshIpList runs.
        this.repository = repository;
    }

    void clear()
    {
        ipList.clear();
    }

    /**
     * Fills the list with the IP of the current repository; with none, the list stays empty.
     */
    void refreshIpList()
    {
        // Cleared first, so a refresh replaces the old IP.
        ipList.clear();
        if (repository != null)
        {
            IpDataVector ips = new IpDataVector();
            repository.getAllIP(ips);
            ipList.setItems(ips);
        }
        // Overlay and buttons are updated even with no repository, so an empty list still shows
        // its overlay and the right button state.
        ipList.updateOverlay();
        ipList.updateButtons();
    }

    void addPopupMenuItems(JPopupMenu popup)
    {
        ipList.addPopupMenuItems(popup);
    }
}
