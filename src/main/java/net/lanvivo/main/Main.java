/*
 * Plugin entry point: on enable it publishes itself through a static field, registers the login
 * listener, then registers the tcautologin command.
 */
package net.lanvivo.main;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.plugin.Plugin;

public class Main extends Plugin {

    /**
     * Stays null until onEnable runs; getInstance just returns this field.
     */
    public static Main Instance;

    public static Main getInstance() {
        return Instance;
    }



    @Override
    public void onEnable() {

        // Set before registering anything, so listeners and commands that call getInstance see
        // this plugin.
        Instance = this;
        Register();

        //Bungeecommands

        ProxyServer.getInstance().getPluginManager().registerCommand(this, new tcautologin_CMD("tcautologin"));

    }

    @Override
    public void onDisable() {

    }

    private void Register() {

        //Listeners

        BungeeCord.getInstance().getPluginManager().registerListener(this, new JoinListener());

    }

}
