/*
 * Static lookup that walks from the tab to its project and the project's repository configuration,
 * returning null at the first missing link, then asks the packager engine for the bus definition
 * by key.
 */
package ui.dlg.catalog.bus;

import ui.data.coregen.BusDefinition;
import ui.data.coregen.IPRepositoryConfiguration;
import ui.data.coregen.packagerEngine;
import ui.project.Project;
import ui.views.ViewContext2;

/**
 * Looks up a bus definition in the IP catalog of a project tab by its VLNV key.
 */
public class BusDefinitionLookup {

    /**
     * The bus definition whose VLNV key is vlnvKey in the catalog of the tab's project, or null
     * when the catalog has none (or the project has no repository configuration).
     */
    public static BusDefinition find(ViewContext2 tab, String vlnvKey) {
        Project project = tab == null ? null : tab.getProject();
        IPRepositoryConfiguration config = project == null ? null : project.getRepositoryConfig();
        if (config == null) {
            return null;
        }
        // getCPtr supplies the configuration's native handle for the engine call; a zero result
        // means the key is not in the catalog.
        long cPtr = packagerEngine.IPRepositoryConfiguration_findBusDefinition(IPRepositoryConfiguration.getCPtr(config), vlnvKey);
        return (cPtr == 0) ? null : new BusDefinition(cPtr, false);
    }
}
