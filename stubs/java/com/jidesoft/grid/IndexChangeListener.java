/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.util.EventListener;

/** Told before and after a model wrapper changes its indexes. */
public interface IndexChangeListener extends EventListener {
    void indexChanged(IndexChangeEvent event);
}