/*
 * Decides whether a dimension is restricted by reading its toggle from ModConfiguration through
 * reflection. At class load it registers the Nether and End keys from DimensionConstants. Each key
 * gets a supplier that finds the config field named like its constant and returns the negated
 * value. Dimensions not in the map are never restricted. It also turns a dimension path into a
 * display name for messages.
 */
package com.galvevo.nomoportals.util;

import com.galvevo.nomoportals.ModConfiguration;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeConfigSpec.BooleanValue;

public class DimensionConfig {
    /**
     * Suppliers are evaluated on every lookup, so each check sees the current config value rather
     * than one taken at load time.
     */
    public static final Map<ResourceKey<Level>, Supplier<Boolean>> DIMENSION_CONFIG_MAP = new HashMap<>();

    static {
        // Only these two dimensions can ever be restricted.
        addDimension(DimensionConstants.NETHER);
        addDimension(DimensionConstants.END);
    }

    private static void addDimension(ResourceKey<Level> dimension) {
        if (dimension == null) {
            return;
        }

        String configKey = DimensionConstants.getConfigKey(dimension);
        if (configKey != null) {
            // A dimension is restricted while its config toggle is disabled
            DIMENSION_CONFIG_MAP.put(dimension, () -> !getConfigValue(configKey));
        }
    }

    public static boolean isDimensionRestricted(ResourceKey<Level> dimensionKey) {
        // Any key not registered, such as the Overworld, falls back to a supplier returning false.
        return DIMENSION_CONFIG_MAP.getOrDefault(dimensionKey, () -> false).get();
    }

    /**
     * Returns false when the field is missing, has another type or holds null, and its caller
     * turns that into restricted.
     */
    public static boolean getConfigValue(String configKey) {
        try {
            Field field = ModConfiguration.class.getField(configKey);
            if (field.getType() != BooleanValue.class) {
                return false;
            }

            BooleanValue configValue = (BooleanValue) field.get(null);
            return configValue != null && configValue.get();
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String getDimensionDisplayName(ResourceKey<Level> dimensionKey) {
        String path = dimensionKey.location().getPath();
        return capitalize(path.replace("_", " "));
    }

    private static String capitalize(String str) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        // Splits on single spaces; empty pieces from repeated spaces are skipped, so runs of
        // spaces collapse to one.
        String[] words = str.split(" ");
        StringBuilder capitalizedWords = new StringBuilder();
        for (String word : words) {
            if (word.length() > 0) {
                capitalizedWords.append(Character.toUpperCase(word.charAt(0)))
                        .append(word.substring(1))
                        .append(" ");
            }
        }
        return capitalizedWords.toString().trim();
    }
}
