/*
 * Exposes a native run iterator handle, kept with its owning object by AbstractIter, as a raw
 * java.util.Iterator that yields ExperimentRun objects. hasNext and nextRun forward to xperimenti
 * calls on the stored handle, and next delegates to nextRun. deleteCObject frees the native
 * iterator through xperimenti.
 */
package ui.data.experiment;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;

public class ExpRunIterator extends AbstractIter implements Iterator {

    /* ********************************************************************** */
    /*                              Constructor                               */
    /* ********************************************************************** */
    public ExpRunIterator(long cPtr, OwnedNativeObject owner) {
        super(cPtr, owner);
    }

    /* ********************************************************************** */
    /*                                Basic                                   */
    /* ********************************************************************** */
    @Override
    public void deleteCObject() {
        xperimenti.delete_ExpRunIter(m_cPtr);
    }

    /**
     * Each call advances the native iterator and wraps the returned handle in a new ExperimentRun;
     * callers check hasNext first, since nothing here tests for the end.
     */
    public ExperimentRun nextRun() {
        return new ExperimentRun(xperimenti.ExpRunIter_next(m_cPtr));
    }

    /* ********************************************************************** */
    /*                                Iterator                                */
    /* ********************************************************************** */
    @Override
    public void remove() { /* do nothing */ }

    @Override
    public boolean hasNext() {
        return xperimenti.ExpRunIter_hasNext(m_cPtr);
    }

    @Override
    public Object next() {
        // Returns Object because the class implements the raw Iterator type; callers that want the
        // typed result can call nextRun directly.
        return nextRun();
    }
}
