/*
 * Adds a checkbox state to each path of the filter tree, kept through the inherited
 * getState/setState as TriState values; a path with nothing stored reads as the default state.
 * Setting a path's state gives every descendant the same state and then recomputes each ancestor
 * as that state or Partial. Mouse presses on a row's checkbox area, mouse drags and the space key
 * all end in setTriState, while pressedPath and pressedState remember the last toggle so a drag
 * can copy it to other rows and the icon can be drawn pressed. Control+A presses are logged as
 * robot commands, and getRobotCommand describes checkbox interaction in the same command form.
 */
package ui.utils.swing.tree;

import java.awt.AWTEvent;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import ui.frmwork.resource.HResource;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.Strings;
import ui.utils.TriState;
import ui.utils.swing.SwingUtils;

/**
 * A tree with checkboxes.
 */

public class CheckboxTree extends FilterTree implements STRComponent {

    /**
     * State read just after the last toggle by mouse or space key, or null when no press is
     * active; a drag copies this value onto other rows.
     */
    private TriState pressedState;
    /**
     * Path whose checkbox is held down by the mouse or space key; a release clears it.
     */
    private TreePath pressedPath;
    /**
     * State reported for every path with nothing stored; setDefaultState keeps it from being null
     * or Partial.
     */
    private TriState defaultState = TriState.True;

    public CheckboxTree (HResource id) {
        super(id);
        init();
    }

    public TriState getDefaultState () {
        return defaultState;
    }

    public void setDefaultState (TriState initialState) {
        if (initialState == null) {
            throw new NullPointerException("default state cannot be null");
        }
        // Partial is only produced by propagateUp for ancestors with mixed children, so it is
        // refused here as it is in setTriState.
        if (initialState == TriState.Partial) {
            throw new IllegalArgumentException("default state cannot be partial");
        }
        this.defaultState = initialState;
    }

    private void init () {
        setCellRenderer(new IconTreeCellRenderer(this));
        setEditable(false);
        setLargeModel(true);
    }

    public TriState getTriState (TreePath path) {
        Object data = super.getState(path);
        // Only TriState values are stored by setTriState and the propagate methods, so any other
        // stored object trips this assertion when assertions are enabled.
        assert (data == null || data instanceof TriState);
        return data == null
                ? defaultState
                : (TriState) data;
    }

    /**
     * Sets one path and keeps the tree consistent: the row is repainted at once, every descendant
     * gets the same state, and each ancestor becomes that state if all its children have it, or
     * Partial otherwise. Example: parent P with children A=False and B=False; setting A to True
     * makes P Partial, and every ancestor above P then also becomes Partial because P no longer
     * matches True.
     */
    public void setTriState (TreePath path, TriState state) {
        if (path == null) {
            throw new NullPointerException("path cannot be null");
        }
        if (state != TriState.False && state != TriState.True) {
            throw new IllegalArgumentException("must be TriState True or False");
        }
        super.setState(path, state);
        // getPathBounds gives null for a path that is not laid out, for example under a collapsed
        // parent; then no immediate repaint happens, and treeDidChange below still refreshes the
        // tree.
        Rectangle bounds = getPathBounds(path);
        if (bounds != null) {
            paintImmediately(bounds);
        }
        propagateDown(path, state);
        propagateUp(path, state);
        treeDidChange();
    }

    /**
     * Returns a raw Collection of TreePath objects, searched from the model root, so paths under
     * collapsed nodes are included too.
     */
    public Collection getPaths (TriState state) {
        return collectPaths(new TreePath(getModel().getRoot()), state);
    }

    /**
     * Collects all paths below and including the given root that have the given state.
     */
    public Collection collectPaths (TreePath root, TriState state) {
        // Depth-first walk with an explicit stack; children are pushed in index order, so the last
        // child is visited first, though the result set keeps no order. Paths with nothing stored
        // count as defaultState, so asking for the default state also returns every path never
        // set.
        Set result = new HashSet();
        Deque treePaths = new ArrayDeque();
        treePaths.push(root);
        while (!treePaths.isEmpty()) {
            TreePath treePath = (TreePath) treePaths.pop();
            TriState stateForPath = getTriState(treePath);
            if (stateForPath == state) {
                result.add(treePath);
            }
            Object parent = treePath.getLastPathComponent();
            int count = getModel().getChildCount(parent);
            for (int i = 0; i < count; i++) {
                treePaths.push(treePath.pathByAddingChild(this.getModel().getChild(parent, i)));
            }
        }
        return result;
    }

    public TriState getPressedState () {
        return pressedState;
    }

    protected JPopupMenu createPopupMenu () {
        return null;
    }

