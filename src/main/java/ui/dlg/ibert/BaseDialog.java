/*
 * AbstractInfoDialog subclass that keeps a DialogCloseListener for the current HwTarget, which
 * setItem can replace. The listener is cleaned up after the superclass handles OK or Cancel, and
 * before the superclass runs its own cleanup.
 */
package ui.dlg.ibert;

import java.awt.Component;

import ui.data.labtools.HwTarget;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.DialogOption;

public abstract class BaseDialog extends AbstractInfoDialog {

    private DialogCloseListener helper;

    public BaseDialog(Component ref, HwTarget item, String title) {
        super(ref, title);
        helper = new DialogCloseListener(this, item);
    }

    public BaseDialog(Component ref, HwTarget item, String title, DialogOption opts) {
        super(ref, title, opts);
        helper = new DialogCloseListener(this, item);
    }

    public void setItem(HwTarget item) {
        helper.setTarget(item);
    }

    @Override
    public void onOK() {
        super.onOK();
        helper.cleanup();
    }

    @Override
    public void onCancel() {
        super.onCancel();
        helper.cleanup();
    }

    @Override
    public void cleanup() {
        helper.cleanup();
        super.cleanup();
    }
}
