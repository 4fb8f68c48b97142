package b.x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelFieldsTest {
    /** A parcel holding field 1 = "one" and field 2 = "two", read from its start. */
    private static b_2 twoFields() {
        Parcel parcel = Parcel.obtain();
        b_2 writer = new b_2(parcel);
        writer.b(1);
        parcel.writeString("one");
        writer.b(2);
        parcel.writeString("two");
        writer.a();
        parcel.setDataPosition(0);
        return new b_2(parcel);
    }

    @Test
    public void readsASecondFieldBackByItsTag() {
        b_2 reader = twoFields();
        assertTrue(reader.a(2));
        assertEquals("two", reader.c());
    }

    @Test
    public void passedAndUnwrittenTagsAreNotFound() {
        b_2 reader = twoFields();
        assertTrue(reader.a(2));
        assertFalse(reader.a(1));
        assertFalse(twoFields().a(3));
    }
}
