package ui.data.labtools;

/**
 * A lab tool entry of the project. Its one user, the hierarchy's LabToolNode, keeps a field of
 * this type and calls no member of it.
 */
public class LabTool {
}
