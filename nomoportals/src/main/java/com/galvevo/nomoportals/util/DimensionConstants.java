/*
 * Keeps the vanilla Nether and End dimension keys together with their portal blocks in two lookup
 * maps filled at class load. It answers whether a dimension has a portal block and which block it
 * is. It also maps a dimension back to the name of its public constant, which DimensionConfig uses
 * as the config field name.
 */
package com.galvevo.nomoportals.util;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class DimensionConstants {
    /**
     * Holds only dimensions registered through createVanillaDimensionKey.
     */
    private static final Map<ResourceKey<Level>, Block> DIMENSION_PORTAL_BLOCKS = new HashMap<>();
    private static final Map<ResourceKey<Level>, Boolean> DIMENSION_HAS_PORTAL_BLOCK = new HashMap<>();
    public static final ResourceKey<Level> NETHER;
    public static final ResourceKey<Level> END;

    static {
        // Returns the vanilla key itself, so NETHER equals Level.NETHER and matches event
        // dimensions directly.
        NETHER = createVanillaDimensionKey(Level.NETHER, Blocks.NETHER_PORTAL);
        END = createVanillaDimensionKey(Level.END, Blocks.END_PORTAL);
    }

    private static ResourceKey<Level> createVanillaDimensionKey(ResourceKey<Level> dimensionKey, Block portalBlock) {
        DIMENSION_PORTAL_BLOCKS.put(dimensionKey, portalBlock);
        DIMENSION_HAS_PORTAL_BLOCK.put(dimensionKey, true);
        return dimensionKey;
    }

    /**
     * False for any dimension not registered here.
     */
    public static boolean hasPortalBlock(ResourceKey<Level> dimensionKey) {
        return DIMENSION_HAS_PORTAL_BLOCK.getOrDefault(dimensionKey, false);
    }

    /**
     * Returns null for an unregistered dimension; callers check hasPortalBlock first.
     */
    public static Block getPortalBlock(ResourceKey<Level> dimensionKey) {
        return DIMENSION_PORTAL_BLOCKS.get(dimensionKey);
    }

    // Maps a dimension to the name of its constant here, which matches the config field name
    public static String getConfigKey(ResourceKey<Level> dimensionKey) {
        // getFields returns only public fields, so the private maps are skipped; the result is
        // null when no constant matches.
        for (Field field : DimensionConstants.class.getFields()) {
            try {
                Object value = field.get(null);
                if (value != null && value.equals(dimensionKey)) {
                    return field.getName().toUpperCase();
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
