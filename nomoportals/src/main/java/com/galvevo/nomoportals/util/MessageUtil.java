/*
 * Sends short notices to players as action-bar text, and only on the server side. One overload
 * takes a component and respects the warning-message setting. Another builds a styled literal, and
 * a third sends plain text without checking the setting.
 */
package com.galvevo.nomoportals.util;

import com.galvevo.nomoportals.ModConfiguration;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class MessageUtil {
    public static void sendMessage(Player player, Component message) {
        // The warning setting is checked here too, so every component message obeys it whoever
        // calls this.
        if (player != null && message != null && ModConfiguration.MESSAGE.get()) {
            if (!player.level().isClientSide) {
                if (player instanceof ServerPlayer serverPlayer) {
                    // Passing true shows the text on the action bar instead of in chat.
                    serverPlayer.displayClientMessage(message, true);
                }
            }
        }
    }

    public static void sendMessage(Player player, String message, ChatFormatting color) {
        // Styles the text with the given formatting, then goes through the setting check above.
        sendMessage(player, Component.literal(message).withStyle(color));
    }

    /**
     * Skips null or empty text and does not consult the warning-message setting.
     */
    public static void sendDisabledMessage(Player player, String message) {
        if (player == null || message == null || message.isEmpty())
            return;

        if (!player.level().isClientSide) {
            if (player instanceof ServerPlayer serverPlayer) {
                serverPlayer.displayClientMessage(Component.nullToEmpty(message), true);
            }
        }
    }
}
