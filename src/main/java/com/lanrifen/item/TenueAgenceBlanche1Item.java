/*
 * Plain item with default properties and no behaviour of its own.
 */
package com.lanrifen.item;

import net.minecraft.world.item.Item;

public class TenueAgenceBlanche1Item extends Item {
    public TenueAgenceBlanche1Item() {
        super(new Item.Properties());
    }
}
