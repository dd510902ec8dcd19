/*
 * Wrapper over a native fold record returned by the assist's fold iterator.
 */
package ui.data.parse;

import ui.data.common.NativeObject;
import ui.data.srcscan.srcscani;

public class FoldInfo extends NativeObject {
   public FoldInfo(long cPtr) {
      super(cPtr);
   }

   /**
    * Returns the native start field as it is; DataModel uses it directly as a line number.
    */
   public int getStartLineNumber() {
      return srcscani.get_EditorAssist_FoldInfo_startOffset(this.getCPtr());
   }

   public int getEndLineNumber() {
      return srcscani.get_EditorAssist_FoldInfo_endOffset(this.getCPtr());
   }
}
