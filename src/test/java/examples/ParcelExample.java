/*
 * Writes four fields inside a header, then rewinds the parcel and prints its ints to show each
 * field's header form.
 */
package examples;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import parcel.ParcelWriter;

// An app's writeToParcel: a header, an int, a string, a null string with and without its null
// header; then what the parcel holds, int by int.
@RunWith(RobolectricTestRunner.class)
public class ParcelExample {

    private static String hex(int value) {
        return "0x" + Integer.toHexString(value);
    }

    @Test
    public void run() {
        Parcel parcel = Parcel.obtain();
        // The returned value goes back to finishHeader, which then fills in the header's length.
        int header = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeInt(parcel, 2, 42);
        ParcelWriter.writeString(parcel, 3, "hi", false);
        ParcelWriter.writeString(parcel, 4, null, true);
        ParcelWriter.writeString(parcel, 5, null, false);
        ParcelWriter.finishHeader(parcel, header);

        parcel.setDataPosition(0);
        // The first int is 0xffff4f45, with 20293 in its low half.
        System.out.println("header: " + hex(parcel.readInt()) + ", length " + parcel.readInt());
        // A fixed-size field packs its id and size into one int: 2 | 4 << 16 prints as 0x40002.
        System.out.println("int field: " + hex(parcel.readInt()) + " = " + parcel.readInt());
        System.out.println("string field: " + hex(parcel.readInt()) + ", size " + parcel.readInt()
                + " = " + parcel.readString());
        // Field 4's null header is the bare id, 0x4; field 5 is null without a header and wrote
        // nothing, so this is the last int.
        System.out.println("null header: " + hex(parcel.readInt()) + "; " + parcel.dataSize() + " bytes in all");
    }
}
