/*
 * Runs a single-elimination tournament. setupQueue copies the participant list into the queue, and
 * putNextPlayersInArenas pairs the first two queued players into each free arena, records a match
 * and, two seconds later, teleports and kits both fighters. forfeitMatch settles a match by
 * dropping the loser from the queue and participants, requeuing the winner at the back and
 * scheduling the next pairing, so rounds advance as matches end. Once one participant is left, the
 * next pairing call announces and rewards that winner and clears all tournament state; end clears
 * the same state by force. Player records are cached per UUID through the inherited
 * SaveLoadManager.
 */
package net.selvalor.tournaments.managers;

import de.tr7zw.nbtapi.NBTCompound;
import de.tr7zw.nbtapi.NBTItem;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.selvalor.adminweapons.AdminWeaponsPlugin;
import net.selvalor.adminweapons.struct.AdminWeapon;
import net.selvalor.crankedarmor.struct.ArmorSet;
import net.selvalor.crankedarmor.struct.ArmorSetRegister;
import net.selvalor.crankedenchants.struct.EnchantRegister;
import net.selvalor.crankedenchants.struct.enchantstruct.Enchantment;
import net.selvalor.crankedenchants.struct.items.EnchantedItemBuilder;
import net.selvalor.crankedenchants.struct.items.SoulGemBuilder;
import net.selvalor.crankedmasks.struct.Mask;
import net.selvalor.crankedmasks.struct.MasksRegister;
import net.selvalor.crankedutils.enums.ArmorType;
import net.selvalor.crankedutils.events.ArmorEquipEvent;
import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.GodsetUtils;
import net.selvalor.crankedutils.utils.InventoryUtils;
import net.selvalor.crankedutils.utils.PotionEffectUtils;
import net.selvalor.crankedutils.utils.StringUtils;
import net.selvalor.crankedutils.utils.items.ItemBuilder;
import net.selvalor.lootboxes.CrankedLootboxes;
import net.selvalor.staritems.StarItemsPlugin;
import net.selvalor.staritems.struct.StarItem;
import net.selvalor.storageutils.StorageUtils;
import net.selvalor.storageutils.utils.SaveLoadManager;
import net.selvalor.tournaments.CrankedTournaments;
import net.selvalor.tournaments.objects.TournamentMatch;
import net.selvalor.tournaments.objects.TournamentPlayer;
import net.selvalor.tournaments.utils.Pair;
import net.selvalor.tournaments.utils.Queue;
import net.selvalor.tournaments.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.Potion;
import org.bukkit.potion.PotionType;

public class TournamentManager extends SaveLoadManager<TournamentPlayer> {
    /**
     * Plugin that owns this manager; the arena register, scheduler and the manager itself are
     * reached through it.
     */
    private final CrankedTournaments astroTournamentsPlugin;
    /**
     * Players still in the tournament; a forfeiting loser is removed, and a size of exactly one
     * means a winner is decided.
     */
    private final List<TournamentPlayer> tournamentParticipants;
    /**
     * Matches currently being fought; the delayed setup task checks membership here before it
     * teleports anyone.
     */
    private final List<TournamentMatch> tournamentMatchList;

    /**
     * Order in which waiting players are paired; it is not created here and must be set with
     * setPlayerQueue before setupQueue or any pairing runs.
     */
    public Queue<TournamentPlayer> playerQueue;
    /**
     * The starItem, mask, adminWeapon and armorSet overrides stay null until set, and giveItems
     * then falls back to a fixed default ID for each.
     */
    private StarItem starItem;
    private Mask mask;
    private AdminWeapon adminWeapon;
    private ArmorSet armorSet;
    private boolean active;
    private boolean joinable;
    /**
     * Where a winner is teleported to wait for the next round.
     */
    private Location waitingRoomLocation;

    /**
     * The superclass is given the plugin, the shared Gson instance, the "data/" folder and the
     * record type it stores; both lists start empty.
     */
    public TournamentManager(CrankedTournaments astroTournamentsPlugin) {
        super(astroTournamentsPlugin, StorageUtils.getInstance().getGson(), "data/", TournamentPlayer.class);
        this.astroTournamentsPlugin = astroTournamentsPlugin;
        this.tournamentMatchList = new ArrayList<>();
        this.tournamentParticipants = new ArrayList<>();
    }

    /**
     * Enqueues each participant in list order, so the list order decides who is paired first.
     */
    public void setupQueue() {
        tournamentParticipants.forEach(player -> {
            playerQueue.enqueue(player);
        });
    }

