/*
 * Reads and writes a Parcel as a run of tagged fields, each led by an 8-byte header of size then
 * tag. A writer calls setOutputField before each field's data and closeField after the last one,
 * which patches the sizes. A reader calls readField with tags in rising order and then reads the
 * data. The scan only moves forward from mNextRead.
 */
package b.x;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

public class VersionedParcelParcel extends VersionedParcel {
   public final Parcel mParcel;
   /**
    * Bounds the header scan in readField. The data reads themselves don't check it.
    */
   public final int mOffset;
   public final int mEnd;
   public final String mPrefix;
   /**
    * Header position of each written tag, kept so closeField can seek back to it.
    */
   public final SparseIntArray mPositionLookup = new SparseIntArray();
   /**
    * -1 means no field is open, so closeField does nothing.
    */
   public int mCurrentField = -1;
   public int mNextRead = 0;
   public int mFieldId = -1;

   public VersionedParcelParcel(Parcel parcel) {
      // Covers the parcel from its current position to its data size, with fresh method and class
      // caches.
      this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap(), new ArrayMap(), new ArrayMap());
   }

   public VersionedParcelParcel(Parcel parcel, int start, int end, String prefix, ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache, ArrayMap<String, Class> parcelizerCache) {
      super(readCache, writeCache, parcelizerCache);
      this.mParcel = parcel;
      this.mOffset = start;
      this.mEnd = end;
      // The first header must sit at the region's start, because that is where the first readField
      // looks.
      this.mNextRead = this.mOffset;
      this.mPrefix = prefix;
   }

   // Walks the (size, tag) field headers until the tag is found or passed.
   @Override
   public boolean readField(int tag) {
      // Each header is a size int then a tag int. The size counts from the header start, so
      // mNextRead += size lands on the next header. On a match, the parcel is left just past that
      // header.
      while(this.mNextRead < this.mEnd && this.mFieldId != tag) {
         // Tags are compared as decimal strings, not numbers. The starting mFieldId of -1 sorts
         // before any digit, so the first header is always read.
         if(String.valueOf(this.mFieldId).compareTo(String.valueOf(tag)) > 0) {
            // After tag 2 has been found, readField(1) stops here, since "2" sorts after "1".
            return false;
         }

         this.mParcel.setDataPosition(this.mNextRead);
         int size = this.mParcel.readInt();
         this.mFieldId = this.mParcel.readInt();
         this.mNextRead += size;
      }

      // Running out of headers also ends here. For tag 3 in a parcel holding tags 1 and 2, both
      // headers are read, mNextRead reaches mEnd, and 2 is not 3.
      return this.mFieldId == tag;
   }

   @Override
   public String readString() {
      return this.mParcel.readString();
   }

   // Writes the size of the open field back into its header.
   @Override
   public void closeField() {
      // This runs only while a field is open. The size written includes the 8-byte header, which
      // matches the reader's mNextRead += size.
      if(this.mCurrentField >= 0) {
         int start = this.mPositionLookup.get(this.mCurrentField);
         int end = this.mParcel.dataPosition();
         this.mParcel.setDataPosition(start);
         // For a header at 0 whose data ends at 20, 20 is written, and a reader's mNextRead moves
         // from 0 straight to 20.
         this.mParcel.writeInt(end - start);
         // Going back to the end lets the next header or data be written after this field.
         this.mParcel.setDataPosition(end);
      }

   }

   @Override
   public VersionedParcel createSubParcel() {
      // The child ends where the last found field ends, or at mEnd if no header has been read
      // yet.
      return new VersionedParcelParcel(this.mParcel, this.mParcel.dataPosition(), this.mNextRead == this.mOffset?this.mEnd:this.mNextRead, this.mPrefix + "  ", this.mReadCache, this.mWriteCache, this.mParcelizerCache);
   }

   @Override
   public void setOutputField(int tag) {
      // This closes the previous field, then writes a 0 size placeholder that closeField()
      // patches later.
      this.closeField();
      this.mCurrentField = tag;
      this.mPositionLookup.put(this.mCurrentField, this.mParcel.dataPosition());
      this.mParcel.writeInt(0);
      this.mParcel.writeInt(tag);
   }
}
