/*
 * Reads back ParcelWriter's output int by int. The layout it pins is an object header of tag and
 * length, fixed fields with id and size in one int, variable fields with a 0xFFFF tag followed by
 * a size, and nulls that are written or skipped as asked.
 */
package parcel;

import static org.junit.Assert.assertEquals;

import android.graphics.Point;
import android.os.Parcel;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelWriterTest {

    @Test
    public void writesHeaderAndTypedFieldsWithIdsAndSizes() {
        Parcel parcel = Parcel.obtain();
        int start = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeInt(parcel, 2, 7);
        ParcelWriter.writeString(parcel, 3, "ab", false);
        ParcelWriter.finishHeader(parcel, start);

        parcel.setDataPosition(0);
        assertEquals(0xFFFF0000 | 20293, parcel.readInt());
        // The length counts the bytes after the header's two ints.
        assertEquals(parcel.dataSize() - 8, parcel.readInt());
        // Id 2 is in the low half and the int's 4 bytes are in the high half.
        assertEquals(2 | 4 << 16, parcel.readInt());
        assertEquals(7, parcel.readInt());
        assertEquals(0xFFFF0000 | 3, parcel.readInt());
        int size = parcel.readInt();
        int at = parcel.dataPosition();
        assertEquals("ab", parcel.readString());
        // The size must equal the bytes readString consumed after the size int.
        assertEquals(size, parcel.dataPosition() - at);
    }

    @Test
    public void nullValueWritesNullHeaderOnlyWhenAsked() {
        Parcel parcel = Parcel.obtain();
        ParcelWriter.writeString(parcel, 5, null, true);
        ParcelWriter.writeString(parcel, 6, null, false);

        // Only field 5 wrote anything: one int, the id with a size of 0.
        assertEquals(4, parcel.dataSize());
        parcel.setDataPosition(0);
        assertEquals(5, parcel.readInt());
    }

    @Test
    public void nestedListWritesEachElementSizeAndZeroForNull() {
        Parcel parcel = Parcel.obtain();
        ParcelWriter.writeParcelableList(parcel, 4, Arrays.asList(new Point(1, 2), null), false);

        parcel.setDataPosition(0);
        assertEquals(0xFFFF0000 | 4, parcel.readInt());
        assertEquals(parcel.dataSize() - 8, parcel.readInt());
        assertEquals(2, parcel.readInt());
        // Each element has its own size first; a Point writes x and y, 8 bytes.
        assertEquals(8, parcel.readInt());
        assertEquals(1, parcel.readInt());
        assertEquals(2, parcel.readInt());
        // The null element is a size of 0 with no body.
        assertEquals(0, parcel.readInt());
    }
}