    /**
     * Looks the UUID up by its string form; an unknown UUID gets a new record added to the cache,
     * so this never returns a missing player, and repeated calls return the cached record that
     * forfeitMatch compares by identity.
     */
    public TournamentPlayer getTournamentPlayer(UUID uuid) {
        if (!containsKey(uuid.toString())) {
            TournamentPlayer tournamentPlayer = new TournamentPlayer(uuid);

            addToCache(tournamentPlayer);
        }

        return getFromCache(uuid.toString());
    }

    /**
     * Walks every arena once. With queue [A, B, C] and two free arenas, the first arena gets A and
     * B and the second is skipped because only C is left, so C waits until a settled match
     * schedules this method again.
     */
    public void putNextPlayersInArenas() {
        Queue<TournamentPlayer> playersInTournament = getPlayerQueue();

        astroTournamentsPlugin.getArenaRegister().getArenas().values().forEach(arena -> {
            // Checked per arena before pairing. The return below only ends the current arena's
            // step, but the lists and queue are cleared first, so later arenas find neither one
            // participant nor two queued players and do nothing.
            if (astroTournamentsPlugin.getTournamentManager().getTournamentParticipants().size() == 1) {
                TournamentPlayer winnerTournamentPlayer = astroTournamentsPlugin.getTournamentManager().getTournamentParticipants().get(0);
                Player winner = winnerTournamentPlayer.getPlayer();

                Bukkit.broadcastMessage("");
                Bukkit.broadcastMessage(Utils.fixColor("&c&lExample&f&lNetwork &c&lTournaments"));
                Bukkit.broadcastMessage(Utils.fixColor(" &f&l* &fTournament Winner: &e" + winner.getName()));
                Bukkit.broadcastMessage("");

                // Both flags are cleared together with the lists, so a finished tournament can
                // neither be joined nor treated as running.
                astroTournamentsPlugin.getTournamentManager().getTournamentMatchList().clear();
                astroTournamentsPlugin.getTournamentManager().getPlayerQueue().clear();
                astroTournamentsPlugin.getTournamentManager().getTournamentParticipants().clear();

                astroTournamentsPlugin.getTournamentManager().setJoinable(false);
                astroTournamentsPlugin.getTournamentManager().setActive(false);

                // Sent to the spawn of the world named "world" before the lootbox and the win are
                // recorded.
                winner.teleport(Bukkit.getWorld("world").getSpawnLocation(), PlayerTeleportEvent.TeleportCause.UNKNOWN);
                winner.getInventory().addItem(CrankedLootboxes.getInstance().getLootboxRegister().getLootbox("TournamentLootbox").createLootbox(1));
                winnerTournamentPlayer.increaseWins();
                winnerTournamentPlayer.setInTournament(false);
                return;
            }

            // A pair needs a free arena and at least two queued players; two dequeues take the
            // front two in order.
            if (!arena.isInUse() && playersInTournament.size() >= 2) {
                TournamentPlayer player1 = playersInTournament.dequeue();
                TournamentPlayer player2 = playersInTournament.dequeue();

                // The arena is marked busy at once, not after the delay, so the next arena in this
                // loop or a later call cannot reuse it.
                arena.setCurrentlyFighting(new Pair<>(player1, player2));
                arena.setInUse(true);
                TournamentMatch tournamentMatch = new TournamentMatch(player1, player2, arena);
                astroTournamentsPlugin.getTournamentManager().getTournamentMatchList().add(tournamentMatch);

                // 40 ticks is two seconds at the normal 20 ticks per second before both fighters
                // are teleported and equipped, unless the match was settled or cleared meanwhile.
                Bukkit.getScheduler().runTaskLater(astroTournamentsPlugin, () -> {
                    if (!astroTournamentsPlugin.getTournamentManager().getTournamentMatchList().contains(tournamentMatch)) {
                        return;
                    }
                    setupPlayer(player1, arena.getLocations().getLeft());
                    setupPlayer(player2, arena.getLocations().getRight());
                }, 40L);
            }
        });
    }

    /**
     * Runs inside the delayed task for each fighter: clear the kit, move to the spawn side, heal
     * and ground the player, then hand out the tournament kit.
     */
    private void setupPlayer(TournamentPlayer tournamentPlayer, Location location) {
        Player player = tournamentPlayer.getPlayer();

        player.closeInventory();
        InventoryUtils.clearInventory(tournamentPlayer.getPlayer());
        // Teleport comes after the inventory is cleared, so the player arrives empty-handed until
        // giveItems runs.
        player.teleport(location, PlayerTeleportEvent.TeleportCause.UNKNOWN);
        // 20 health points is ten hearts; flight is removed so neither fighter can fly during the
        // match.
        player.setHealth(20);
        player.setFlying(false);
        player.setAllowFlight(false);
        giveItems(tournamentPlayer);
        // 100 ticks is five seconds at 20 per second, a second bless after the one giveItems
        // schedules one tick later.
        Bukkit.getScheduler().runTaskLater(astroTournamentsPlugin, () -> PotionEffectUtils.bless(player), 100L);
    }

