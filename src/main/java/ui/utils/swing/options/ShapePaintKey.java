package ui.utils.swing.options;

import java.awt.Paint;
import java.awt.Shape;

/**
 * Null fields hash as 0, so a key with all three null hashes to (0*37 ^ 6) + (0 ^ 3) + 0 = 9.
 */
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
        return ((k1 * 37) ^ 6) + (k2 ^ 3) + k3;
    }

    public boolean equals(Object o) {
        return this == o || o instanceof ShapePaintKey && hashCode() == o.hashCode();
    }
}
