/*
 * Plain item with default properties and no behaviour of its own.
 */
package com.lanrifen.item;

import net.minecraft.world.item.Item;

public class TenueAgenceOrangeChercheurItem extends Item {
    public TenueAgenceOrangeChercheurItem() {
        super(new Item.Properties());
    }
}
