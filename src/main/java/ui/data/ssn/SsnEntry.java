/*
 * Wraps one row of an SSN report tree, which is the design, a bank, a port list or a single port,
 * chosen by a native kind index. Rows nest through getChildren. Each cell is read with getValue5
 * from a header node and a ValueKind, and collectSignals maps the row to floorplan objects.
 */
package ui.data.ssn;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import ui.data.Floorplan;
import ui.data.common.NativeObject;
import ui.data.device.IoBank;
import ui.data.signal.Signal;
import ui.frmwork.debug.Status;
import ui.utils.Strings;

public class SsnEntry extends NativeObject {
   /**
    * Gives two decimal places, so 3.14159 shows as 3.14.
    */
   private static final DecimalFormat TWO_DECIMAL_FORMAT = new DecimalFormat("0.00");

   public SsnEntry(long cPtr) {
      super(cPtr);
   }

   public Value getValue5(SsnNode node, ValueKind which) {
      return new Value(ssni.SSNNode_getValue(m_cPtr, node.getCPtr(), which.ordinal()));
   }

   public List getChildren() {
      List results = new ArrayList();
      // A leaf yields an empty list without asking the native side for children.
      if (!isLeaf()) {
         int childCount = getChildCount();
         for (int i = 0; i < childCount; ++i) {
            results.add(getChild(i));
         }
      }
      return results;
   }

   public int getChildCount() {
      return isLeaf() ? 0 : ssni.SSNNode_getChildCount(m_cPtr);
   }

   public SsnEntry getChild(int i) {
      long cPtr = ssni.SSNNode_getChild(m_cPtr, i);
      return cPtr != 0 ? new SsnEntry(cPtr) : null;
   }

   public boolean isLeaf() {
      return ssni.SSNNode_isLeaf(m_cPtr);
   }

   /**
    * Builds the objects for this row: a bank row gives its device IoBank, a port list row each
    * port's Signal and a port row its Signal; port names are resolved through the given
    * floorplan's netlist, and a DESIGN row gives an empty list.
    */
   public List collectSignals(Floorplan modId) {
      ArrayList result = new ArrayList();
      switch (getKind()) {
         case BANK: {
            long cPtr = ssni.SSNNode_getBank(m_cPtr);
            Bank bank = cPtr != 0 ? new Bank(cPtr) : null;
            IoBank nativeBank = bank != null ? bank.getNative() : null;
            assert nativeBank != null;
            result.add(nativeBank);
            break;
         }
         case PORTS:
            long portsPtr = ssni.SSNNode_getPorts(m_cPtr);
            Ports ports = portsPtr != 0 ? new Ports(portsPtr) : null;
            for (PortIter piter = ports.createIter(); piter.hasNext(); ) {
               Signal signal = (piter.nextPort()).toSignal(modId);
               assert signal != null;
               // With assertions off, a port name missing from the netlist is skipped rather than
               // added as null.
               if (signal != null) {
                  result.add(signal);
               }
            }
            break;
         case PORT:
            long cPtr = ssni.SSNNode_getPort(m_cPtr);
            Port port = cPtr != 0 ? new Port(cPtr) : null;
            Signal x = port != null ? port.toSignal(modId) : null;
            if (x != null) {
               result.add(x);
            }
            break;
      }
      return result;
   }

   /**
    * Matches the native index to a constant by ordinal, so the order in SsnEntryType must follow
    * the native numbering; an index such as 7 that matches none falls back to PORT.
    */
   public SsnEntryType getKind() {
      int k = getKindIndex();
      for (SsnEntryType t : SsnEntryType.values()) {
         if (t.ordinal() == k) return t;
      }
      return SsnEntryType.PORT;
   }

   public SsnResult getDesign() {
      return new SsnResult(ssni.SSNNode_getDesign(m_cPtr));
   }

   public Bank getBank() {
      return new Bank(ssni.SSNNode_getBank(m_cPtr));
   }

   public Ports getPorts() {
      return new Ports(ssni.SSNNode_getPorts(m_cPtr));
   }

   public Port getPort() {
      return new Port(ssni.SSNNode_getPort(m_cPtr));
   }

   private int getKindIndex() {
      return ssni.SSNNode_which(m_cPtr);
   }

   /**
    * Numeric when the TEXT value comes back as a boxed Integer or Double.
    */
   public boolean isNumeric(SsnNode line) {
      Object value = getValue5(line, ValueKind.TEXT).getValue();
      return value instanceof Double || value instanceof Integer;
   }

   /**
    * For example a Double 2.5 gives 2.50, and an Integer 12 with units text u gives 12 u unless
    * the row is a bank, where units are never shown.
    */
   public String formatValue(SsnNode line) {
      Value number = getValue5(line, ValueKind.TEXT);
      Value units = getValue5(line, ValueKind.META_TEXT);
      if (number.getValue() instanceof Double) {
         return TWO_DECIMAL_FORMAT.format(number.getValue());
      }
      else if (getKind() != SsnEntryType.BANK && Strings.isValid(units.getValue().toString())) {
         return number.getValue().toString() + " " + units.getValue().toString();
      }
      else {
         return number.getValue().toString();
      }
   }

   /**
    * True unless the MSGTYPE value is a critical warning.
    */
   public boolean isNotCriticalWarning(SsnNode line) {
      return getValue5(line, ValueKind.MSGTYPE).getMsgType() != Status.CRITICAL_WARNING;
   }

   public String toString() {
      switch(getKind()) {
         case BANK: return getBank().toString();
         case PORTS: return getPorts().toString();
         case PORT: return getPort().toString();
         // A design row prints its kind name, DESIGN.
         case DESIGN: return getKind().toString();
         default: return "";
      }
   }
}
