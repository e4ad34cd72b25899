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
    public boolean matches(com.badlogic.gdx.e.a.b_2 actor)
    {
        return com.badlogic.gdx.utils.b.b_2.a(type, actor);
    }
}
