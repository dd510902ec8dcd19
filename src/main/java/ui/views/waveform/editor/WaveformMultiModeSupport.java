package ui.views.waveform.editor;

import java.awt.Point;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.frmwork.graphical.ViewInteractionTool;
import ui.utils.HSystem;
import ui.utils.InteractionMode;
import ui.utils.swing.SwingUtils;

/**
 * Handles mouse, key and drag-and-drop interaction for a WaveformEditor on top of
 * ViewInteractionTool, switching on the inherited mode value. A left drag dispatches on mode: 1
 * updates the selection, 2 drags it, 3 updates the rubber band, and 0 starts a multi-select. Any
 * active mode also scrolls at the edge when the pointer leaves the editor. A left release finishes
 * the matching step and then replays the event as a move. Escape cancels according to mode, and
 * dragged data is always rejected. Snap and debug flags start off and are held here.
 */
public class WaveformMultiModeSupport extends  ViewInteractionTool {
    //the graphical view we're supporting
    private WaveformEditor editor;
    private boolean snapEnabled;
    private boolean debugMode;

    public WaveformMultiModeSupport(WaveformEditor svgView) {
        super(svgView);
        editor = svgView;
        setSnapEnabled(false);
        setDebugMode(false);
    }

    public boolean getSnapEnabled() {
        return snapEnabled;
    }

    public void setSnapEnabled(boolean snapEnabled) {
        this.snapEnabled = snapEnabled;
    }

    public boolean getDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /**
     * SwingUtils gives the GUI scale in per cent. For example, 150 gives 1.5, so a requested scale
     * of 3.0 reaches the parent as 2.0. A reported 0 is treated as 1 instead of dividing by zero.
     */
    public void setScaleFactor(double scaleFactor) {
        // remove the GUI scale factor (given in per cent) from the requested scale
        float guiScale = SwingUtils.getScaleFactor() / 100f;
        if (guiScale == 0) {
            guiScale = 1f;
        }
        super.setScaleFactor(scaleFactor / guiScale);
    }

    public void mousePressed(MouseEvent event) {
        super.mousePressed(event);

        if (SwingUtilities.isLeftMouseButton(event)) {
            return;
        }
    }

    public void mouseReleased(MouseEvent event) {
        super.mouseReleased(event);

        if (SwingUtilities.isLeftMouseButton(event)) {
            // The mode is read after the parent has handled the release.
            switch (getMode()) {
            case 1:
                finishZoomBox(event);
                break;
            case 2:
                selectWithinRect(event);
                break;
            case 3:
                finishGesture(event);
                break;
            }

            // Replays the release as a move so that state which depends on the pointer position is
            // refreshed after the step finishes.
            mouseMoved(event);
        }
    }

    public void mouseEntered(MouseEvent event) {

    }

    public void mouseExited(MouseEvent event) {
        super.mouseExited(event);
    }

    public void mouseDragged(MouseEvent event) {
        if (SwingUtilities.isLeftMouseButton(event)) {
            super.mouseDragged(event);
            // active is taken before the switch. When mode is 0, the drag starts a multi-select
            // and no edge scroll happens on that event.
            boolean active = mode != 0;
            switch (mode) {
            case 1:
                updateSelection(event);
                break;
            case 2:
                dragSelection(event);
                break;
            case 3:
                updateRubberBand(event);
                break;
            default:
                if (!active) {
                    startMultiSelect(event);
                }
                break;
            }
            if (active && !editor.contains(event.getPoint())) {
                edgeAutoScroll(event);
            }
        }
    }

    public void mouseMoved(MouseEvent event) {
        int state = mode;
        super.mouseMoved(event);
    }

    public void keyPressed(KeyEvent event) {
        // The 0 key toggles debug mode only when HSystem reports a debug licence; the key is still
        // passed to the parent.
        if ((event.getKeyCode() == KeyEvent.VK_0) && HSystem.isDebugLicensed()) {
            setDebugMode(!getDebugMode());
        }
        // Escape is handled entirely here and never reaches the parent. In mode 0 it puts the
        // active tab into select mode, if there is one.
        if (SwingUtils.isEscapeKeyEvent(event)) {
            switch (mode) {
            case 0:
                if (view.getActiveBaseTab() != null) {
                    view.getActiveBaseTab().setMode(InteractionMode.SELECT_MODE);
                }
                break;
            case 1:
                cancelSelection();
                break;
            case 2:
                resetSelection();
                break;
            case 3:
                finishGesture(null);
                break;
            }
        } else {
            super.keyPressed(event);
        }
    }

    public void keyReleased(KeyEvent event) {
        super.keyReleased(event);
    }

    public void dragEnter(DropTargetDragEvent event) {
    }

    public void dragOver(DropTargetDragEvent event) {
        // Drag feedback is still drawn, but the drag is rejected on every move, so the editor
        // never accepts a drop.
        onDropDrag(event);
        event.rejectDrag();
        super.dragOver(event);
    }

    public void dragExit(DropTargetEvent event) {
        super.dragExit(event);
        // Removes any drag feedback left on screen when the drag leaves the editor.
        eraseAnimation();
    }

    public void drop(DropTargetDropEvent event) {

    }

    /**
     * Drops the editor reference before the parent cleanup.
     */
    public void cleanup() {
        editor = null;
        super.cleanup();
    }

}
