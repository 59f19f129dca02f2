/*
 * Plain item with default properties and no behaviour of its own.
 */
package com.lanrifen.item;

import net.minecraft.world.item.Item;

public class TenueAgenceBlancheChercheurItem extends Item {
    public TenueAgenceBlancheChercheurItem() {
        super(new Item.Properties());
    }
}
