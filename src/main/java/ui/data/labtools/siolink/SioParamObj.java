/*
 * Base for native parameter objects that keep a list of property names to refresh. Every change
 * goes through one native add-and-remove call that takes two string vectors. The single-property
 * helpers therefore wrap the name in a one-element vector and pass an empty vector for the other
 * side. Reading copies the native list into a StringVector and converts that to a Java list.
 */
package ui.data.labtools.siolink;

import java.util.ArrayList;

import ui.data.common.NativeObject;
import ui.data.common.collections.StringVector;
import ui.data.labtools.ltsiodatai;

public abstract class SioParamObj extends NativeObject {
   public SioParamObj(long cPtr) {
      super(cPtr);
   }

   public void setPropertiesToRefresh(StringVector properties) {
      ltsiodatai.HWSioParamObj_setPropertiesToRefresh(m_cPtr, properties.getCPtr());
   }

   public void addAndRemovePropertiesToRefresh(StringVector vectToAdd,
                                               StringVector vectToRemove) {
      ltsiodatai.HWSioParamObj_addAndRemovePropertiesToRefresh(
         m_cPtr, vectToAdd.getCPtr(), vectToRemove.getCPtr());
   }

   public ArrayList getPropertiesToRefresh() {
      StringVector properties = new StringVector();
      ltsiodatai.HWSioParamObj_getPropertiesToRefresh(m_cPtr, properties.getCPtr());
      return properties.toList();
   }

   public void addPropertyToRefresh(String prop) {
      StringVector vectToAdd = new StringVector();
      vectToAdd.pushBack(prop);
      StringVector vectToRemove = new StringVector();
      ltsiodatai.HWSioParamObj_addAndRemovePropertiesToRefresh(
         m_cPtr, vectToAdd.getCPtr(), vectToRemove.getCPtr());
   }

   public void removePropertyToRefresh(String prop) {
      StringVector vectToRemove = new StringVector();
      vectToRemove.pushBack(prop);
      StringVector vectToAdd = new StringVector();
      ltsiodatai.HWSioParamObj_addAndRemovePropertiesToRefresh(
         m_cPtr, vectToAdd.getCPtr(), vectToRemove.getCPtr());
   }

   public void clearPropertiesToRefresh() {
      StringVector curProps = new StringVector();
      // Fills curProps with the current list, then passes it as the remove set with an empty add
      // set; when nothing is listed, the native call is skipped.
      ltsiodatai.HWSioParamObj_getPropertiesToRefresh(m_cPtr, curProps.getCPtr());
      StringVector emptyVect = new StringVector();
      if (curProps.size() > 0) {
         ltsiodatai.HWSioParamObj_addAndRemovePropertiesToRefresh(
            m_cPtr, emptyVect.getCPtr(), curProps.getCPtr());
      }
   }
}
