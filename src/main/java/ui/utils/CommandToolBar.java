package ui.utils;

import com.jidesoft.action.CommandBar;
import com.jidesoft.action.CommandBarSeparator;

import java.awt.Dimension;

import ui.utils.swing.SwingUtils;

/**
 * Custom override of JIDE supplied command toolbar that adds extra space at the end of its
 * preferred width for padding.
 */
public class CommandToolBar extends CommandBar {

    public CommandToolBar() {
        super();
    }

    public CommandToolBar(int mode) {
        super(mode);
    }

    public CommandToolBar(String name) {
        super(name);
    }

    public CommandToolBar(String title, String name) {
        super(title, name);
    }

    public CommandToolBar(String title, String name, int mode) {
        super(title, name, mode);
    }

    // override to add padding to the preferred width
    @Override
    public Dimension getPreferredSize() {
        final Dimension prefSize = super.getPreferredSize();
        // Adds 11 units scaled for the display to the width. The height is unchanged.
        return new Dimension(prefSize.width + SwingUtils.scaleSize(11.0F), prefSize.height);
    }

    // inserts a separator at the given index
    public void insertSeparator(int indexBeforeWhereToInsertSep) {
        // Uses addImpl with a null constraint so the separator lands at that child index instead
        // of at the end.
        addImpl(createSeparator(), null, indexBeforeWhereToInsertSep);
    }

    @Override
    public void addSeparator() {
        // Appends the same separator type that insertSeparator uses.
        add(createSeparator());
    }

    // always use the same kind of separator
    private CommandBarSeparator createSeparator() {
        return new CommandBarSeparator();
    }

}
