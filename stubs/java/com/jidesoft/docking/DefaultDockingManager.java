package com.jidesoft.docking;

import com.jidesoft.docking.event.DockableFrameEvent;
import com.jidesoft.docking.event.DockableFrameListener;
import com.jidesoft.swing.AbstractLayoutPersistence;
import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.swing.JideTabbedPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;
import javax.swing.event.MouseInputListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.UndoManager;

/*
 * Stand-in for com.jidesoft.docking.DefaultDockingManager of the commercial component suite, which
 * Maven Central does not serve. Lays out its dockable frames around the workspace in the content
 * container: frames of one side share a tabbed frame container, sides are joined by split panes.
 * Frames can be hidden, shown, activated, maximized (shown alone), autohidden (a button in the side
 * strip brings them back) and floated in a window of their own. Layout changes are undoable, and the
 * layout (state and side of each frame) can be saved as bytes or to a file and loaded again.
 */
public class DefaultDockingManager extends AbstractLayoutPersistence implements DockingManager {
    /** Makes the helpers of the manager, such as the listener of autohide buttons. */
    public class InternalEventManager {
        public final DefaultDockingManager manager = DefaultDockingManager.this;

        public InternalEventManager() {
        }

        public MouseInputListener createAutoHideMouseInputListener(DockableFrame frame, int mode) {
            return new AutoHideMouseListener(DefaultDockingManager.this, frame, mode);
        }
    }

    private static final int[] SIDES = {DockContext.DOCK_SIDE_NORTH, DockContext.DOCK_SIDE_SOUTH, DockContext.DOCK_SIDE_EAST, DockContext.DOCK_SIDE_WEST};

    private final RootPaneContainer rootPaneContainer;
    private final Container contentContainer;
    private final Workspace workspace = new Workspace();
    private final JPanel dockedFrameContainer = new JPanel(new BorderLayout());
    private final Map<String, DockableFrame> frames = new LinkedHashMap<>();
    private final Map<Integer, FrameContainer> sideContainers = new LinkedHashMap<>();
    private final Map<Integer, AutoHideContainer> autoHideContainers = new LinkedHashMap<>();
    private final Map<String, FloatingContainer> floating = new LinkedHashMap<>();
    private final EventListenerList listeners = new EventListenerList();
    private final UndoManager undoManager = new UndoManager();
    private final List<UndoableEditListener> undoListeners = new ArrayList<>();
    private InternalEventManager eventManager;
    private TabbedPaneCustomizer tabbedPaneCustomizer;
    private PopupMenuCustomizer popupMenuCustomizer;
    private String activeFrameKey;
    private String lastFrameKey;
    private String maximizedFrameKey;
    private boolean showWorkspace = true;
    private boolean useFrameBounds = true;
    private boolean useFrameState = true;
    private boolean showTitleBar = true;
    private boolean autohidable = true;
    private boolean floatable = true;
    private boolean hidable = true;
    private boolean rearrangable = true;
    private boolean loading;
    private short version;
    private byte[] defaultLayout;

    public DefaultDockingManager(RootPaneContainer rootPaneContainer, Container contentContainer) {
        this.rootPaneContainer = rootPaneContainer;
        this.contentContainer = contentContainer;
        for (int side : SIDES) {
            AutoHideContainer a = new AutoHideContainer(side);
            a.setVisible(false);
            autoHideContainers.put(side, a);
        }
        JPanel outer = new JPanel(new BorderLayout());
        outer.add(autoHideContainers.get(DockContext.DOCK_SIDE_NORTH), BorderLayout.NORTH);
        outer.add(autoHideContainers.get(DockContext.DOCK_SIDE_SOUTH), BorderLayout.SOUTH);
        outer.add(autoHideContainers.get(DockContext.DOCK_SIDE_EAST), BorderLayout.EAST);
        outer.add(autoHideContainers.get(DockContext.DOCK_SIDE_WEST), BorderLayout.WEST);
        outer.add(dockedFrameContainer, BorderLayout.CENTER);
        if (contentContainer != null) {
            contentContainer.setLayout(new BorderLayout());
            contentContainer.add(outer, BorderLayout.CENTER);
        }
        relayout();
    }

