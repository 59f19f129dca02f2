// Stand-in for Minecraft 1.21.1's VertexConsumer: it is told which model part is drawn into it.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.model.geom.ModelPart;

public interface VertexConsumer {
    void draw(ModelPart part);
}
