package ui.utils.jide.tip;

/**
 * Positions of a balloon tip relative to its component.
 */
public enum TipPosition {
    TOP(1),
    TOP_LEFT(1),
    TOP_RIGHT(1),
    BOTTOM(3),
    BOTTOM_LEFT(3),
    BOTTOM_RIGHT(3),
    LEFT(2),
    RIGHT(4);

    /**
     * TipHelper compares these codes as raw numbers: 1 top, 3 bottom, 2 left, 4 right.
     */
    private final int m_position;

    TipPosition(final int position) {
        m_position = position;
    }

    public int getPosition() {
        return m_position;
    }
}
