/*
 * Injects at the tail of class_329's render method, so the overlay is drawn after that method's
 * own output, using the client stored in the shadowed field_2035.
 */
package net.welrerix.keystrokes.mixin;

import net.welrerix.keystrokes.hud.KeystrokesRenderer;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public abstract class InGameHudMixin {

    @Shadow @Final private class_310 field_2035;

    @Inject(method = "render", at = @At("TAIL"))
    private void keystrokes$render(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        // Skips drawing whenever field_2035.field_1755 is non-null. The tick handler makes the
        // same check before opening ConfigScreen.
        if (field_2035.field_1755 != null) return;
        KeystrokesRenderer.render(context, field_2035);
    }
}