    /**
     * Builds the kit from the configured or default armor set, star item, admin weapon and mask,
     * and equips it.
     */
    private void giveItems(TournamentPlayer tmPlayer) {
        ArmorSet armorSet = this.armorSet == null ? ArmorSetRegister.getInstance().getArmorSetFromID("lucid") : this.armorSet;
        StarItem starItem = this.starItem == null ? StarItemsPlugin.getInstance().getStarItemManager().getStarItemFromID("blurredsoaker") : this.starItem;
        AdminWeapon adminWeapon = this.adminWeapon == null ? AdminWeaponsPlugin.getInstance().getAdminWeaponRegister().getAdminWeaponFromID("hofund") : this.adminWeapon;
        Mask mask = this.mask == null ? MasksRegister.getInstance().getMaskFromID("reindeer") : this.mask;

        List<ItemStack> finalItems = new ArrayList<>();
        // Indexes 0 to 3 below go to helmet, chestplate, leggings and boots, so this list must
        // hold at least four items in that order.
        List<ItemStack> items = armorSet.getSetItemsWithData();

        for (ItemStack itemStack : items) {
            ItemBuilder itemBuilder = new ItemBuilder(itemStack);
            // The second underscore-separated part of the material name becomes the title, so
            // DIAMOND_HELMET yields "HELMET", then "Helmet", and the item name is "Tournament
            // Helmet"; a name without an underscore fails here.
            itemBuilder.setName("&c&lTournament " + StringUtils.getProperCase(itemStack.getType().name().split("_")[1]));
            ItemStack finalItemStack = itemBuilder.colorize().build();

            EnchantedItemBuilder enchantedItemBuilder = new EnchantedItemBuilder(finalItemStack);
            // The same part, lower-cased, keys the GodsetUtils enchantment table, so "helmet"
            // picks the helmet enchants, each added at its maximum level.
            for (String enchantName : GodsetUtils.enchantments.get(finalItemStack.getType().name().split("_")[1].toLowerCase())) {
                Enchantment enchantment = EnchantRegister.getInstance().getEnchantmentFromID(enchantName);

                enchantedItemBuilder.addEnchantment(enchantment, enchantment.getMax());
            }

            enchantedItemBuilder.sortEnchantLore();
            // Lore is sorted and the item marked protected before build, so both apply to every
            // piece.
            enchantedItemBuilder.setProtected(true);

            ItemStack finalItem = enchantedItemBuilder.build();

            // Only a DIAMOND_HELMET gets the star item and mask: lore lines for players plus NBT
            // tags holding their IDs.
            if (itemStack.getType() == Material.DIAMOND_HELMET) {
                ItemBuilder helmetBuilder = new ItemBuilder(finalItem);
                helmetBuilder.addLore(new String[]{"&f&lSTAR ITEM: " + starItem.getDisplayName()});
                helmetBuilder.addLore(new String[]{"&7&lATTACHED: " + mask.getDisplayName()});

                NBTItem nbtItem = new NBTItem(helmetBuilder.colorize().build());
                nbtItem.setString("starItem", starItem.getID());

                // The mask ID goes into the "cosmicData" compound, which is created if the item
                // lacks it, while the star item ID sits at the top level.
                NBTCompound cosmicData = nbtItem.getOrCreateCompound("cosmicData");
                cosmicData.setString("maskType", mask.getID());

                finalItem = nbtItem.getItem();
            }

            finalItems.add(finalItem);
        }

        Player player = tmPlayer.getPlayer();

        // The weapon goes to the first free slot, then slots 1 and 2 get 16 ender pearls and a
        // soul gem built with 25,000.
        player.getInventory().addItem(adminWeapon.buildItem());
        player.getInventory().setHelmet(finalItems.get(0));
        player.getInventory().setChestplate(finalItems.get(1));
        player.getInventory().setLeggings(finalItems.get(2));
        player.getInventory().setBoots(finalItems.get(3));
        player.getInventory().setItem(1, new ItemStack(Material.ENDER_PEARL, 16));
        player.getInventory().setItem(2, new SoulGemBuilder(25_000).build());

        // Fill every remaining slot with splash healing potions
        Potion splash = new Potion(PotionType.INSTANT_HEAL, 2);
        splash.setSplash(true);
        // One potion is added per pass until the inventory reports no free slot, so the count
        // depends on how much room the kit left.
        while (true) {
            if (InventoryUtils.hasAvailableSlot(player)) {
                player.getInventory().addItem(splash.toItemStack(1));
            } else {
                break;
            }
        }

        // Each armor piece gets an ArmorEquipEvent from AIR to the new piece, called by hand
        // because the pieces were set through the setters above, so listeners see all four as
        // equipped.
        ArmorEquipEvent helmetArmorEquipEvent = new ArmorEquipEvent(player, ArmorEquipEvent.EquipMethod.SHIFT_CLICK, ArmorType.HELMET, new ItemStack(Material.AIR), finalItems.get(0));
        Bukkit.getServer().getPluginManager().callEvent(helmetArmorEquipEvent);
        ArmorEquipEvent chestplateArmorEquipEvent = new ArmorEquipEvent(player, ArmorEquipEvent.EquipMethod.SHIFT_CLICK, ArmorType.CHESTPLATE, new ItemStack(Material.AIR), finalItems.get(1));
        Bukkit.getServer().getPluginManager().callEvent(chestplateArmorEquipEvent);
        ArmorEquipEvent leggingsArmorEquipEvent = new ArmorEquipEvent(player, ArmorEquipEvent.EquipMethod.SHIFT_CLICK, ArmorType.LEGGINGS, new ItemStack(Material.AIR), finalItems.get(2));
        Bukkit.getServer().getPluginManager().callEvent(leggingsArmorEquipEvent);
        ArmorEquipEvent bootsArmorEquipEvent = new ArmorEquipEvent(player, ArmorEquipEvent.EquipMethod.SHIFT_CLICK, ArmorType.BOOTS, new ItemStack(Material.AIR), finalItems.get(3));
        Bukkit.getServer().getPluginManager().callEvent(bootsArmorEquipEvent);

        // One tick later the player is blessed, after the kit and equip events are in place.
        Bukkit.getServer().getScheduler().runTaskLater(CrankedTournaments.instance, () -> {
            PotionEffectUtils.bless(player);
        }, 1L);
    }


