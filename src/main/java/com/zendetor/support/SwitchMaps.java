/*
 * Builds, once at class load, two lookup tables for switches over SingleArgMode and CreatorMode.
 * Each array is sized to its enum's number of constants. It maps a constant's ordinal to a case
 * number, counting up from 1.
 */
package com.zendetor.support;

// Maps enum ordinals to the case indices used by switch statements over these enums.
public abstract class SwitchMaps {
    public static final int[] $SwitchMap$com$particle$mpc$SingleArgMode = new int[SingleArgMode.values().length];
    public static final int[] $SwitchMap$com$particle$mpc$CreatorMode;

    static {
        // Each store is guarded on its own. If a constant is missing from the enum at runtime, the
        // NoSuchFieldError is swallowed and that slot stays 0, outside the 1-based numbers
        // assigned here.
        try {
            $SwitchMap$com$particle$mpc$SingleArgMode[SingleArgMode.DELEGATING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$SingleArgMode[SingleArgMode.PROPERTIES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$SingleArgMode[SingleArgMode.REQUIRE_MODE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$SingleArgMode[SingleArgMode.HEURISTIC.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Created inside the static block after the first table, since this final field has no
        // initializer.
        $SwitchMap$com$particle$mpc$CreatorMode = new int[CreatorMode.values().length];
        try {
            $SwitchMap$com$particle$mpc$CreatorMode[CreatorMode.DELEGATING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$CreatorMode[CreatorMode.PROPERTIES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$CreatorMode[CreatorMode.DEFAULT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
