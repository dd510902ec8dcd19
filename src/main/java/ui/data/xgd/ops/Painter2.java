/*
 * Draws the model of one Xgd by resetting its per-operation state and walking the top-level macro
 * between begin and end calls on the shared GraphManager.
 */
package ui.data.xgd.ops;

import ui.data.xgd.Xgd;
import ui.data.xgd.paint.ShapeContext;

/**
 *
 * Painter2 class is a utility class for calling XGD library to
 *  paint XGD waveform to screen
 *
 */
public final class Painter2 {


    private final Xgd xgd;

    public Painter2(Xgd p_xgd) {
        xgd = p_xgd;
    }


    /**
     * Normal and highlight drawing walk the same macro tree; only the begin call on the manager
     * differs, and both close with endDraw.
     */
    public final void draw() {
        xgd.resetCurrent();
        xgd.m_mgr.beginDraw();
        xgd.m_toplevelMacro.draw(xgd, 0, 0);
        xgd.m_mgr.endDraw();
    }


    public final void drawHighlight() {
        xgd.resetCurrent();
        xgd.m_mgr.beginHighlightDraw();
        xgd.m_toplevelMacro.draw(xgd, 0, 0);
        xgd.m_mgr.endDraw();
    }

    /**
     * Returns false for an empty context without touching the manager.
     */
    public final boolean drawShape(ShapeContext GraphicContext) {
        xgd.resetCurrent();

        if (GraphicContext.isEmpty()) {
            return false;
        }

        return xgd.m_toplevelMacro.drawShape(xgd, xgd.m_toplevelMacro, GraphicContext, 0, 0, 0);
    }

}
