package com.quaviro.isdkplugin.channelplugin;

/**
 * The channel's plugin, which starts the SDK systems of that channel.
 */
public interface ChannelPlugin {
}
