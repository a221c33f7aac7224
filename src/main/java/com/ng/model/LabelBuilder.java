/*
 * Provides static helpers that build a scene2d Label, wrap it in a Container with a fixed size and
 * position, add that container to the given Group, and return the label. Two overloads pick a font
 * file from the asset manager by a size code; one of them also scales the container. The other two
 * use the shared UI font with a caller-chosen alignment, and one of those adds a click listener.
 * The returned object is the Label, so any later move or resize must go through its Container
 * parent.
 */
package com.ng.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.ng.Assets;

public class LabelBuilder {

    public static Label makeLabel(String text, int size, Color color, Group groupHolder, Size dimension, Position position) {


        // This starts as the fallback. Any size other than 3, 4, 5, 7 or 10 (for example 6) keeps
        // size10.TTF.
        String fontPath = "size10.TTF";
        switch (size) {
            case 3:
                fontPath = "size03.TTF";
                break;
            case 4:
                fontPath = "size04.TTF";
                break;
            case 5:
                fontPath = "size05.TTF";
                break;
            case 7:
                fontPath = "size07.TTF";
                break;
            case 10:
                fontPath = "size10.TTF";
                break;
            default:
                break;
        }
        // AssetManager.get throws if this font file has not been loaded yet, so the assets must be
        // loaded before any label is built.
        LabelStyle styleLabel = new LabelStyle(Assets.manager.get(fontPath, BitmapFont.class), color);
        Label labelElement = new Label(text, styleLabel);
        labelElement.setAlignment(Align.center);
        Container<Label> container = new Container<Label>(labelElement);
        // Transform must be on for the container's scale or rotation to affect how the label is
        // drawn.
        container.setTransform(true);
        container.size(dimension.x, dimension.y);
        container.setOrigin(container.getWidth() / 2, container.getHeight() / 2);
        container.setPosition(position.x, position.y);
        // Disabling the container blocks input for the whole container, including the label inside
        // it, so these labels never receive clicks.
        container.setTouchable(Touchable.disabled);
        groupHolder.addActor(container);
        return labelElement;
    }

    public static Label makeLabel(Group groupHolder, String text, Color color, int alignment, float width, float height, float x, float y) {

        LabelStyle labelStyle = new LabelStyle(Assets.bitmapFontAsset.uiFont, color);
        Label mainLabel = new Label(text, labelStyle);
        mainLabel.setAlignment(alignment);
        Container<Label> container = new Container<Label>(mainLabel);
        container.setTransform(true);
        container.size(width, height);
        container.setOrigin(container.getWidth() / 2, container.getHeight() / 2);
        container.setPosition(x, y);
        // Only the label is disabled here and the container keeps its default touchability. That
        // is what lets the clickable overload re-enable the label and have hits reach it.
        mainLabel.setTouchable(Touchable.disabled);
        groupHolder.addActor(container);
            return mainLabel;
    }
    public static Label makeLabel(Group groupHolder, String text, Color color, int alignment, float width, float height, float x, float y, EventListener clickListener) {
        Label mainLabel = makeLabel( groupHolder,  text,  color,  alignment,  width,  height,  x,  y);
        // This undoes the disable set inside the base overload, so the listener added next can
        // receive input events.
        mainLabel.setTouchable(Touchable.enabled);
        mainLabel.addListener(clickListener);
        return mainLabel;
    }
    public static Label makeLabel(String text, int size, Color color, Group groupHolder, Size dimension, Position position, float globalScale) {


        String fontPath = "size10.TTF";
        // Like the overload without scale, only 3, 4, 5, 7 and 10 have their own font file.
        switch (size) {
            case 3:
                fontPath = "size03.TTF";
                break;
            case 4:
                fontPath = "size04.TTF";
                break;
            case 5:
                fontPath = "size05.TTF";
                break;
            case 7:
                fontPath = "size07.TTF";
                break;
            case 10:
                fontPath = "size10.TTF";
                break;
            default:
                break;
        }
        LabelStyle styleLabel = new LabelStyle(Assets.manager.get(fontPath, BitmapFont.class), color);
        Label labelElement = new Label(text, styleLabel);
        labelElement.setAlignment(Align.center);
        Container<Label> container = new Container<Label>(labelElement);
        container.setTransform(true);
        container.size(dimension.x, dimension.y);
        container.setOrigin(container.getWidth() / 2, container.getHeight() / 2);
        container.setPosition(position.x, position.y);
        container.setTouchable(Touchable.disabled);
        // The scale takes effect only because transform was enabled above, and it does not change
        // the container's layout size.
        container.setScale(globalScale);
        groupHolder.addActor(container);
        return labelElement;
    }

  
}
