package com.quanotra.api.server;

interface ILedService {
    boolean controlLed(int ledId, int status, int onMS, int offMS);
}
