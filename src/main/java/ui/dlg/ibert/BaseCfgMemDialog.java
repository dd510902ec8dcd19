/*
 * Dialog base that ties a DialogCloseListener to the given HwTarget and releases it whenever the
 * dialog closes through OK, Cancel or cleanup. OK and Cancel run the superclass handling first and
 * then the helper's cleanup, while cleanup releases the helper before the superclass.
 */
package ui.dlg.ibert;

import java.awt.Component;

import ui.data.labtools.HwTarget;
import ui.dlg.common.BaseDialog;
import ui.dlg.common.DialogOption;

public abstract class BaseCfgMemDialog extends BaseDialog {

    private DialogCloseListener helper;

    public BaseCfgMemDialog(Component ref, HwTarget item, String title) {
        super(ref, title);
        helper = new DialogCloseListener(this, item);
    }

    public BaseCfgMemDialog(Component ref, HwTarget item, String title, DialogOption opts) {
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
