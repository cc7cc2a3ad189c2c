/*
 * Enumerates battery swell status kinds, each written to a Parcel as its code 1 to 4 and restored
 * by its position in declaration order.
 */
package com.quanotra.api.server;

import android.os.Parcel;
import android.os.Parcelable;

public enum BatteryStatusType implements Parcelable {

    SWELL_STATUS(1),
    SWELL_COUNT(2),
    TOTAL_SWELL_DURATION(3),
    CUR_SWELL_DURATION(4);

    /**
     * Public mirrors of the codes for switch labels; they must stay equal to the constructor
     * arguments.
     */
    public static final int SWELL_STATUS_VAL = 1;
    public static final int SWELL_COUNT_VAL = 2;
    public static final int TOTAL_SWELL_DURATION_VAL = 3;
    public static final int CUR_SWELL_DURATION_VAL = 4;

    private int value;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(value);
    }

    BatteryStatusType(int val) {
        value = val;
    }

    public int getValue() {
        return value;
    }

    public static final Parcelable.Creator<BatteryStatusType> CREATOR =
            new Parcelable.Creator<BatteryStatusType>() {

        @Override
        public BatteryStatusType createFromParcel(Parcel in) {
            // Code 2 reads back as index 1, SWELL_COUNT; a code outside 1..4 throws
            // ArrayIndexOutOfBoundsException.
            return BatteryStatusType.values()[in.readInt() - 1];
        }

        @Override
        public BatteryStatusType[] newArray(int size) {
            return new BatteryStatusType[size];
        }
    };
}