    /* ------------------------------------------------------------ factories */

    protected InternalEventManager getInternalEventManager() {
        if (eventManager == null) {
            eventManager = new InternalEventManager();
        }
        return eventManager;
    }

    public FrameContainer createFrameContainer() {
        FrameContainer c = new FrameContainer(this);
        customizeFrameContainer(c);
        return c;
    }

    /** Applies the tabbed pane customizer to a new frame container. */
    protected void customizeFrameContainer(FrameContainer container) {
        if (tabbedPaneCustomizer != null) {
            tabbedPaneCustomizer.customize(container);
        }
    }

    public ContainerContainer createContainerContainer() {
        return new ContainerContainer(this);
    }

    protected FrameFloatingContainer createFrameFloatingContainer(InternalEventManager eventManager) {
        return new FrameFloatingContainer(this);
    }

    public FloatingContainer createFloatingContainer(Window parent) {
        return createFrameFloatingContainer(getInternalEventManager());
    }

    /* ------------------------------------------------------------ parts */

    public RootPaneContainer getRootPaneContainer() {
        return rootPaneContainer;
    }

    public Container getContentContainer() {
        return contentContainer;
    }

    public Workspace getWorkspace() {
        return workspace;
    }

    /** The panel that holds the docked frames and the workspace. */
    public DockedFrameContainer getDockedFrameContainer() {
        return new DockedFrameContainer(dockedFrameContainer);
    }

    public AutoHideContainer getAutoHideContainer(int side) {
        return autoHideContainers.get(side);
    }

    /* ------------------------------------------------------------ frames */

    public void addFrame(DockableFrame frame) {
        frames.put(frame.getKey(), frame);
        frame.setDockingManager(this);
        frame.setShowTitleBar(showTitleBar);
        frame.getContext().setCurrentMode(DockContext.STATE_HIDDEN);
        fire(frame, DockableFrameEvent.DOCKABLE_FRAME_ADDED);
        int mode = frame.getContext().getInitMode();
        if (mode == DockContext.STATE_FLOATING) {
            floatFrame(frame.getKey());
        } else if (mode == DockContext.STATE_AUTOHIDE) {
            autohideFrame(frame.getKey(), frame.getContext().getInitSide(), frame.getContext().getInitIndex());
        } else if (mode != DockContext.STATE_HIDDEN) {
            setMode(frame, DockContext.STATE_FRAMEDOCKED);
            relayout();
        }
    }

    public void removeFrame(String key) {
        DockableFrame f = frames.get(key);
        if (f == null) {
            return;
        }
        unplace(f);
        frames.remove(key);
        if (key.equals(activeFrameKey)) {
            activeFrameKey = null;
        }
        relayout();
        fire(f, DockableFrameEvent.DOCKABLE_FRAME_REMOVED);
        f.setDockingManager(null);
    }

    /** Removes every frame. */
    public void removeAllFrames() {
        for (Object key : getAllFrameNames()) {
            removeFrame((String) key);
        }
    }

    /** Makes an unavailable frame available again and shows it. */
    public void setFrameAvailable(String key) {
        DockableFrame f = frames.get(key);
        if (f == null) {
            return;
        }
        f.setAvailable(true);
        showFrame(key, false);
    }

    /** Hides the frame and marks it unavailable. */
    public void setFrameUnavailable(String key) {
        DockableFrame f = frames.get(key);
        if (f == null) {
            return;
        }
        hideFrame(key);
        f.setAvailable(false);
    }

    public DockableFrame getFrame(String key) {
        return key == null ? null : frames.get(key);
    }

