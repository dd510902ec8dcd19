/*
 * Package sides, each holding an affine transform; getTransform returns a copy, while setTransform
 * stores the given instance without copying.
 */
package ui.views.packageview;

import java.awt.geom.AffineTransform;

public enum Side {
    Top, Bottom;

    public AffineTransform getTransform() {
        return new AffineTransform(m_transform);
    }

    private AffineTransform m_transform = new AffineTransform();

    final void setTransform(AffineTransform transform) {
        m_transform = transform;
    }
}
