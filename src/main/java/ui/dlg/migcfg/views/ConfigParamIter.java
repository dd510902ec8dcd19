/*
 * Steps through a native config parameter vector. hasNext and next call the native iterator, and
 * next wraps each element pointer in a new NamedSetting. deleteCObject frees the native iterator,
 * and the owning vector is handed to the base class.
 */
package ui.dlg.migcfg.views;

import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;
import ui.data.mig7series.mig7data;

public class ConfigParamIter extends ListBackedIter {
    protected ConfigParamIter(long adaptee_, OwnedNativeObject owner_) {
        super(adaptee_, owner_);
    }

    @Override
    public boolean hasNext() {
        return mig7data.ConfigParamIter_hasNext(getCPtr());
    }

    public NamedSetting nextParam() {// used in the iterator
        return new NamedSetting(mig7data.ConfigParamIter_next(getCPtr()));
    }

    @Override
    public void deleteCObject() {
        mig7data.delete_ConfigParamIter(getCPtr());
    }

    @Override
    public Object next() {
        return nextParam();
    }
}
