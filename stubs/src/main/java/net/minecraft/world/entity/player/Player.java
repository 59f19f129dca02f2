// Stand-in for Minecraft 1.21.1's Player, with NeoForge's display name event: a profile, an
// inventory, food, and every message it receives kept and printed with its name.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public abstract class Player extends LivingEntity {
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    private final FoodData foodData = new FoodData();
    private final List<Component> messages = new ArrayList<>();
    private Component displayname;

    protected Player(Level level, GameProfile gameProfile) {
        super(level, gameProfile.getId());
        this.gameProfile = gameProfile;
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public FoodData getFoodData() {
        return foodData;
    }

    public Component getName() {
        return Component.literal(gameProfile.getName());
    }

    public Component getDisplayName() {
        if (displayname == null) {
            refreshDisplayName();
        }
        return displayname;
    }

    public void refreshDisplayName() {
        displayname = NeoForge.EVENT_BUS.post(new PlayerEvent.NameFormat(this, getName())).getDisplayname();
    }

    public void sendSystemMessage(Component message) {
        messages.add(message);
        System.out.println("[" + gameProfile.getName() + "] " + message.getString());
    }

    public void displayClientMessage(Component message, boolean overlay) {
        // The overlay flag is ignored here, so the message is kept like any other; in Minecraft an
        // overlay message goes to the action bar.
        sendSystemMessage(message);
    }

    /** Every message this player has received, oldest first. */
    public List<Component> getMessages() {
        return messages;
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return inventory.getItem(inventorySlot(slot));
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        inventory.setItem(inventorySlot(slot), stack);
    }

    private static int inventorySlot(EquipmentSlot slot) {
        return switch (slot) {
            // The main hand is always slot 0 here; Minecraft uses the selected hotbar slot.
            case MAINHAND -> 0;
            case FEET -> 36;
            case LEGS -> 37;
            case CHEST -> 38;
            case HEAD -> 39;
            case OFFHAND -> 40;
        };
    }

    @Override
    public ItemStack eat(Level level, ItemStack food, FoodProperties foodProperties) {
        foodData.eat(foodProperties);
        // The stack comes back unchanged here, so nothing is used up; Minecraft shrinks the eaten
        // stack by one.
        return super.eat(level, food, foodProperties);
    }
}