    /**
     * Only key events get extra handling; everything else goes straight to the superclass.
     */
    public void processEvent (AWTEvent e) {
        if (!(e instanceof KeyEvent)) {
            super.processEvent(e);
            return;
        }
        KeyEvent event = (KeyEvent) e;
        // For Control+A the key code VK_A (65, the character 'A') is lowercased to 'a' to build
        // the robot command, which is logged only when Strings.isValid accepts it; the event is
        // still passed to the superclass afterwards.
        if (SwingUtils.isControlDown(event)) {
            if (event.getKeyCode() == KeyEvent.VK_A) {
                HSTRUtils.processFocusOwner();
                String command = HRobotUtils.generateTypeControlKeyCommand(this,
                        Character.toLowerCase((char) event.getKeyCode()));
                if (Strings.isValid(command)) HSTRUtils
                        .log(HRobotUtils.construct(command, null));
            }
        }

        super.processEvent(e);
    }

    protected void processMouseEvent (MouseEvent e) {
        if (e.getID() == MouseEvent.MOUSE_PRESSED) {
            if (SwingUtilities.isLeftMouseButton(e)) {
                // The closest path is returned even for a click beside or below a row, so
                // toggleIfHit's own checkbox hit test decides whether anything toggles.
                TreePath path = getClosestPathForLocation(e.getX(), e.getY());
                if (toggleIfHit(path, e.getX(), e.getY())) {
                    pressedPath = path;
                    // The state is read after the toggle, so a following drag copies the new value
                    // onto other rows.
                    pressedState = getTriState(path);
                }
            }
        }
        else {
            if (e.getID() == MouseEvent.MOUSE_RELEASED) {
                pressedPath = null;
            }
        }
        // After a release pressedPath is null, so this clears pressedState too and ends any drag
        // copy.
        if (pressedState != null && pressedPath == null) {
            pressedState = null;
        }
        // createPopupMenu returns null here, so no menu shows unless a subclass supplies one.
        if (!e.isConsumed() && e.isPopupTrigger()) {
            JPopupMenu popup = createPopupMenu();
            if (popup != null) {
                SwingUtils.showPopup(popup, this, e);
            }
        }
        super.processMouseEvent(e);
    }

    /**
     * While a checkbox press is active, dragging sets the path from getRollover to the pressed
     * state; a path already in that state is skipped so setTriState is not repeated for it.
     */
    protected void processMouseMotionEvent (MouseEvent e) {
        if (e.getID() == MouseEvent.MOUSE_DRAGGED) {
            if (getPressedState() != null) {
                if (getPressed() != null) {
                    if (getRollover() != null) {
                        if (getTriState(getRollover()) != getPressedState()) {
                            setTriState(getRollover(), getPressedState());
                        }
                    }
                }
            }
        }
        super.processMouseMotionEvent(e);
    }

    protected void processKeyEvent (KeyEvent e) {
        // Space toggles only on the first event: while pressedPath is set, later space events such
        // as auto-repeat presses do nothing until the release clears it.
        if (e.getKeyChar() == ' ') {
            if (pressedPath != null) {
                if (e.getID() == KeyEvent.KEY_RELEASED) {
                    // Clearing both fields ends the press, and the lead row is repainted so its
                    // icon no longer draws as pressed.
                    pressedPath = null;
                    pressedState = null;
                    e.consume();
                    TreePath leadPath = getLeadSelectionPath();
                    Rectangle bounds = leadPath != null
                            ? getPathBounds(leadPath)
                            : null;
                    if (bounds != null) {
                        repaint(bounds);
                    }
                }
            }
            else {
                if (isFocusOwner()) {
                    TreePath leadPath = getLeadSelectionPath();
                    if (leadPath != null) {
                        TreePath[] paths = getSelectionPaths();
                        // Each selected path flips on its own, True or Partial to False and False
                        // to True, reading its state after earlier iterations have already
                        // propagated their changes.
                        for (int i = 0; i < paths.length; i++) {
                            setTriState(paths[i],
                                    getTriState(paths[i]) != TriState.False
                                            ? TriState.False
                                            : TriState.True);
                        }
                        // Recording the lead path marks the press as active, which blocks repeat
                        // toggles and draws the lead row's icon as pressed.
                        pressedPath = leadPath;
                        pressedState = getTriState(leadPath);
                        e.consume();
                    }
                }
            }
        }
        super.processKeyEvent(e);
    }

