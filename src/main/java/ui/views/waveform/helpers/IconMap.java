/*
 * Builds a fixed lookup table from "wv-" prefixed string keys to small icons. It covers signal
 * kinds (scalar and bus signals by direction or role, groups, protocol instances) and toolbar
 * actions for transitions, markers, cursors and zoom. WaveformHelper wraps one instance in an
 * unmodifiable map when it loads, so every entry has to be added here in the constructor.
 */
package ui.views.waveform.helpers;

import java.util.HashMap;

import ui.icon.HIcon;

/**
 * Raw HashMap, so lookups return Object and the caller must cast the icon.
 */
class IconMap extends HashMap {
    /**
     * Each getSmallIcon call runs once, when the map is constructed. A later put with the same key
     * would replace the earlier entry.
     */
    IconMap() {
        // signal type icons
        put("wv-ProtocolInstance", HIcon.SIM_PROTOCOL_INSTANCE.getSmallIcon());
        put("wv-ProtocolInstanceBad", HIcon.SIM_PROTOCOL_INSTANCE_BAD.getSmallIcon());
        put("wv-BusBuffer", HIcon.WAVEFORM_BUS_BUFFER.getSmallIcon());
        put("wv-BusDeclared", HIcon.WAVEFORM_BUS_DECLARED.getSmallIcon());
        put("wv-BusIn", HIcon.WAVEFORM_BUS_IN.getSmallIcon());
        put("wv-BusInOut", HIcon.WAVEFORM_BUS_OUT.getSmallIcon());
        put("wv-BusLinkage", HIcon.WAVEFORM_BUS_LINKAGE.getSmallIcon());
        put("wv-BusOut", HIcon.WAVEFORM_BUS_OUT.getSmallIcon());
        put("wv-BusParameter", HIcon.WAVEFORM_BUS_PARAMETER.getSmallIcon());
        put("wv-BusVariable", HIcon.WAVEFORM_BUS_VARIABLE.getSmallIcon());
        put("wv-ScalarBuffer", HIcon.WAVEFORM_SCALAR_BUFFER.getSmallIcon());
        put("wv-ScalarDeclared", HIcon.WAVEFORM_SCALAR_DECLARED.getSmallIcon());
        put("wv-ScalarIn", HIcon.WAVEFORM_SCALAR_IN.getSmallIcon());
        put("wv-ScalarInOut", HIcon.WAVEFORM_SCALAR_IN_OUT.getSmallIcon());
        put("wv-ScalarLinkage", HIcon.WAVEFORM_SCALAR_LINKAGE.getSmallIcon());
        put("wv-ScalarOut", HIcon.WAVEFORM_SCALAR_OUT.getSmallIcon());
        put("wv-ScalarParameter", HIcon.WAVEFORM_SCALAR_PARAMETER.getSmallIcon());
        put("wv-ScalarVariable", HIcon.WAVEFORM_SCALAR_VARIABLE.getSmallIcon());
        // Both capitalizations of the group key are entered because HashMap lookups match String
        // keys exactly, including case.
        put("wv-Group", HIcon.WAVEFORM_GROUP.getSmallIcon());
        put("wv-group", HIcon.WAVEFORM_GROUP.getSmallIcon());
        // "wv-vbus" shares the bus-variable icon with "wv-BusVariable".
        put("wv-vbus", HIcon.WAVEFORM_BUS_VARIABLE.getSmallIcon());
        put("wv-waveformGotoPreviousTrans", HIcon.WAVEFORM_PREVIOUS_TRANSITION.getSmallIcon());
        put("wv-waveformGotoNextTrans", HIcon.WAVEFORM_NEXT_TRANSITION.getSmallIcon());
        put("wv-snapToEdge", HIcon.WAVEFORM_SNAP_TO_EDGE.getSmallIcon());
        put("wv-gotoStart", HIcon.WAVEFORM_GOTO_TIME_0.getSmallIcon());
        put("wv-gotoEnd", HIcon.WAVEFORM_GOTO_LAST_TIME.getSmallIcon());
        put("wv-swapCursors", HIcon.WAVEFORM_SWAP_CURSORS.getSmallIcon());
        put("wv-rulerOn", HIcon.WAVEFORM_RULER_ON.getSmallIcon());
        put("wv-addMarker", HIcon.WAVEFORM_ADD_MARKER.getSmallIcon());
        put("wv-previousMarker", HIcon.WAVEFORM_PREVIOUS_MARKER.getSmallIcon());
        put("wv-nextMarker", HIcon.WAVEFORM_NEXT_MARKER.getSmallIcon());
        put("wv-zoomFull", HIcon.ZOOM_FIT.getSmallIcon());
        put("wv-zoomIn", HIcon.ZOOM_IN.getSmallIcon());
        put("wv-zoomOut", HIcon.ZOOM_OUT.getSmallIcon());
        put("wv-zoomToCursor", HIcon.WAVEFORM_ZOOM_TO_CURSORS.getSmallIcon());

    }
}
