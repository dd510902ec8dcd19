/*
 * Enumerates seven named animation kinds; the constants carry no data or behavior.
 */
package ui.utils.swing.panel;

public enum AnimationType {
    CUBE_ANIMATION,

    DASHBOARD_ANIMATION,

    IRIS_ANIMATION,

    SLIDE_ANIMATION,

    FADE_ANIMATION,

    RADIAL_ANIMATION,

    ZOOM_ANIMATION
}
