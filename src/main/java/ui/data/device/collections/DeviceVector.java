/*
 * Wraps a native device vector that can be filled from a DeviceIter or one device at a time, and
 * searched with contains. Each operation is a part call on m_cPtr. The no-argument and iterator
 * constructors allocate a new vector and pass true for shouldAutoDelete.
 */
package ui.data.device.collections;

import ui.data.common.OwnedNativeObject;
import ui.data.device.DeviceInfo2;
import ui.data.device.part;

public class DeviceVector extends OwnedNativeObject {

  public DeviceVector(DeviceIter iter){
    this();

    // Drains the given iterator, so it is exhausted afterwards.
    while(iter.hasNext()){
      pushBack(iter.nextDevice());
    }
  }

  public DeviceVector(long cPtr, boolean shouldAutoDelete){
    super(cPtr, shouldAutoDelete);
  }

  @Override public void deleteCObject() {
    part.delete_DeviceVector(m_cPtr);
  }

  public DeviceVector() {
    this(part.new_DeviceVector(), true);
  }

  public DeviceIter createIter(){
    long cPtr = part.DeviceVector_createIter(m_cPtr);
    return new DeviceIter(cPtr, this);
  }

  public void pushBack(DeviceInfo2 deviceInfo){
    part.DeviceVector_push_back(m_cPtr, deviceInfo.getCPtr());
  }

  public int size(){
    return part.DeviceVector_size(m_cPtr);
  }

  public boolean isEmpty(){
    return size() == 0;
  }

  public boolean contains(DeviceInfo2 deviceInfo, boolean ignorePackage){
    for(DeviceIter i = createIter(); i.hasNext(); ){
      DeviceInfo2 device = i.nextDevice();
      // With ignorePackage, only the getDevice() values are compared; otherwise DeviceInfo2.equals
      // decides. Either way the scan stops at the first match.
      if(ignorePackage){
        if(device.getDevice().equals(deviceInfo.getDevice())){
          return true;
        }
      }else{
        if(device.equals(deviceInfo)) {
          return true;
        }
      }
    }
    return false;
  }
}