    /**
     * Settles the match of a fighter who quits, is kicked or leaves: the opponent wins and goes
     * back to the queue, announced to the participants under broadcastPrefix. Returns false,
     * changing nothing, when the player is in no running match.
     */
    public boolean forfeitMatch(TournamentPlayer loser, String broadcastPrefix) {
        // Scans matches by index and settles only the first one the player is in; players are
        // matched by reference, so the record must come from the same cache.
        for (int i = 0; i < astroTournamentsPlugin.getTournamentManager().getTournamentMatchList().size(); i++) {
            TournamentMatch tournamentMatch = astroTournamentsPlugin.getTournamentManager().getTournamentMatchList().get(i);
            if (!(tournamentMatch.getPlayerOne() == loser || tournamentMatch.getPlayerTwo() == loser)) continue;
            // The loser leaves the arena for world spawn before anything else, so the message
            // below goes out while both are still participants.
            loser.getPlayer().teleport(Bukkit.getWorld("world").getSpawnLocation(), PlayerTeleportEvent.TeleportCause.UNKNOWN);
            TournamentPlayer winner;
            if (tournamentMatch.getPlayerOne() == loser) {
                winner = tournamentMatch.getPlayerTwo();
            } else {
                loser = tournamentMatch.getPlayerTwo();
                winner = tournamentMatch.getPlayerOne();
            }
            // Sent to every participant, the loser included, since the loser is removed only after
            // this loop.
            for (TournamentPlayer player : astroTournamentsPlugin.getTournamentManager().getTournamentParticipants()) {
                 player.getPlayer().sendMessage(Utils.fixColor(broadcastPrefix + " &8| &7" + winner.getPlayer().getName() + " &ehas beaten the player &7" + loser.getPlayer().getName() + " &ein a tournament match"));
            }
            // Freeing the arena and dropping the match before the scheduled pairing lets that
            // arena be refilled.
            tournamentMatch.getArena().reset();
            astroTournamentsPlugin.getTournamentManager().getTournamentMatchList().remove(tournamentMatch);
            if (astroTournamentsPlugin.getTournamentManager().getPlayerQueue().contains(loser))
                astroTournamentsPlugin.getTournamentManager().getPlayerQueue().removeFromQueue(loser);
            astroTournamentsPlugin.getTournamentManager().getTournamentParticipants().remove(loser);
            winner.getPlayer().teleport(astroTournamentsPlugin.getTournamentManager().getWaitingRoomLocation(), PlayerTeleportEvent.TeleportCause.UNKNOWN);
            loser.getPlayer().sendMessage(Utils.fixColor("&cYou have been eliminated from the tournament"));
            // The winner is taken out first if already queued, so the enqueue below leaves exactly
            // one entry, at the back.
            if (astroTournamentsPlugin.getTournamentManager().getPlayerQueue().contains(winner))
                astroTournamentsPlugin.getTournamentManager().getPlayerQueue().removeFromQueue(winner);
            astroTournamentsPlugin.getTournamentManager().getPlayerQueue().enqueue(winner);
            // 20 ticks is one second; the next pairing runs then, or announces the winner if only
            // this winner is left.
            astroTournamentsPlugin.getServer().getScheduler().runTaskLater(astroTournamentsPlugin, () -> astroTournamentsPlugin.getTournamentManager().putNextPlayersInArenas(), 20L);
            // Both inventories are cleared last, so the winner enters the next match with a fresh
            // kit from giveItems.
            InventoryUtils.clearInventory(loser.getPlayer());
            InventoryUtils.clearInventory(winner.getPlayer());
            return true;
        }
        return false;
    }

