/*
 * Wraps a native pin group under the byte-group kind and reads its name through pkg. It exposes
 * the group's package pins and nibbles both as native iterators and as Java lists. The name serves
 * as display name, description and string form alike.
 */
package ui.data.device;

import java.util.ArrayList;
import java.util.List;

import ui.data.Selectable;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.common.NativeObject;
import ui.data.device.collections.NibbleIterator;
import ui.data.device.collections.PackagePinIterator;

public class ByteGroup extends NativeObject implements Selectable {

   public ByteGroup( long cPtr )
   {
      super( cPtr );
   }

   @Override
   public String formatName( Object context )
   {
      return getName();
   }

   @Override
   public ResourceItem getKind()
   {
      return ObjectType.BYTE_GROUP;
   }

   @Override
   public String getTypeName()
   {
      return getKind().getName();
   }

   @Override
   public String getDescription2( boolean plainText )
   {
      return getName();
   }

   @Override
   public String getName() {
      return pkg.HDARPinGroup_getName(getCPtr());
   }

   @Override
   public String toString() {
      return getName();
   }
   
   public PackagePinIterator createPinIter() {
      long cptr = pkg.HDARPinGroup_createPinIter( getCPtr() );
      return new PackagePinIterator(cptr);
   }
   
   /**
    * Opens a new native iterator on each call and drains it into a new list. The result is a
    * snapshot in iteration order, and later changes do not reach it.
    */
   public List<PackagePin> getPins() {
       List<PackagePin> result = new ArrayList<PackagePin>();
       for (PackagePin pin : (Iterable<PackagePin>) createPinIter())
           result.add(pin);
       return result;
   }

   public NibbleIterator createNibbleIter() {
      long cptr = pkg.HDARPinGroup_createNibbleIter( getCPtr() );
      return new NibbleIterator(cptr);
   }
   
   /**
    * Uses the same snapshot approach as getPins, over a fresh nibble iterator.
    */
   public List<PinNibble> getNibbles() {
       List<PinNibble> result = new ArrayList<PinNibble>();
       for (PinNibble nibble : (Iterable<PinNibble>) createNibbleIter())
           result.add(nibble);
       return result;
   }
}
