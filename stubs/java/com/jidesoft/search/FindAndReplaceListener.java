/*
 * Stand-in for the commercial table/tree/list components (search package), built on Swing.
 */
package com.jidesoft.search;

import java.util.EventListener;

/** Told of each step of a find or replace. */
public interface FindAndReplaceListener extends EventListener {
    void statusChanged(FindAndReplaceEvent event);
}