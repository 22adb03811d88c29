// Plain stand-in proxy, also for the bungeeperms and tc commands of two other plugins.
package net.md_5.bungee;

import java.io.*;
import java.lang.reflect.Proxy;
import java.net.*;
import java.util.*;
import java.util.logging.Logger;
import net.md_5.bungee.api.*;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.*;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.PostLoginEvent;
import net.md_5.bungee.api.plugin.*;
import net.md_5.bungee.api.scheduler.TaskScheduler;

public class BungeeCord extends ProxyServer {

    private final PluginManager pluginManager = new PluginManager(this);
    private final Map<String, Set<String>> permissions = new HashMap<>();
    private final Map<String, ProxiedPlayer> players = new HashMap<>();
    private final CommandSender console = sender(CommandSender.class, "CONSOLE");
    private final ProxyConfig config = (ProxyConfig) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ProxyConfig.class}, (proxy, method, args) -> false);

    public BungeeCord() {
        setInstance(this);
        pluginManager.registerCommand(null, new Command("bungeeperms") {
            @Override
            public void execute(CommandSender sender, String[] args) {
                Set<String> set = permissions.computeIfAbsent(args[1], name -> new HashSet<>());
                if (args[2].equals("add")) set.add(args[3]);
                else set.remove(args[3]);
            }
        });
        pluginManager.registerCommand(null, new Command("tc") {
            @Override
            public void execute(CommandSender sender, String[] args) {
                System.out.println(sender.getName() + " ran /tc " + String.join(" ", args));
            }
        });
    }

    public static void main(String[] args) {
        BungeeCord proxy = new BungeeCord();
        proxy.pluginManager.detectPlugins(new File("plugins"));
        proxy.pluginManager.loadPlugins();
        proxy.pluginManager.enablePlugins();
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(proxy::run);
    }

    public void run(String line) {
        String[] words = line.split(" ", 2);
        if (words[0].equals("join")) {
            players.put(words[1], sender(ProxiedPlayer.class, words[1]));
            pluginManager.callEvent(new PostLoginEvent(getPlayer(words[1]), null, (event, error) -> { }));
        } else if (line.matches("\\S+ /.*")) {
            pluginManager.dispatchCommand(players.get(words[0]), words[1].substring(1));
        } else {
            pluginManager.dispatchCommand(getConsole(), line);
        }
    }

    private <T> T sender(Class<T> type, String name) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getName().equals("sendMessage")) System.out.println("[" + name + "] " + args[0]);
            if (method.getName().equals("hasPermission")) return permissions.getOrDefault(name, Set.of()).contains(args[0]);
            return method.getName().equals("getName") ? name : null;
        }));
    }

    @Override
    public Logger getLogger() {
        return Logger.getLogger("BungeeCord");
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public Collection<ProxiedPlayer> getPlayers() {
        return players.values();
    }

    @Override
    public ProxiedPlayer getPlayer(String name) {
        return players.get(name);
    }

    @Override
    public CommandSender getConsole() {
        return console;
    }

    @Override
    public Collection<String> getDisabledCommands() {
        // This stub always returns an empty list, whereas BungeeCord reads the disabled commands
        // from its configuration.
        return List.of();
    }

    @Override
    public ProxyConfig getConfig() {
        return config;
    }

    // Nothing calls these.
    @Override public String getName() { return null; }
    /**
     * This stub returns null, unlike BungeeCord, which reports its version string.
     */
    @Override public String getVersion() { return null; }
    @Override public String getTranslation(String name, Object... args) { return null; }
    @Override public ProxiedPlayer getPlayer(UUID uuid) { return null; }
    @Override public Map<String, ServerInfo> getServers() { return null; }
    @Override public ServerInfo getServerInfo(String name) { return null; }
    @Override public ConfigurationAdapter getConfigurationAdapter() { return null; }
    @Override public void setConfigurationAdapter(ConfigurationAdapter adapter) { }
    @Override public ReconnectHandler getReconnectHandler() { return null; }
    @Override public void setReconnectHandler(ReconnectHandler handler) { }
    /**
     * This stub does nothing, whereas BungeeCord shuts the proxy down.
     */
    @Override public void stop() { }
    @Override public void stop(String reason) { }
    @Override public void registerChannel(String channel) { }
    @Override public void unregisterChannel(String channel) { }
    @Override public Collection<String> getChannels() { return null; }
    @Override public String getGameVersion() { return null; }
    @Override public int getProtocolVersion() { return 0; }
    @Override public ServerInfo constructServerInfo(String name, InetSocketAddress address, String motd, boolean restricted) { return null; }
    @Override public ServerInfo constructServerInfo(String name, SocketAddress address, String motd, boolean restricted) { return null; }
    @Override public File getPluginsFolder() { return null; }
    /**
     * This stub returns null, unlike BungeeCord, which supplies a task scheduler to plugins.
     */
    @Override public TaskScheduler getScheduler() { return null; }
    /**
     * This stub gives 0 even after players have joined, unlike BungeeCord, which counts connected
     * players.
     */
    @Override public int getOnlineCount() { return 0; }
    @Override public void broadcast(String message) { }
    @Override public void broadcast(BaseComponent... message) { }
    @Override public void broadcast(BaseComponent message) { }
    @Override public Collection<ProxiedPlayer> matchPlayer(String match) { return null; }
    @Override public Title createTitle() { return null; }
    @Override public Unsafe unsafe() { return null; }
}
