/*
 * Serializes typed fields into an Android Parcel as id-tagged records, each preceded by a header
 * int whose low 16 bits hold the field id. Fixed-size values pack their byte size into the
 * header's high 16 bits. Variable-size values go through beginObjectHeader, which writes a marker
 * header and a zero length placeholder, and finishObjectHeader, which seeks back and patches in
 * the payload length. Callers open an outer record with beginHeader, write fields, then close it
 * with finishHeader using the returned position, and nested start and finish pairs must match.
 */
package parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ParcelWriter {
    
    /**
     * Opens the outermost record under the fixed id 20293; keep the returned position and hand it
     * to finishHeader once all fields are written.
     */
    public static int beginHeader(Parcel parcel) {
        return beginObjectHeader(parcel, 20293);
    }
    
    public static void finishHeader(Parcel parcel, int start) {
        finishObjectHeader(parcel, start);
    }
    
    /**
     * Booleans travel as a 4-byte int, 1 for true and 0 for false, so the header declares size 4.
     */
    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        writeHeader(parcel, id, 4);
        parcel.writeInt(value ? 1 : 0);
    }
    
    /**
     * For a null value, writeNull chooses between a header with size 0, which marks an explicit
     * null, and writing nothing, which leaves the field absent; every nullable writer below
     * follows this rule.
     */
    public static void writeBundle(Parcel parcel, int id, Bundle bundle, boolean writeNull) {
        if (bundle == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
                return;
            }
            return;
        }

        int start = beginObjectHeader(parcel, id);
        parcel.writeBundle(bundle);
        finishObjectHeader(parcel, start);
    }
    
    public static void writeByteArray(Parcel parcel, int id, byte[] bArr, boolean writeNull) {
        if (bArr == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
                return;
            }
            return;
        }

        int start = beginObjectHeader(parcel, id);
        parcel.writeByteArray(bArr);
        finishObjectHeader(parcel, start);
    }
    
    /**
     * Writes the outer count first, then each inner array through Parcel.writeByteArray, all
     * inside one length-patched record.
     */
    public static void writeByteArrayArray(Parcel parcel, int id, byte[][] bArr, boolean writeNull) {
        if (bArr == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
                return;
            }
            return;
        }

        int start = beginObjectHeader(parcel, id);
        parcel.writeInt(bArr.length);
        for (byte[] bytes : bArr) {
            parcel.writeByteArray(bytes);
        }

        finishObjectHeader(parcel, start);
    }
    
    public static void writeDouble(Parcel parcel, int id, double value) {
        writeHeader(parcel, id, 8);
        parcel.writeDouble(value);
    }
    
    public static void writeFloat(Parcel parcel, int id, float value) {
        writeHeader(parcel, id, 4);
        parcel.writeFloat(value);
    }
    
    public static void writeBinder(Parcel parcel, int id, IBinder iBinder, boolean writeNull) {
        if (iBinder == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
                return;
            }
            return;
        }

        int start = beginObjectHeader(parcel, id);
        parcel.writeStrongBinder(iBinder);
        finishObjectHeader(parcel, start);
    }
    
    public static void writeInt(Parcel parcel, int id, int value) {
        writeHeader(parcel, id, 4);
        parcel.writeInt(value);
    }
    
    public static void writeIntArray(Parcel parcel, int id, int[] iArr, boolean writeNull) {
        if (iArr == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
                return;
            }
            return;
        }

        int start = beginObjectHeader(parcel, id);
        parcel.writeIntArray(iArr);
        finishObjectHeader(parcel, start);
    }
    
    public static void writeLong(Parcel parcel, int id, long value) {
        writeHeader(parcel, id, 8);
        parcel.writeLong(value);
    }
    
    public static void writeParcelable(Parcel parcel, int id, Parcelable parcelable, int flags, boolean writeNull) {
        if (parcelable == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
                return;
            }
            return;
        }

        int start = beginObjectHeader(parcel, id);
        parcelable.writeToParcel(parcel, flags);
        finishObjectHeader(parcel, start);
    }
    
    public static void writeString(Parcel parcel, int id, String str, boolean writeNull) {
        if (str == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
                return;
            }
            return;
        }

        int start = beginObjectHeader(parcel, id);
        parcel.writeString(str);
        finishObjectHeader(parcel, start);
    }
    
    public static void writeStringArray(Parcel parcel, int id, String[] strArr, boolean writeNull) {
        if (strArr == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
                return;
            }
            return;
        }

        int start = beginObjectHeader(parcel, id);
        parcel.writeStringArray(strArr);
        finishObjectHeader(parcel, start);
    }
    
    public static void writeStringList(Parcel parcel, int id, List<String> list, boolean writeNull) {
        if (list == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
                return;
            }
            return;
        }

        int start = beginObjectHeader(parcel, id);
        parcel.writeStringList(list);
        finishObjectHeader(parcel, start);
    }
    
    /**
     * The element count comes first. A null element is a single 0 int, and any other element goes
     * through writeNestedParcelable, which leaves its own length in that slot instead.
     */
    public static <T extends Parcelable> void writeParcelableArray(Parcel parcel, int id, T[] tArr, int flags, boolean writeNull) {
        if (tArr == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
                return;
            }
            return;
        }

        int start = beginObjectHeader(parcel, id);
        int length = tArr.length;
        parcel.writeInt(length);
        for (int i = 0; i < length; i++) {
            T item = tArr[i];
            if (item == null) {
                parcel.writeInt(0);
            } else {
                writeNestedParcelable(parcel, item, flags);
            }
        }

        finishObjectHeader(parcel, start);
    }
    
    /**
     * Same layout as writeParcelableArray, but elements are always written with flags 0 because
     * there is no flags parameter.
     */
    public static <T extends Parcelable> void writeParcelableList(Parcel parcel, int id, List<T> list, boolean writeNull) {
        if (list == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
                return;
            }
            return;
        }

        int start = beginObjectHeader(parcel, id);
        int size = list.size();
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) {
            T item = list.get(i);
            if (item == null) {
                parcel.writeInt(0);
            } else {
                writeNestedParcelable(parcel, item, 0);
            }
        }

        finishObjectHeader(parcel, start);
    }
    
    /**
     * OR-ing with -65536 sets all 16 high bits in place of a size, so the real length lives in the
     * following int. That int starts as 0 and is patched by finishObjectHeader. The returned
     * position is where the payload begins.
     */
    public static int beginObjectHeader(Parcel parcel, int id) {
        parcel.writeInt(-65536 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }
    
    public static void finishObjectHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // The placeholder sits 4 bytes before start. For example, with start 108 and the payload
        // ending at 140, this writes 32 at position 104, then seeks back to 140 so later writes
        // append.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
    
    public static void writeHeader(Parcel parcel, int id, int size) {
        // Packs the id into the low half and the size into the high half; id 3 with size 8 gives
        // 0x00080003. The packing holds only for ids below 65536.
        parcel.writeInt(id | (size << 16));
    }
    
    /**
     * Reserves an int slot (written as 1) before the payload, writes the payload, then overwrites
     * that slot with the payload's byte length and returns to the end. For example, a slot at 200
     * with a payload from 204 to 236 stores 32 at 200.
     */
    public static void writeNestedParcelable(Parcel parcel, Parcelable parcelable, int flags) {
        int sizePosition = parcel.dataPosition();
        parcel.writeInt(1);
        int start = parcel.dataPosition();
        parcelable.writeToParcel(parcel, flags);
        int end = parcel.dataPosition();
        parcel.setDataPosition(sizePosition);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
