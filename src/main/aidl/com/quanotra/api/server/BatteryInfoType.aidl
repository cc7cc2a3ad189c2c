package com.quanotra.api.server;

parcelable BatteryInfoType;
