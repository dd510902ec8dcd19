package com.jidesoft.document;

import com.jidesoft.swing.AbstractLayoutPersistence;
import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.swing.JideTabbedPane;
import com.jidesoft.swing.LayoutPersistence;
import com.jidesoft.swing.StringConverter;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/*
 * Stand-in for com.jidesoft.document.DocumentPane of the commercial component suite, which Maven
 * Central does not serve. Shows documents as tabs: one or more groups (TdiGroup tabbed panes) side
 * by side or stacked, a document may float in its own window, listeners hear of opening, closing and
 * activation, and the layout (the open documents) can be saved and restored.
 */
public class DocumentPane extends JPanel implements IDocumentPane {
    /** Customizes each tabbed pane of a document pane when it is created. */
    public interface TabbedPaneCustomizer {
        void customize(JideTabbedPane tabbedPane);
    }

    private final Map<String, DocumentComponent> documents = new LinkedHashMap<>();
    private final Map<String, JFrame> floating = new LinkedHashMap<>();
    private final List<TdiGroup> groups = new ArrayList<>();
    private final JideSplitPane split = new JideSplitPane(JideSplitPane.HORIZONTAL_SPLIT);
    private TabbedPaneCustomizer tabbedPaneCustomizer;
    private PopupMenuCustomizer popupMenuCustomizer;
    private StringConverter titleConverter;
    private DocumentComponentFactory documentComponentFactory;
    private boolean floatingAllowed = true;
    private String activeName;
    private TdiGroup activeGroup;
    private LayoutPersistence layoutPersistence;

    public DocumentPane() {
        super(new BorderLayout());
        add(split, BorderLayout.CENTER);
    }

    /** The group new documents go to; the first group is made when the first document opens. */
    private TdiGroup targetGroup() {
        if (activeGroup != null && groups.contains(activeGroup)) {
            return activeGroup;
        }
        return groups.isEmpty() ? addGroup(0) : groups.get(0);
    }

    /* ------------------------------------------------------------ groups */

    protected TdiGroup createTdiGroup() {
        return new TdiGroup();
    }

