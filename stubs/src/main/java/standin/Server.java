// Stand-in for a Minecraft server with Vault and an economy plug-in (stubs/), not the real one:
// it loads plug-in jars from <folder>/plugins and runs console lines (see README.md).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Plays the server for plug-ins under test: main reads each jar's plugin.yml, enables the plug-ins
 * with dependencies first, then passes stdin lines to line until input ends or a line reads
 * "stop". Console lines change player state, fire Bukkit events through the plug-in manager, or
 * run slash commands through the commands map filled from each plugin.yml. One object serves as
 * Bukkit's server, the console sender and the registered Vault economy, and it keeps balances in a
 * map keyed by lower-case player name.
 */
public class Server implements ConsoleCommandSender, Economy {
    public final BukkitScheduler scheduler = new BukkitScheduler();
    public final PluginManager pluginManager = new PluginManager();
    public final ServicesManager services = new ServicesManager();
    public final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Object> permissionDefaults = new HashMap<>();
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, Double> accounts = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<ClassLoader> loaders = new ArrayList<>();
    private final File folder;
    private final PrintStream out;

    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        Bukkit.setServer(this);
        services.register(Economy.class, this);
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File(args.length > 0 ? args[0] : "."), System.out);
        File[] jars = new File(server.folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        Map<String, URL> pending = new LinkedHashMap<>();
        for (File jar : jars == null ? new File[0] : jars) {
            URL url = jar.toURI().toURL();
            pending.put((String) pluginYml(url).get("name"), url);
        }
        for (String name : new ArrayList<>(pending.keySet())) server.enable(name, pending);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) server.line(line);
        server.stop();
    }

    /** Enables the pending plug-in after those in its depend; a name not in plugins/ (Vault is this server) counts as met. */
    @SuppressWarnings("unchecked")
    private void enable(String name, Map<String, URL> pending) throws Exception {
        URL url = pending.remove(name);
        if (url == null) return;
        Object depend = pluginYml(url).get("depend");
        for (Object other : depend instanceof List ? (List<Object>) depend : Collections.emptyList()) enable(String.valueOf(other), pending);
        load(url);
    }

    private static Map<String, Object> pluginYml(URL url) throws Exception {
        try (URLClassLoader jar = new URLClassLoader(new URL[] {url}, null); InputStream in = jar.findResource("plugin.yml").openStream()) {
            return new Yaml().load(in);
        }
    }

    /** Loads and enables the plug-in at url (a jar or a classes folder) by its plugin.yml; it sees the classes of those enabled before it. */
    @SuppressWarnings("unchecked")
    public void load(URL url) throws Exception {
        List<ClassLoader> before = new ArrayList<>(loaders);
        URLClassLoader loader = new URLClassLoader(new URL[] {url}, new ClassLoader(getClass().getClassLoader()) {
            @Override
            protected Class<?> findClass(String name) throws ClassNotFoundException {
                for (ClassLoader other : before) {
                    try {
                        return other.loadClass(name);
                    } catch (ClassNotFoundException e) {
                        // not in that plug-in
                    }
                }
                return super.findClass(name);
            }
        });
        loaders.add(loader);
        Map<String, Object> yml = pluginYml(url);
        String name = (String) yml.get("name");
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(folder, "plugins/" + name), new PluginDescriptionFile(name));
        Map<String, Map<String, Object>> cmds = (Map<String, Map<String, Object>>) yml.getOrDefault("commands", Collections.emptyMap());
        for (Map.Entry<String, Map<String, Object>> c : cmds.entrySet()) {
            PluginCommand command = new PluginCommand();
            commands.put(c.getKey(), command);
            Object aliases = c.getValue() == null ? null : c.getValue().get("aliases");
            for (Object alias : aliases instanceof List ? (List<Object>) aliases : aliases == null ? Collections.emptyList() : Collections.singletonList(aliases)) {
                commands.put(String.valueOf(alias), command);
            }
        }
        Map<String, Map<String, Object>> perms = (Map<String, Map<String, Object>>) yml.getOrDefault("permissions", Collections.emptyMap());
        for (Map.Entry<String, Map<String, Object>> p : perms.entrySet()) {
            permissionDefaults.put(p.getKey(), p.getValue() == null ? null : p.getValue().get("default"));
        }
        plugins.add(plugin);
        plugin.onEnable();
        print("Enabled " + name);
    }

    public void stop() {
        // Plug-ins are disabled in the order they were enabled, whereas a real Bukkit server
        // disables them in reverse order.
        for (JavaPlugin plugin : plugins) plugin.onDisable();
        plugins.clear();
    }

    public void print(String text) {
        out.println(text);
    }

    /** A node's default from a plugin.yml: true, false, op or not op; undeclared nodes are for ops. */
    public boolean permissionDefault(String node, boolean op) {
        String def = String.valueOf(permissionDefaults.get(node)).toLowerCase(Locale.ROOT);
        return def.equals("true") || (def.equals("not op") ? !op : !def.equals("false") && op);
    }

    public World getWorld(String name) {
        return worlds.computeIfAbsent(name, World::new);
    }

    public Player getPlayerExact(String name) {
        Player p = players.get(name.toLowerCase(Locale.ROOT));
        return p != null && p.isOnline() ? p : null;
    }

    public Player getPlayer(String name) {
        Player exact = getPlayerExact(name);
        if (exact != null) return exact;
        for (Player p : players.values()) {
            // The first online player whose name starts with the text wins, in hash map order,
            // whereas Bukkit picks the prefix match whose name length is closest to the text.
            if (p.isOnline() && p.getName().toLowerCase(Locale.ROOT).startsWith(name.toLowerCase(Locale.ROOT))) return p;
        }
        return null;
    }

    private Player player(String name) {
        Player p = players.get(name.toLowerCase(Locale.ROOT));
        if (p == null) throw new IllegalArgumentException("no such player: " + name);
        return p;
    }

    /** Runs one console line (README.md lists them). */
    public void line(String line) {
        String[] a = line.trim().split(" +");
        try {
            if (a[0].startsWith("/")) {
                dispatch(this, line.trim());
            } else if (a.length > 1 && a[1].startsWith("/")) {
                dispatch(player(a[0]), line.trim().substring(a[0].length()).trim());
            } else {
                run(a, line.trim());
            }
        } catch (RuntimeException e) {
            e.printStackTrace(out);
        }
    }

    private void run(String[] a, String line) {
        switch (a[0]) {
            case "join":
                Player joined = players.computeIfAbsent(a[1].toLowerCase(Locale.ROOT), k -> new Player(a[1], getWorld("world").getSpawnLocation(), this));
                joined.online = true;
                pluginManager.callEvent(new PlayerJoinEvent(joined));
                break;
            case "quit":
                player(a[1]).online = false;
                break;
            case "op":
                player(a[1]).op = true;
                break;
            case "perm":
                player(a[1]).permissions.add(a[2]);
                break;
            case "money":
                accounts.merge(a[1].toLowerCase(Locale.ROOT), a.length > 2 ? Double.parseDouble(a[2]) : 0, Double::sum);
                print(a[1] + " balance " + accounts.get(a[1].toLowerCase(Locale.ROOT)));
                break;
            case "chat":
                String format = System.getProperty("chat.format", "<%1$s> %2$s");
                AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player(a[1]), line.split(" ", 3)[2], format);
                // The event is called synchronously on the console thread, whereas a real server
                // fires AsyncPlayerChatEvent off the main thread for player chat.
                pluginManager.callEvent(chat);
                print(String.format(chat.getFormat(), a[1], chat.getMessage()));
                break;
            case "tp":
                player(a[1]).teleport(new Location(getWorld(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]), Double.parseDouble(a[5])));
                break;
            case "where":
                Location l = player(a[1]).getLocation();
                print(l.getWorld().getName() + " " + l.getX() + " " + l.getY() + " " + l.getZ() + " " + player(a[1]).getGameMode());
                break;
            case "hit":
            case "shoot":
                Player attacker = player(a[1]);
                EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(a[0].equals("hit") ? attacker : new Arrow(attacker), player(a[2]));
                pluginManager.callEvent(hit);
                print(hit.isCancelled() ? "cancelled" : "damaged");
                break;
            case "kill":
                player(a[1]).killer = a.length > 2 ? player(a[2]) : null;
                pluginManager.callEvent(new PlayerDeathEvent(player(a[1])));
                break;
            case "eat":
                PlayerItemConsumeEvent eat = new PlayerItemConsumeEvent(player(a[1]), new ItemStack(Material.valueOf(a[2].toUpperCase(Locale.ROOT))));
                pluginManager.callEvent(eat);
                print(eat.isCancelled() ? "cancelled" : "eaten");
                break;
            case "sign":
                Block sign = block(a, 2);
                sign.type = Material.SIGN_POST;
                String[] lines = Arrays.copyOf(line.split(" ", 7)[6].split("\\|", -1), 4);
                for (int i = 0; i < 4; i++) if (lines[i] == null) lines[i] = "";
                SignChangeEvent change = new SignChangeEvent(sign, player(a[1]), lines);
                pluginManager.callEvent(change);
                sign.lines = change.getLines();
                break;
            case "break":
                Block broken = block(a, 2);
                BlockBreakEvent event = new BlockBreakEvent(broken, player(a[1]));
                pluginManager.callEvent(event);
                if (!event.isCancelled()) broken.type = Material.AIR;
                print(event.isCancelled() ? "cancelled" : "broken");
                break;
            case "block":
                Block b = block(a, 1);
                print(b.getType() + (b.getState() != null ? " " + String.join("|", b.lines) : ""));
                break;
            case "tick":
                scheduler.tick(Integer.parseInt(a[1]));
                break;
            default:
                print("Unknown console line: " + line);
        }
    }

    private Block block(String[] a, int at) {
        return getWorld(a[at]).getBlockAt(Integer.parseInt(a[at + 1]), Integer.parseInt(a[at + 2]), Integer.parseInt(a[at + 3]));
    }

    private void dispatch(CommandSender sender, String text) {
        String[] words = text.substring(1).split(" +");
        PluginCommand command = commands.get(words[0].toLowerCase(Locale.ROOT));
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        // The executor's boolean result is ignored, whereas a real server sends the command's
        // usage text to the sender when onCommand returns false.
        command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    // The console

    @Override
    public void sendMessage(String message) {
        print("[to console] " + message);
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public boolean isOp() {
        return true;
    }

    @Override
    public boolean hasPermission(String name) {
        // Every node is granted, including those a plugin.yml defaults to false, whereas a real
        // console, although it is an op, lacks nodes whose default is false.
        return true;
    }

    // The economy: one account per player name

    @Override
    public boolean has(OfflinePlayer player, double amount) {
        return accounts.getOrDefault(player.getName().toLowerCase(Locale.ROOT), 0.0) >= amount;
    }

    @Override
    public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
        return amount < 0 || !has(player, amount) ? new EconomyResponse(false) : depositPlayer(player, -amount);
    }

    @Override
    public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
        accounts.merge(player.getName().toLowerCase(Locale.ROOT), amount, Double::sum);
        return new EconomyResponse(true);
    }
}
