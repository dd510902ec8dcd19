/*
 * Checks the file counts of the sources tree. A folder counts a plain child as one, and a class
 * node or design node as one however many children they hold. A sub-folder adds its own count, so
 * an empty one adds nothing.
 */
package ui.views.hierarchy.nodes;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The sources tree counts a folder's files: class and design nodes as one, sub-folders by their own count. */
class CountingNodeTest {

    @Test
    void folderCountsFilesAndDesignsOnceAndSubFoldersByTheirFiles() {
        FolderNode sub = new FolderNode(null, null);
        sub.add(new ToggleableNode(null));
        sub.add(new FixedCountNode(null));
        ClassNameNode cls = new ClassNameNode(null);
        cls.add(new ToggleableNode(null));
        cls.add(new ToggleableNode(null));
        DesignNode design = new DesignNode(null);
        design.add(new CountingNode(null));
        design.add(new CountingNode(null));
        design.add(new CountingNode(null));

        FolderNode folder = new FolderNode(null, null);
        folder.add(sub);
        folder.add(cls);
        folder.add(design);
        folder.add(new FolderNode(null, null));

        assertEquals(2, sub.getCount());
        assertEquals(2, cls.getCount());
        assertEquals(3, design.getCount());
        // The folder's 4 is built up as follows. The sub-folder adds its 2. The class node and the
        // design node add 1 each, despite holding 2 and 3 children. The empty folder adds 0.
        assertEquals(4, folder.getCount());
    }
}
