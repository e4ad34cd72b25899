/*
 * Predicate for GameScreen.findActor that accepts any actor that is an instance of the given
 * class.
 */
package com.galtara.blockpuzzle.scenes;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.reflect.ClassReflection;

class ClassFilter
    implements GameScreen.ActorFilter
{
    final GameScreen game;
    final Class type;

    ClassFilter(GameScreen gameScreen, Class type)
    {
        game = gameScreen;
        this.type = type;
    }

    @Override
    public boolean matches(Actor actor)
    {
        // Instances of subclasses of the type also match.
        return ClassReflection.isInstance(type, actor);
    }
}
