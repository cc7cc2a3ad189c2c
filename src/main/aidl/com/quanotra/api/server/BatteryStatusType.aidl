package com.quanotra.api.server;

parcelable BatteryStatusType;
