/*
 * Walks a native list of external ports, wrapping each pointer from the native next call as an
 * ExternalPort. The owner passed in is handed to the base class, and deleteCObject frees the
 * native iterator.
 */
package ui.data.model;

import ui.data.rsbi;

@SuppressWarnings("nls")
public class ExternalPortIter extends ui.data.common.ListBackedIter{

public ExternalPortIter(long m_cPtr,ui.data.common.OwnedNativeObject owner) {
  super(m_cPtr,owner);
}

@Override
public void remove(){}

@Override
public void deleteCObject(){
  rsbi.delete_RSBExtPortIter(m_cPtr);
}

@Override
public  boolean hasNext(){
 return  rsbi.RSBExtPortIter_hasNext(m_cPtr);
}

public ExternalPort nextPort(){
  long cPtr=rsbi.RSBExtPortIter_next(m_cPtr);
  
  return new ExternalPort(cPtr);
 }

@Override
public Object next() {
  return nextPort();
}

}
