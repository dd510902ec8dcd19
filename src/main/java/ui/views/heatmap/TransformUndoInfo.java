/*
 * Undo entry holding its own copy of a rendering transform, identity when given null; the getter
 * returns a new copy, so neither side can alter the stored value.
 */
package ui.views.heatmap;

import java.awt.geom.AffineTransform;

import ui.frmwork.undo.UndoInfo;

class TransformUndoInfo implements UndoInfo {

    private AffineTransform transform;
    final ChartPanel owner;

    public TransformUndoInfo(ChartPanel owner, AffineTransform transform) {
        this.owner = owner;
        this.transform = (transform != null) ? new AffineTransform(transform) : new AffineTransform();
    }

    public AffineTransform getRenderingTransform() {
        return new AffineTransform(transform);
    }

    @Override
    public int getSize() {
        return -1;
    }
}
