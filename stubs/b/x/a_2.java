package b.x;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Stand-in for the shrunk abstract base of the versioned parcel (b.x.b_2): it keeps the three
 * caches and declares the field calls that b_2 implements.
 */
public abstract class a_2 {
   public final ArrayMap<String, Method> a;
   public final ArrayMap<String, Method> b;
   public final ArrayMap<String, Class> c;

   public a_2(ArrayMap<String, Method> a, ArrayMap<String, Method> b, ArrayMap<String, Class> c) {
      this.a = a;
      this.b = b;
      this.c = c;
   }

   /** Finds the field with this tag; false when it is not there. */
   public abstract boolean a(int tag);

   /** Reads a string. */
   public abstract String c();

   /** Closes the open field. */
   public abstract void a();

   /** A reader for the rest of the current field. */
   public abstract a_2 b();

   /** Opens a field with this tag. */
   public abstract void b(int tag);
}
