// Stand-in for Minecraft 1.21.1's ItemStack: an item and a count.
package net.minecraft.world.item;

import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private final int count;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    /** Reads {id, count}; an id that no item is registered under gives nothing. */
    public static Optional<ItemStack> parse(HolderLookup.Provider lookupProvider, Tag tag) {
        // A tag that is not a compound throws here; Minecraft's parse gives an empty result
        // instead.
        CompoundTag compound = (CompoundTag) tag;
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(compound.getString("id")));
        int count = compound.contains("count") ? compound.getInt("count") : 1;
        return Optional.ofNullable(item).map(found -> new ItemStack(found, count));
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public Component getHoverName() {
        return item.getName(this);
    }

    public Component getDisplayName() {
        // Plain brackets here; Minecraft also styles the name by rarity and adds a hover.
        return Component.literal("[").append(getHoverName()).append(Component.literal("]"));
    }

    public FoodProperties getFoodProperties(LivingEntity entity) {
        return isEmpty() ? null : item.food;
    }
}
