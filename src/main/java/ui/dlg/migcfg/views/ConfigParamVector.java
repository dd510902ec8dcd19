/*
 * Wraps a native config parameter vector so Java code can iterate it or copy it into a List of
 * NamedSetting. Each iterator comes from a native createIter call and is given this vector as its
 * owner. deleteCObject frees the native vector.
 */
package ui.dlg.migcfg.views;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.data.common.OwnedNativeObject;
import ui.data.mig7series.mig7data;

public class ConfigParamVector extends OwnedNativeObject implements Iterable {

    public ConfigParamVector(long cAdaptee_, boolean cMemoryOwn_) {
        super(cAdaptee_, cMemoryOwn_);
    }

    @Override
    public Iterator iterator() {
        return createIterator();
    }

    public ConfigParamIter createIterator() {
        long cPtr = mig7data.ConfigParamVector_createIter(getCPtr());
        return new ConfigParamIter(cPtr, this);
    }

    public List toList() {
        // The native size only sets the initial capacity; the list holds as many entries as the
        // fresh iterator yields.
        List list = new ArrayList(size());
        Iterator i = createIterator();
        while (i.hasNext()) {
            NamedSetting c = (NamedSetting) i.next();
            list.add(c);
        }
        return list;
    }

    public int size() {
        return mig7data.ConfigParamVector_size(getCPtr());
    }

    @Override
    public void deleteCObject() {
        mig7data.delete_ConfigParamVector(getCPtr());
    }
}
