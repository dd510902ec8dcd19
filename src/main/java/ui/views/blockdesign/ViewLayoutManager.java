/*
 * Keeps only the canvas reference given at construction; it has no methods and no other state.
 */
package ui.views.blockdesign;

/**
 * Created with each canvas for the layouts of its saved views. The canvas itself stores and
 * restores those layouts (saveLayout, resolveLayout, loadView); nothing is asked of this object
 * beyond being created for the canvas.
 */
class ViewLayoutManager {
    final BlockCanvas view;

    ViewLayoutManager(BlockCanvas view) {
        this.view = view;
    }
}
