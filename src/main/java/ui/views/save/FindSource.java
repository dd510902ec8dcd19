package ui.views.save;

import java.util.Vector;

import ui.data.ahier.Netlist;

/**
 * Generic source for the user to search for matches
 */
public interface FindSource {
    /**
     * Gets the netlist we are search within
     */
    Netlist getHierarchy();

    /**
     * Finds all the matches
     */
    Vector getMatches();
}
