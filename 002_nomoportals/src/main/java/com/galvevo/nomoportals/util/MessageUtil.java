/*
 * Sends a text message to one ServerPlayer through m_5661_.
 */
package com.galvevo.nomoportals.util;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class MessageUtil {
    public static void sendDisabledMessage(Player player, String message) {
        // A null player, a null or empty message, a true f_19853_.f_46443_ flag, or a
        // non-ServerPlayer all return without sending.
        if (player == null || message == null || message.isEmpty())
            return;

        if (!player.f_19853_.f_46443_) {
            if (player instanceof ServerPlayer serverPlayer) {
                serverPlayer.m_5661_(Component.m_130674_(message), true);
            }
        }
    }
}
