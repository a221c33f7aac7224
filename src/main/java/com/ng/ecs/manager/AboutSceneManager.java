/*
 * Sets the about scene's game-name label to a fixed title once, at construction, and declines
 * every touch.
 */
package com.ng.ecs.manager;

import com.ng.Main;
import com.ng.ecs.SceneConstant;
import com.uwsoft.editor.renderer.components.label.LabelComponent;
import com.uwsoft.editor.renderer.utils.ItemWrapper;

public class AboutSceneManager extends BaseSceneManager {
    private static final String TAG = "[" + AboutSceneManager.class.getSimpleName() + "]";

    public AboutSceneManager(final Main game, final ItemWrapper rootItem) {
        super(game);

        ItemWrapper uiWidgetContainer = rootItem.getChild(SceneConstant.AboutSceneEntity.GAME_NAME.value);
        uiWidgetContainer.getComponent(LabelComponent.class).setText("Tick Tok Timer");

    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // Under libGDX's InputProcessor convention, returning false marks the touch as unhandled,
        // so this scene takes no action on taps.
        return false;
    }

}
