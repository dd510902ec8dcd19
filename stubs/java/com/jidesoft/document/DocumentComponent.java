package com.jidesoft.document;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.event.EventListenerList;

/*
 * Stand-in for com.jidesoft.document.DocumentComponent of the commercial component suite, which Maven
 * Central does not serve. A document of a document pane: its component, unique name, tab title and
 * icon, and whether it may be closed.
 */
public class DocumentComponent {
    private JComponent component;
    private final String name;
    private String title;
    private Icon icon;
    private boolean allowClosing = true;
    private boolean closable = true;
    private DocumentPane documentPane;
    private final EventListenerList listeners = new EventListenerList();

    public DocumentComponent(JComponent component, String name) {
        this(component, name, name, null);
    }

    public DocumentComponent(JComponent component, String name, String title) {
        this(component, name, title, null);
    }

    public DocumentComponent(JComponent component, String name, String title, Icon icon) {
        this.component = component;
        this.name = name;
        this.title = title;
        this.icon = icon;
    }

    public JComponent getComponent() {
        return component;
    }

    public void setComponent(JComponent component) {
        JComponent old = this.component;
        this.component = component;
        if (documentPane != null) {
            documentPane.componentReplaced(this, old);
        }
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        if (documentPane != null) {
            documentPane.updateDocument(name);
        }
    }

    /** The title shown on the tab. */
    public String getDisplayTitle() {
        return title == null ? name : title;
    }

    /**
     * Always null in this stub, unlike the JIDE DocumentComponent, whose tooltip can be set with
     * setTooltip and is then returned here.
     */
    public String getTooltip() {
        return null;
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
        if (documentPane != null) {
            documentPane.updateDocument(name);
        }
    }

    public boolean isAllowClosing() {
        return allowClosing;
    }

    public void setAllowClosing(boolean allowClosing) {
        this.allowClosing = allowClosing;
    }

    public boolean isClosable() {
        return closable;
    }

    public void setClosable(boolean closable) {
        this.closable = closable;
    }

    public DocumentPane getDocumentPane() {
        return documentPane;
    }

    void setDocumentPane(DocumentPane documentPane) {
        this.documentPane = documentPane;
    }

    public void addDocumentComponentListener(DocumentComponentListener l) {
        listeners.add(DocumentComponentListener.class, l);
    }

    public void removeDocumentComponentListener(DocumentComponentListener l) {
        listeners.remove(DocumentComponentListener.class, l);
    }

    void fire(int id) {
        DocumentComponentEvent e = new DocumentComponentEvent(this, id);
        for (DocumentComponentListener l : listeners.getListeners(DocumentComponentListener.class)) {
            switch (id) {
                case DocumentComponentEvent.DOCUMENT_COMPONENT_OPENED:
                    l.documentComponentOpened(e);
                    break;
                case DocumentComponentEvent.DOCUMENT_COMPONENT_CLOSING:
                    l.documentComponentClosing(e);
                    break;
                case DocumentComponentEvent.DOCUMENT_COMPONENT_CLOSED:
                    l.documentComponentClosed(e);
                    break;
                case DocumentComponentEvent.DOCUMENT_COMPONENT_ACTIVATED:
                    l.documentComponentActivated(e);
                    break;
                default:
                    l.documentComponentDeactivated(e);
                    break;
            }
        }
    }
}
