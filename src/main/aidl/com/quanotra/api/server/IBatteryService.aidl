package com.quanotra.api.server;

import com.quanotra.api.server.BatteryInfoType;
import com.quanotra.api.server.BatteryStatusType;

interface IBatteryService {
    String getBatterySwellStatus(in BatteryStatusType statusType);
    String getBatteryInfo(in BatteryInfoType infoType);
    String getChargeOnHoldStatus();
    String getBatteryChargeICType();
    String getBatteryCoverStatus();
    String getCPUTemperature();
    String doBatteryFWUpdate();
}
