package ui.views.blockdesign;

/**
 * Type of the canvas's layoutStateHandler field. The canvas handles the layout state events
 * (RSB_LAYOUT_STATE) itself in handleTclEvent; nothing creates or calls a handler of this type.
 */
class LayoutStateHandler {
}
