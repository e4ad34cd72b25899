package com.galtara.blockpuzzle.scenes;

/**
 * Matches actors by the type given at construction. findActor builds one per lookup.
 */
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
    public boolean matches(com.badlogic.gdx.scenes.scene2d.Actor actor)
    {
        return com.badlogic.gdx.utils.reflect.ClassReflection.isInstance(type, actor);
    }
}
