package net.selvalor.lootboxes;

import net.selvalor.lootboxes.struct.Lootbox;
import net.selvalor.standins.StandInRegister;

/**
 * Stand-in for the maker's lootbox plugin (not served): its register of lootboxes.
 */
public final class CrankedLootboxes {

    private static final CrankedLootboxes INSTANCE = new CrankedLootboxes();

    private final LootboxRegister lootboxRegister = new LootboxRegister();

    public static CrankedLootboxes getInstance() {
        return INSTANCE;
    }

    public LootboxRegister getLootboxRegister() {
        return lootboxRegister;
    }

    public static final class LootboxRegister extends StandInRegister<Lootbox> {

        private LootboxRegister() {
            super(new Lootbox("TournamentLootbox", "Tournament Lootbox"), new Lootbox("VoteLootbox", "Vote Lootbox"));
        }

        public Lootbox getLootbox(String id) {
            return get(id);
        }
    }
}
