/*
 * Contract for heatmap views: a key and a scan identify the view, update() reloads it, and undo,
 * redo and listener methods join zoom support.
 */
package ui.views.heatmap;

import ui.data.labtools.siolink.HwSioScan;
import ui.frmwork.ZoomableView;
import ui.frmwork.undo.UndoableComponent;
import ui.frmwork.undo.UndoListener;

public interface UndoableView extends ZoomableView, UndoableComponent {

    String getKey();

    HwSioScan getData();

    void update();

    void undo();

    void redo();

    boolean canUndo();

    boolean canRedo();

    void addListener(UndoListener listener);

    void removeListener(UndoListener listener);

}
