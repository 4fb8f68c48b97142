/*
 * Writes two string fields through VersionedParcelParcel and reads them back from the same parcel.
 * It checks that readField finds a later tag and refuses one that was already passed or never
 * written.
 */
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
    private static VersionedParcelParcel twoFields() {
        Parcel parcel = Parcel.obtain();
        VersionedParcelParcel writer = new VersionedParcelParcel(parcel);
        writer.setOutputField(1);
        parcel.writeString("one");
        writer.setOutputField(2);
        parcel.writeString("two");
        // Patches field 2's size. Left at 0, mNextRead would never move past that header, and
        // readField(3) would loop on it.
        writer.closeField();
        // The reader's constructor takes the current position as its start.
        parcel.setDataPosition(0);
        return new VersionedParcelParcel(parcel);
    }

    @Test
    public void readsASecondFieldBackByItsTag() {
        VersionedParcelParcel reader = twoFields();
        assertTrue(reader.readField(2));
        assertEquals("two", reader.readString());
    }

    @Test
    public void passedAndUnwrittenTagsAreNotFound() {
        VersionedParcelParcel reader = twoFields();
        assertTrue(reader.readField(2));
        assertFalse(reader.readField(1));
        // A fresh reader checks, from the start, a tag above every written one.
        assertFalse(twoFields().readField(3));
    }
}
