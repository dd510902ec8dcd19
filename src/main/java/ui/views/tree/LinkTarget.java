package ui.views.tree;

/**
 * Marks a results table or tree whose selection events are forwarded to the other result views
 * as local events, so the views can tell selections made in a linked result from other ones.
 */
public interface LinkTarget {
}
