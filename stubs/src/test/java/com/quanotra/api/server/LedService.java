/*
 * Stands in for the device's LED service: keeps each command it was sent and each LED's state.
 */
package com.quanotra.api.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class LedService extends ILedService.Stub {
    /** Every command as {ledId, status, onMS, offMS}, in the order received. */
    public final List<int[]> commands = new ArrayList<>();
    /** The last status, onMS and offMS per LED id. */
    public final Map<Integer, int[]> states = new TreeMap<>();

    @Override
    public boolean controlLed(int ledId, int status, int onMS, int offMS) {
        commands.add(new int[] {ledId, status, onMS, offMS});
        states.put(ledId, new int[] {status, onMS, offMS});
        return true;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("LED commands (id, status, on ms, off ms):");
        for (int[] command : commands) {
            out.append("\n  ").append(Arrays.toString(command));
        }
        return out.toString();
    }
}
