// Stand-in for Minecraft's Component: literal or translated chat text with an optional colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import standin.Host;

public class Component {
    private final String text;
    private final Object[] args;
    private ChatFormatting color;

    private Component(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    public static Component literal(String text) {
        return new Component(text, null);
    }

    public static Component nullToEmpty(String text) {
        return literal(text == null ? "" : text);
    }

    public Component withStyle(ChatFormatting color) {
        this.color = color;
        return this;
    }

    public String getString() {
        return args == null ? text : String.format(Host.LANG.getOrDefault(text, text), args);
    }

    /**
     * Gives "[COLOR] text", the form the tests compare, whereas Minecraft's toString is a debug
     * dump.
     */
    @Override
    public String toString() {
        return color == null ? getString() : "[" + color + "] " + getString();
    }
}
