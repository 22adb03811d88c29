/*
 * After a player logs in to the proxy, runs "tc login" for them if they hold teamchat.autologin.
 */
package net.lanvivo.main;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.event.PostLoginEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;

public class JoinListener implements Listener {

    @EventHandler
    public void onPostLogin(PostLoginEvent e) {
        if (e.getPlayer().hasPermission("teamchat.autologin")) {
            // Dispatched with the player as sender, so the command runs under that player's
            // identity and permissions.
            BungeeCord.getInstance().getPluginManager().dispatchCommand(e.getPlayer(), "tc login");
        }

    }
}