    /**
     * The icon depends on the path's state and on whether it is the pressed path or the rollover
     * path; enabled is always passed as true.
     */
    public Icon getStateIcon (TreePath path) {
        TriState state = getTriState(path);
        boolean pressed = path.equals(pressedPath);
        boolean rollover = path.equals(getRollover());
        boolean enabled = true; // not supported
        return LookAndFeelInstaller.getStateIcon(state,
                pressed, rollover, enabled);
    }

    public boolean toggleIfHit (TreePath path, int x, int y) {
        if (isInCheckBox(path, x, y)) {
            toggleState(path, x, y);
            return true;
        }
        return false;
    }

    /**
     * The hit area is the rectangle the renderer returns from getTextBounds for the row bounds,
     * tested with half-open ranges: with x=10 and width 16, x=10 hits and x=26 misses. A null
     * path, a row that is not laid out or a renderer that is not a TextBoundsProvider never hits.
     */
    public boolean isInCheckBox (TreePath path, int x, int y) {
        if (path == null) {
            return false;
        }
        Rectangle bounds = getPathBounds(path);
        TreeCellRenderer rend = getCellRenderer();
        if (bounds != null && rend instanceof TextBoundsProvider) {
            Rectangle stateBounds = ((TextBoundsProvider) rend)
                    .getTextBounds(bounds);
            return x >= stateBounds.x && x < stateBounds.x + stateBounds.width
                    && y >= stateBounds.y
                    && y < stateBounds.y + stateBounds.height;
        }
        else {
            return false;
        }
    }

    /**
     * Yields true if and only if the given MouseEvent happened on the checkbox of
     * the given tree path component.
     * 
     * @param e
     *            a MouseEvent; yields false if null.
     * @param treePath
     *            a TreePath; yields false if null.
     * 
     * @return true if and only if the the mouse event's position (i.e. position of
     *         the mouse) hits the checkbox of the given tree path.
     */
    public boolean isMouseOnCheckBox (TreePath treePath, MouseEvent e) {
        return treePath != null && e != null
                ? isInCheckBox(treePath, e.getX(), e.getY())
                : false;
    }

    /**
     * Partial counts as checked: Partial and True both become False, and only False becomes True;
     * the coordinates are not used here.
     */
    protected void toggleState (TreePath path, int x, int y) {
        setTriState(path,
                getTriState(path) != TriState.False
                        ? TriState.False
                        : TriState.True);
    }

    /**
     * Recursive, so every descendant in the model is set whatever its expansion, with stack depth
     * growing with tree depth; it writes through super.setState, without setTriState's checks or
     * repaint.
     */
    protected void propagateDown (TreePath path, TriState state) {
        Object parent = path.getLastPathComponent();
        int count = treeModel.getChildCount(parent);
        for (int i = 0; i < count; i++) {
            TreePath childPath = path.pathByAddingChild(treeModel.getChild(parent,
                    i));
            super.setState(childPath, state);
            propagateDown(childPath, state);
        }
    }

    /**
     * Walks from the direct parent up to the root, comparing each level's children against the new
     * state itself, so one mixed level makes every higher ancestor Partial too.
     */
    protected void propagateUp (TreePath path, TriState state) {
        TreePath parent = path.getParentPath();
        while (parent != null) {
            super.setState(parent, allChildrenHave(parent, state)
                    ? state
                    : TriState.Partial);
            parent = parent.getParentPath();
        }
    }

    /**
     * A node with no children counts as having the state, and a child with nothing stored compares
     * as defaultState.
     */
    private boolean allChildrenHave (TreePath parent, TriState state) {
        Object p = parent.getLastPathComponent();
        int count = treeModel.getChildCount(p);
        for (int i = 0; i < count; i++) {
            TreePath child = parent.pathByAddingChild(treeModel.getChild(p, i));
            if (getTriState(child) != state) {
                return false;
            }
        }
        return true;
    }

    public void initSTRComponentListener (final Runnable invoker) {
        super.initSTRComponentListener(invoker);
    }

    public String getRobotCommand () {
        // Expand, collapse and drag actions keep the FilterTree command; any other interaction
        // builds a checkbox-tree selection command from the last recorded mouse and key events.
        if (m_lastStrTreePathExpanded != null || m_lastStrTreePathCollapsed != null || m_isDragMode) {
            return super.getRobotCommand();
        }
        else {
            // Regular CheckboxTree.
            return HRobotUtils.generateSelectCheckBoxTreeCommand(this, m_lastStrMouseEvent, m_lastStrKeyEvent);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see ui.utils.swing.tree.FilterTree#getState(javax.swing.tree.TreePath)
     */
    @Override
    public Object getState (TreePath path) {
        // Makes paths with nothing stored read as defaultState for callers of the generic getState
        // as well.
        return getTriState(path);
    }

}
