/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.awt.Component;

/** A renderer component that wraps the actual renderer's component. */
public interface RendererWrapper {
    Component getActualRenderer();
}