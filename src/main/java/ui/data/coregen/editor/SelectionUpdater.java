/*
 * Runs later on the Swing event thread after a combo selection change, and writes the widget's
 * value to the model only when it differs from the parameter's current value.
 */
package ui.data.coregen.editor;

import ui.customizerjni.Parameter;

 class SelectionUpdater implements Runnable {
    final ParamComboBox owner;
    SelectionUpdater(ParamComboBox owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        Parameter p = owner.getParam().getXMLParam();
        String val = owner.getValue();
        if (val.compareTo(p.getCurrentValue()) != 0)
            owner.jModel.applyStringPairWithFlag(true, owner.getParam().getName(), val);
    }
}
