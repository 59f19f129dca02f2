/*
 * Render layer added to player renderers. Whenever the head slot holds a MasqueDeMrDItem, it draws
 * the player model's head part a second time with the mask texture. It first poses the shared
 * parent model with the current animation values, so the redrawn head follows the player's yaw and
 * pitch. It draws through a cutout, no-cull render type, so transparent texels are dropped and
 * inner faces also show.
 */
package com.lanrifen.client;

import com.lanrifen.item.MasqueDeMrDItem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;

public class MaskRenderLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    
    /**
     * Drawn with the UVs of the player model's head part.
     */
    private static final ResourceLocation MASK_TEXTURE = 
        ResourceLocation.parse("adaubecore:textures/models/armor/masque_de_mr_d_layer_1.png");
    
    public MaskRenderLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }
    
    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, 
                      AbstractClientPlayer player, float limbSwing, float limbSwingAmount, 
                      float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        
        // Check if player is wearing our custom mask helmet
        if (!(player.getItemBySlot(EquipmentSlot.HEAD).getItem() 
              instanceof MasqueDeMrDItem)) {
            return;
        }
        
        // The parent model is shared with the main player renderer, so setupAnim here overwrites
        // its pose for this frame.
        PlayerModel<AbstractClientPlayer> model = this.getParentModel();
        
        model.copyPropertiesTo(model);
        
        // Apply the player's head rotation
        model.setupAnim(player, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        
        // Render the model with our custom texture and proper head rotation
        VertexConsumer vertexConsumer = buffer.getBuffer(RenderType.entityCutoutNoCull(MASK_TEXTURE));
        poseStack.pushPose();
        
        // Render only the head part with the mask texture
        model.head.render(poseStack, vertexConsumer, packedLight, OverlayTexture.NO_OVERLAY);
        poseStack.popPose();
    }
}