    public DockableFrame getDockableFrame(String key) {
        return getFrame(key);
    }

    /** The frame with the key, as the frame type the caller expects. */
    @SuppressWarnings("unchecked")
    public <T extends DockableFrame> T findFrame(String key) {
        return (T) getFrame(key);
    }

    public DockableFrame findDockableFrame(String key) {
        return getFrame(key);
    }

    public List getAllFrameNames() {
        return new ArrayList<>(frames.keySet());
    }

    /** The keys of all frames. */
    /** Applies the current look-and-feel to the workspace and every frame, shown or hidden. */
    public void updateComponentTreeUI() {
        if (getWorkspace() != null) {
            javax.swing.SwingUtilities.updateComponentTreeUI(getWorkspace());
        }
        for (Object frame : getAllFrames()) {
            javax.swing.SwingUtilities.updateComponentTreeUI((java.awt.Component) frame);
        }
    }

    public Collection getAllFrames() {
        return new ArrayList<>(frames.keySet());
    }

    public DockableFrame getActiveFrame() {
        return getFrame(activeFrameKey);
    }

    public String getActiveFrameKey() {
        return activeFrameKey;
    }

    public String getLastFrameKey() {
        return lastFrameKey;
    }

    public String getMaximizedFrameKey() {
        return maximizedFrameKey;
    }

    /** Called by a frame whose title or icon changed. */
    void frameChanged(DockableFrame f) {
        for (FrameContainer c : sideContainers.values()) {
            int i = c.indexOfComponent(f);
            if (i >= 0) {
                c.setTitleAt(i, f.getTabTitle());
                c.setIconAt(i, f.getFrameIcon());
            }
        }
    }

    private void setMode(DockableFrame f, int mode) {
        f.getContext().setCurrentMode(mode);
    }

    /** Takes the frame out of wherever it is shown. */
    private void unplace(DockableFrame f) {
        String key = f.getKey();
        for (FrameContainer c : sideContainers.values()) {
            c.remove(f);
        }
        for (AutoHideContainer a : autoHideContainers.values()) {
            a.remove(key);
        }
        FloatingContainer fc = floating.remove(key);
        if (fc instanceof Window) {
            ((Window) fc).dispose();
        }
        if (f.getParent() != null) {
            f.getParent().remove(f);
        }
    }

    public void showFrame(String key) {
        showFrame(key, true);
    }

    /** Docks the frame at its side if it is hidden or autohidden, and activates it if asked. */
    public void showFrame(String key, boolean activate) {
        DockableFrame f = frames.get(key);
        if (f == null) {
            return;
        }
        if (!f.isDocked() && !f.isFloated()) {
            addUndo("Show " + key);
            unplace(f);
            setMode(f, DockContext.STATE_FRAMEDOCKED);
            relayout();
            fire(f, DockableFrameEvent.DOCKABLE_FRAME_SHOWN);
        }
        FrameContainer c = sideContainers.get(f.getContext().getInitSide());
        if (c != null && c.indexOfComponent(f) >= 0) {
            c.setSelectedComponent(f);
        }
        if (activate) {
            activateFrame(key);
        }
    }

    public void hideFrame(String key) {
        DockableFrame f = frames.get(key);
        if (f == null || f.isHidden()) {
            return;
        }
        addUndo("Hide " + key);
        if (key.equals(maximizedFrameKey)) {
            restoreFrame();
        }
        unplace(f);
        setMode(f, DockContext.STATE_HIDDEN);
        if (key.equals(activeFrameKey)) {
            f.setActive(false);
            activeFrameKey = null;
        }
        relayout();
        fire(f, DockableFrameEvent.DOCKABLE_FRAME_HIDDEN);
    }

