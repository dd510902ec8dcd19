/*
 * Names the four states a board interface can take; the enum carries no data or behaviour of its
 * own.
 */
package ui.views.blockdesign;

public enum BoardInterfaceState { BOARD_INTERFACE_UNCONNECTED,
                                  BOARD_INTERFACE_CONNECTED,
                                  BOARD_INTERFACE_AVAILABLE_FOR_CONNECTION,
                                  BOARD_INTERFACE_INVALID };
