// Stand-in for Minecraft's ServerPlayer: keeps each message the player saw.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final List<String> messages = new ArrayList<>();

    public ServerPlayer(ServerLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    /**
     * Only records the text; Minecraft sends it to the client.
     */
    public void displayClientMessage(Component message, boolean actionBar) {
        messages.add(message.toString());
    }
}
