/*
 * Non-instantiable class with no members besides its private constructor.
 */
package com.lanrifen.item;

public final class ModArmorMaterials {
    private ModArmorMaterials() {
    }
}
