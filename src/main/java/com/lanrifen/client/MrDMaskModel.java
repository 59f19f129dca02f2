/*
 * Non-instantiable class whose only member is its private constructor.
 */
package com.lanrifen.client;

public final class MrDMaskModel {
    private MrDMaskModel() {
    }
}
