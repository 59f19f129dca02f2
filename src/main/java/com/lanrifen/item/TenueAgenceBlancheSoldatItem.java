/*
 * Plain item with default properties and no behaviour of its own.
 */
package com.lanrifen.item;

import net.minecraft.world.item.Item;

public class TenueAgenceBlancheSoldatItem extends Item {
    public TenueAgenceBlancheSoldatItem() {
        super(new Item.Properties());
    }
}
