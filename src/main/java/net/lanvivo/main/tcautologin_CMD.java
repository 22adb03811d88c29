/*
 * Lets a player switch their own teamchat.autologin permission on or off, which the login listener
 * checks on join. The player needs teamchat.autocmd and exactly one argument, "an" or "aus",
 * compared case-insensitively. The change is made by having the console run a bungeeperms command.
 */
package net.lanvivo.main;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class tcautologin_CMD extends Command {

    /**
     * The § codes are Minecraft colour codes, and this prefix starts every reply.
     */
    public String prefix = "§7[§cTeamChat§7]";

    public tcautologin_CMD(String name) {
        super(name);
    }

    @Override
    public void execute(CommandSender sender, String[] args) {

        // Only players are accepted, because the command changes the sender's own permission.
        if (!(sender instanceof ProxiedPlayer)) {
            sender.sendMessage(prefix + " §cNur für Spieler!");
            return;
        }
        ProxiedPlayer p = (ProxiedPlayer) sender;

            if (p.hasPermission("teamchat.autocmd")) {
                if (args.length == 1)  {
                    if (args[0].equalsIgnoreCase("an")|| args[0].equalsIgnoreCase("aus")) {

                        if (args[0].equalsIgnoreCase("an")) {
                            // The current permission is the state, so "an" while it is already
                            // held only replies and returns without dispatching anything.
                            if (p.hasPermission("teamchat.autologin")) {
                                p.sendMessage(prefix+ " §cDu hast den Autologin bereits §2aktiviert§c!");
                                return;
                            }
                            // Run as the console, so the player needs no rights to bungeeperms
                            // itself.
                            BungeeCord.getInstance().getPluginManager().dispatchCommand(BungeeCord.getInstance().getConsole(),"bungeeperms user " + sender.getName() + " add teamchat.autologin");
                            p.sendMessage(prefix + " §aDu hast den Autologin erfolgreich §2aktiviert§a!");
                        }
                        // A separate if, not else. Only one of "an" and "aus" can match, so at
                        // most one branch runs.
                        if (args[0].equalsIgnoreCase("aus")) {
                            if (!p.hasPermission("teamchat.autologin")) {
                                p.sendMessage(prefix+ " §cDu hast den Autologin bereits §4deaktiviert§c!");
                                return;
                            }
                            BungeeCord.getInstance().getPluginManager().dispatchCommand(BungeeCord.getInstance().getConsole(),"bungeeperms user " + sender.getName() + " remove teamchat.autologin");
                            p.sendMessage(prefix + " §aDu hast den Autologin erfolgreich §4deaktiviert§a!");

                        }
                    }
                    else p.sendMessage(prefix + "§c Falsche Benutzung: /tcautologin an/aus");
                }
                else p.sendMessage(prefix +" §cBefehl: /tcautologin an/aus");
            }
            else p.sendMessage(prefix + " §cKeine Rechte!");

    }
}
