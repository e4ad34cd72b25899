package com.galtara.blockpuzzle.scenes;

/**
 * Matches actors by the type given at construction. findActor builds one per lookup.
 */
class ClassFilter
    implements GameScreen.ActorFilter
{
    final GameScreen game;
    final Class type;

    ClassFilter(GameScreen gamescreen, Class class1)
    {
        game = gamescreen;
        type = class1;
    }

    @Override
    public boolean matches(com.badlogic.gdx.scenes.scene2d.Actor actor)
    {
        return com.badlogic.gdx.utils.reflect.ClassReflection.isInstance(type, actor);
    }
}
