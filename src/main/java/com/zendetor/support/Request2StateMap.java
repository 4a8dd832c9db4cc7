/*
 * The table is sized to RunState.values(), so each ordinal has a slot. The six constants get case
 * indices 1 to 6, and any unset slot stays 0. Each store sits in its own try, so a
 * NoSuchFieldError for one constant leaves the others set and lets class initialisation finish.
 */
package com.zendetor.support;

// Maps RunState ordinals to the case indices of a switch over RunState
public abstract class Request2StateMap {
    public static final int[] $SwitchMap$com$particle$mpc$RunState = new int[RunState.values().length];

    static {
        try {
            $SwitchMap$com$particle$mpc$RunState[RunState.NEW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$RunState[RunState.STARTING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$RunState[RunState.RUNNING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$RunState[RunState.STOPPING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$RunState[RunState.TERMINATED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$RunState[RunState.FAILED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
