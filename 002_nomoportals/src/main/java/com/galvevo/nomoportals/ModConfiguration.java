/*
 * Declares four boolean Forge config toggles in two sections and builds them into one spec in a
 * static initializer. Other code reads a toggle with get(), as the Nether portal handler does with
 * NETHER_PORTAL, and registerConfig attaches the spec to the mod as a COMMON config.
 */
package com.galvevo.nomoportals;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public class ModConfiguration {
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.BooleanValue NETHER_PORTAL;
    public static final ForgeConfigSpec.BooleanValue END_PORTAL;
    public static final ForgeConfigSpec.BooleanValue ENDER_EYE;
    public static final ForgeConfigSpec.BooleanValue ENDER_PEARL;

    static {
        final ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // Entries defined between push and pop sit under this section, and the matching pop keeps
        // the next section from nesting inside it.
        builder.push("Portals Handler");

        builder.comment("Enable or disable End portal teleportation interaction (set to 'true' to restore default functionality).");
        END_PORTAL = builder.define("End_Portal_Teleportation", false);

        builder.comment("Enable or disable Nether portal generation functionality (set to 'true' to restore default functionality).");
        NETHER_PORTAL = builder.define("Nether_Portal_Creation", false);
        builder.pop();

        builder.push("Extra Features");

        builder.comment("Enable or disable Ender Eye's Stronghold search interaction (set to 'true' to restore default functionality).");
        ENDER_EYE = builder.define("Ender_Eye_Search", false);

        builder.comment("Enable or disable Ender Pearl's teleport feature. (set to 'true' to restore default functionality).");
        // Defaults to true, unlike the other three toggles.
        ENDER_PEARL = builder.define("Ender_Pearl_Teleport", true);
        builder.pop();

        // Built after all four define calls so the spec holds every entry.
        SPEC = builder.build();
    }

    public static void registerConfig() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SPEC);
    }
}
