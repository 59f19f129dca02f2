/*
 * Plain item with default properties and no behaviour of its own.
 */
package com.lanrifen.item;

import net.minecraft.world.item.Item;

public class TenueAgenceArchitecteItem extends Item {
    public TenueAgenceArchitecteItem() {
        super(new Item.Properties());
    }
}
