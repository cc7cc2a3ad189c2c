/*
 * Stands in for the device's date and time service: the clock and its settings in fields.
 */
package com.quanotra.api.server;

public class DateTimeService extends IDateTimeService.Stub {
    public int year;
    public int month;
    public int day;
    public int hourOfDay;
    public int minute;
    public boolean autoTime;
    public boolean autoTimeZone;
    public boolean is24Hour;

    @Override
    public boolean setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        return true;
    }

    @Override
    public boolean setTime(int hourOfDay, int minute) {
        this.hourOfDay = hourOfDay;
        this.minute = minute;
        return true;
    }

    @Override
    public boolean setAutoTime(boolean enable) {
        autoTime = enable;
        return true;
    }

    @Override
    public boolean setAutoTimeZone(boolean enable) {
        autoTimeZone = enable;
        return true;
    }

    @Override
    public boolean set24Hour(boolean is24Hour) {
        this.is24Hour = is24Hour;
        return true;
    }
}
