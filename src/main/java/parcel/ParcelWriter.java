package parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ParcelWriter {
    
    public static int beginHeader(Parcel parcel) {
        return beginObjectHeader(parcel, 20293);
    }
    
    public static void finishHeader(Parcel parcel, int i10) {
        finishObjectHeader(parcel, i10);
    }
    
    public static void writeBoolean(Parcel parcel, int i10, boolean z10) {
        writeHeader(parcel, i10, 4);
        parcel.writeInt(z10 ? 1 : 0);
    }
    
    public static void writeBundle(Parcel parcel, int i10, Bundle bundle, boolean z10) {
        if (bundle == null) {
            if (z10) {
                writeHeader(parcel, i10, 0);
                return;
            }
            return;
        }

        int beginObjectHeader = beginObjectHeader(parcel, i10);
        parcel.writeBundle(bundle);
        finishObjectHeader(parcel, beginObjectHeader);
    }
    
    public static void writeByteArray(Parcel parcel, int i10, byte[] bArr, boolean z10) {
        if (bArr == null) {
            if (z10) {
                writeHeader(parcel, i10, 0);
                return;
            }
            return;
        }

        int beginObjectHeader = beginObjectHeader(parcel, i10);
        parcel.writeByteArray(bArr);
        finishObjectHeader(parcel, beginObjectHeader);
    }
    
    public static void writeByteArrayArray(Parcel parcel, int i10, byte[][] bArr, boolean z10) {
        if (bArr == null) {
            if (z10) {
                writeHeader(parcel, i10, 0);
                return;
            }
            return;
        }

        int beginObjectHeader = beginObjectHeader(parcel, i10);
        int length = bArr.length;
        parcel.writeInt(length);
        for (byte[] bArr2 : bArr) {
            parcel.writeByteArray(bArr2);
        }

        finishObjectHeader(parcel, beginObjectHeader);
    }
    
    public static void writeDouble(Parcel parcel, int i10, double d10) {
        writeHeader(parcel, i10, 8);
        parcel.writeDouble(d10);
    }
    
    public static void writeFloat(Parcel parcel, int i10, float f10) {
        writeHeader(parcel, i10, 4);
        parcel.writeFloat(f10);
    }
    
    public static void writeBinder(Parcel parcel, int i10, IBinder iBinder, boolean z10) {
        if (iBinder == null) {
            if (z10) {
                writeHeader(parcel, i10, 0);
                return;
            }
            return;
        }

        int beginObjectHeader = beginObjectHeader(parcel, i10);
        parcel.writeStrongBinder(iBinder);
        finishObjectHeader(parcel, beginObjectHeader);
    }
    
    public static void writeInt(Parcel parcel, int i10, int i11) {
        writeHeader(parcel, i10, 4);
        parcel.writeInt(i11);
    }
    
    public static void writeIntArray(Parcel parcel, int i10, int[] iArr, boolean z10) {
        if (iArr == null) {
            if (z10) {
                writeHeader(parcel, i10, 0);
                return;
            }
            return;
        }

        int beginObjectHeader = beginObjectHeader(parcel, i10);
        parcel.writeIntArray(iArr);
        finishObjectHeader(parcel, beginObjectHeader);
    }
    
    public static void writeLong(Parcel parcel, int i10, long j10) {
        writeHeader(parcel, i10, 8);
        parcel.writeLong(j10);
    }
    
    public static void writeParcelable(Parcel parcel, int i10, Parcelable parcelable, int i11, boolean z10) {
        if (parcelable == null) {
            if (z10) {
                writeHeader(parcel, i10, 0);
                return;
            }
            return;
        }

        int beginObjectHeader = beginObjectHeader(parcel, i10);
        parcelable.writeToParcel(parcel, i11);
        finishObjectHeader(parcel, beginObjectHeader);
    }
    
    public static void writeString(Parcel parcel, int i10, String str, boolean z10) {
        if (str == null) {
            if (z10) {
                writeHeader(parcel, i10, 0);
                return;
            }
            return;
        }

        int beginObjectHeader = beginObjectHeader(parcel, i10);
        parcel.writeString(str);
        finishObjectHeader(parcel, beginObjectHeader);
    }
    
    public static void writeStringArray(Parcel parcel, int i10, String[] strArr, boolean z10) {
        if (strArr == null) {
            if (z10) {
                writeHeader(parcel, i10, 0);
                return;
            }
            return;
        }

        int beginObjectHeader = beginObjectHeader(parcel, i10);
        parcel.writeStringArray(strArr);
        finishObjectHeader(parcel, beginObjectHeader);
    }
    
    public static void writeStringList(Parcel parcel, int i10, List<String> list, boolean z10) {
        if (list == null) {
            if (z10) {
                writeHeader(parcel, i10, 0);
                return;
            }
            return;
        }

        int beginObjectHeader = beginObjectHeader(parcel, i10);
        parcel.writeStringList(list);
        finishObjectHeader(parcel, beginObjectHeader);
    }
    
    public static <T extends Parcelable> void writeParcelableArray(Parcel parcel, int i10, T[] tArr, int i11, boolean z10) {
        if (tArr == null) {
            if (z10) {
                writeHeader(parcel, i10, 0);
                return;
            }
            return;
        }

        int beginObjectHeader = beginObjectHeader(parcel, i10);
        int length = tArr.length;
        parcel.writeInt(length);
        for (int i12 = 0; i12 < length; i12++) {
            T t10 = tArr[i12];
            if (t10 == null) {
                parcel.writeInt(0);
            } else {
                writeNestedParcelable(parcel, t10, i11);
            }
        }

        finishObjectHeader(parcel, beginObjectHeader);
    }
    
    public static <T extends Parcelable> void writeParcelableList(Parcel parcel, int i10, List<T> list, boolean z10) {
        if (list == null) {
            if (z10) {
                writeHeader(parcel, i10, 0);
                return;
            }
            return;
        }

        int beginObjectHeader = beginObjectHeader(parcel, i10);
        int size = list.size();
        parcel.writeInt(size);
        for (int i11 = 0; i11 < size; i11++) {
            T t10 = list.get(i11);
            if (t10 == null) {
                parcel.writeInt(0);
            } else {
                writeNestedParcelable(parcel, t10, 0);
            }
        }

        finishObjectHeader(parcel, beginObjectHeader);
    }
    
    public static int beginObjectHeader(Parcel parcel, int i10) {
        parcel.writeInt(-65536 | i10);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }
    
    public static void finishObjectHeader(Parcel parcel, int i10) {
        int dataPosition = parcel.dataPosition();
        parcel.setDataPosition(i10 - 4);
        parcel.writeInt(dataPosition - i10);
        parcel.setDataPosition(dataPosition);
    }
    
    public static void writeHeader(Parcel parcel, int i10, int i11) {
        parcel.writeInt(i10 | (i11 << 16));
    }
    
    public static void writeNestedParcelable(Parcel parcel, Parcelable parcelable, int i10) {
        int dataPosition = parcel.dataPosition();
        parcel.writeInt(1);
        int dataPosition2 = parcel.dataPosition();
        parcelable.writeToParcel(parcel, i10);
        int dataPosition3 = parcel.dataPosition();
        parcel.setDataPosition(dataPosition);
        parcel.writeInt(dataPosition3 - dataPosition2);
        parcel.setDataPosition(dataPosition3);
    }
}
