/*
 * Java handle for a native vector of external ports, with size, append and iterator creation
 * forwarded to rsbi. toList copies the contents into an ArrayList by walking a new iterator.
 */
package ui.data.model;

import java.util.ArrayList;

import ui.data.rsbi;

@SuppressWarnings("nls")
public class ExternalPortVector extends ui.data.common.collections.IterableBase
{

  public ExternalPortVector(long m_cPtr, boolean b)
  {
    super(m_cPtr, b);
  }

  public ExternalPortVector()
  {
    // Allocates a fresh native vector and passes true with it, whereas the two-argument
    // constructor lets the caller choose that flag.
    super(rsbi.new_RSBExtPortVector(), true);
  }

  @Override
  public void deleteCObject()
  {
    rsbi.delete_RSBExtPortVector(m_cPtr);
  }


  public int size()
  {
    return rsbi.RSBExtPortVector_size(m_cPtr);
  }

  public ExternalPortIter createIter()
  {
    long cPtr=rsbi.RSBExtPortVector_createIter(m_cPtr);
    // A zero native iterator gives null.
    if (cPtr==0) return null;
    return new ExternalPortIter(cPtr,this);
  }

  @SuppressWarnings("unchecked")
  public ArrayList <ExternalPort> toList(){
    ArrayList<ExternalPort> res=new ArrayList<ExternalPort>();
    // Each loop step goes through ExternalPortIter.next, which delegates to nextPort.
    for(ExternalPort port : (Iterable<ExternalPort>) createIter())
    {
      res.add(port);
    }
    return res;
  }

  
  public void pushBack(ExternalPort port)
  {
    rsbi.RSBExtPortVector_push_back(m_cPtr, port.getCPtr());
  }

  @Override
  public ui.data.common.LabelSelectable createIterator()
  {
    return createIter();
  }

}
