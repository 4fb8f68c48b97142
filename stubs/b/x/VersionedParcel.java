/*
 * Keeps the three reflection caches it is given and declares only the field calls its subclass
 * implements.
 */
package b.x;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Stand-in for the abstract base of the versioned parcel (b.x.VersionedParcelParcel): it keeps the
 * three caches and declares the field calls that VersionedParcelParcel implements. The served
 * androidx.versionedparcelable.VersionedParcel declares many more abstract calls than that class
 * implements.
 */
public abstract class VersionedParcel {
   public final ArrayMap<String, Method> mReadCache;
   public final ArrayMap<String, Method> mWriteCache;
   public final ArrayMap<String, Class> mParcelizerCache;

   public VersionedParcel(ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache, ArrayMap<String, Class> parcelizerCache) {
      this.mReadCache = readCache;
      this.mWriteCache = writeCache;
      this.mParcelizerCache = parcelizerCache;
   }

   /** Finds the field with this tag; false when it is not there. */
   public abstract boolean readField(int tag);

   /** Reads a string. */
   public abstract String readString();

   /** Closes the open field. */
   public abstract void closeField();

   /** A reader for the rest of the current field. */
   public abstract VersionedParcel createSubParcel();

   /** Opens a field with this tag. */
   public abstract void setOutputField(int tag);
}
