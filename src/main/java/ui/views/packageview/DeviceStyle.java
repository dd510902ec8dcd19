/*
 * Bundles a bank type with a visibility flag and a fill paint.
 */
package ui.views.packageview;

import java.awt.Paint;

import ui.data.device.BankType;

class DeviceStyle {
    BankType device;
    boolean visible;
    Paint paint;
}
