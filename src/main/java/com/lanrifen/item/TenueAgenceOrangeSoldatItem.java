/*
 * Plain item with default properties and no behaviour of its own.
 */
package com.lanrifen.item;

import net.minecraft.world.item.Item;

public class TenueAgenceOrangeSoldatItem extends Item {
    public TenueAgenceOrangeSoldatItem() {
        super(new Item.Properties());
    }
}