    /**
     * Every remaining participant is stripped of items, marked out of the tournament, sent to
     * world spawn and told; then all shared state is cleared and both flags are reset.
     */
    public void end() {
        for (TournamentPlayer tournamentPlayer : getTournamentParticipants()) {
            InventoryUtils.clearInventory(tournamentPlayer.getPlayer());
            tournamentPlayer.setInTournament(false);
            tournamentPlayer.getPlayer().teleport(Bukkit.getWorld("world").getSpawnLocation(), PlayerTeleportEvent.TeleportCause.UNKNOWN);
            tournamentPlayer.getPlayer().sendMessage(CC.translate("&c&l(!)&c The tournament has been force ended and you have been teleported to spawn!"));
        }

        astroTournamentsPlugin.getTournamentManager().getTournamentParticipants().clear();
        // The arenas of the matches still fought are freed, as a settled match frees its own.
        astroTournamentsPlugin.getTournamentManager().getTournamentMatchList().forEach(tournamentMatch -> tournamentMatch.getArena().reset());
        astroTournamentsPlugin.getTournamentManager().getTournamentMatchList().clear();
        // The queue must be set by now, because it is cleared here.
        astroTournamentsPlugin.getTournamentManager().getPlayerQueue().clear();
        astroTournamentsPlugin.getTournamentManager().setActive(false);
        astroTournamentsPlugin.getTournamentManager().setJoinable(false);
    }

    public CrankedTournaments getAstroTournamentsPlugin() {
        return astroTournamentsPlugin;
    }

    /**
     * Returns the live list, not a copy, so callers that add or remove players change the
     * tournament directly.
     */
    public List<TournamentPlayer> getTournamentParticipants() {
        return tournamentParticipants;
    }

    public List<TournamentMatch> getTournamentMatchList() {
        return tournamentMatchList;
    }

    /**
     * The live queue that pairing and forfeits mutate; null until setPlayerQueue is called.
     */
    public Queue<TournamentPlayer> getPlayerQueue() {
        return playerQueue;
    }

    public StarItem getStarItem() {
        return starItem;
    }

    public Mask getMask() {
        return mask;
    }

    public AdminWeapon getAdminWeapon() {
        return adminWeapon;
    }

    public ArmorSet getArmorSet() {
        return armorSet;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isJoinable() {
        return joinable;
    }

    public Location getWaitingRoomLocation() {
        return waitingRoomLocation;
    }

    public void setPlayerQueue(Queue<TournamentPlayer> playerQueue) {
        this.playerQueue = playerQueue;
    }

    public void setStarItem(StarItem starItem) {
        this.starItem = starItem;
    }

    public void setMask(Mask mask) {
        this.mask = mask;
    }

    public void setAdminWeapon(AdminWeapon adminWeapon) {
        this.adminWeapon = adminWeapon;
    }

    public void setArmorSet(ArmorSet armorSet) {
        this.armorSet = armorSet;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setJoinable(boolean joinable) {
        this.joinable = joinable;
    }

    public void setWaitingRoomLocation(Location waitingRoomLocation) {
        this.waitingRoomLocation = waitingRoomLocation;
    }
}
