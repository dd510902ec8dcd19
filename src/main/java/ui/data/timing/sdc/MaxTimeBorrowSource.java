package ui.data.timing.sdc;

/**
 * Read view shared by max-time-borrow constraints and their bases.
 */
public interface MaxTimeBorrowSource {
    String getLabel(); //This will use the objectName
    float getBorrow();
    boolean isForceBorrow();
    String getText();
}
