/*
 * Stands in for the device's battery service: one reading per info and status type, in fields.
 */
package com.quanotra.api.server;

import java.util.EnumMap;
import java.util.Map;

public class BatteryService extends IBatteryService.Stub {
    public final Map<BatteryInfoType, String> info = new EnumMap<>(BatteryInfoType.class);
    public final Map<BatteryStatusType, String> swell = new EnumMap<>(BatteryStatusType.class);
    public String chargeOnHold = "0";
    public String chargeICType = "charger-ic-1";
    public String coverStatus = "closed";
    public String cpuTemperature = "41";
    public int firmwareVersion = 1;

    public BatteryService() {
        for (BatteryInfoType type : BatteryInfoType.values()) {
            info.put(type, type.name().toLowerCase() + "-" + type.getValue());
        }
        for (BatteryStatusType type : BatteryStatusType.values()) {
            swell.put(type, "0");
        }
    }

    @Override
    public String getBatterySwellStatus(BatteryStatusType statusType) {
        return swell.get(statusType);
    }

    @Override
    public String getBatteryInfo(BatteryInfoType infoType) {
        return info.get(infoType);
    }

    @Override
    public String getChargeOnHoldStatus() {
        return chargeOnHold;
    }

    @Override
    public String getBatteryChargeICType() {
        return chargeICType;
    }

    @Override
    public String getBatteryCoverStatus() {
        return coverStatus;
    }

    @Override
    public String getCPUTemperature() {
        return cpuTemperature;
    }

    /** Flashes the next firmware version and answers with it. */
    @Override
    public String doBatteryFWUpdate() {
        firmwareVersion++;
        return "updated to " + firmwareVersion;
    }
}
