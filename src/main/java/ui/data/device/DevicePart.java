package ui.data.device;

import ui.data.Selectable;

/**
 * A selectable object of the device part: the part itself (kind PART) or one of its pieces.
 */
public interface DevicePart extends Selectable {
}
