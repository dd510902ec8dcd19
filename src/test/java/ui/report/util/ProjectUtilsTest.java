/*
 * Builds a checkable report tree from a small JSON document and checks that every object field
 * becomes a child, in order. The properties array instead supplies the root's label suffix.
 */
package ui.report.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.ObjectMapper;

import ui.utils.swing.tree.CheckTreeNode;

/**
 * Reports tree: every field of a report object becomes a child of its node, not only the last.
 */
class ProjectUtilsTest {

    @Test
    void everyFieldOfAnObjectIsKept() throws Exception {
        // The root is labelled Reports. The description inside properties is appended in brackets,
        // and timing, power and drc become its children.
        CheckTreeNode root = ProjectUtils.buildTree("Reports", new ObjectMapper().readTree(
            "{\"properties\":[{\"description\":\"all\"}],\"timing\":{},\"power\":{},\"drc\":{}}"));
        // Three children: the properties array adds none, and none of the three objects is dropped
        // in favour of the last.
        assertEquals(3, root.getChildCount());
        assertEquals("timing", root.getChildAt(0).toString());
        assertEquals("drc", root.getChildAt(2).toString());
        // The label follows the pattern "name [description]".
        assertEquals("Reports [all]", root.toString());
    }
}
