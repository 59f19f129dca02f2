// Stand-in for Minecraft 1.21.1's ModelPart: a named part that, rendered, tells the buffer it was drawn.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public class ModelPart {
    private final String name;

    public ModelPart(String name) {
        this.name = name;
    }

    public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay) {
        buffer.draw(this);
    }

    @Override
    public String toString() {
        return name;
    }
}
