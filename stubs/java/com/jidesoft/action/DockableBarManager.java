package com.jidesoft.action;

import com.jidesoft.action.event.DockableBarsRearrangedListener;

import java.util.List;

/*
 * Stand-in for com.jidesoft.action.DockableBarManager of the commercial component suite, which Maven
 * Central does not serve. Places the command bars of a window around its main container.
 */
public interface DockableBarManager {
    void addDockableBar(CommandBar bar);

    void removeDockableBar(String key);

    CommandBar getDockableBar(String key);

    List getAllDockableBarNames();

    MainContainer getMainContainer();

    void loadLayoutData();

    void saveLayoutData();

    void updateComponentTreeUI();

    void addDockableBarsRearrangedListener(DockableBarsRearrangedListener l);

    void removeDockableBarsRearrangedListener(DockableBarsRearrangedListener l);
}
