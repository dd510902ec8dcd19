package com.jidesoft.document;

import javax.swing.JPopupMenu;

/*
 * Stand-in for com.jidesoft.document.PopupMenuCustomizer of the commercial component suite, which
 * Maven Central does not serve. Fills the context menu of a document tab.
 */
public interface PopupMenuCustomizer {
    void customizePopupMenu(JPopupMenu popup, IDocumentPane pane, String documentName, IDocumentGroup group, boolean onTab);
}
