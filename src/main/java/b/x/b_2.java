package b.x;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

public class b_2 extends a_2 {
   public final Parcel e;
   public final int f;
   public final int g;
   public final String h;
   public final SparseIntArray d = new SparseIntArray();
   public int i = -1;
   public int j = 0;
   public int k = -1;

   public b_2(Parcel parcel) {
      this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap(), new ArrayMap(), new ArrayMap());
   }

   public b_2(Parcel parcel, int start, int end, String prefix, ArrayMap<String, Method> methodCache, ArrayMap<String, Method> secondMethodCache, ArrayMap<String, Class> classCache) {
      super(methodCache, secondMethodCache, classCache);
      this.e = parcel;
      this.f = start;
      this.g = end;
      this.j = this.f;
      this.h = prefix;
   }

   // Walks the (size, tag) field headers until the tag is found or passed.
   @Override
   public boolean a(int tag) {
      // Each header is a size int then a tag int. The size counts from the header start, so j +=
      // size lands on the next header. On a match, the parcel is left just past that header.
      while(this.j < this.g && this.k != tag) {
         // Tags are compared as decimal strings, not numbers. The starting k of -1 sorts before
         // any digit, so the first header is always read.
         if(String.valueOf(this.k).compareTo(String.valueOf(tag)) > 0) {
            return false;
         }

         this.e.setDataPosition(this.j);
         int size = this.e.readInt();
         this.k = this.e.readInt();
         this.j += size;
      }

      return this.k == tag;
   }

   @Override
   public String c() {
      return this.e.readString();
   }

   // Writes the size of the open field back into its header.
   @Override
   public void a() {
      // This runs only while a field is open. The size written includes the 8-byte header, which
      // matches the reader's j += size.
      if(this.i >= 0) {
         int start = this.d.get(this.i);
         int end = this.e.dataPosition();
         this.e.setDataPosition(start);
         this.e.writeInt(end - start);
         this.e.setDataPosition(end);
      }

   }

   @Override
   public a_2 b() {
      // The child ends where the last found field ends, or at g if no header has been read yet.
      return new b_2(this.e, this.e.dataPosition(), this.j == this.f?this.g:this.j, this.h + "  ", this.a, this.b, this.c);
   }

   @Override
   public void b(int tag) {
      // This closes the previous field, then writes a 0 size placeholder that a() patches later.
      this.a();
      this.i = tag;
      this.d.put(this.i, this.e.dataPosition());
      this.e.writeInt(0);
      this.e.writeInt(tag);
   }
}
