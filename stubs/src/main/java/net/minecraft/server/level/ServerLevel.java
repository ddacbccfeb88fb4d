// Stand-in for Minecraft's ServerLevel, with one level for each dimension key.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private static final Map<ResourceKey<Level>, ServerLevel> LEVELS = new HashMap<>();

    private ServerLevel(ResourceKey<Level> dimension) {
        super(dimension);
    }

    /**
     * One cached level per key; Minecraft's levels come from MinecraftServer.getLevel instead.
     */
    public static ServerLevel of(ResourceKey<Level> dimension) {
        return LEVELS.computeIfAbsent(dimension, ServerLevel::new);
    }

    public List<ServerPlayer> players() {
        return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }
}
