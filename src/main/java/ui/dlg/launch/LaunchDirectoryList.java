package ui.dlg.launch;

import java.util.ArrayList;

/**
 * List for default launch directory choices including a
 * choose option.
 */
class LaunchDirectoryList extends ArrayList
{
    final LaunchPanel launchPanel;
    
    LaunchDirectoryList(LaunchPanel launchPanel, int capacity)
    {
        super(capacity);
        this.launchPanel = launchPanel;
        
        // The default marker comes first, so it is the first entry the combo receives.
        add(LaunchPanel.DEFAULT_DIR);
        add("Choose Location...");
    }
}
