/*
 * Defines the mod's Forge config schema in one static block and exposes each setting as a public
 * static handle that other code reads through get(). The builder is filled section by section with
 * push/pop pairs, each comment call attaching to the define that follows it, and then frozen into
 * SPEC. registerConfig hands SPEC to Forge so the values are loaded from the config file. The END
 * and NETHER handles are also found by field name through reflection in DimensionConfig. A false
 * value there marks that dimension as restricted.
 */
package com.galvevo.nomoportals;

import com.galvevo.nomoportals.util.TeleportRestrictionMode;

import net.minecraft.ChatFormatting;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.BooleanValue;
import net.minecraftforge.common.ForgeConfigSpec.EnumValue;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public class ModConfiguration {
    /**
     * Built at the end of the static block from every definition above; it must not be read before
     * class initialisation finishes.
     */
    public static final ForgeConfigSpec SPEC;

    // Main Settings
    public static final BooleanValue ONLY_PLAYER;
    /**
     * Chooses whether TeleportDenyEvent checks the destination dimension, the current dimension,
     * or both.
     */
    public static final EnumValue<TeleportRestrictionMode> TELEPORT_RESTRICTION_MODE;
    /**
     * When true, a restricted dimension is only blocked while the entity's bounding box touches
     * that dimension's portal block; when false, every travel to or from it is blocked.
     */
    public static final BooleanValue ONLY_PORTAL_DISABLER;

    // Vanilla Portals
    public static final BooleanValue END;
    /**
     * DimensionConfig finds END and NETHER by matching these exact field names to the
     * DimensionConstants constants, so renaming either field makes the lookup fail and that
     * dimension counts as restricted.
     */
    public static final BooleanValue NETHER;
    /**
     * Its name matches no DimensionConstants constant, so the reflective lookup never reaches it.
     */
    public static final BooleanValue NETHER_PORTAL;

    // Modded Portals
    public static final BooleanValue BUMBLEZONE;
    public static final BooleanValue TWILIGHT;
    public static final BooleanValue UNDERGARDEN;
    public static final BooleanValue TROPICRAFT;

    // Extra Features
    public static final BooleanValue ENDER_EYE;
    public static final BooleanValue ENDER_PEARL;
    public static final BooleanValue MESSAGE;
    public static final EnumValue<ChatFormatting> COLOR;

    // Default values for initialization
    private static final boolean DEFAULT_ONLY_PLAYER = false;
    /**
     * BOTH applies the restriction both on entering and on leaving a dimension.
     */
    private static final TeleportRestrictionMode DEFAULT_TELEPORT_RESTRICTION_MODE = TeleportRestrictionMode.BOTH;
    private static final boolean DEFAULT_ONLY_PORTAL_DISABLER = true;
    /**
     * False here means the End starts out restricted, because DimensionConfig treats a disabled
     * toggle as restricted; the same holds for the Nether default below.
     */
    private static final boolean DEFAULT_END_PORTAL = false;
    private static final boolean DEFAULT_NETHER_PORTAL = false;
    private static final boolean DEFAULT_NETHER_PORTAL_CREATION = false;
    private static final boolean DEFAULT_BUMBLEZONE_PORTAL = false;
    private static final boolean DEFAULT_TWILIGHT_FOREST_PORTAL = false;
    private static final boolean DEFAULT_UNDERGARDEN_PORTAL = false;
    private static final boolean DEFAULT_TROPICRAFT_PORTAL = false;
    private static final boolean DEFAULT_ENDER_EYE_SEARCH = false;
    private static final boolean DEFAULT_ENDER_PEARL_TELEPORT = true;
    private static final boolean DEFAULT_WARNING_MESSAGE = true;
    private static final ChatFormatting DEFAULT_WARNING_MESSAGE_COLOR = ChatFormatting.RED;

    static {
        // Every define registers its key under whichever sections are currently pushed.
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // Main Settings
        builder.push("Main Settings");

        // The text is written as a comment above the Only_Player entry in the generated file.
        builder.comment("This boolean value determines whether the mod will affect only players or all entities.\n" +
                "If set to true, only players will be prevented from using the portals.\n" +
                "If set to false, all entities will be prevented from using the portals.");
        ONLY_PLAYER = builder.define("Only_Player", DEFAULT_ONLY_PLAYER);

        builder.comment("Set teleportation restriction mode: IN (lock entry), OUT (lock exit), BOTH (lock both).");
        // The stored value must be one of the enum constant names IN, OUT or BOTH.
        TELEPORT_RESTRICTION_MODE = builder.defineEnum("Teleportation_Restriction_Mode", DEFAULT_TELEPORT_RESTRICTION_MODE);

        builder.comment("If true, only portals will be afflicted by the disabled options. " +
                "If set to false, every other teleportation method will be afflicted.");

        ONLY_PORTAL_DISABLER = builder.define("Only_Portal_Disabler", DEFAULT_ONLY_PORTAL_DISABLER);

        // Each push is paired with a pop so the next section starts at the top level instead of
        // being nested inside this one.
        builder.pop(); // Main Settings

        // Vanilla Portals
        builder.push("Vanilla Portals");

        builder.comment("Enable or disable End portal teleportation interaction (set to 'true' to restore default functionality).");
        // Key is "End_Portal" inside the "Vanilla Portals" section; true allows End travel.
        END = builder.define("End_Portal", DEFAULT_END_PORTAL);

        builder.comment("Enable or disable Nether portal teleportation interaction (set to 'true' to restore default functionality).");
        // Read indirectly through DimensionConfig; false makes the Nether restricted.
        NETHER = builder.define("Nether_Portal", DEFAULT_NETHER_PORTAL);

        builder.comment("Enable or disable Nether portal generation functionality (set to 'true' to restore default functionality).");
        NETHER_PORTAL = builder.define("Nether_Portal_Creation", DEFAULT_NETHER_PORTAL_CREATION);

        builder.pop(); // Vanilla Portals

        // Modded Portals
        builder.push("Modded Portals");

        builder.comment("Enable or disable Bumblezone portal teleportation interaction (set to 'true' to restore default functionality).");
        BUMBLEZONE = builder.define("Bumblezone_Portal", DEFAULT_BUMBLEZONE_PORTAL);

        builder.comment("Enable or disable Twilight Forest portal teleportation interaction (set to 'true' to restore default functionality).");
        TWILIGHT = builder.define("Twilight_Forest_Portal", DEFAULT_TWILIGHT_FOREST_PORTAL);

        builder.comment("Enable or disable Undergarden portal teleportation interaction (set to 'true' to restore default functionality).");
        UNDERGARDEN = builder.define("Undergarden_Portal", DEFAULT_UNDERGARDEN_PORTAL);

        builder.comment("Enable or disable Tropicraft portal teleportation interaction (set to 'true' to restore default functionality).");
        TROPICRAFT = builder.define("Tropicraft_Portal", DEFAULT_TROPICRAFT_PORTAL);

        builder.pop(); // Modded Portals

        // Extra Features
        builder.push("Extra Features");

        builder.comment("Enable or disable Ender Eye's Stronghold search interaction (set to 'true' to restore default functionality).");
        ENDER_EYE = builder.define("Ender_Eye_Search", DEFAULT_ENDER_EYE_SEARCH);

        builder.comment("Enable or disable Ender Pearl's teleport feature (set to 'true' to restore default functionality).");
        ENDER_PEARL = builder.define("Ender_Pearl_Teleport", DEFAULT_ENDER_PEARL_TELEPORT);

        builder.comment("Enable or disable the warning message when interacting with disabled portals.");
        MESSAGE = builder.define("Warning_Message", DEFAULT_WARNING_MESSAGE);

        builder.comment("Set the color of the warning message.");
        // Accepts any ChatFormatting constant, which includes formatting codes as well as colours.
        COLOR = builder.defineEnum("Warning_Message_Color", DEFAULT_WARNING_MESSAGE_COLOR);

        builder.pop(); // Extra Features
        // Called only after every section has been popped, so the spec is built from the top
        // level.
        SPEC = builder.build();
    }

    public static void registerConfig() {
        // COMMON registers a single config file that Forge loads on both client and server.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SPEC);
    }
}
