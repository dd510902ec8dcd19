/*
 * Stand-in for the commercial table/tree/list components (search package), built on Swing.
 */
package com.jidesoft.search;

import com.jidesoft.swing.StyledLabel;

/** Shows find results: sets the label of a result or of a group of results. */
public interface FindResultIntepreter {
    void configureStyledLabel(StyledLabel label, Object value);
}