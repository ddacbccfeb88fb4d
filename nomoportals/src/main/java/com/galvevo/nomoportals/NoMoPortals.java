/*
 * Mod entry point: its constructor registers the common config spec and subscribes this instance
 * to the Forge event bus.
 */
package com.galvevo.nomoportals;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

@Mod("nomoportals")
public class NoMoPortals {
    public static final String MOD_ID = "nomoportals";

    public NoMoPortals() {
        ModConfiguration.registerConfig();
        MinecraftForge.EVENT_BUS.register(this);
    }
}
