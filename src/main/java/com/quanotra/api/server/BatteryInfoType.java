/*
 * Enumerates battery information kinds, each sent through a Parcel as its integer code 1 to 10 and
 * restored by array position, with parallel int constants for use as switch labels.
 */
package com.quanotra.api.server;

import android.os.Parcel;
import android.os.Parcelable;

public enum BatteryInfoType implements Parcelable {

    SOH_DATA(1),
    DC_UAH_DATA(2),
    CYCLE_COUNT_DATA(3),
    PART_NUMBER_DATA(4),
    SERIAL_NUMBER_DATA(5),
    MANUFACTURE_DATE_DATA(6),
    HISTORY_TMAX_DATA(7),
    HISTORY_TMIN_DATA(8),
    HISTORY_VMAX_DATA(9),
    HISTORY_VMIN_DATA(10);

    /**
     * These must equal the constructor arguments above; as compile-time constants they can serve
     * as switch case labels, which getValue() cannot.
     */
    static final int SOH_DATA_VAL = 1;
    static final int DC_UAH_DATA_VAL = 2;
    static final int CYCLE_COUNT_DATA_VAL = 3;
    static final int PART_NUMBER_DATA_VAL = 4;
    static final int SERIAL_NUMBER_DATA_VAL = 5;
    static final int MANUFACTURE_DATE_DATA_VAL = 6;
    static final int HISTORY_TMAX_DATA_VAL = 7;
    static final int HISTORY_TMIN_DATA_VAL = 8;
    static final int HISTORY_VMAX_DATA_VAL = 9;
    static final int HISTORY_VMIN_DATA_VAL = 10;

    private int value;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(value);
    }

    BatteryInfoType(int val) {
        value  = val;
    }

    public int getValue() {
        return value;
    }

    public static final Parcelable.Creator<BatteryInfoType> CREATOR =
            new Parcelable.Creator<BatteryInfoType>() {

        @Override
        public BatteryInfoType createFromParcel(Parcel in) {
            // Maps a code to values() index code - 1, so declaration order must follow the codes:
            // 3 gives index 2, CYCLE_COUNT_DATA. A code outside 1..10 throws
            // ArrayIndexOutOfBoundsException.
            return values()[in.readInt() - 1];
        }

        @Override
        public BatteryInfoType[] newArray(int size) {
            return new BatteryInfoType[size];
        }
    };

}
