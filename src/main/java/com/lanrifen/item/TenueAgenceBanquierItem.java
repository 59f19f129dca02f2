/*
 * Plain item with default properties and no behaviour of its own.
 */
package com.lanrifen.item;

import net.minecraft.world.item.Item;

public class TenueAgenceBanquierItem extends Item {
    public TenueAgenceBanquierItem() {
        super(new Item.Properties());
    }
}
