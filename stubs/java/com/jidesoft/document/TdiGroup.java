package com.jidesoft.document;

import com.jidesoft.swing.JideTabbedPane;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for com.jidesoft.document.TdiGroup of the commercial component suite, which Maven Central
 * does not serve. A tabbed pane that shows a group of documents of a document pane, one per tab.
 */
public class TdiGroup extends JideTabbedPane implements IDocumentGroup {
    private final List<DocumentComponent> documents = new ArrayList<>();

    public TdiGroup() {
        super(TOP);
        setShowCloseButtonOnTab(true);
        setUseDefaultShowCloseButtonOnTab(false);
    }

    public int getDocumentCount() {
        return documents.size();
    }

    /** The document at the index. */
    public DocumentComponent getDocumentComponentAt(int index) {
        return index >= 0 && index < documents.size() ? documents.get(index) : null;
    }

    public DocumentComponent getSelectedDocumentComponent() {
        return getDocumentComponentAt(getSelectedIndex());
    }

    public Component getDocumentAt(int index) {
        DocumentComponent d = getDocumentComponentAt(index);
        return d == null ? null : d.getComponent();
    }

    public Component getSelectedDocument() {
        DocumentComponent d = getSelectedDocumentComponent();
        return d == null ? null : d.getComponent();
    }

    public int indexOfDocument(DocumentComponent d) {
        return documents.indexOf(d);
    }

    void addDocument(DocumentComponent d) {
        documents.add(d);
        addTab(d.getDisplayTitle(), d.getIcon(), d.getComponent(), d.getTooltip());
    }

    void removeDocument(DocumentComponent d) {
        int i = documents.indexOf(d);
        if (i >= 0) {
            documents.remove(i);
            removeTabAt(i);
        }
    }

    void updateDocument(DocumentComponent d) {
        int i = documents.indexOf(d);
        if (i >= 0) {
            setTitleAt(i, d.getDisplayTitle());
            setIconAt(i, d.getIcon());
            setToolTipTextAt(i, d.getTooltip());
            Component c = getComponentAt(i);
            if (c != d.getComponent() && d.getComponent() != null) {
                setComponentAt(i, d.getComponent());
            }
        }
    }
}
