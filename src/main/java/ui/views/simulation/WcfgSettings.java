/*
 * Gives a simulation tab access to its simulation's wave configuration state by passing the
 * simulation's getCPtr() value to simulationi natives. Nothing is cached, so every call reads or
 * writes the native side afresh. Each method calls tab.getSimulation() directly, so the tab must
 * have a simulation by then.
 */
package ui.views.simulation;

import ui.views.simulator.executive.simulationi;

/**
 * The wave configuration settings of a simulation tab, as its simulation keeps them: the wave
 * configuration being worked on, with the GUI id it was opened under, and the default one.
 */
public class WcfgSettings {
    private final SimulationView tab;

    WcfgSettings(SimulationView tab) {
        this.tab = tab;
    }

    /** The path of the wave configuration being worked on. */
    public String getCurrentWcfgPath() {
        return simulationi.SimulationExecutive_getCurrentWcfgPath(tab.getSimulation().getCPtr());
    }

    /** The GUI id the current wave configuration was opened under. */
    public int getCurrentGuiId() {
        return simulationi.SimulationExecutive_getCurrentGuiId(tab.getSimulation().getCPtr());
    }

    /** Makes the wave configuration, under the GUI id, the simulation's default one. */
    public void setDefaultWcfg(String path, int guiId) {
        simulationi.SimulationExecutive_setDefaultWcfg(tab.getSimulation().getCPtr(), path, guiId);
    }
}
