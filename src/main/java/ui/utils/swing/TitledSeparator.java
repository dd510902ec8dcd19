/*
 * Subclass of the JIDE TitledSeparator that only passes the title on, giving the application its
 * own type.
 */
package ui.utils.swing;

/**
 * A separator line with a title; an empty title gives a plain line used as spacing.
 */
public class TitledSeparator extends com.jidesoft.swing.TitledSeparator {

    public TitledSeparator(String title) {
        super(title);
    }
}
