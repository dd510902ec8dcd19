/*
 * Value key combining a shape with a fill paint and a stroke paint. Two keys are equal when all
 * three parts are equal, nulls included, and hashCode mixes the three parts' hashes so equal keys
 * hash alike.
 */
package ui.utils.swing.options;

import java.awt.Paint;
import java.awt.Shape;
import java.util.Objects;

class ShapePaintKey {
    private Shape shape;
    private Paint fillPaint;
    private Paint strokePaint;

    ShapePaintKey(Shape shape, Paint fillPaint, Paint strokePaint) {
        this.shape = shape;
        this.fillPaint = fillPaint;
        this.strokePaint = strokePaint;
    }

    public int hashCode() {
        int k1 = shape != null ? shape.hashCode() : 0;
        int k2 = fillPaint != null ? fillPaint.hashCode() : 0;
        int k3 = strokePaint != null ? strokePaint.hashCode() : 0;
        // Null parts count as 0. E.g. all null gives ((0 * 37) ^ 6) + (0 ^ 3) + 0 = 9.
        return ((k1 * 37) ^ 6) + (k2 ^ 3) + k3;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShapePaintKey)) return false;
        ShapePaintKey k = (ShapePaintKey) o;
        return Objects.equals(shape, k.shape) && Objects.equals(fillPaint, k.fillPaint)
                && Objects.equals(strokePaint, k.strokePaint);
    }
}