    public void activateFrame(String key) {
        DockableFrame f = frames.get(key);
        if (f == null || key.equals(activeFrameKey)) {
            return;
        }
        DockableFrame old = getFrame(activeFrameKey);
        if (old != null) {
            old.setActive(false);
            fire(old, DockableFrameEvent.DOCKABLE_FRAME_DEACTIVATED);
        }
        lastFrameKey = activeFrameKey;
        activeFrameKey = key;
        f.setActive(true);
        if (f.getLastFocusedComponent() != null) {
            f.getLastFocusedComponent().requestFocusInWindow();
        }
        fire(f, DockableFrameEvent.DOCKABLE_FRAME_ACTIVATED);
    }

    public void floatFrame(final String key) {
        DockableFrame f = frames.get(key);
        if (f == null || !floatable || f.isFloated()) {
            return;
        }
        addUndo("Float " + key);
        if (key.equals(maximizedFrameKey)) {
            restoreFrame();
        }
        Rectangle bounds = f.getContext().getUndockedBounds();
        if (bounds == null) {
            Point p = f.isShowing() ? f.getLocationOnScreen() : new Point(100, 100);
            bounds = new Rectangle(p.x, p.y, Math.max(300, f.getWidth()), Math.max(200, f.getHeight()));
        }
        unplace(f);
        setMode(f, DockContext.STATE_FLOATING);
        Window owner = rootPaneContainer instanceof Window ? (Window) rootPaneContainer : null;
        FloatingContainer fc = createFloatingContainer(owner);
        floating.put(key, fc);
        if (fc instanceof RootPaneContainer) {
            ((RootPaneContainer) fc).getContentPane().add(f, BorderLayout.CENTER);
        }
        if (fc instanceof Window) {
            Window w = (Window) fc;
            if (w instanceof java.awt.Frame) {
                ((java.awt.Frame) w).setTitle(f.getTitle());
            }
            w.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent e) {
                    dockFrame(key);
                }
            });
            w.setBounds(bounds);
            w.setVisible(true);
        }
        relayout();
        fire(f, DockableFrameEvent.DOCKABLE_FRAME_FLOATING);
    }

    public void dockFrame(String key) {
        DockableFrame f = frames.get(key);
        if (f == null || f.isDocked()) {
            return;
        }
        addUndo("Dock " + key);
        FloatingContainer fc = floating.get(key);
        if (fc instanceof Window) {
            f.getContext().setUndockedBounds(((Window) fc).getBounds());
        }
        unplace(f);
        setMode(f, DockContext.STATE_FRAMEDOCKED);
        relayout();
        fire(f, DockableFrameEvent.DOCKABLE_FRAME_DOCKED);
    }

    public void maximizeFrame(String key) {
        DockableFrame f = frames.get(key);
        if (f == null || !f.isDocked()) {
            return;
        }
        if (maximizedFrameKey != null) {
            restoreFrame();
        }
        try {
            f.setMaximized(true);
        } catch (java.beans.PropertyVetoException e) {
            return;
        }
        maximizedFrameKey = key;
        relayout();
        fire(f, DockableFrameEvent.DOCKABLE_FRAME_MAXIMIZED);
    }

    /** Restores the maximized frame to its place. */
    public void restoreFrame() {
        DockableFrame f = getFrame(maximizedFrameKey);
        maximizedFrameKey = null;
        if (f != null) {
            try {
                f.setMaximized(false);
            } catch (java.beans.PropertyVetoException e) {
                // the frame is drawn in its place again whatever it says
            }
            relayout();
            fire(f, DockableFrameEvent.DOCKABLE_FRAME_RESTORED);
        }
    }

    public void autohideFrame(String key, int side, int index) {
        DockableFrame f = frames.get(key);
        if (f == null || !autohidable) {
            return;
        }
        addUndo("Autohide " + key);
        if (key.equals(maximizedFrameKey)) {
            restoreFrame();
        }
        unplace(f);
        f.getContext().setInitSide(side);
        setMode(f, DockContext.STATE_AUTOHIDE);
        AutoHideContainer a = autoHideContainers.get(side);
        if (a != null) {
            a.add(this, f, index);
        }
        relayout();
        fire(f, DockableFrameEvent.DOCKABLE_FRAME_AUTOHIDDEN);
    }

    /** Autohides a docked frame, or docks an autohidden one. */
    public void toggleAutohideState(String key) {
        DockableFrame f = frames.get(key);
        if (f == null) {
            return;
        }
        if (f.isAutohide()) {
            showFrame(key);
        } else {
            autohideFrame(key, f.getContext().getInitSide(), 0);
        }
    }

    public void autohideAll() {
        for (DockableFrame f : new ArrayList<>(frames.values())) {
            if (f.isDocked()) {
                autohideFrame(f.getKey(), f.getContext().getInitSide(), 0);
            }
        }
    }

    /** Docks every floating frame and shows every autohidden one. */
    public void toggleState(String key, boolean ignoreListener) {
        DockableFrame f = frames.get(key);
        if (f == null) {
            return;
        }
        if (f.isFloated()) {
            dockFrame(key);
        } else if (f.isAutohide()) {
            showFrame(key);
        } else {
            floatFrame(key);
        }
    }

    /**
     * Does nothing in this stub, because an autohidden frame is never slid out here; in JIDE it
     * hides at once the frame that is showing from its side strip.
     */
    public void stopShowingAutohideFrameImmediately() {
    }

    public void requestFocusInDockingManager() {
        DockableFrame f = getActiveFrame();
        if (f != null) {
            f.requestFocusInWindow();
        } else {
            workspace.requestFocusInWindow();
        }
    }

    /** Shows the context menu of the frame, filled by the popup menu customizer. */
    public void showContextMenu(Component source, Point p, DockableFrame frame, boolean onTab) {
        JPopupMenu menu = new JPopupMenu();
        if (popupMenuCustomizer != null) {
            popupMenuCustomizer.customizePopupMenu(menu, this, frame, onTab);
        }
        if (menu.getComponentCount() > 0) {
            menu.show(source, p.x, p.y);
        }
    }

    /* ------------------------------------------------------------ layout */

    private void relayout() {
        if (loading) {
            return;
        }
        dockedFrameContainer.removeAll();
        for (FrameContainer c : sideContainers.values()) {
            c.removeAll();
        }
        DockableFrame max = getFrame(maximizedFrameKey);
        if (max != null) {
            dockedFrameContainer.add(max, BorderLayout.CENTER);
            dockedFrameContainer.revalidate();
            dockedFrameContainer.repaint();
            return;
        }
        for (DockableFrame f : frames.values()) {
            if (!f.isDocked()) {
                continue;
            }
            int side = f.getContext().getInitSide();
            if (side == DockContext.DOCK_SIDE_CENTER) {
                side = DockContext.DOCK_SIDE_EAST;
            }
            FrameContainer c = sideContainers.get(side);
            if (c == null) {
                c = createFrameContainer();
                final FrameContainer fc = c;
                c.addChangeListener(e -> {
                    Component sel = fc.getSelectedComponent();
                    if (sel instanceof DockableFrame && fc.isShowing()) {
                        activateFrame(((DockableFrame) sel).getKey());
                    }
                });
                c.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mousePressed(MouseEvent e) {
                        popup(e);
                    }

                    @Override
                    public void mouseReleased(MouseEvent e) {
                        popup(e);
                    }

                    private void popup(MouseEvent e) {
                        int i = fc.indexAtLocation(e.getX(), e.getY());
                        if (e.isPopupTrigger() && i >= 0 && fc.getComponentAt(i) instanceof DockableFrame) {
                            showContextMenu(fc, e.getPoint(), (DockableFrame) fc.getComponentAt(i), true);
                        }
                    }
                });
                sideContainers.put(side, c);
            }
            c.addTab(f.getTabTitle(), f.getFrameIcon(), f);
        }
        Component center = showWorkspace ? workspace : null;
        center = join(center, sideContainers.get(DockContext.DOCK_SIDE_NORTH), true, true);
        center = join(center, sideContainers.get(DockContext.DOCK_SIDE_SOUTH), true, false);
        center = join(center, sideContainers.get(DockContext.DOCK_SIDE_WEST), false, true);
        center = join(center, sideContainers.get(DockContext.DOCK_SIDE_EAST), false, false);
        if (center != null) {
            dockedFrameContainer.add(center, BorderLayout.CENTER);
        }
        dockedFrameContainer.revalidate();
        dockedFrameContainer.repaint();
    }

    private Component join(Component center, FrameContainer side, boolean vertical, boolean first) {
        if (side == null || side.getTabCount() == 0) {
            return center;
        }
        if (center == null) {
            return side;
        }
        ContainerContainer split = createContainerContainer();
        split.setOrientation(vertical ? JideSplitPane.VERTICAL_SPLIT : JideSplitPane.HORIZONTAL_SPLIT);
        if (first) {
            split.addPane(side);
            split.addPane(center);
        } else {
            split.addPane(center);
            split.addPane(side);
        }
        return split;
    }

    public void setShowWorkspace(boolean showWorkspace) {
        this.showWorkspace = showWorkspace;
        relayout();
    }

    /** Puts every frame back to its initial mode and side. */
    public void resetToDefaultLayout() {
        if (defaultLayout != null) {
            setLayoutRawData(defaultLayout);
            return;
        }
        for (DockableFrame f : frames.values()) {
            unplace(f);
            int mode = f.getContext().getInitMode();
            setMode(f, mode == DockContext.STATE_HIDDEN ? DockContext.STATE_HIDDEN : DockContext.STATE_FRAMEDOCKED);
        }
        maximizedFrameKey = null;
        relayout();
    }

    @Override
    public void resetToDefault() {
        resetToDefaultLayout();
    }

    @Override
    public void beginLoadLayoutData() {
        super.beginLoadLayoutData();
        if (defaultLayout == null) {
            defaultLayout = getLayoutRawData();
        }
    }

    public void saveLayoutTo(java.io.OutputStream out) throws IOException {
        byte[] data = getLayoutRawData();
        if (data != null) {
            out.write(data);
        }
    }

    public boolean loadLayoutFrom(java.io.InputStream in) throws IOException {
        try {
            setLayoutRawData(in.readAllBytes());
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** The mode and side of each frame, and the maximized frame. */
    @Override
    public byte[] getLayoutRawData() {
        // Only the mode and side of each frame and the maximized key are written, with no sizes or
        // floating bounds, unlike the layout JIDE saves.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeShort(version);
            out.writeInt(frames.size());
            for (DockableFrame f : frames.values()) {
                out.writeUTF(f.getKey());
                out.writeInt(f.getContext().getCurrentMode());
                out.writeInt(f.getContext().getInitSide());
            }
            out.writeUTF(maximizedFrameKey == null ? "" : maximizedFrameKey);
        } catch (IOException e) {
            return null;
        }
        return bytes.toByteArray();
    }

    @Override
    public void setLayoutRawData(byte[] data) {
        if (data == null) {
            return;
        }
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(data))) {
            in.readShort();
            int n = in.readInt();
            Map<String, int[]> states = new LinkedHashMap<>();
            for (int i = 0; i < n; i++) {
                states.put(in.readUTF(), new int[] {in.readInt(), in.readInt()});
            }
            String max = in.readUTF();
            loading = true;
            for (Map.Entry<String, int[]> e : states.entrySet()) {
                DockableFrame f = frames.get(e.getKey());
                if (f == null) {
                    continue;
                }
                unplace(f);
                f.getContext().setInitSide(e.getValue()[1]);
                setMode(f, DockContext.STATE_HIDDEN);
                int mode = e.getValue()[0];
                loading = false;
                if (mode == DockContext.STATE_FLOATING) {
                    floatFrame(f.getKey());
                } else if (mode == DockContext.STATE_AUTOHIDE || mode == DockContext.STATE_AUTOHIDE_SHOWING) {
                    autohideFrame(f.getKey(), e.getValue()[1], 0);
                } else if (mode == DockContext.STATE_FRAMEDOCKED) {
                    setMode(f, DockContext.STATE_FRAMEDOCKED);
                }
                loading = true;
            }
            loading = false;
            maximizedFrameKey = max.isEmpty() ? null : max;
            relayout();
        } catch (IOException e) {
            loading = false;
            throw new IllegalArgumentException("not a layout", e);
        }
    }

    /* ------------------------------------------------------------ undo */

    public UndoManager getUndoManager() {
        return undoManager;
    }

    public void undo() {
        if (undoManager.canUndo()) {
            undoManager.undo();
        }
    }

    public void redo() {
        if (undoManager.canRedo()) {
            undoManager.redo();
        }
    }

    public void discardAllUndoEdits() {
        undoManager.discardAllEdits();
    }

    public void setUndoLimit(int limit) {
        undoManager.setLimit(limit);
    }

    public void addUndoableEditListener(UndoableEditListener l) {
        undoListeners.add(l);
    }

    public void removeUndoableEditListener(UndoableEditListener l) {
        undoListeners.remove(l);
    }

    /** Records the layout before a change as an undoable edit with the name. */
    public void addUndo(final String name) {
        if (loading) {
            return;
        }
        final byte[] before = getLayoutRawData();
        AbstractUndoableEdit edit = new AbstractUndoableEdit() {
            private byte[] after;

            @Override
            public void undo() {
                super.undo();
                after = getLayoutRawData();
                setLayoutRawData(before);
            }

            @Override
            public void redo() {
                super.redo();
                setLayoutRawData(after);
            }

            @Override
            public String getPresentationName() {
                return name;
            }
        };
        undoManager.addEdit(edit);
        UndoableEditEvent e = new UndoableEditEvent(this, edit);
        for (UndoableEditListener l : new ArrayList<>(undoListeners)) {
            l.undoableEditHappened(e);
        }
    }

    /* ------------------------------------------------------------ listeners and customizers */

    public void addDockableFrameListener(DockableFrameListener l) {
        listeners.add(DockableFrameListener.class, l);
    }

    public void removeDockableFrameListener(DockableFrameListener l) {
        listeners.remove(DockableFrameListener.class, l);
    }

    private void fire(DockableFrame f, int id) {
        f.fire(id);
        DockableFrameEvent e = new DockableFrameEvent(f, id);
        for (DockableFrameListener l : listeners.getListeners(DockableFrameListener.class)) {
            switch (id) {
                case DockableFrameEvent.DOCKABLE_FRAME_ADDED:
                    l.dockableFrameAdded(e);
                    break;
                case DockableFrameEvent.DOCKABLE_FRAME_REMOVED:
                    l.dockableFrameRemoved(e);
                    break;
                case DockableFrameEvent.DOCKABLE_FRAME_SHOWN:
                    l.dockableFrameShown(e);
                    break;
                case DockableFrameEvent.DOCKABLE_FRAME_HIDDEN:
                    l.dockableFrameHidden(e);
                    break;
                case DockableFrameEvent.DOCKABLE_FRAME_DOCKED:
                    l.dockableFrameDocked(e);
                    break;
                case DockableFrameEvent.DOCKABLE_FRAME_FLOATING:
                    l.dockableFrameFloating(e);
                    break;
                case DockableFrameEvent.DOCKABLE_FRAME_AUTOHIDDEN:
                    l.dockableFrameAutohidden(e);
                    break;
                case DockableFrameEvent.DOCKABLE_FRAME_ACTIVATED:
                    l.dockableFrameActivated(e);
                    break;
                case DockableFrameEvent.DOCKABLE_FRAME_DEACTIVATED:
                    l.dockableFrameDeactivated(e);
                    break;
                case DockableFrameEvent.DOCKABLE_FRAME_MAXIMIZED:
                    l.dockableFrameMaximized(e);
                    break;
                case DockableFrameEvent.DOCKABLE_FRAME_RESTORED:
                    l.dockableFrameRestored(e);
                    break;
                default:
                    l.dockableFrameMoved(e);
                    break;
            }
        }
    }

    public void setTabbedPaneCustomizer(TabbedPaneCustomizer customizer) {
        this.tabbedPaneCustomizer = customizer;
        if (customizer != null) {
            for (FrameContainer c : sideContainers.values()) {
                customizer.customize(c);
            }
        }
    }

    public void setPopupMenuCustomizer(PopupMenuCustomizer customizer) {
        this.popupMenuCustomizer = customizer;
    }

    /* ------------------------------------------------------------ options */

    public void setVersion(short version) {
        this.version = version;
    }

    public short getVersion() {
        return version;
    }

    /**
     * Only stored in this stub and never read; JIDE uses it when loading a layout to decide
     * whether the saved frame bounds are applied.
     */
    public void setUseFrameBounds(boolean useFrameBounds) {
        this.useFrameBounds = useFrameBounds;
    }

    /**
     * Only stored in this stub and never read; JIDE uses it when loading a layout to decide
     * whether the saved frame states are applied.
     */
    public void setUseFrameState(boolean useFrameState) {
        this.useFrameState = useFrameState;
    }

    public void setShowTitleBar(boolean showTitleBar) {
        this.showTitleBar = showTitleBar;
        for (DockableFrame f : frames.values()) {
            f.setShowTitleBar(showTitleBar);
        }
    }

    public void setAutohidable(boolean autohidable) {
        this.autohidable = autohidable;
    }

    public void setFloatable(boolean floatable) {
        this.floatable = floatable;
    }

    public void setHidable(boolean hidable) {
        this.hidable = hidable;
    }

    public void setRearrangable(boolean rearrangable) {
        this.rearrangable = rearrangable;
    }

    /**
     * Ignored in this stub; in JIDE it picks what a double click on a frame's title bar or tab
     * does, such as floating or maximizing the frame.
     */
    public void setDoubleClickAction(int action) {
    }

    /**
     * Ignored here; JIDE uses it to choose how the outline is drawn while a frame is dragged.
     */
    public void setOutlineMode(int mode) {
    }

    public void setEasyTabDock(boolean easyTabDock) {
    }

    /**
     * Ignored here; in JIDE it makes the split panes lay out continuously while a divider is
     * dragged.
     */
    public void setContinuousLayout(boolean continuousLayout) {
    }

    public void setAutoActivateFocusOwner(boolean autoActivate) {
    }

    public void setDragAllTabs(boolean dragAllTabs) {
    }

    public void setHideAllTabs(boolean hideAllTabs) {
    }

    public void setFloatAllTabs(boolean floatAllTabs) {
    }

    public void setAutohideAllTabs(boolean autohideAllTabs) {
    }

    public void setMaximizeAllTabs(boolean maximizeAllTabs) {
    }

    public void setPreserveStateOnDragging(boolean preserve) {
    }

    public void setShowDividerGripper(boolean show) {
    }

    /**
     * Ignored here; in JIDE it shows an autohidden frame when the mouse moves over its button in
     * the side strip.
     */
    public void setSidebarRollover(boolean rollover) {
    }

    public void setInitSplitPriority(int priority) {
    }

    /** Closes the floating windows and drops the frames. */
    public void dispose() {
        for (FloatingContainer fc : floating.values()) {
            if (fc instanceof Window) {
                ((Window) fc).dispose();
            }
        }
        floating.clear();
        frames.clear();
        relayout();
    }
}
