/*
 * Holds how one rendered item is drawn: visibility, outline paint, fill paint and a path. When
 * item is set, Color paints are read from and written to PackageView3.theme for that item;
 * otherwise, or for non-Color paints, the local fields are used.
 */
package ui.views.packageview;

import java.awt.Color;
import java.awt.Paint;
import java.awt.geom.Path2D;

import ui.frmwork.RenderElement;

class ItemStyle {    
    boolean visible;
    Paint paint;
    Paint fillPaint;
    Path2D path;
    
    RenderElement item;
    boolean linked;

    public boolean visible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Paint getPaint() {
        // While item is set, a non-Color paint stored by setPaint is not returned here.
        return item != null ? PackageView3.theme.getColor(item) : paint;
    }

    public void setPaint(Paint paint) {
        if (item != null && paint instanceof Color) {
            PackageView3.theme.setColor(item, (Color) paint);
        } else {
            this.paint = paint;
        }
    }

    public Paint getFillPaint() {
        return item != null ? PackageView3.theme.getFillColor(item) : fillPaint;
    }

    public void setFillPaint(Paint fillPaint) {
        if (item != null && fillPaint instanceof Color) {
            PackageView3.theme.setFillColor(item, (Color) fillPaint);
        } else {
            this.fillPaint = fillPaint;
        }
    }
}
