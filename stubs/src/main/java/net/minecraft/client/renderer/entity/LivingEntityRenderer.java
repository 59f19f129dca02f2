// Stand-in for Minecraft 1.21.1's LivingEntityRenderer: rendering runs its layers; it draws
// nothing of its own.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T>
        implements RenderLayerParent<T, M> {
    protected final List<RenderLayer<T, M>> layers = new ArrayList<>();
    protected M model;

    protected LivingEntityRenderer(M model) {
        this.model = model;
    }

    public final boolean addLayer(RenderLayer<T, M> layer) {
        return layers.add(layer);
    }

    @Override
    public M getModel() {
        return model;
    }

    public void render(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer,
            int packedLight) {
        for (RenderLayer<T, M> layer : layers) {
            // Passes zero for limb swing, age and head pitch, and entity yaw as head yaw;
            // Minecraft computes these from the entity.
            layer.render(poseStack, buffer, packedLight, entity, 0, 0, partialTicks, 0, entityYaw, 0);
        }
    }
}
