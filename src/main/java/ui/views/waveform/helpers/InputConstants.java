/*
 * Enumerates keyboard modifier flags and mouse cursor kinds as integer ids. Only KeyModifiedNone
 * is fixed at 0; the rest are read from waveformi when the enum loads.
 */
package ui.views.waveform.helpers;

import ui.views.waveform.waveformi;

/**
 * from 'WVCommonDefs'
 */
public enum InputConstants {

    KeyModifiedNone(0),
    KeyModifiedShift(waveformi.get_WVCommonDefs_KeyModifierShift()),
    KeyModifiedCtrl(waveformi.get_WVCommonDefs_KeyModifierCtrl()),
    KeyModifiedAlt(waveformi.get_WVCommonDefs_KeyModifierAlt()),

    MouseCursorArrow(waveformi.get_WVCommonDefs_MouseCursorArrow()),
    MouseCursorOpenHand(waveformi.get_WVCommonDefs_MouseCursorOpenHand()),
    MouseCursorCloseHand(waveformi.get_WVCommonDefs_MouseCursorClosedHand()),
    MouseCursorSplitH(waveformi.get_WVCommonDefs_MouseCursorSplitH());

    public int m_id;

    /**
     * Scans values() in declaration order, so if ids collide the earlier constant wins. An id with
     * no match yields KeyModifiedNone.
     */
    public static InputConstants fromId(int id) {
        for (InputConstants constant : InputConstants.values()) {
            if (constant.m_id == id)
                return constant;
        }
        return KeyModifiedNone; // Default
    }

    InputConstants(int id) {
        this.m_id = id;
    }

}