    private TdiGroup addGroup(int index) {
        final TdiGroup g = createTdiGroup();
        g.setCloseAction(new javax.swing.AbstractAction() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                DocumentComponent d = g.getSelectedDocumentComponent();
                if (e.getSource() instanceof JComponent) {
                    int i = g.indexOfComponent((JComponent) e.getSource());
                    if (i >= 0) {
                        d = g.getDocumentComponentAt(i);
                    }
                }
                if (d != null) {
                    closeDocument(d.getName());
                }
            }
        });
        g.addChangeListener(e -> {
            DocumentComponent d = g.getSelectedDocumentComponent();
            if (d != null) {
                activate(d, g);
            }
        });
        g.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                popup(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                popup(e);
            }

            private void popup(MouseEvent e) {
                if (!e.isPopupTrigger() || popupMenuCustomizer == null) {
                    return;
                }
                int i = g.indexAtLocation(e.getX(), e.getY());
                DocumentComponent d = i >= 0 ? g.getDocumentComponentAt(i) : g.getSelectedDocumentComponent();
                JPopupMenu menu = new JPopupMenu();
                popupMenuCustomizer.customizePopupMenu(menu, DocumentPane.this, d == null ? null : d.getName(), g, i >= 0);
                if (menu.getComponentCount() > 0) {
                    menu.show(g, e.getX(), e.getY());
                }
            }
        });
        if (tabbedPaneCustomizer != null) {
            tabbedPaneCustomizer.customize(g);
        }
        index = Math.max(0, Math.min(index, groups.size()));
        groups.add(index, g);
        split.insertPane(g, index);
        if (activeGroup == null) {
            activeGroup = g;
        }
        return g;
    }

    private void removeGroupIfEmpty(TdiGroup g) {
        if (g.getDocumentCount() == 0 && groups.size() > 1) {
            groups.remove(g);
            split.removePane(g);
            if (activeGroup == g) {
                activeGroup = groups.isEmpty() ? null : groups.get(0);
            }
        }
    }

    public int getDocumentGroupCount() {
        return groups.size();
    }

    public IDocumentGroup getDocumentGroupAt(int index) {
        return index >= 0 && index < groups.size() ? groups.get(index) : null;
    }

    /** The group that shows the document, or null. */
    public IDocumentGroup getDocumentGroup(String name) {
        DocumentComponent d = documents.get(name);
        for (TdiGroup g : groups) {
            if (d != null && g.indexOfDocument(d) >= 0) {
                return g;
            }
        }
        return null;
    }

    /** The index of the group under the point (in this pane's coordinates), or -1. */
    public int getDocumentGroupIndexAt(Point p) {
        for (int i = 0; i < groups.size(); i++) {
            TdiGroup g = groups.get(i);
            Point q = SwingUtilities.convertPoint(this, p, g);
            if (g.contains(q)) {
                return i;
            }
        }
        return -1;
    }

    public void activateGroup(IDocumentGroup group) {
        if (group instanceof TdiGroup) {
            activeGroup = (TdiGroup) group;
            DocumentComponent d = ((TdiGroup) group).getSelectedDocumentComponent();
            if (d != null) {
                activate(d, activeGroup);
            }
        }
    }

    /**
     * Moves the document into a new group at the index; orientation is a JideSplitPane orientation
     * (HORIZONTAL_SPLIT puts groups side by side).
     */
    public void newDocumentGroup(String name, int index, int orientation) {
        DocumentComponent d = documents.get(name);
        if (d == null) {
            return;
        }
        split.setOrientation(orientation);
        TdiGroup old = (TdiGroup) getDocumentGroup(name);
        if (old != null) {
            old.removeDocument(d);
        }
        TdiGroup g = addGroup(index);
        g.addDocument(d);
        if (old != null) {
            removeGroupIfEmpty(old);
        }
        activate(d, g);
        revalidate();
    }

    /** Moves the document into the group at the index. */
    public void moveDocument(String name, int groupIndex) {
        DocumentComponent d = documents.get(name);
        TdiGroup from = d == null ? null : (TdiGroup) getDocumentGroup(name);
        if (from == null || groupIndex < 0 || groupIndex >= groups.size() || groups.get(groupIndex) == from) {
            return;
        }
        from.removeDocument(d);
        TdiGroup to = groups.get(groupIndex);
        to.addDocument(d);
        removeGroupIfEmpty(from);
        activate(d, to);
        revalidate();
    }

    /* ------------------------------------------------------------ documents */

    public void openDocument(DocumentComponent document) {
        if (documents.containsKey(document.getName())) {
            setActiveDocument(document.getName());
            return;
        }
        documents.put(document.getName(), document);
        document.setDocumentPane(this);
        TdiGroup g = targetGroup();
        g.addDocument(document);
        document.fire(DocumentComponentEvent.DOCUMENT_COMPONENT_OPENED);
        setActiveDocument(document.getName());
    }

    public void closeDocument(String name) {
        DocumentComponent d = documents.get(name);
        if (d == null) {
            return;
        }
        d.fire(DocumentComponentEvent.DOCUMENT_COMPONENT_CLOSING);
        if (!d.isAllowClosing()) {
            // a listener's veto holds for this close only
            d.setAllowClosing(true);
            return;
        }
        JFrame f = floating.remove(name);
        if (f != null) {
            f.dispose();
        }
        TdiGroup g = (TdiGroup) getDocumentGroup(name);
        if (g != null) {
            g.removeDocument(d);
            removeGroupIfEmpty(g);
        }
        documents.remove(name);
        if (name.equals(activeName)) {
            activeName = null;
        }
        d.fire(DocumentComponentEvent.DOCUMENT_COMPONENT_CLOSED);
        d.setDocumentPane(null);
        revalidate();
        repaint();
    }

    /** Closes the document whose component this is. */
    public void closeDocument(JComponent component) {
        String n = getNameOf(component);
        if (n != null) {
            closeDocument(n);
        }
    }

    public void closeAll() {
        for (String n : new ArrayList<>(documents.keySet())) {
            closeDocument(n);
        }
    }

    public DocumentComponent getDocument(String name) {
        return name == null ? null : documents.get(name);
    }

    public int getDocumentCount() {
        return documents.size();
    }

    public DocumentComponent getDocumentAt(int index) {
        int i = 0;
        for (DocumentComponent d : documents.values()) {
            if (i++ == index) {
                return d;
            }
        }
        return null;
    }

    public String[] getDocumentNames() {
        return documents.keySet().toArray(new String[0]);
    }

    public boolean isDocumentOpened(String name) {
        return documents.containsKey(name);
    }

    /** The name of the document whose component this is, or null. */
    public String getNameOf(Component component) {
        for (DocumentComponent d : documents.values()) {
            if (d.getComponent() == component) {
                return d.getName();
            }
        }
        return null;
    }

    public DocumentComponent getActiveDocument() {
        return activeName == null ? null : documents.get(activeName);
    }

    public String getActiveDocumentName() {
        return activeName;
    }

    public void setActiveDocument(String name) {
        setActiveDocument(name, true);
    }

    /** Selects the document's tab; focus also moves the keyboard focus into it. */
    public void setActiveDocument(String name, boolean focus) {
        DocumentComponent d = documents.get(name);
        if (d == null) {
            return;
        }
        TdiGroup g = (TdiGroup) getDocumentGroup(name);
        if (g != null) {
            int i = g.indexOfDocument(d);
            if (i >= 0 && g.getSelectedIndex() != i) {
                g.setSelectedIndex(i);
            }
            activate(d, g);
        } else if (floating.containsKey(name)) {
            floating.get(name).toFront();
        }
        if (focus && d.getComponent() != null) {
            d.getComponent().requestFocusInWindow();
        }
    }

    private void activate(DocumentComponent d, TdiGroup g) {
        activeGroup = g;
        if (d.getName().equals(activeName)) {
            return;
        }
        DocumentComponent old = getActiveDocument();
        activeName = d.getName();
        if (old != null) {
            old.fire(DocumentComponentEvent.DOCUMENT_COMPONENT_DEACTIVATED);
        }
        d.fire(DocumentComponentEvent.DOCUMENT_COMPONENT_ACTIVATED);
    }

    /** Refreshes the tab of the document from its title, icon and component. */
    public void updateDocument(String name) {
        DocumentComponent d = documents.get(name);
        TdiGroup g = d == null ? null : (TdiGroup) getDocumentGroup(name);
        if (g != null) {
            g.updateDocument(d);
            if (titleConverter != null) {
                int i = g.indexOfDocument(d);
                g.setTitleAt(i, titleConverter.convert(d.getDisplayTitle()));
            }
        } else if (d != null && floating.containsKey(name)) {
            floating.get(name).setTitle(d.getDisplayTitle());
        }
    }

    void componentReplaced(DocumentComponent d, JComponent old) {
        updateDocument(d.getName());
    }

    /** Opens the given documents of those known to the pane, in order, via the document factory. */
    public void setOpenedDocuments(List names) {
        for (Object o : names) {
            String n = String.valueOf(o);
            if (!documents.containsKey(n) && documentComponentFactory != null) {
                DocumentComponent d = documentComponentFactory.create(n);
                if (d != null) {
                    openDocument(d);
                }
            }
        }
    }

    /* ------------------------------------------------------------ floating */

    public boolean isFloatingAllowed() {
        return floatingAllowed;
    }

    public void setFloatingAllowed(boolean floatingAllowed) {
        this.floatingAllowed = floatingAllowed;
    }

    public boolean isDocumentFloating(String name) {
        return floating.containsKey(name);
    }

    /** Shows the document in a window of its own. */
    public void floatDocument(final String name) {
        final DocumentComponent d = documents.get(name);
        if (d == null || !floatingAllowed || floating.containsKey(name)) {
            return;
        }
        TdiGroup g = (TdiGroup) getDocumentGroup(name);
        if (g != null) {
            g.removeDocument(d);
            removeGroupIfEmpty(g);
        }
        JFrame f = new JFrame(d.getDisplayTitle());
        f.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        f.addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent e) {
                dockDocument(name);
            }
        });
        f.getContentPane().add(d.getComponent());
        f.setSize(Math.max(300, d.getComponent().getWidth()), Math.max(200, d.getComponent().getHeight()));
        f.setLocationRelativeTo(this);
        floating.put(name, f);
        f.setVisible(true);
        revalidate();
        repaint();
    }

    /** Puts a floating document back into a tab. */
    public void dockDocument(String name) {
        JFrame f = floating.remove(name);
        DocumentComponent d = documents.get(name);
        if (f == null || d == null) {
            return;
        }
        f.getContentPane().remove(d.getComponent());
        f.dispose();
        TdiGroup g = targetGroup();
        g.addDocument(d);
        setActiveDocument(name);
    }

    /* ------------------------------------------------------------ customizers */

    public void setTabbedPaneCustomizer(TabbedPaneCustomizer customizer) {
        this.tabbedPaneCustomizer = customizer;
        if (customizer != null) {
            for (TdiGroup g : groups) {
                customizer.customize(g);
            }
        }
    }

    public void setPopupMenuCustomizer(PopupMenuCustomizer customizer) {
        this.popupMenuCustomizer = customizer;
    }

    public void setTitleConverter(StringConverter converter) {
        this.titleConverter = converter;
    }

    public void setDocumentComponentFactory(DocumentComponentFactory factory) {
        this.documentComponentFactory = factory;
    }

    public DocumentComponentFactory getDocumentComponentFactory() {
        return documentComponentFactory;
    }

    /* ------------------------------------------------------------ layout */

    /** Saves and restores the names of the open documents, reopened through the document factory. */
    public LayoutPersistence getLayoutPersistence() {
        if (layoutPersistence == null) {
            layoutPersistence = new AbstractLayoutPersistence() {
                // This stub saves only the open documents' names, joined by line breaks, so
                // reloading reopens them all in one group; JIDE's DocumentPane layout also keeps
                // how documents are split into groups.
                public void saveLayoutTo(java.io.OutputStream out) throws java.io.IOException {
                    out.write(String.join("\n", documents.keySet()).getBytes(StandardCharsets.UTF_8));
                }

                public boolean loadLayoutFrom(java.io.InputStream in) throws java.io.IOException {
                    String s = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    List<String> names = new ArrayList<>();
                    for (String n : s.split("\n")) {
                        if (!n.isEmpty()) {
                            names.add(n);
                        }
                    }
                    setOpenedDocuments(names);
                    return true;
                }
            };
        }
        return layoutPersistence;
    }

    public void dispose() {
        for (JFrame f : floating.values()) {
            f.dispose();
        }
        floating.clear();
    }
}
